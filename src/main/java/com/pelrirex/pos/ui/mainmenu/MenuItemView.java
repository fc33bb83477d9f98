/*
 * View contract that receives a category's products with price, number, grid, font and style
 * settings, and ThirtyInch delivers the call on the main thread.
 */
package com.pelrirex.pos.ui.mainmenu;

import com.pelrirex.pos.model.MenuItemStyleOption;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface MenuItemView extends PFTiView {
    @CallOnMainThread
    void loadMenuItems(List<ProductBaseModel> products, boolean isShowPrice, boolean isShowMenuNumber, int columns, int rows, int fontSize, int otherProductsFontSize, MenuItemStyleOption style, double fontSizeScale, int cardHeight);
}
