/*
 * Defines what the customer-info screen must show. Every method carries CallOnMainThread, so
 * ThirtyInch runs it on the Android main thread even when the presenter calls it from a socket or
 * task callback.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo;

import com.pelrirex.pos.model.InputPhoneFormat;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface GetCustomerInfoView extends PFTiView {
    /**
     * The presenter passes false and true here along with the tablet's IP while the socket is
     * starting.
     */
    @CallOnMainThread
    void updateConnectionStatus(boolean status, boolean reconnect, String socketIp);

    @CallOnMainThread
    void showPhoneNumber(String numberStr);

    @CallOnMainThread
    void updateScreenStatus(SignatureDto.SignatureAction signatureAction);

    @CallOnMainThread
    void setEnterPhoneText(InputPhoneFormat phoneFormat);

    @CallOnMainThread
    void loadWaitingList(List<WaitingListBaseModel> waitingList);

}
