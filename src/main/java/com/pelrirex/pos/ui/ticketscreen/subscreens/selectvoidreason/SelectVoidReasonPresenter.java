/*
 * On attach, keeps a typed reference to the view, reads the void reasons from the application-wide
 * lookup, and passes them to `loadVoidReasons`. If that throws, the view shows an error message
 * instead. A selected reason is forwarded as its code and text, together with the `isForItem` flag
 * and user info fixed at construction, to the ticket presenter.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectvoidreason;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.util.UiUtilities;

import net.grandcentrix.thirtyinch.TiView;

public class SelectVoidReasonPresenter extends PFTiPresenter {


    public interface CallBackListener {
        void onSelectVoidReason(String code, String voidReason, boolean isForItem, UserInfoBaseModel userInfo);
    }

    /**
     * Assigned only in `attachView`; `getReasons` uses it, so it must not run before a view is
     * attached.
     */
    private SelectVoidReasonView view;
    private final CallBackListener ticketPresenter;
    private final boolean isForItem;
    private final UserInfoBaseModel userInfo;


    public SelectVoidReasonPresenter(FastTicketPresenter ticketPresenter, boolean isForItem, UserInfoBaseModel userInfo) {
        this.ticketPresenter = ticketPresenter;
        this.isForItem = isForItem;
        this.userInfo = userInfo;
    }


    private void getReasons() {

        try {
            // Any exception from the lookup chain or from `loadVoidReasons` is caught below. In
            // that case the list is left as it was and no adapter is set.
            view.loadVoidReasons(POSApplication.lookupWrapper.getLookUpVoidReason().getVoidReasonBaseModels());

        } catch (Exception err) {
            // Passes the error title type, the stack trace and the message to the view's message
            // display.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, err.getStackTrace(), err.getMessage());

        }
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The view field is assigned inside the `super` call's argument, so it is already set when
        // `getReasons` runs on the next line.
        super.attachView(this.view = (SelectVoidReasonView) view);
        getReasons();
    }

    /**
     * Adds the constructor's `isForItem` and `userInfo` to the clicked reason before forwarding
     * it.
     */
    public void onSelectVoidReasonClick(String voidReasonCode,String voidReason) {
        ticketPresenter.onSelectVoidReason(voidReasonCode,voidReason,isForItem,userInfo);
    }
}
