/*
 * Passes the QuerySnapshot of a successful query to a customer DTO paging handler, together with a
 * ParmOut holder and the AsyncToSyncFutureWrapper. Index 0 handles the first page of active
 * customers and any other index a following page.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.helper.ParmOut;

public final class OutSuccessListener implements OnSuccessListener {
    public final int caseIndex;
    public final ParmOut out;
    public final AsyncToSyncFutureWrapper wrapper;

    public OutSuccessListener(ParmOut parmOut, AsyncToSyncFutureWrapper wrapper, int i) {
        this.caseIndex = i;
        this.out = parmOut;
        this.wrapper = wrapper;
    }

    @Override
    public final void onSuccess(Object qs) {
        switch (this.caseIndex) {
            case 0:
                // A result that is not a QuerySnapshot throws ClassCastException before any
                // handler runs.
                FirestoreCustomerDtoRepository.handleActiveCustomersFirstPage(this.out, this.wrapper, (QuerySnapshot) qs);
                return;
            default:
                FirestoreCustomerDtoRepository.handleActiveCustomersNextPage(this.out, this.wrapper, (QuerySnapshot) qs);
                return;
        }
    }
}
