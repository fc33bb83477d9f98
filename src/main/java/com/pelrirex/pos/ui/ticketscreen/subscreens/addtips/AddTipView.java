/*
 * Contract through which the add-tip presenter initializes the screen and reads the entered amount
 * and its flat or percent type.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.addtips;

import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface AddTipView extends PFTiView {
    @CallOnMainThread void initialize();

    @CallOnMainThread double getEnterValue();
    @CallOnMainThread TipType getTipType();
}
