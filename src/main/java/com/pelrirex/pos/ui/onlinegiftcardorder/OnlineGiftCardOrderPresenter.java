/*
 * Coordinates the online gift card order screen between the dashboard, the fragment view and two
 * child page presenters. On attach it initializes the view, loads two tab titles and reports the
 * screen ready to the dashboard. The child presenters are supplied through their setters. search
 * then routes each query to one of them by the tab index the fragment reports, and reloadUi and
 * backToDashboard reset the tab state.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.OnlineGCPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.ReserveListPresenter;

import java.util.ArrayList;

import net.grandcentrix.thirtyinch.TiView;

public class OnlineGiftCardOrderPresenter extends PFTiPresenter implements ReserveListPresenter.CallBackListener {

    /**
     * DashboardPresenter is held through this class's CallBackListener interface, so only
     * showDashboard and showScreenReady are called on it afterwards.
     */
    private final CallBackListener dashboardPresenter;
    private final Context context;
    private OnlineGiftCardOrderView view;
    private OnlineGCPresenter onlineGCPresenter;
    private ReserveListPresenter reserveListPresenter;
    private int mSelectedTab;
    private boolean isOnlineOrder;

    public OnlineGiftCardOrderPresenter(DashboardPresenter dashboardPresenter, Context context, boolean isOnlineOrder) {
        dashboardPresenter.setOnlineGiftCardOrderPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        this.isOnlineOrder = isOnlineOrder;
    }

    private void getTabs() {
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add(context.getString(R.string.tab_online_gift_card));
        tabs.add(context.getString(R.string.tab_reserve_gift_card));
        view.loadOnlineGiftCardTabs(tabs);
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The view is stored before super.attachView and the calls below because getTabs reads it.
        // initialize runs before the tabs are loaded.
        this.view = (OnlineGiftCardOrderView) view;
        super.attachView(view);
        ((OnlineGiftCardOrderView) view).initialize();
        getTabs();
        dashboardPresenter.showScreenReady(OnlineGiftCardOrderFragment.TAG);
    }

    public final void backToDashboard() {
        // Resets to the first tab and the non-online-order state, so the next visit starts on the
        // first tab.
        isOnlineOrder = false;
        mSelectedTab = 0;
        dashboardPresenter.showDashboard();
    }

    public void reloadUi(boolean isOnlineOrder) {
        this.isOnlineOrder = isOnlineOrder;
        view.setDefaultTab(0);
        // Each child page is refreshed only if its presenter has been set.
        if (onlineGCPresenter != null) {
            onlineGCPresenter.loadGiftCards();
            onlineGCPresenter.clearScreen();
        }
        if (reserveListPresenter != null) {
            reserveListPresenter.clearScreen();
        }
        dashboardPresenter.showScreenReady(OnlineGiftCardOrderFragment.TAG);
    }

    public void search(String query) {

        // Index 0 is the online gift card tab because getTabs adds it first, and any other index
        // goes to the reserve list. The chosen child presenter must already be set, or the call
        // throws NullPointerException.
        if (mSelectedTab == 0) {
            onlineGCPresenter.search(query);
        } else {
            reserveListPresenter.search(query);
        }
    }

    public void setOnlineGCPresenter(OnlineGCPresenter onlineGCPresenter) {
        this.onlineGCPresenter = onlineGCPresenter;
    }

    public void setReserveListPresenter(ReserveListPresenter reserveListPresenter) {
        this.reserveListPresenter = reserveListPresenter;
    }

    @Override
    public void setDefaultTab() {
        // Switches to the reserve tab, index 1, only for a non-online order. Otherwise the current
        // tab stays.
        if (!isOnlineOrder) {
            view.setDefaultTab(1);
        }
    }

    public final void setmSelectedTab(int mSelectedTab) {
        this.mSelectedTab = mSelectedTab;
    }

    public interface CallBackListener {
        void showDashboard();

        void showScreenReady(String screenName);
    }
}
