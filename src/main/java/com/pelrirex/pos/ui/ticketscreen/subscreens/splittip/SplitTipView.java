/*
 * Main-thread callbacks the split-tip presenter drives: initialize comes first, then
 * loadTipEmployees with the rows and card height, then setTipBalance and refreshAdapter after tip
 * changes.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.splittip;

import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface SplitTipView extends PFTiView {
  @CallOnMainThread
  void initialize();

  @CallOnMainThread
  void loadTipEmployees(List<EmployeeTipDto> employeeTipDtos, int cardHeight);

  @CallOnMainThread
  void setTipBalance(double tipBalance);

  @CallOnMainThread
  void refreshAdapter();
}
