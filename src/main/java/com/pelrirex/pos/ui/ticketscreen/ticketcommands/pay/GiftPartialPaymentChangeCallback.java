/*
 * Gives the change dialog a callback with no state and no reaction to any button, so no button
 * choice changes the ticket or payment here.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.ui.dialog.BsChange;

/**
 * Change-dialog callback. All three buttons do nothing.
 */
class GiftPartialPaymentChangeCallback implements BsChange.IBChangeCallBack {
    public GiftPartialPaymentChangeCallback() {}

    @Override
    public void onLeftButton() {}

    @Override
    public void onMiddleButton() {}

    @Override
    public void onRightButton() {}
}
