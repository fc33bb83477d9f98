/*
 * Loads the products of one menu category into a view and routes clicks and card heights to the
 * screen presenter that owns it. When a view is attached, getMenuItems drops hidden and deleted
 * products and sorts the rest by sort order. It passes them to the view with display flags from
 * the first company record, the category's button layout, the profile's font scale and a card
 * height. The owning presenter's runtime type picks the target for both clicks and heights:
 * appointment book, fast ticket, or otherwise wait ticket.
 */
package com.pelrirex.pos.ui.mainmenu;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class MenuItemPresenter extends PFTiPresenter {
    /**
     * Owning screen presenter; its runtime type chooses the branch in getCardHeight, setCardHeight
     * and onMenuItemClick.
     */
    private final PFTiPresenter presenter;
    private final String categoryId;
    /**
     * Assigned in attachView before getMenuItems runs, since getMenuItems calls it on both success
     * and failure.
     */
    private MenuItemView view;

    public MenuItemPresenter(PFTiPresenter presenter, String CategoryId) {
        this.presenter = presenter;
        this.categoryId = CategoryId;
    }

    private static boolean isNotHidden(ProductBaseModel prod) {
        return !prod.getIsHide();
    }

    private static boolean isNotDeleted(ProductBaseModel prod) {
        return !prod.isDeleted();
    }

    /**
     * When the category index is -1 the view is never called and nothing is shown; any exception
     * on the way is reported to the view as an error dialog instead.
     */
    private void getMenuItems() {
        try {
            int catIndex = POSApplication.lookupWrapper.getLookUpMainMenu().getCategoryIndex(categoryId);
            if (catIndex != -1) {
                // Products hidden or marked deleted are removed before sorting, so a product with
                // both flags cleared is the only kind the view receives.
                List<ProductBaseModel> products = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpMainMenu().getProductForCategoryBaseModels().get(catIndex).getProductForCategories()).filter(MenuItemPresenter::isNotHidden).filter(MenuItemPresenter::isNotDeleted).sortBy(ProductBaseModel::getSortOrder).collect(Collectors.toList());
                // Price and menu-number flags come from the first company model only, so an empty
                // company list throws and lands in the catch below.
                view.loadMenuItems(products, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsShowPriceOnMenu(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsShowMenuNumber(), POSApplication.lookupWrapper.getLookUpMainMenu().getProductForCategoryBaseModels().get(catIndex).getCategory().getProductButtonLayout().getColumns(), POSApplication.lookupWrapper.getLookUpMainMenu().getProductForCategoryBaseModels().get(catIndex).getCategory().getProductButtonLayout().getRows(), POSApplication.lookupWrapper.getLookUpMainMenu().getProductForCategoryBaseModels().get(catIndex).getCategory().getProductButtonLayout().getFontSize(), POSApplication.lookupWrapper.getLookUpMainMenu().getProductForCategoryBaseModels().get(catIndex).getCategory().getProductButtonLayout().getOtherFontSize(), POSApplication.lookupWrapper.getLookUpMainMenu().getProductForCategoryBaseModels().get(catIndex).getCategory().getProductButtonLayout().getMenuItemStyleOption(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getMenuItemFontSizeScale(), getCardHeight());
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

    }


    @Override
    public final void attachView(@NonNull TiView view) {
        // The cast view is stored inside the super call's argument so that getMenuItems, called
        // next, has a view; a view that is not a MenuItemView fails the cast.
        super.attachView(this.view = (MenuItemView) view);
        getMenuItems();
    }

    /**
     * Example: an ApptBookScreenPresenter owner reads the appointment container height, a
     * FastTicketPresenter reads the ticket one, and any other owner reads the wait-list height.
     */
    public int getCardHeight() {
        if (presenter instanceof ApptBookScreenPresenter) {
            return POSApplication.POSApp.getScreenSize().getApptMenuItemContainerHeight();
        } else if (presenter instanceof FastTicketPresenter) {
            return POSApplication.POSApp.getScreenSize().getTicketMenuItemContainerHeight();
        } else {
            return POSApplication.POSApp.getScreenSize().getWaitListMenuItemContainerHeight();
        }
    }

    public void onMenuItemClick(ProductBaseModel item) {
        // Any owner that is neither of the first two types is cast to WaitTicketPresenter, so the
        // owner must be one of these three presenter types.
        if (presenter instanceof ApptBookScreenPresenter) {
            ((ApptBookScreenPresenter) presenter).onMenuItemClick(item, categoryId);
        } else if (presenter instanceof FastTicketPresenter) {
            ((FastTicketPresenter) presenter).onMenuItemClick(item, categoryId);
        } else {
            ((WaitTicketPresenter) presenter).onMenuItemClick(item, categoryId);
        }
    }

    public void setCardHeight(int cardHeight) {
        // Writes the same screen-size field that getCardHeight reads for this owner type, so a
        // height stored here is returned by later reads.
        if (presenter instanceof ApptBookScreenPresenter) {
            POSApplication.POSApp.getScreenSize().setApptMenuItemContainerHeight(cardHeight);
        } else if (presenter instanceof FastTicketPresenter) {
            POSApplication.POSApp.getScreenSize().setTicketMenuItemContainerHeight(cardHeight);
        } else {
            POSApplication.POSApp.getScreenSize().setWaitListMenuItemContainerHeight(cardHeight);
        }
    }

    //region interfaces
    public interface ApptBookCallBackListener {
        void onMenuItemClick(ProductBaseModel item, String catId);
    }

    /**
     * Same click signature as ApptBookCallBackListener, declared separately for the fast ticket
     * screen.
     */
    public interface TicketCallBackListener {
        void onMenuItemClick(ProductBaseModel item, String catId);
    }

    /**
     * Click callback for the wait ticket screen, with the product and the category it came from.
     */
    public interface WaitTicketCallBackListener {
        void onMenuItemClick(ProductBaseModel item, String catId);
    }
    //endregion
}
