package com.pelrirex.pos.ui.ticketscreen.subscreens.addtips;

import androidx.annotation.NonNull;

import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Exposes the tip entry, value and type, to the ticket presenter it registers with.
 */
public class AddTipPresenter extends PFTiPresenter {

    private AddTipView view;
    private final UserInfoBaseModel logUserInfo;

    public AddTipPresenter(FastTicketPresenter parentPresenter, UserInfoBaseModel logUserInfo) {
        this.logUserInfo = logUserInfo;
        // The constructor hands itself to the parent through setChangePriceQtyPresenter. Building
        // one of these replaces whatever the parent held there.
        parentPresenter.setChangePriceQtyPresenter(this);
    }

    // Called when the view is attached; initializes it.
    @Override
    public final void attachView(@NonNull TiView view) {
        // The field is set before super.attachView, so the view is stored before the base class attaches
        // it. initialize runs last, on a bound view.
        this.view = (AddTipView) view;
        super.attachView(this.view);
        this.view.initialize();
    }

    //region *** View ***
    public double getEnterValue() { return view.getEnterValue(); }
    public TipType getTipType() { return view.getTipType(); }
    //endregion

    //region *** Data ***
    public UserInfoBaseModel getLogUserInfo() {
        return logUserInfo;
    }
    //endregion
}
