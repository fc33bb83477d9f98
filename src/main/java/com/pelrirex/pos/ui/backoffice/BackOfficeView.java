/*
 * Lets the presenter call openPortal from a background task, since the call is moved onto the main
 * thread.
 */
package com.pelrirex.pos.ui.backoffice;

import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface BackOfficeView extends PFTiView {

  @CallOnMainThread
  void openPortal(String backOfficeUrl, boolean loadDialog);
}
