/*
 * Lists the profile screen updates the presenter can ask for. Each method is marked to run on the
 * main thread, so the presenter may call them from socket or command callbacks on other threads.
 */
package com.pelrirex.pos.ui.profilescreen;

import com.pelrirex.pos.model.dto.StationInfo;
import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

//IView interface for ProfileFragment
public interface ProfileView extends PFTiView{

    @CallOnMainThread
    void initialize(boolean isStationPrinter);

    @CallOnMainThread
    void showData(StationInfo stationInfo);

    @CallOnMainThread
    void showReceiptPrinter(String printerBrand, String ipAddress);

    @CallOnMainThread
    void showSignatureTabletInfo(String myIp, String tabletIp);

    @CallOnMainThread
    void printToUi(String message);
}
