/*
 * Forwards a task failure and the stored IInitDataCallback to LoaderRtRepository; index 0 reports
 * a setup data failure and any other index a business data failure.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.OnFailureListener;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.IInitDataCallback;

public final class LoaderFailureListener implements OnFailureListener {
    public final int caseIndex;
    public final IInitDataCallback callback;

    public LoaderFailureListener(IInitDataCallback iInitDataCallback, int i) {
        this.caseIndex = i;
        this.callback = iInitDataCallback;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.caseIndex) {
            case 0:
                LoaderRtRepository.onSetupDataFailure(this.callback, exc);
                return;
            default:
                LoaderRtRepository.onBusinessDataFailure(this.callback, exc);
                return;
        }
    }
}
