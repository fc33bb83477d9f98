/*
 * Routes a finished Task to one of three static FirestoreBaseRepository handlers, passing along a
 * stored Class and AsyncToSyncFutureWrapper. The constructor fixes caseIndex, and onComplete
 * switches on it each time the task finishes.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;

public final class ClassCompletionDispatcher implements OnCompleteListener {
    public final int caseIndex;
    public final Class type;
    public final AsyncToSyncFutureWrapper wrapper;

    public ClassCompletionDispatcher(Class cls, AsyncToSyncFutureWrapper wrapper, int i) {
        this.caseIndex = i;
        this.type = cls;
        this.wrapper = wrapper;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.caseIndex) {
            case 0:
                FirestoreBaseRepository.onGetAllComplete(this.type, this.wrapper, task);
                return;
            case 1:
                FirestoreBaseRepository.onFindByIdFromServerComplete(this.type, this.wrapper, task);
                return;
            // Any index other than 0 or 1, negatives included, reaches onFindByIdComplete with no
            // error.
            default:
                FirestoreBaseRepository.onFindByIdComplete(this.type, this.wrapper, task);
                return;
        }
    }
}
