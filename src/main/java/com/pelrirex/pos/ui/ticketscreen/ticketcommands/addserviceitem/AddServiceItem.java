/*
 * Adds a service product to the current ticket in three stages. addServiceItem runs a rule check
 * through RuleBl; if it passes, doAddServiceItem acts on the product's price option, and if it
 * fails, the user confirms a message and an item function fragment opens instead. A UNIQUE_PRICE
 * product gets its rows from TicketBl at once and is saved through AddServiceItemTask. A
 * REQUEST_PRICE product is parked on the presenter while a price screen opens; addRequestPriceItem
 * later adds it with the entered price. All steps read the shared TicketParm, and each public
 * method shows exceptions as an error dialog instead of rethrowing them.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addserviceitem;

import android.content.Context;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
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
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.ChangePriceQtyParm;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.model.dto.SaveProductInfoDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddServiceItem {
    //inject
    @Inject
    public DBService dbService;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TicketBl ticketBl;
    @Inject
    public TicketItemBl ticketItemBl;
    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final Context context;
    /**
     * Holds the current user, attendance info, ticket model and item list that every step reads.
     */
    private final TicketParm ticketParm;

    public AddServiceItem(FastTicketView view, FastTicketPresenter ticketPresenter, Context mContext, TicketParm ticketParm) {

        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = mContext;
        this.ticketParm = ticketParm;
        // Must run before any method that touches dbService, ruleBl, ticketBl or ticketItemBl.
        POSApplication.ServicesComponent.inject(this);

    }



    /**
     * Type 0 of AddServiceItemTask calls this method; the true it returns is the result handed to
     * the task's callbacks. An exception from saveBatchAsync escapes instead of returning.
     */
    Boolean saveRequestPriceItems(List ticketItemList){
        dbService.saveBatchAsync(ticketItemList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return true;
    }
    /**
     * Type 1 of AddServiceItemTask calls this method; its body is the same batch save as the
     * request-price variant.
     */
    Boolean saveServiceItems(List ticketItemList){
        dbService.saveBatchAsync(ticketItemList, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return true;
    }

    /**
     * Entry point for a new service item; isCheckInAppointment is used only in the rejected
     * branch, where it is passed to the item function fragment.
     */
    public final void addServiceItem(final ProductBaseModel product, final String  categoryId, final boolean isCheckInAppointment){
        try {
            ParmOut<UserInfoBaseModel> userInfoOut = new ParmOut<>();
            ParmOut<AttendanceInfoBaseModel> attendanceInfoOut = new ParmOut<>();
            // The two ParmOut holders go into the rule check, and their values become the user and
            // attendance info given to doAddServiceItem.
            boolean isAllow =ruleBl.isAllowAddServiceItemForTicket(MenuItemType.SERVICE, ticketParm.getCurrentUserInfo().getId(), ticketParm.getCurrentAttendanceInfo().getQueueGroupId(), product, userInfoOut, attendanceInfoOut);

            if(isAllow){
                doAddServiceItem(product, userInfoOut.getValue(), attendanceInfoOut.getValue(),categoryId);
            }else{
                // When the rule rejects the item, OK opens the item function fragment for the
                // current user with a ProductDto holding only this product, price 0 and the
                // product's own menu item type. Cancel leaves the ticket unchanged.
                view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, context.getString(R.string.t94), false, true, new BsMessage.IBsMessageCallback() {
                    @Override
                    public void onCancelClicked() {

                    }

                    @Override
                    public void onOkClicked() {
                        ArrayList<ProductBaseModel> selectProducts = new ArrayList<>();
                        selectProducts.add(product);
                        ProductDto productDto = new ProductDto();
                        productDto.setSelectProducts(selectProducts);
                        productDto.setCategoryId(categoryId);
                        productDto.setPrice(0);
                        productDto.setMenuItemType(product.getProductSalon().getMenuItemType());

                        view.loadItemFunctionFragment(ticketParm.getCurrentUserInfo().getId(),true, productDto,ticketParm.getTicketBaseModel().getIsReturn(),isCheckInAppointment);
                    }
                });
            }
        }catch (Exception ex){
            // Covers failures in the rule check and in doAddServiceItem's synchronous part, such
            // as a null current user or attendance info.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }
     /**
      * Adds the item at a price already entered on the price screen, using the caller's menu item
      * type rather than forcing SERVICE.
      */
     public final void addRequestPriceItem(final ProductBaseModel product, MenuItemType menuItemType, final String  categoryId, final UserInfoBaseModel employeeInfoForItem, final AttendanceInfoBaseModel attendanceInfo, double price) {
        try {
            List ticketItemList= ticketBl.addMenuItemRow(ticketParm, product, menuItemType, false, false, "", GiftCardLogType.ACTIVATE_NEW, "", price, "", categoryId, PackageUsageType.NONE, 0, employeeInfoForItem, attendanceInfo, 0, false, "");

            // With no rows returned, nothing is saved, but the price screen is still closed and
            // the main UI re-enabled, so the user is not left blocked.
            if(ticketItemList.size()>0) {
                TinyTask.perform(new AddServiceItemTask(this, ticketItemList, 0)).whenDone(new IDoThis<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {

                        view.enableMainUi();
                        view.resetButtonText();
                        view.closeChangePriceQtyFragment();
                        // Passes the index of the last ticket item, so with 4 items on the ticket
                        // the list refreshes at index 3.
                        ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
                        ticketPresenter.refreshTicketTotal();

                    }

                    @Override
                    public void onFail(Exception ex) {
                        // On a failed save, only the error is shown; the price screen stays open
                        // and the main UI is not re-enabled here.
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                    }

                    @Override
                    public GifDialog getDialog() {
                        // Returns null, so no GifDialog is supplied for the save.
                        return null;
                    }
                }).go();
            }else{
                view.enableMainUi();
                view.resetButtonText();
                view.closeChangePriceQtyFragment();
                ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
                ticketPresenter.refreshTicketTotal();
            }



        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Also runs directly from DoAddServiceItemCmd, which skips the rule check. Any price option
     * other than the two cases below falls through the switch and does nothing.
     */
    public final void doAddServiceItem(final ProductBaseModel selectProduct, final UserInfoBaseModel userInfoForItem, final AttendanceInfoBaseModel attendanceInfoForItem, final String  categoryId) {
        try {

            switch (selectProduct.getPriceOption()) {
                case UNIQUE_PRICE:
                    //add menu item directly to the ticket
                    double price = ticketItemBl.getItemPrice(selectProduct, POSApplication.lookupWrapper.getLookUpEmployee().getPriceLevel(userInfoForItem.getId()));
                    List ticketItemList = ticketBl.addMenuItemRow(ticketParm, selectProduct, MenuItemType.SERVICE, false, false, "", GiftCardLogType.ACTIVATE_NEW, "", price, "", categoryId, PackageUsageType.NONE, 0, userInfoForItem, attendanceInfoForItem, 0, false, "");

                    if(ticketItemList.size()>0) {

                        // Unlike the request-price path, success here only refreshes the list and
                        // total; no fragment is open to close.
                        TinyTask.perform(new AddServiceItemTask(this, ticketItemList, 1)).whenDone(new IDoThis<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {

                                ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
                                ticketPresenter.refreshTicketTotal();

                            }

                            @Override
                            public void onFail(Exception ex) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }

                            @Override
                            public GifDialog getDialog() {
                                return null;
                            }
                        }).go();
                    }else{
                        ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
                        ticketPresenter.refreshTicketTotal();
                    }
                    break;
                case REQUEST_PRICE:
                    //ask for the price before adding the item
                    SaveProductInfoDto saveProductInfoDto = new SaveProductInfoDto();
                    saveProductInfoDto.setProduct(selectProduct);
                    saveProductInfoDto.setMenItemType(MenuItemType.SERVICE);
                    saveProductInfoDto.setCategoryId(categoryId);
                    saveProductInfoDto.setUserInfo(userInfoForItem);
                    saveProductInfoDto.setAttendanceInfo(attendanceInfoForItem);
                    // The dto holds the same values addRequestPriceItem needs, except the price.
                    // The price screen opens with a decimal keypad and a starting value of 0.
                    ticketPresenter.setSaveProductInfo(saveProductInfoDto);
                    view.loadChangePriceQtyFragment(ticketParm.getTicketBaseModel().getIsReturn(), ChangePriceQtyParm.UseType.REQUEST_PRICE, KeyPadType.DECIMAL, 0, null);
                    break;
            }

        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

}
