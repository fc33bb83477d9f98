/*
 * Callback the presenter uses to hand the fragment a list of ticket items along with a payroll
 * type and the current sort state.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail;

import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ServiceDetailView extends PFTiView {
  /**
   * ThirtyInch runs calls marked this way on the main thread, so the presenter may invoke it from
   * a background thread.
   */
  @CallOnMainThread
  void loadServiceDetails(
      List<TicketItemBaseModel> listItem,
      int payrollType,
      SortState type);
}
