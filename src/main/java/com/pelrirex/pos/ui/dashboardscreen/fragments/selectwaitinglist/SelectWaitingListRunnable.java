/*
 * Runs one of three search-focus requests on the fragment, chosen by caseId, so that any of them
 * can be passed around as a Runnable.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist;

public final class SelectWaitingListRunnable implements Runnable {
    public final int caseId;
    public final SelectWaitingListFragment fragment;

    public SelectWaitingListRunnable(SelectWaitingListFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                fragment.requestSearchFocusView();
                return;
            case 1:
                fragment.requestSearchFocusField();
                return;
            // Any caseId other than 0 or 1, negative values included, lands here and focuses the
            // search box.
            default:
                fragment.requestSearchFocusBox();
                return;
        }
    }
}
