/*
 * Chooses which item-function menu to open for the ticket items the user selected. It builds a
 * ProductDto whose item type and product list depend on the selection, then asks the view to load
 * the item-function fragment with the current user's id and the ticket's return flag from
 * TicketParm. isSellableItem decides when a multi-item selection is treated as retail. The
 * constructor also injects dependencies through POSApplication.ServicesComponent.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.selectitem;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.List;

public class SelectTicketItem {
    private final FastTicketView view;
    private final TicketParm ticketParm;

    public SelectTicketItem(FastTicketView view, TicketParm ticketParm) {
        this.view = view;
        this.ticketParm = ticketParm;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Returns true for retail, gift card, membership, prepaid package and prepaid package item
     * types; any other type, such as SERVICE, returns false.
     */
    public static boolean isSellableItem(TicketItemBaseModel ticketItem) {
        return ticketItem.getMenuItemType().equals(MenuItemType.RETAIL) || ticketItem.getMenuItemType().equals(MenuItemType.GIFT_CARD)
                || ticketItem.getMenuItemType().equals(MenuItemType.MEMBERSHIP)
                || ticketItem.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE)
                || ticketItem.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    public final void openItemFunction(List<TicketItemBaseModel> selectedItems, boolean isCheckInApt) {
        try {
            ProductDto mainFunctionMenu = new ProductDto();
            List<ProductBaseModel> arrService = new ArrayList<>();
            List<String> arrSelectedMenuIds = new ArrayList<>();
            if (selectedItems.size() == 1) {
                // An open item gets type NONE and no products, since it is not looked up in the
                // main menu.
                if (selectedItems.get(0).getIsOpenItem()) {
                    mainFunctionMenu.setMenuItemType(MenuItemType.NONE);
                } else {
                    mainFunctionMenu.setMenuItemType(selectedItems.get(0).getMenuItemType());

                    // If the menu item id is not found, the product list stays empty but the
                    // item's own type is still used.
                    ProductBaseModel productItem = POSApplication.lookupWrapper.getLookUpMainMenu().getProductItem(selectedItems.get(0).getMenuItemId());
                    if (productItem != null) {
                        arrService.add(productItem);
                    }
                }
            } else {
                // One sellable item is enough to make the whole selection RETAIL with an empty
                // product list, e.g. one retail item plus two services. An empty selection also
                // lands in this branch and becomes SERVICE with no products.
                if (RetroStream.getStream(selectedItems).filter(SelectTicketItem::isSellableItem).count() > 0) {
                    mainFunctionMenu.setMenuItemType(MenuItemType.RETAIL);
                } else {
                    mainFunctionMenu.setMenuItemType(MenuItemType.SERVICE);
                    for (TicketItemBaseModel ticketItem : selectedItems) {
                        // Skips repeated menu ids, so two ticket lines of the same service add its
                        // product once; an id is recorded only when found, so a missing id is
                        // looked up again on each repeat.
                        if (!arrSelectedMenuIds.contains(ticketItem.getMenuItemId())) {
                            ProductBaseModel productItem = POSApplication.lookupWrapper.getLookUpMainMenu().getProductItem(ticketItem.getMenuItemId());
                            if (productItem != null) {
                                arrService.add(productItem);
                                arrSelectedMenuIds.add(ticketItem.getMenuItemId());
                            }
                        }
                    }
                }
            }

            mainFunctionMenu.setSelectProducts(arrService);
            // The category is always empty and the price zero here, whatever was selected.
            mainFunctionMenu.setCategoryId("");
            mainFunctionMenu.setPrice(0.0);
            view.loadItemFunctionFragment(ticketParm.getCurrentUserInfo().getId(), false, mainFunctionMenu,
                    ticketParm.getTicketBaseModel().getIsReturn(), isCheckInApt);
        } catch (Exception ex) {

            // Errors from the lookups or from TicketParm are shown as an error message in the
            // view.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

    }
}
