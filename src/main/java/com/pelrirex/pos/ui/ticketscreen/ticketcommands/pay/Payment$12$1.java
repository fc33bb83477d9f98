package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import com.pelrirex.pos.ui.dialog.BsChange;

/**
 * Change-dialog callback. All three buttons do nothing.
 */
class Payment$12$1 implements BsChange.IBChangeCallBack {
    public Payment$12$1() {}

    @Override
    public void onLeftButton() {}

    @Override
    public void onMiddleButton() {}

    @Override
    public void onRightButton() {}
}
