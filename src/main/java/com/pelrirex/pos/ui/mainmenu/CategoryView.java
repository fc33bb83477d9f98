/*
 * Defines the calls CategoryPresenter makes on its fragment. Each call is marked
 * @CallOnMainThread, so ThirtyInch delivers it on the main thread, and attachView calls initialize
 * before loadCategories.
 */
package com.pelrirex.pos.ui.mainmenu;

import com.pelrirex.pos.model.ProductForCategoryBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface CategoryView extends PFTiView
{
    @CallOnMainThread
    void loadCategories(List<ProductForCategoryBaseModel> productForCategoryBaseModels, PFTiPresenter tiPresenter, boolean visibleFastItems);

    @CallOnMainThread
    void selectTab(int index);

    @CallOnMainThread
    void initialize();
}
