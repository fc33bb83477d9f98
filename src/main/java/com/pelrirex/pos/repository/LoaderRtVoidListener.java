/*
 * Forwards a successful Void task to LoaderRtRepository with the stored repository and
 * IInitDataCallback. Index 0 delivers setup data and any other index business data.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.OnSuccessListener;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.IInitDataCallback;

public final class LoaderRtVoidListener implements OnSuccessListener {
    public final int caseIndex;
    public final LoaderRtRepository repository;
    public final IInitDataCallback callback;

    public LoaderRtVoidListener(LoaderRtRepository loaderRtRepository, IInitDataCallback iInitDataCallback, int i) {
        this.caseIndex = i;
        this.repository = loaderRtRepository;
        this.callback = iInitDataCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // The result is cast to Void, so the value passed on is null for any Task of Void;
                // another result type would throw ClassCastException here.
                LoaderRtRepository.deliverSetupData(this.repository, this.callback, (Void) obj);
                return;
            default:
                LoaderRtRepository.deliverBusinessData(this.repository, this.callback, (Void) obj);
                return;
        }
    }
}
