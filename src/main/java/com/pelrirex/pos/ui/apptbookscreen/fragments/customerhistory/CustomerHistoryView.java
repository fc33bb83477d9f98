/*
 * Contract the presenter uses to hand the loaded appointment list to the screen.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface CustomerHistoryView extends PFTiView {
  /**
   * ThirtyInch runs this call on the main thread, so the presenter may call it from its task
   * callback.
   */
  @CallOnMainThread
  void showCustomerAppts(List<AppointmentServiceModel> appts);
}
