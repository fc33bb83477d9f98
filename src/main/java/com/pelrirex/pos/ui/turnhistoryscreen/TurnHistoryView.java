/*
 * View contract for the turn history screen; initialize is marked to be called on the main thread.
 */
package com.pelrirex.pos.ui.turnhistoryscreen;

import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface TurnHistoryView extends PFTiView {

	@CallOnMainThread
	void initialize();
}
