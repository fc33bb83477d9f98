/*
 * Presenter for the price and quantity keypad. On creation it registers itself with the parent
 * presenter, and it then exposes the view's entry and use type to that parent, along with the
 * stored user info.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.changepriceqty;

import androidx.annotation.NonNull;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.ChangePriceQtyParm;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;

import net.grandcentrix.thirtyinch.TiView;

public class ChangePriceQtyPresenter extends PFTiPresenter {

    private ChangePriceQtyView view;
    private final UserInfoBaseModel logUserInfo;

    public ChangePriceQtyPresenter(PFTiPresenter parentPresenter, UserInfoBaseModel logUserInfo) {
        this.logUserInfo = logUserInfo;
        // A FastTicketPresenter parent receives this presenter through its own setter; any other
        // parent is cast to ApptBookScreenPresenter.
        if (parentPresenter instanceof FastTicketPresenter) {
            ((FastTicketPresenter) parentPresenter).setChangePriceQtyPresenter(this);
        } else {
            ((ApptBookScreenPresenter) parentPresenter).setChangePriceQtyPresenter(this);
        }
    }

    // Called when the view is attached; initializes it.
    @Override
    public final void attachView(@NonNull TiView view) {
        // The view is stored before super.attachView and initialized last, so initialize sees an attached
        // view.
        this.view = (ChangePriceQtyView) view;
        super.attachView(this.view);
        this.view.initialize();
    }

    //region *** View ***
    public String getEnterValue() { return view.getEnterValue(); }
    /**
     * Reads through the view, which takes the value from the parameters given to the fragment's
     * setParm.
     */
    public ChangePriceQtyParm.UseType getUseType() { return view.getUseType(); }
    //endregion

    //region *** Data ***
    public UserInfoBaseModel getLogUserInfo() {
        return logUserInfo;
    }
    //endregion
}
