package com.pelrirex.pos.ui.wifi;

import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

/**
 * Called once switching the radio on has finished. Either way the presenter rescans, which shows
 * the radio's actual state on the switch and the networks now in range.
 */
class WifiPresenter$3 implements WifiStateListener {
    private final WifiPresenter presenter;

    WifiPresenter$3(WifiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void isSuccess(boolean isSuccess) {
        presenter.scanWifis();
    }
}
