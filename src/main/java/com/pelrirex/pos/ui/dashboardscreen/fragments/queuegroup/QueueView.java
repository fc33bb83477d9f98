/*
 * View contract for the queue screen; each method carries ThirtyInch's CallOnMainThread, so calls
 * made through the presenter's view proxy are posted to the Android main thread.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import android.graphics.Bitmap;

import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface QueueView extends PFTiView {

    /**
     * Delivers the queue list together with display flags, colours, font size and a background
     * bitmap.
     */
    @CallOnMainThread
    void loadQueue(boolean needReload, boolean showDate, boolean showTime, boolean showTech,
                   boolean showGroup, List<QueueBaseModel> list, int gcId, int fontSize, int selStatus, int txtColor, Bitmap bgImage);

    @CallOnMainThread
    void loadBackground(Bitmap bitmap, int gcId, int fontSize, boolean needReload);

    @CallOnMainThread
    void resetClickFlag(boolean reset);

    @CallOnMainThread
    void notifyChange();
}
