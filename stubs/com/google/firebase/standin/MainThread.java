// Stand-in helper shared by the in-process Firestore and Realtime Database stand-ins (their SDKs are
// served by no registry here): like the SDKs, they hand listener events to the app on the main looper.
package com.google.firebase.standin;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private MainThread() {
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
