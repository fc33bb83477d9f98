/*
 * Holds the sizes to show and the ticket presenter that receives the choice. On attach it pushes
 * the list into the view. A size the user picks is forwarded, as its abbreviation and price, to
 * the ticket presenter through `CallBackListener`.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectsize;

import androidx.annotation.NonNull;

import com.pelrirex.pos.model.SizeBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class SelectSizePresenter extends PFTiPresenter {


    public interface CallBackListener {
        void onSelectSizeClick(String sizeAbbr, double price);
    }


    /**
     * Declared as `CallBackListener` and assigned from a `FastTicketPresenter`, so that class must
     * implement this interface for the constructor to compile.
     */
    private final CallBackListener ticketPresenter;
    private final List<SizeBaseModel> sizeBaseModels;


    public SelectSizePresenter(FastTicketPresenter ticketPresenter, List<SizeBaseModel> sizeBaseModels) {
        this.ticketPresenter = ticketPresenter;
        this.sizeBaseModels = sizeBaseModels;
    }


    @Override
    public final void attachView(@NonNull TiView view) {
        // The list is pushed again on every attach, so a reattached view gets a newly built
        // adapter showing the same sizes.
        super.attachView((SelectSizeView) view);
        ((SelectSizeView) view).loadSizes(sizeBaseModels);
    }

    public void onSelectSizeClick(String sizeAbbr, double price) {
        ticketPresenter.onSelectSizeClick(sizeAbbr, price);
    }
}
