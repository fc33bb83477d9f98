/*
 * View contract for the unconfirmed appointment list; CallOnMainThread makes ThirtyInch deliver
 * loadIxlaFen on the Android main thread.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen;

import com.pelrirex.pos.model.dto.IxlaFenDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface IxlaFenView extends PFTiView {

    @CallOnMainThread
    void loadIxlaFen(List<IxlaFenDto> ixlaFenDtos);
}
