// Stand-in for Fabric Answers' StartCheckoutEvent; not the real library.
package com.crashlytics.android.answers;

public class StartCheckoutEvent {
}
