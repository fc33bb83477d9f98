/*
 * Defines what the misc payment presenter drives: initialize sets up the entry widgets and
 * getEnterValue reads the entered text for a prompt type, both on the main thread.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processmisc;

import com.pelrirex.pos.model.PromptType;
import com.pelrirex.pos.ui.helpers.PFTiView;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface ProcessMiscView extends PFTiView {

    @CallOnMainThread
    void initialize();

    @CallOnMainThread
    String getEnterValue(PromptType promptType);

}
