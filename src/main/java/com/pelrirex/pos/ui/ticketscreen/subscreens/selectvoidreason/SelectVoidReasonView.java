/*
 * View contract for the void-reason list: `loadVoidReasons` is marked to run on the main thread,
 * because it updates the `RecyclerView`.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectvoidreason;

import com.pelrirex.pos.model.VoidReasonBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface SelectVoidReasonView extends PFTiView {

    @CallOnMainThread
    void loadVoidReasons(List<VoidReasonBaseModel> sizeBaseModels);
}
