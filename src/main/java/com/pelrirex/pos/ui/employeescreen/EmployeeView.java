/*
 * Contract through which the presenter asks the activity to set itself up, with initialize marked
 * to run on the main thread.
 */
package com.pelrirex.pos.ui.employeescreen;

import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface EmployeeView extends PFTiView {
	@CallOnMainThread
	public void initialize();
}
