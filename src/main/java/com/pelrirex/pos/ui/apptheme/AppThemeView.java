/*
 * View contract for the theme screen; theme entries and card height are delivered on the main
 * thread.
 */
package com.pelrirex.pos.ui.apptheme;

import com.pelrirex.pos.model.dto.AppThemeDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface AppThemeView extends PFTiView {
    @CallOnMainThread
    void loadThemeTemplates(List<AppThemeDto> themeDtos, int cardHeight);
}
