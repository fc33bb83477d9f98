/*
 * Runnable that runs one of two fragment actions later, chosen by an index fixed at construction.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail;

public final class QueueDetailRunnable implements Runnable {
    public final int caseIndex;
    public final QueueDetailFragment fragment;

    public QueueDetailRunnable(QueueDetailFragment queueDetailFragment, int i) {
        this.caseIndex = i;
        this.fragment = queueDetailFragment;
    }

    @Override
    public final void run() {
        int index = this.caseIndex;
        QueueDetailFragment queueDetailFragment = this.fragment;
        // Index 1 reloads the screen. Index 0 and any other value clear the grid selection, so new
        // QueueDetailRunnable(fragment, 5) also clears the selection.
        switch (index) {
            case 0:
                queueDetailFragment.clearGridSelection();
                return;
            case 1:
                queueDetailFragment.loadScreen();
                return;
            default:
                queueDetailFragment.clearGridSelection();
                return;
        }
    }

}
