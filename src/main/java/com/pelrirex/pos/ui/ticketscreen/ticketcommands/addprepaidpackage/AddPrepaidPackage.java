/*
 * Adds a prepaid package product and its component items to the current ticket. addPackageToTicket
 * blocks return tickets and users who fail the rule check, then hands off to
 * addPackageWithPriceOption. That method either opens a mix-and-match picker, adds the package at
 * once, or opens a price entry screen; for the picker and the price screen it first stores a
 * SaveProductInfoDto in the presenter for the follow-up step. addPackageItems writes one package
 * row, then one row per fixed map entry and one per selected mix-and-match choice, all sharing one
 * random group id, and finally refreshes the view.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage;

import android.content.Context;

import com.annimon.stream.Collectors;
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
import com.pelrirex.pos.model.PrepaidPackageMapBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.ChangePriceQtyParm;
import com.pelrirex.pos.model.dto.MixMatchDto;
import com.pelrirex.pos.model.dto.SaveProductInfoDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit.ProcessDebitDispatcher;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Every public method catches its own exceptions and shows them as an error dialog, so failures
 * never reach the caller.
 */
public class AddPrepaidPackage {
    private final FastTicketPresenter ticketPresenter;
    private final Context context;
    private final FastTicketView view;
    private final TicketParm ticketParm;
    /**
     * The injected fields stay null until the inject call at the end of the constructor has run.
     */
    @Inject
    public TicketItemBl ticketItemBl;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TicketBl ticketBl;

    public AddPrepaidPackage(FastTicketView view, FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        // Injection is the last constructor step, so the business objects are in place before any
        // public method can be called on the finished object.
        POSApplication.ServicesComponent.inject(this);
    }

    // Static entry point for the "not mix and match" package map filter
    public static boolean isNotMixMatchMap(PrepaidPackageMapBaseModel model) {
        return isNotMixMatch(model);
    }

    /**
     * A map entry counts as fixed, meaning not mix and match, when getIsMixMatch is false. The
     * same test is used by the stream filter, the item loop and the public wrapper.
     */
    private static boolean isNotMixMatch(PrepaidPackageMapBaseModel c) {
        return !c.getIsMixMatch();
    }

