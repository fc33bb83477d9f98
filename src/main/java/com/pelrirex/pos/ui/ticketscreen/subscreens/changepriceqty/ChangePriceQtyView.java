/*
 * Contract through which the presenter initializes the keypad screen and reads back the raw
 * entered text and the use type.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.changepriceqty;

import com.pelrirex.pos.model.dto.ChangePriceQtyParm;
import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ChangePriceQtyView extends PFTiView {
    @CallOnMainThread void initialize();

    @CallOnMainThread String getEnterValue();
    @CallOnMainThread ChangePriceQtyParm.UseType getUseType();
}
