/*
 * Routes the completion of a Google Play services Task to one of three FirestoreManager result
 * methods. The method is picked by an integer fixed at construction. The same
 * AsyncToSyncFutureWrapper and the finished Task are handed to it unchanged. The listener holds no
 * state beyond its three final fields.
 */
package com.pelrirex.pos.util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;

public final class FirestoreTaskListener implements OnCompleteListener {
    public final int callbackType;
    public final FirestoreManager manager;
    public final AsyncToSyncFutureWrapper wrapper;

    public FirestoreTaskListener(FirestoreManager manager, AsyncToSyncFutureWrapper wrapper, int callbackType) {
        this.callbackType = callbackType;
        this.manager = manager;
        this.wrapper = wrapper;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.callbackType;
        AsyncToSyncFutureWrapper wrapper = this.wrapper;
        FirestoreManager firestoreManager = this.manager;
        // Values 0 and 1 select the first two handlers; every other value, negatives included,
        // goes to the default handler.
        switch (i) {
            case 0:
                firestoreManager.signInFireStoreResult(wrapper, task);
                return;
            case 1:
                firestoreManager.signInFirebaseUserResult(wrapper, task);
                return;
            default:
                firestoreManager.signInFirebaseUser2Result(wrapper, task);
                return;
        }
    }
}
