/*
 * Declares the display call the presenter makes; @CallOnMainThread lets the background load hand
 * its list to the UI thread.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.dailysurcharge;

import com.pelrirex.pos.model.dto.PayrollDailySurchargeDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface DailySurchargeView extends PFTiView {
    @CallOnMainThread
    void loadDailySurcharge(List<PayrollDailySurchargeDto> models);
}
