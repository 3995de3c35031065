// Stand-in for Play services Tasks (com.google.android.gms.tasks); not the real library.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
