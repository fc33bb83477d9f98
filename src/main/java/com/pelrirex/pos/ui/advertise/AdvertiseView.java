/*
 * View contract for the advertising screen; presenter calls to playVideo run on the main thread.
 */
package com.pelrirex.pos.ui.advertise;

import com.pelrirex.pos.ui.helpers.PFTiView;

import java.io.File;
import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface AdvertiseView extends PFTiView {
    @CallOnMainThread
    void playVideo(List<File> files, int intWidth, int intHeight);
}
