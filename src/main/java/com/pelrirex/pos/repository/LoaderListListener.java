/*
 * Forwards a successful task result, cast to List, to LoaderRepository with the stored repository
 * and IInitDataCallback. Index 0 delivers business data and every other index setup data, the
 * reverse of the index order in LoaderRtVoidListener.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.OnSuccessListener;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.IInitDataCallback;

import java.util.List;

public final class LoaderListListener implements OnSuccessListener {
    public final int caseIndex;
    public final LoaderRepository repository;
    public final IInitDataCallback callback;

    public LoaderListListener(LoaderRepository loaderRepository, IInitDataCallback iInitDataCallback, int i) {
        this.caseIndex = i;
        this.repository = loaderRepository;
        this.callback = iInitDataCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.caseIndex) {
            case 0:
                LoaderRepository.deliverBusinessData(this.repository, this.callback, (List) obj);
                return;
            default:
                LoaderRepository.deliverSetupData(this.repository, this.callback, (List) obj);
                return;
        }
    }
}
