/*
 * Adds a retail product to the current ticket, either straight away or after asking the user for a
 * size or a price. addRetailItem prices the product and checks the employee rule, then hands off
 * to addProductItem. That method picks one of three outcomes: it opens a size picker when the
 * product has size prices, adds a row at once for a unique price, or opens a price keypad when the
 * price must be requested. Before opening either fragment, it stores the item's product, type,
 * category, user and attendance on the presenter. addItemWithSize adds a row for a chosen size and
 * price and then restores the main screen. Every public method turns any exception into an error
 * dialog.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addretail;

import android.content.Context;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.ParentGroupBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.SectionRevenueItemPriceBaseModel;
import com.pelrirex.pos.model.SizeBaseModel;
import com.pelrirex.pos.model.SizePriceBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.ChangePriceQtyParm;
import com.pelrirex.pos.model.dto.SaveProductInfoDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;

import javax.inject.Inject;

public class AddRetail {
    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final Context context;
    /**
     * Shared ticket state that every new row is added to; its item count gives the list index that
     * is refreshed after each add.
     */
    private final TicketParm ticketParm;

    /**
     * These public fields are set by the inject call in the constructor, not by the constructor
     * arguments, and stay null until that call has run.
     */
    @Inject
    public TicketBl ticketBl;
    @Inject
    public TicketItemBl ticketItemBl;
    @Inject
    public RuleBl ruleBl;

    public AddRetail(FastTicketView view,
                     FastTicketPresenter ticketPresenter,
                     Context context,
                     TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;

        // If this were skipped, the first use of ticketItemBl in addRetailItem would throw a
        // NullPointerException, which the catch there would show as an error dialog.
        POSApplication.ServicesComponent.inject(this);
    }

    public void addRetailItem(final ProductBaseModel selectProduct, final String categoryId) {
        try {
            // The price is computed before the rule check, so a pricing failure shows an error
            // even for a user the rule would refuse.
            double productPrice = ticketItemBl.getItemPrice(selectProduct, 0);

            // The rule check gets the retail item type, the current user's id and the employee
            // list from the lookup wrapper; only a true result lets the item be added.
            if (ruleBl.isAllowAddRetailItem(
                    MenuItemType.RETAIL,
                    ticketParm.getCurrentUserInfo().getId(),
                    POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels()
            )) {

                // The new item is attributed to the user who is currently signed in on this
                // ticket.
                UserInfoBaseModel userInfoForItem = ticketParm.getCurrentUserInfo();

                addProductItem(
                        productPrice,
                        ticketParm.getCurrentAttendanceInfo(),
                        selectProduct,
                        userInfoForItem,
                        categoryId
                );

            } else {
                // On refusal, only a message dialog with string resource t188 is shown and nothing
                // is added to the ticket.
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t188));
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public void addItemWithSize(final ProductBaseModel product,
                                final MenuItemType menuItemType,
                                final String categoryId,
                                final UserInfoBaseModel userInfo,
                                final AttendanceInfoBaseModel attendanceInfo,
                                final String sizeAbbr,
                                final double price) {

        try {
            // Same arguments as the unique-price branch of addProductItem, except that the chosen
            // size abbreviation and price take the place of the empty abbreviation and the
            // computed product price.
            ticketBl.addMenuItemRow(
                    ticketParm,
                    product,
                    menuItemType,
                    false,
                    false,
                    "",
                    GiftCardLogType.ACTIVATE_NEW,
                    "",
                    price,
                    sizeAbbr,
                    categoryId,
                    PackageUsageType.NONE,
                    0,
                    userInfo,
                    attendanceInfo,
                    0, false, "");


            // These calls run only after the row has been added; if addMenuItemRow throws, the
            // catch shows the error and the size fragment stays open.
            view.enableMainUi();
            view.resetButtonText();
            view.closeSelectSizeFragment();

            // Refreshes the last position in the ticket list, so with 4 items after the add it
            // refreshes index 3, then recomputes the total.
            ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
            ticketPresenter.refreshTicketTotal();

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public void addProductItem(double productPrice,
                               final AttendanceInfoBaseModel attendanceInfoForItem,
                               final ProductBaseModel selectProduct,
                               final UserInfoBaseModel userInfoForItem,
                               final String categoryId) {

        try {

            // Only the first parent group and its first section revenue item are checked for
            // sizes; an empty list at either level throws, and the catch below shows that as an
            // error dialog.
            if (selectProduct.getParentGroups().get(0).getSectionRevenueItems().get(0).getSizePrices().size() > 0) {

                final ArrayList<SizeBaseModel> sizePrices = new ArrayList<>();

                for (SizePriceBaseModel sizePriceBaseModel : selectProduct.getParentGroups().get(0).getSectionRevenueItems().get(0).getSizePrices()) {
                    // Size ids that the size lookup does not know return null and are skipped.
                    final SizeBaseModel sizeBaseModel = POSApplication.lookupWrapper.getLookUpSize().getItem(sizePriceBaseModel.getSizeId());
                    if (sizeBaseModel != null) {
                        // Each entry copies the id, name and abbreviation from the looked-up size
                        // and the price from the size price; for example, a size price of 3.50 on
                        // a size named Large gives the entry Large at 3.50.
                        sizePrices.add(new SizeBaseModel() {{
                            setId(sizeBaseModel.getId());
                            setPrice(sizePriceBaseModel.getPrice());
                            setName(sizeBaseModel.getName());
                            setAbbr(sizeBaseModel.getAbbr());
                        }});
                    }
                }

                // If no size id was found in the lookup, the list is empty and the method ends
                // with no row added and no message shown.
                if (sizePrices.size() > 0) {

                    final SaveProductInfoDto saveProductInfoDto = new SaveProductInfoDto();
                    saveProductInfoDto.setProduct(selectProduct);
                    saveProductInfoDto.setMenItemType(MenuItemType.RETAIL);
                    saveProductInfoDto.setCategoryId(categoryId);
                    saveProductInfoDto.setUserInfo(userInfoForItem);
                    saveProductInfoDto.setAttendanceInfo(attendanceInfoForItem);

                    // The product details are stored on the presenter before the size fragment is
                    // loaded.
                    ticketPresenter.setSaveProductInfo(saveProductInfoDto);
                    view.loadSelectSizeFragment(sizePrices);
                }

            } else {
                // Any price option other than the two handled here adds nothing and shows nothing.
                switch (selectProduct.getPriceOption()) {
                    case UNIQUE_PRICE:
                        ticketBl.addMenuItemRow(
                                ticketParm,
                                selectProduct,
                                MenuItemType.RETAIL,
                                false,
                                false,
                                "",
                                GiftCardLogType.ACTIVATE_NEW,
                                "",
                                productPrice,
                                "",
                                categoryId,
                                PackageUsageType.NONE,
                                0,
                                userInfoForItem,
                                attendanceInfoForItem, 0, false, "");

                        ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
                        ticketPresenter.refreshTicketTotal();

                        break;
                    case REQUEST_PRICE:

                        final SaveProductInfoDto saveProductInfoDto = new SaveProductInfoDto();
                        saveProductInfoDto.setProduct(selectProduct);
                        saveProductInfoDto.setMenItemType(MenuItemType.RETAIL);
                        saveProductInfoDto.setCategoryId(categoryId);
                        saveProductInfoDto.setUserInfo(userInfoForItem);
                        saveProductInfoDto.setAttendanceInfo(attendanceInfoForItem);

                        ticketPresenter.setSaveProductInfo(saveProductInfoDto);
                        // Opens the price keypad in request-price mode with a decimal keypad,
                        // passing whether the ticket is a return.
                        view.loadChangePriceQtyFragment(
                                ticketParm.getTicketBaseModel().getIsReturn(),
                                ChangePriceQtyParm.UseType.REQUEST_PRICE, KeyPadType.DECIMAL,
                                0,
                                null);
                        break;
                }

            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

    }

}
