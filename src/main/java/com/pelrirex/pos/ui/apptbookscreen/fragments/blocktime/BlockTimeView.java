/*
 * Contract the block-time presenter drives: fill the form once, then read back the start and end
 * times. Every call runs on the main thread.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.blocktime;

import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.Date;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface BlockTimeView extends PFTiView {

  @CallOnMainThread
  void initialize(Date date, String nickName, Date businessDate);

  @CallOnMainThread
  Date getFromTime(boolean isAllDay);

  @CallOnMainThread
  Date getToTime(boolean isAllDay);

}
