/*
 * Base ThirtyInch presenter for PFTiView views, with a public isBusy flag.
 */
package com.pelrirex.pos.ui.helpers;

import net.grandcentrix.thirtyinch.TiPresenter;

public abstract class PFTiPresenter<V extends PFTiView> extends TiPresenter<V> {

    public boolean isBusy;
}
