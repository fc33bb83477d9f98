/*
 * Adds a service package to the open ticket as one package row plus one row per mapped item. A
 * command calls addServicePackage, which first asks RuleBl whether the package may be added. If it
 * may not, an OK in the prompt opens the item function screen instead. If it may, the product's
 * price option decides between adding rows at once and opening a price keypad. All rows go into
 * the shared TicketParm through TicketBl, and the presenter then refreshes the list and the total.
 * Every failure is caught per method and shown as an error dialog.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addservicepackage;

import android.content.Context;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ServicePackageMapBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.ChangePriceQtyParm;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.model.dto.SaveProductInfoDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

public class AddServicePackage {
    private final FastTicketView view;
    private final FastTicketPresenter  ticketPresenter;
    private final Context context;
    private final TicketParm ticketParm;
    /**
     * Public so the Dagger members injector can assign it; like the other injected fields, it
     * stays null until the constructor's inject call runs.
     */
    @Inject
    public TicketItemBl ticketItemBl;
    @Inject
    public TicketBl ticketBl;
    @Inject
    public RuleBl ruleBl;
    public AddServicePackage(FastTicketView view, FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.context = context;
        this.ticketParm = ticketParm;
        this.ticketPresenter = ticketPresenter;
        // Must stay last in the constructor, because every public method dereferences ruleBl,
        // ticketBl or ticketItemBl.
        POSApplication.ServicesComponent.inject(this);
    }
    /**
     * Entry point used by AddServicePackageCmd: it checks the rule, then either prompts or goes on
     * to pricing.
     */
    public final void addServicePackage(final ProductBaseModel product, final String categoryId,final boolean isCheckInAppointment) {
        try {
            final ParmOut<UserInfoBaseModel> userInfoTempOut = new ParmOut<>();
            final ParmOut<AttendanceInfoBaseModel> attendanceInfoTempOut = new ParmOut<>();
            // The two ParmOut holders are filled by the rule check and are read only on the
            // allowed branch below.
            if (!ruleBl.isAllowAddServiceItemForTicket(MenuItemType.SERVICE_PACKAGE, ticketParm.getCurrentUserInfo().getId(), ticketParm.getCurrentAttendanceInfo().getQueueGroupId(), product, userInfoTempOut, attendanceInfoTempOut)) {
                view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, context.getString(R.string.t94), false, true, new BsMessage.IBsMessageCallback() {
                    @Override
                    public void onOkClicked() {
                        // On OK, the product is handed to the item function screen as a
                        // one-element selection with a zero price and the product's own menu item
                        // type, so nothing is added to the ticket here.
                        ArrayList<ProductBaseModel> list = new ArrayList<>();
                        list.add(product);
                        ProductDto productSelected = new ProductDto();
                        productSelected.setSelectProducts(list);
                        productSelected.setCategoryId(categoryId);
                        productSelected.setPrice(0.0);
                        productSelected.setMenuItemType(product.getProductSalon().getMenuItemType());
                        view.loadItemFunctionFragment(ticketParm.getCurrentUserInfo().getId(), true, productSelected, ticketParm.getTicketBaseModel().getIsReturn(),isCheckInAppointment);
                    }
                    // Cancel only closes the prompt and leaves the ticket unchanged.
                    @Override
                    public void onCancelClicked() {
                    }
                });
            } else {
                // Uses the employee and attendance resolved by the rule check, not the ticket's
                // current ones.
                addServicePackageByPriceOption(product, userInfoTempOut.getValue(), attendanceInfoTempOut.getValue(), categoryId);
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Adds the package row at the given price, then one SERVICE_PACKAGE_ITEM row per mapped
     * product, and refreshes the screen; DoAddServicePackageCmd calls this directly.
     */
    public final void addServicePackageRows(double price, AttendanceInfoBaseModel attendanceInfo, ProductBaseModel product, UserInfoBaseModel userInfo, String categoryId) {
        try {
            // A fresh random id is shared by the package row and all its item rows, which links
            // them as one group on the ticket.
            String ssPackageGroupId = UUID.randomUUID().toString();
            ticketBl.addMenuItemRow(ticketParm, product,MenuItemType.SERVICE_PACKAGE, false, false, "", GiftCardLogType.ACTIVATE_NEW, ssPackageGroupId
                    , price, "", categoryId, PackageUsageType.NONE, 0.0, userInfo, attendanceInfo, 0, false, "");
            // A package with no maps yields only the package row.
            if (product.getProductSalon().getServicePackageMaps().size() > 0) {
                for (ServicePackageMapBaseModel ssPackageMap : product.getProductSalon().getServicePackageMaps()) {
                    // Each map points to a menu item by id; ids missing from the main menu lookup
                    // are skipped silently, so fewer item rows than maps may be added.
                    ProductBaseModel selectProductTemp = POSApplication.lookupWrapper.getLookUpMainMenu().getProductItem(ssPackageMap.getMapMenuItemId());
                    if (selectProductTemp != null) {
                        // Item rows take their price from the map and their category from the item
                        // itself, not from the categoryId passed in.
                        ticketBl.addMenuItemRow(ticketParm, selectProductTemp, MenuItemType.SERVICE_PACKAGE_ITEM, false, false, "", GiftCardLogType.ACTIVATE_NEW, ssPackageGroupId
                                , ssPackageMap.getPrice(), "", selectProductTemp.getCategoryId(), PackageUsageType.NONE, 0.0, userInfo, attendanceInfo, 0, false, "");
                    }
                }
            }
            // Points the list at the last row added; for example, an empty ticket with a package
            // that has two mapped items found ends with 3 rows, so index 2 is refreshed.
            ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
            ticketPresenter.refreshTicketTotal();
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }
    /**
     * Chooses how the package price is obtained; price options other than the two cases below add
     * nothing and show nothing.
     */
    public final void addServicePackageByPriceOption(ProductBaseModel product, UserInfoBaseModel userInfo, AttendanceInfoBaseModel attendanceInfo, String categoryId) {
        try {
            switch (product.getPriceOption()) {
                case UNIQUE_PRICE:
                    // The price comes from the employee's price level, looked up by the user's id.
                    addServicePackageRows(ticketItemBl.getItemPrice(product,POSApplication.lookupWrapper.getLookUpEmployee().getPriceLevel(userInfo.getId())), attendanceInfo, product, userInfo, categoryId);
                    break;
                case REQUEST_PRICE:
                    SaveProductInfoDto requestProductInfo = new SaveProductInfoDto();
                    requestProductInfo.setProduct(product);
                    requestProductInfo.setMenItemType(MenuItemType.SERVICE_PACKAGE);
                    requestProductInfo.setCategoryId(categoryId);
                    requestProductInfo.setUserInfo(userInfo);
                    requestProductInfo.setAttendanceInfo(attendanceInfo);
                    // The presenter keeps this request until a price is entered on the keypad, so
                    // the rows are not added here.
                    ticketPresenter.setSaveProductInfo(requestProductInfo);
                    // Opens a decimal keypad that starts at 0.0 in REQUEST_PRICE mode and carries
                    // the ticket's return flag.
                    view.loadChangePriceQtyFragment(ticketParm.getTicketBaseModel().getIsReturn(), ChangePriceQtyParm.UseType.REQUEST_PRICE, KeyPadType.DECIMAL, 0.0, null);
                    break;
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }
}
