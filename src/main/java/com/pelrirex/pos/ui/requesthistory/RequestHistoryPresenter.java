/*
 * Coordinates the request-history screen: it supplies the two tab titles, tracks which tab is
 * selected and forwards approve, reject and history-toggle actions to the promotion or gift card
 * child presenter. The child presenters register through setters and read the show-all flags back
 * through the callback getters. The dashboard presenter learns of this presenter on construction
 * and is told when the screen is ready or should be left.
 */
package com.pelrirex.pos.ui.requesthistory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.ApproveStatus;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest.GiftCardHistoryPresenter;
import com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest.PromotionRequestPresenter;

import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class RequestHistoryPresenter extends PFTiPresenter implements PromotionRequestPresenter.CallBackListener, GiftCardHistoryPresenter.CallBackListener {
    private RequestHistoryView view;
    private final CallBackListener dashboardPresenter;
    private final Context context;
    private PromotionRequestPresenter promotionRequestPresenter;
    private GiftCardHistoryPresenter giftCardHistoryPresenter;
    private int mSelectedTab;
    private boolean isShowAllPromotions, isShowAllGiftCardOrders;

    public RequestHistoryPresenter(DashboardPresenter dashboardPresenter, Context context, boolean isShowAllPromotions, boolean isShowAllGiftCardOrders) {
        // The dashboard presenter is told of this presenter and also kept as the callback for
        // showDashboard and showScreenReady.
        dashboardPresenter.setRequestHistoryPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.isShowAllPromotions = isShowAllPromotions;
        this.isShowAllGiftCardOrders = isShowAllGiftCardOrders;
        this.context = context;
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // Stored before super.attachView and getTabs run, because getTabs calls the view directly.
        this.view = (RequestHistoryView) view;
        super.attachView(view);
        getTabs();
        dashboardPresenter.showScreenReady(RequestHistoryFragment.TAG);
    }

    public final void backToDashboard() {
        // After this reset, the getIsShowAll getters report false to any child presenter that
        // asks.
        mSelectedTab = 0;
        isShowAllPromotions = false;
        isShowAllGiftCardOrders = false;
        dashboardPresenter.showDashboard();
    }

    public final void approveRequest(ApproveStatus approveStatus) {
        // Index 0 goes to the promotion presenter and any other index to the gift card presenter;
        // the matching setter must have run first, or this call throws NullPointerException.
        if (mSelectedTab == 0){
            promotionRequestPresenter.approve(approveStatus);
        } else {
            giftCardHistoryPresenter.approve(approveStatus);
        }
    }

    public final void toggleHistory(){
        if (mSelectedTab == 0) {
            promotionRequestPresenter.toggleHistoryScreen();
        } else {
            giftCardHistoryPresenter.toggleHistoryScreen();
        }
    }

    private void getTabs() {
        List<String> tabs = new ArrayList<>();
        // Title order sets tab order, and index 0 is the tab that approve and toggle treat as
        // promotions.
        tabs.add(context.getString(R.string.l310));
        tabs.add(context.getString(R.string.l311));

        view.loadRequestHistoryTabs(tabs);
    }

    @Override
    public boolean getIsShowAllPromotions() {
        return isShowAllPromotions;
    }

    @Override
    public boolean getIsShowAllGiftCardOrders() {
        return isShowAllGiftCardOrders;
    }

    public interface CallBackListener {
        void showDashboard();

        void showScreenReady(String tag);
    }

    public void  setPromotionRequestPresenter(PromotionRequestPresenter promotionRequestPresenter){
        this.promotionRequestPresenter = promotionRequestPresenter;
    }

    public void setGiftCardHistoryPresenter(GiftCardHistoryPresenter giftCardHistoryPresenter) {
        this.giftCardHistoryPresenter = giftCardHistoryPresenter;
    }

    public void setmSelectedTab(int mSelectedTab) {
        this.mSelectedTab = mSelectedTab;
    }

    public void reloadUi(boolean isShowAllPromotions, boolean isShowAllGiftCardOrders){
        this.isShowAllPromotions = isShowAllPromotions;
        this.isShowAllGiftCardOrders = isShowAllGiftCardOrders;
        this.mSelectedTab = 0;
        // Selects the first tab in the view, refreshes only the child presenters that have
        // registered, then reports the screen ready again.
        setDefaultTab(0);
        if (promotionRequestPresenter != null)
            promotionRequestPresenter.refreshPromotionRequest();

        if (giftCardHistoryPresenter != null)
            giftCardHistoryPresenter.refreshGiftCardOrders();

        dashboardPresenter.showScreenReady(RequestHistoryFragment.TAG);
    }

    @Override
    public void setDefaultTab(int tabIndex) {
        // Needs an attached view, because the field is null before attachView.
        view.setDefaultTab(tabIndex);
    }
}
