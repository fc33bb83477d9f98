package com.pelrirex.pos.ui.wifi;

import com.pelrirex.pos.model.dto.WifiDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

/**
 * Every method runs on the main thread, since scan results arrive on a broadcast.
 */
public interface WifiView extends PFTiView {
    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void loadWifis(List<WifiDto> wifiList);

    @CallOnMainThread
    void updateWifiStatus(boolean isTurnOnWifi);

    @CallOnMainThread
    void refreshList();
}
