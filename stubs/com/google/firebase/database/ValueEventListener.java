// Stand-in for Firebase Realtime Database, which cannot reach its servers here; not the real library.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
