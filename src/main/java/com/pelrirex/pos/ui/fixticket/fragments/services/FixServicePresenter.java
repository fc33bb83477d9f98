/*
 * Builds the list of service and retail products that have a menu name, sorted by menu name
 * ignoring case, and hands it to the view once a live view is attached. The constructor registers
 * this presenter with the fix-ticket presenter, which then serves as the callback that adds a
 * tapped product. isGotIt keeps a later attach from rebuilding the list after a load has
 * succeeded.
 */
package com.pelrirex.pos.ui.fixticket.fragments.services;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;


/**
 * Lists the services and retail items that can be added to the ticket being fixed, by menu name.
 * A tap adds the item through the fix-ticket presenter.
 */
public class FixServicePresenter extends PFTiPresenter<FixServiceView> {

    private final CallBackListener fixTicketPresenter;

    private FixServiceView view;

    /**
     * True once the items have been handed to a live view. A new attach reloads only while it is
     * false.
     */
    private boolean isGotIt;

    /**
     * Registers itself first; from then on the fix-ticket presenter holds this instance.
     */
    public FixServicePresenter(FixTicketPresenter fixTicketPresenter) {
        fixTicketPresenter.setFixServicePresenter(this);
        this.fixTicketPresenter = fixTicketPresenter;
    }

    @Override
    public final void onAttachView(@NonNull FixServiceView v) {
        // The view is stored before super is called, so showServices below works with the newly
        // attached view.
        super.onAttachView(view = v);
        if (!isGotIt) {
            showServices();
        }
    }

    public void selectService(ProductBaseModel productBaseModel) {
        fixTicketPresenter.addItem(productBaseModel);
    }

    public void showServices() {
        try {
            isGotIt = false;
            if (view != null && view.isAlive()) {
                // Set before loading; if the lookup throws, the catch clears it again so the next
                // attach retries.
                isGotIt = true;
                List<ProductBaseModel> productBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpProduct().getProductBaseModels())
                        .filter(FixServicePresenter::isServiceOrRetail)
                        .filter(FixServicePresenter::hasMenuName)
                        .sorted(FixServicePresenter::compareByMenuName)
                        .collect(Collectors.toList());
                view.loadServices(productBaseModels);
            }
        } catch (Exception ex) {
            isGotIt = false;
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    public static boolean hasMenuName(ProductBaseModel productBaseModel) {
        return !TextUtils.isEmpty(productBaseModel.getMenuName());
    }

    public static boolean isServiceOrRetail(ProductBaseModel productBaseModel) {
        return productBaseModel.getMenuItemType().equals(MenuItemType.SERVICE)
                || productBaseModel.getMenuItemType().equals(MenuItemType.RETAIL);
    }

    public static int compareByMenuName(ProductBaseModel left, ProductBaseModel right) {
        // Case-insensitive, so "apple" sorts before "Banana"; hasMenuName runs first in the
        // stream, so no empty name reaches this.
        return left.getMenuName().compareToIgnoreCase(right.getMenuName());
    }

    public interface CallBackListener {
        void addItem(ProductBaseModel productBaseModel);
    }
}
