/*
 * View contract for the size list: `loadSizes` is marked to be called on the main thread, since it
 * works on the `RecyclerView`.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectsize;

import com.pelrirex.pos.model.SizeBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface SelectSizeView extends PFTiView {

    @CallOnMainThread
    void loadSizes(List<SizeBaseModel> sizeBaseModels);

}
