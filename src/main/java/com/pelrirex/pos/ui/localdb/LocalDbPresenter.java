/*
 * Links the local database screen to the dashboard. The constructor registers this presenter with
 * the dashboard presenter, and each time a view attaches or the UI reloads, the screen is reported
 * ready under the same string as the fragment's TAG.
 */
package com.pelrirex.pos.ui.localdb;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;

import net.grandcentrix.thirtyinch.TiView;

public class LocalDbPresenter extends PFTiPresenter {

    public LocalDbView view;
    public Context context;
    public CallBackListener dashboardPresenter;

    public LocalDbPresenter(DashboardPresenter presenter, Context context) {


        this.context = context;
        presenter.setLocalDBPresenter(this);
        this.dashboardPresenter = presenter;
    }

    @Override
    public void attachView(@NonNull TiView view) {

        // The cast happens before delegating, so a view that does not implement LocalDbView fails
        // here with ClassCastException.
        this.view = (LocalDbView) view;
        super.attachView(view);

        dashboardPresenter.showScreenReady("LocalDbFragment");

    }

    public void reloadUi() {

        dashboardPresenter.showScreenReady("LocalDbFragment");

    }

    public interface CallBackListener {

        void showDashboard();

        void showScreenReady(String screenName);
    }
}
