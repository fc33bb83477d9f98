/*
 * Screen operations the presenter drives. Each one is marked @CallOnMainThread, so ThirtyInch runs
 * it on the main thread even when the presenter calls from a background callback.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.inservice;

import android.graphics.Bitmap;

import com.pelrirex.pos.model.dto.InServiceDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface InServiceView extends PFTiView {

    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    void loadBackground(Bitmap wallPaper, int cardHeight, int containerWidth);

    @CallOnMainThread
    void loadInService(List<InServiceDto> inServiceDtos, boolean isShowPrice, int layoutSize, int cardHeight);

    @CallOnMainThread
    void updateIsClick(boolean isClick);

    @CallOnMainThread
    void searchList(String value);

    @CallOnMainThread
    void refreshInServiceList(int numberOfItems);
}
