/*
 * Contract the order SMS presenter uses to drive its screen: menu and order lists, totals from a
 * saved quantity and price, and switching between the order and signature screens.
 */
package com.pelrirex.pos.ui.ordersms;

import com.pelrirex.pos.model.dto.SmsMenuDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface OrderSmsView extends PFTiView {
    @CallOnMainThread
    void loadSmsMenu(List<SmsMenuDto> smsMenuDtos, int savedQuantity, String result);
    @CallOnMainThread
    void loadOrderSms(List<SmsMenuDto> smsOrderDtos);
    @CallOnMainThread
    void setupSignaturePad();
    @CallOnMainThread
    void refreshTicketItemList(int savedQuantity);
    @CallOnMainThread
    void showTotals(int savedQuantity, double savedPrice);
    @CallOnMainThread
    void showSignatureScreen();
    @CallOnMainThread
    void showOrderScreen();
    @CallOnMainThread
    void clearSignature();

}
