/*
 * Links the request sub-screen to the ticket presenter. On creation it registers itself with the
 * ticket presenter, and on view attach it sets up the screen and, in remove mode, hands over the
 * stored request list. Selected requests go back through CallBackListener.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.requestextra;

import androidx.annotation.NonNull;

import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class RequestPresenter extends PFTiPresenter {

    private RequestView view;
    private final boolean isAdd;
    private final List<RequestInfoBaseModel> requestInfoBaseModels;
    private final CallBackListener ticketPresenter;

    public RequestPresenter(FastTicketPresenter ticketPresenter, List<RequestInfoBaseModel> requestInfoBaseModels, boolean isAdd) {

        // Registration happens before the fields are set, so the ticket presenter holds this
        // instance from construction onward.
        ticketPresenter.setRequestPresenter(this);
        this.ticketPresenter = ticketPresenter;
        this.requestInfoBaseModels = requestInfoBaseModels;
        this.isAdd = isAdd;
    }

    private void getRequests() {

        // In add mode no list is shown, so nothing is loaded.
        if (!isAdd) {
            view.loadRequest(requestInfoBaseModels);
        }
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The view is stored before initialize and getRequests run, because both use it.
        super.attachView(this.view = (RequestView) view);

        this.view.initialize();
        getRequests();
    }

    public RequestInfoBaseModel getRequestInfo() {
        return view.getRequestInfo();
    }

    public void onSelectRequestClick(String requestName, Double requestPrice) {

        ticketPresenter.onSelectRequest(requestName, requestPrice);
    }

    public interface CallBackListener {
        void onSelectRequest(String requestName, Double requestPrice);
    }
}