    /**
     * Exceptions from the lookups or rule checks are caught and shown as an error dialog instead
     * of propagating.
     */
    public final void addPackageToTicket(ProductBaseModel product, String categoryId) {
        try {
            // Return tickets are refused with message t189 before any price or rule lookup is
            // made.
            if (ticketParm.getTicketBaseModel().getIsReturn()) {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t189));
                return;
            }
            // The looked-up price is passed on unchanged. In the UNIQUE_PRICE path it becomes the
            // package row's price.
            final double price = ticketItemBl.getItemPrice(product, 0);
            // The permission check uses the current user's id and the employee list from the
            // lookup. If it fails, message t188 is shown and nothing is added.
            final boolean allowAddRetailItem = ruleBl.isAllowAddRetailItem(MenuItemType.PRE_PAID_PACKAGE, ticketParm.getCurrentUserInfo().getId(), POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());
            if (allowAddRetailItem) {
                final UserInfoBaseModel itemUsrInfo = ticketParm.getCurrentUserInfo();
                addPackageWithPriceOption(
                        price, ticketParm.getCurrentAttendanceInfo(), product, itemUsrInfo, categoryId
                );
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t188));
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Adds the rows for a package once the mix-and-match choices are known. A null mixMatchDtos
     * means no picker was used.
     */
    public final void addPackageItems(ProductBaseModel PackageMastItem, UserInfoBaseModel itemUsrInfo, AttendanceInfoBaseModel itemAttendInfo, String categoryId, double price, List<MixMatchDto> mixMatchDtos) {
        try {
            // True only when the list is non-null and at least one entry is selected. For example,
            // three choices with none ticked gives false.
            final boolean allowMixMatch = mixMatchDtos != null && RetroStream.getStream(mixMatchDtos).filter(c -> c.getIsSelected()).collect(Collectors.toList()).size() > 0;
            // True when the package has at least one fixed map entry.
            final boolean anyNotInclude = RetroStream.getStream(PackageMastItem.getProductSalon().getPrePaidPackageMaps())
                    .filter(AddPrepaidPackage::isNotMixMatch).collect(Collectors.toList()).size() > 0;
            // If there are no fixed entries and nothing is selected, no rows are added, but the UI
            // is still reset and refreshed below.
            if (anyNotInclude || allowMixMatch) {
                // One random id per call ties the package row and all of its item rows together as
                // one group.
                final String MixMatchId = UUID.randomUUID().toString();
                // The package row carries the passed price and category, usage type NONE and a
                // usage count of 0.0.
                ticketBl.addMenuItemRow(ticketParm,
                        PackageMastItem,
                        MenuItemType.PRE_PAID_PACKAGE,
                        false, false, "",
                        GiftCardLogType.ACTIVATE_NEW,
                        MixMatchId,
                        price,
                        "",
                        categoryId,
                        PackageUsageType.NONE,
                        0.0,
                        itemUsrInfo, itemAttendInfo, 0, false, "");

                if (PackageMastItem.getProductSalon().getPrePaidPackageMaps().size() > 0) {
                    for (PrepaidPackageMapBaseModel packageMapItem : PackageMastItem.getProductSalon().getPrePaidPackageMaps()) {
                        if (!packageMapItem.getIsMixMatch()) {

                            // A map entry whose menu item id is not found in the main menu lookup
                            // is skipped without any message.
                            final ProductBaseModel baseItem = POSApplication.lookupWrapper.getLookUpMainMenu().getProductItem(packageMapItem.getMapMenuItemId());

                            if (baseItem != null) {
                                // Item rows take their price, usage type and count from the map
                                // entry, and their category from the item itself, not from
                                // categoryId.
                                ticketBl.addMenuItemRow(ticketParm,
                                        baseItem,
                                        MenuItemType.PRE_PAID_PACKAGE_ITEM, false,
                                        false, "",
                                        GiftCardLogType.ACTIVATE_NEW,
                                        MixMatchId,
                                        packageMapItem.getPrice(),
                                        "",
                                        baseItem.getCategoryId(),
                                        packageMapItem.getUsageType(),
                                        packageMapItem.getUsageCount(),
                                        itemUsrInfo, itemAttendInfo, 0, false, "");
                            }
                        }
                    }
                }

                // Only selected choices become rows. Unselected entries from the picker list are
                // ignored.
                if (mixMatchDtos != null) {
                    for (MixMatchDto mmItem : mixMatchDtos
                    ) {
                        if (mmItem.getIsSelected()) {
                            final ProductBaseModel baseItem = POSApplication.lookupWrapper.getLookUpMainMenu().getProductItem(mmItem.getMenuItemId());
                            if (baseItem != null) {
                                ticketBl.addMenuItemRow(ticketParm,
                                        baseItem,
                                        MenuItemType.PRE_PAID_PACKAGE_ITEM,
                                        false, false, "",
                                        GiftCardLogType.ACTIVATE_NEW,
                                        MixMatchId,
                                        mmItem.getPrice(),
                                        "",
                                        baseItem.getCategoryId(),
                                        mmItem.getPackageUsageType(),
                                        mmItem.getPackageUsageCount(),
                                        itemUsrInfo, itemAttendInfo, 0, false, "");
                            }
                        }
                    }
                }
            }

            // These steps run even when no row was added: they close the mix-and-match fragment
            // and restore the main buttons.
            view.enableMainUi();
            view.resetButtonText();
            view.closeSelectMixMatchFragment();
            // The refresh targets the last row index. An empty item list gives -1 here.
            ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
            ticketPresenter.refreshTicketTotal();
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Decides how the package is added. Mix-and-match entries for this category and product take
     * priority over the product's price option.
     */
    public final void addPackageWithPriceOption(double price, AttendanceInfoBaseModel itemAttendInfo, ProductBaseModel PackageMastItem, UserInfoBaseModel itemUsrInfo, String categoryId) {
        try {
            final List<PrepaidPackageMapBaseModel> mixMatchPackages = POSApplication.lookupWrapper.getLookUpMainMenu().getMixMatchItems(categoryId, PackageMastItem.getId());

            // If entries are found but none of them resolve to a product, mixMatchDtos stays empty
            // and nothing happens: no picker, no row and no message.
            if (mixMatchPackages.size() > 0) {
                final ArrayList<MixMatchDto> mixMatchDtos = new ArrayList<>();
                for (PrepaidPackageMapBaseModel item : mixMatchPackages
                ) {
                    final ProductBaseModel product = POSApplication.lookupWrapper.getLookUpMainMenu().getProductItem(item.getMapMenuItemId());
                    if (product != null) {
                        final MixMatchDto mixDto = new PackageMapItemDto(item, product);
                        mixMatchDtos.add(mixDto);
                    }
                }
                if (mixMatchDtos.size() > 0) {
                    // The presenter keeps this DTO so the later selection step knows which
                    // product, category, user and attendance to add. The price is not stored in
                    // it.
                    final SaveProductInfoDto saveProductInfoDto = new SaveProductInfoDto();
                    saveProductInfoDto.setProduct(PackageMastItem);
                    saveProductInfoDto.setMenItemType(MenuItemType.PRE_PAID_PACKAGE);
                    saveProductInfoDto.setCategoryId(categoryId);
                    saveProductInfoDto.setUserInfo(itemUsrInfo);
                    saveProductInfoDto.setAttendanceInfo(itemAttendInfo);
                    ticketPresenter.setSaveProductInfo(saveProductInfoDto);
                    view.loadSelectMixMatchFragment(mixMatchDtos);

                }
            } else {

                // UNIQUE_PRICE adds the package at once with the looked-up price and no choices.
                // REQUEST_PRICE asks the user for a price. Any other option does nothing.
                switch (PackageMastItem.getPriceOption()) {
                    case UNIQUE_PRICE:
                        addPackageItems(PackageMastItem, itemUsrInfo, itemAttendInfo, categoryId, price, null);
                        break;

                    case REQUEST_PRICE:
                        final SaveProductInfoDto saveProductInfoDto = new SaveProductInfoDto();
                        saveProductInfoDto.setProduct(PackageMastItem);
                        saveProductInfoDto.setMenItemType(MenuItemType.PRE_PAID_PACKAGE);
                        saveProductInfoDto.setCategoryId(categoryId);
                        saveProductInfoDto.setUserInfo(itemUsrInfo);
                        saveProductInfoDto.setAttendanceInfo(itemAttendInfo);
                        ticketPresenter.setSaveProductInfo(saveProductInfoDto);
                        // Opens a decimal keypad that starts at 0.0. The return flag is read again
                        // here, although addPackageToTicket has already refused return tickets.
                        view.loadChangePriceQtyFragment(ticketParm.getTicketBaseModel().getIsReturn(), ChangePriceQtyParm.UseType.REQUEST_PRICE, KeyPadType.DECIMAL, 0.0, null);
                        break;

                    default:
                        break;
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }


    /**
     * Picker row built from a package map entry. It starts unselected, and takes its id, price and
     * usage from the map entry and only its display name from the product.
     */
    static class PackageMapItemDto extends MixMatchDto {
        public PackageMapItemDto(PrepaidPackageMapBaseModel item, ProductBaseModel product) {
            setIsSelected(false);
            setMenuItemId(item.getMapMenuItemId());
            setItemName(product
                    .getMenuName());
            setPrice(item.getPrice());
            setPackageUsageType(item.getUsageType());
            setPackageUsageCount(item.getUsageCount());
        }
    }
}
