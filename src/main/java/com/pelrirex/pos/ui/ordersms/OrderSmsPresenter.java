/*
 * Runs the SMS credit ordering screen. It builds a menu of fixed SMS bundles from the app's
 * subscription package data, keeps a ticket of picked bundles with running totals, and submits a
 * purchase grouped by package id once the user has signed. attachView triggers reloadUi, which
 * starts an empty ticket, builds the menu and prepares the signature pad, so the view must be
 * attached before any method that touches it. Menu taps add copies to the ticket and removals take
 * items out; both recompute the totals. onPlaceOrder needs a non-empty ticket and a signature from
 * setSignatureString, and a successful order starts a fresh ticket.
 */
package com.pelrirex.pos.ui.ordersms;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.api.PurchaseAddOnPackageWebApiDto;
import com.pelrirex.pos.model.api.SubscriptionPackageParentWebApiDto;
import com.pelrirex.pos.model.api.SubscriptionPackageWebApiDto;
import com.pelrirex.pos.model.api.SubscriptionPropertyWebApiDto;
import com.pelrirex.pos.model.dto.SmsMenuDto;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class OrderSmsPresenter extends PFTiPresenter {


    /**
     * Host callbacks; the constructor assigns a DashboardPresenter here, so that type must
     * implement this interface. Only showScreenReady and showDashboard are called.
     */
    private final CallBackListener dashboardPresenter;
    private final Context context;
    /**
     * Filled by the injection call in the constructor; sendOrder uses it to post the purchase.
     */
    @Inject
    public WebApiBl webApiBl;
    /**
     * Current ticket. The same list object is handed to the view by loadOrderSms, and later adds
     * and removes change it in place before refreshTicketItemList is called.
     */
    private List<SmsMenuDto> orderSmsDtos;
    /**
     * Signature captured by the view; onPlaceOrder requires it to be non-empty, and sendOrder
     * sends it with the purchase.
     */
    private String mSignatureString;
    private String userId;

    private OrderSmsView view;

    /**
     * Registers itself with the dashboard presenter first, then stores its collaborators and
     * requests field injection.
     */
    public OrderSmsPresenter(DashboardPresenter dashboardPresenter, Context context, String userId) {
        dashboardPresenter.setOrderSmsPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        this.userId = userId;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * The view is cast to OrderSmsView, so attaching any other view type throws
     * ClassCastException. It is stored before reloadUi runs, because reloadUi calls it.
     */
    @Override
    public final void attachView(@NonNull TiView view) {
        super.attachView(this.view = (OrderSmsView) view);
        reloadUi(userId);
    }

    /**
     * Replaces the active employee id, tells the host that this screen is ready, resets the
     * ticket, rebuilds the menu and sets up the signature pad, in that order.
     */
    public void reloadUi(String currentEmployeeId) {
        userId = currentEmployeeId;
        dashboardPresenter.showScreenReady("OrderSmsFragment");
        loadOrderSms();
        loadSmsMenu(POSApplication.POSApp.getSubscriptionPackageParentWebApiDto());
        view.setupSignaturePad();

    }

    /**
     * Stores the height in the shared screen-size object, which loadSmsMenu reads when it sends
     * the menu to the view.
     */
    public void setCardHeight(int defaultHeight) {
        POSApplication.POSApp.getScreenSize().setOrderSmsContainerHeight(defaultHeight);
    }

    public void backToDashboard() {
        dashboardPresenter.showDashboard();
    }

    /**
     * Makes two passes over the packages. The first pay-per-credit add-on with an SMSCredits
     * property gives five entries with quantities 100 to 500. The first other add-on with that
     * property gives five entries with quantities 1 to 5, labelled 1000 to 5000. A pass that finds
     * no match adds nothing, and a null packageDto gives an empty menu with the date "N/A".
     */
    private void loadSmsMenu(SubscriptionPackageParentWebApiDto packageDto) {
        ArrayList<SmsMenuDto> orderSmsMenuDtos = new ArrayList<>();
        boolean isPayPerCreditsFound = false;
        boolean isSmsCreditsFound = false;
        String nextBillingDate = "N/A";
        if(packageDto != null) {
            nextBillingDate = packageDto.smsResetDate;
            for (SubscriptionPackageWebApiDto item : packageDto.subscriptionPackages) {
                // The inner break only leaves the properties loop, so this flag is what stops the
                // outer loop after the first match.
                if(isPayPerCreditsFound){
                    break;
                }
                if(item.isPayPerCredit && item.isAddOn){
                    for (SubscriptionPropertyWebApiDto prop : item.properties){
                        // The key is compared ignoring case, so "smscredits" also matches.
                        if(prop.key.equalsIgnoreCase("SMSCredits")){
                            SmsMenuDto menuDto = new SmsMenuDto();
                            menuDto.setId(item.id);
                            menuDto.setName("100\nSMS");
                            menuDto.setIsPayPerCredit(true);
                            // parseDouble throws NumberFormatException on non-numeric text and
                            // NullPointerException on null, which would abort the whole menu
                            // build.
                            menuDto.setPrice(Double.parseDouble(item.price));
                            menuDto.setValue(prop.value);
                            // Here qty is a count of credits. With price "0.05", the 100 entry
                            // adds 100 × 0.05 = 5.00 to the total and 100 × value to the SMS
                            // count.
                            menuDto.setQty(100);
                            orderSmsMenuDtos.add(menuDto);
                            menuDto = new SmsMenuDto();
                            menuDto.setId(item.id);
                            menuDto.setName("200\nSMS");
                            menuDto.setIsPayPerCredit(true);
                            menuDto.setPrice(Double.parseDouble(item.price));
                            menuDto.setValue(prop.value);
                            menuDto.setQty(200);
                            orderSmsMenuDtos.add(menuDto);

                            menuDto = new SmsMenuDto();
                            menuDto.setId(item.id);
                            menuDto.setName("300\nSMS");
                            menuDto.setIsPayPerCredit(true);
                            menuDto.setPrice(Double.parseDouble(item.price));
                            menuDto.setValue(prop.value);
                            menuDto.setQty(300);
                            orderSmsMenuDtos.add(menuDto);

                            menuDto = new SmsMenuDto();
                            menuDto.setId(item.id);
                            menuDto.setName("400\nSMS");
                            menuDto.setIsPayPerCredit(true);
                            menuDto.setPrice(Double.parseDouble(item.price));
                            menuDto.setValue(prop.value);
                            menuDto.setQty(400);
                            orderSmsMenuDtos.add(menuDto);

                            menuDto = new SmsMenuDto();
                            menuDto.setId(item.id);
                            menuDto.setName("500\nSMS");
                            menuDto.setIsPayPerCredit(true);
                            menuDto.setPrice(Double.parseDouble(item.price));
                            menuDto.setValue(prop.value);
                            menuDto.setQty(500);
                            orderSmsMenuDtos.add(menuDto);
                            isPayPerCreditsFound = true;
                            break;
                        }
                    }
                }
            }

            for (SubscriptionPackageWebApiDto item : packageDto.subscriptionPackages) {
                if(isSmsCreditsFound){
                    break;
                }
                if(!item.isPayPerCredit && item.isAddOn){
                    for (SubscriptionPropertyWebApiDto prop : item.properties){
                        if(prop.key.equalsIgnoreCase("SMSCredits")){
                            SmsMenuDto menuDto = new SmsMenuDto();
                            menuDto.setId(item.id);
                            menuDto.setName("1000\nSMS");
                            menuDto.setIsPayPerCredit(false);
                            menuDto.setPrice(Double.parseDouble(item.price));
                            menuDto.setValue(prop.value);
                            // Here qty counts bundles. The 3000 entry with value v adds 3v SMS and
                            // 3 × price; the label text is fixed and does not come from value.
                            menuDto.setQty(1);
                            orderSmsMenuDtos.add(menuDto);
                            menuDto = new SmsMenuDto();
                            menuDto.setId(item.id);
                            menuDto.setName("2000\nSMS");
                            menuDto.setIsPayPerCredit(false);
                            menuDto.setPrice(Double.parseDouble(item.price));
                            menuDto.setValue(prop.value);
                            menuDto.setQty(2);
                            orderSmsMenuDtos.add(menuDto);

                            menuDto = new SmsMenuDto();
                            menuDto.setId(item.id);
                            menuDto.setName("3000\nSMS");
                            menuDto.setIsPayPerCredit(false);
                            menuDto.setPrice(Double.parseDouble(item.price));
                            menuDto.setValue(prop.value);
                            menuDto.setQty(3);
                            orderSmsMenuDtos.add(menuDto);

                            menuDto = new SmsMenuDto();
                            menuDto.setId(item.id);
                            menuDto.setName("4000\nSMS");
                            menuDto.setIsPayPerCredit(false);
                            menuDto.setPrice(Double.parseDouble(item.price));
                            menuDto.setValue(prop.value);
                            menuDto.setQty(4);
                            orderSmsMenuDtos.add(menuDto);

                            menuDto = new SmsMenuDto();
                            menuDto.setId(item.id);
                            menuDto.setName("5000\nSMS");
                            menuDto.setIsPayPerCredit(false);
                            menuDto.setPrice(Double.parseDouble(item.price));
                            menuDto.setValue(prop.value);
                            menuDto.setQty(5);
                            orderSmsMenuDtos.add(menuDto);
                            isSmsCreditsFound = true;
                            break;
                        }
                    }
                }
            }
        }

        // The menu is sent even when it is empty, together with the height stored by
        // setCardHeight.
        view.loadSmsMenu(orderSmsMenuDtos, POSApplication.POSApp.getScreenSize().getOrderSmsContainerHeight(), nextBillingDate);
    }

    /**
     * Starts an empty ticket, shows it, switches to the order screen and shows zero totals.
     */
    private void loadOrderSms(){
        orderSmsDtos = new ArrayList<>();
        view.loadOrderSms(orderSmsDtos);
        view.showOrderScreen();
        getTotals();
    }

    /**
     * Sums value × qty into the SMS count and qty × price into the price. Example: {value 1, qty
     * 100, price 0.05} plus {value 1000, qty 2, price 20} gives 2100 SMS and 45.00.
     */
    private void getTotals() {
        int totalSms = 0;
        double totalPrice = 0.00;
        for (SmsMenuDto dto : orderSmsDtos){
            totalSms += (dto.getValue() * dto.getQty());
            totalPrice += (dto.getQty() * dto.getPrice());
        }

        view.showTotals(totalSms, totalPrice);
    }

    /**
     * Adds a copy, not the menu object, so each ticket line is independent; "100\nSMS" becomes
     * "100 SMS" for single-line display.
     */
    public void onMenuItemClick(SmsMenuDto dto) {
        SmsMenuDto orderSmsDto = new SmsMenuDto();
        orderSmsDto.setId(dto.getId());
        orderSmsDto.setName(dto.getName().replace("\n", " "));
        orderSmsDto.setIsPayPerCredit(dto.getgIsPayPerCredit());
        orderSmsDto.setPrice(dto.getPrice());
        orderSmsDto.setValue(dto.getValue());
        orderSmsDto.setQty(dto.getQty());
        orderSmsDtos.add(orderSmsDto);
        // The index passed is that of the line just appended.
        view.refreshTicketItemList(orderSmsDtos.size() - 1);
        getTotals();
    }

    /**
     * Removes every selected line, or the last line if none is selected, or nothing if the ticket
     * is empty. When the ticket ends up empty, the index passed is -1.
     */
    public final void removeSelectedItem() {
        List<SmsMenuDto> tmpItems = RetroStream.getStream(orderSmsDtos).filter(p -> p.isSelected() == true).collect(Collectors.toList());
        if (tmpItems.size() > 0) {
            orderSmsDtos.removeAll(tmpItems);
        } else if (orderSmsDtos.size() > 0) {
            orderSmsDtos.remove(orderSmsDtos.size() - 1);
        }
        view.refreshTicketItemList(orderSmsDtos.size() - 1);
        getTotals();
    }

    /**
     * With an empty ticket, nothing happens and the user gets no message.
     */
    public final void requestSignature() {
        if (orderSmsDtos.size() > 0) {
            view.showSignatureScreen();
        }
    }

    public final void setSignatureString(String signatureString) {
        mSignatureString = signatureString;
    }

    /**
     * Same steps as loadOrderSms; called after the success dialog closes so the next order starts
     * empty.
     */
    private void startNewTicket() {
        orderSmsDtos = new ArrayList<>();
        view.loadOrderSms(orderSmsDtos);
        view.showOrderScreen();
        getTotals();
    }


    /**
     * Checks the ticket and then the signature, showing a message for whichever is missing. It
     * then merges lines by package id, summing qty. Example: 100 SMS + 300 SMS of package A gives
     * A qty 400; 1000 SMS + 2000 SMS of package B gives B qty 3.
     */
    public final void onPlaceOrder() {
        if (orderSmsDtos.size() > 0) {
            if (!TextUtils.isEmpty(mSignatureString)) {
                List<Map.Entry<String, List<SmsMenuDto>>> mGroups = RetroStream.getStream(orderSmsDtos).groupBy(p -> p.getId()).collect(Collectors.toList());
                int qty = 0;
                List<PurchaseAddOnPackageWebApiDto> apiAddOns = new ArrayList<>();
                for (Map.Entry<String, List<SmsMenuDto>> group : mGroups) {
                    PurchaseAddOnPackageWebApiDto dto = new PurchaseAddOnPackageWebApiDto();
                    dto.id = group.getKey();
                    // Reset for each group so one package's quantity does not carry into the next.
                    qty = 0;
                    for (SmsMenuDto item : group.getValue()) {
                        qty += item.getQty();
                    }
                    dto.qty = qty;
                    apiAddOns.add(dto);
                }

                // Runs sendOrder through TinyTask with a "Processing" dialog from getDialog. Any
                // exception goes to onFail; otherwise onSuccess runs, and its Boolean is not read.
                TinyTask.perform(() -> sendOrder(apiAddOns))
                        .whenDone(new IDoThis<Boolean>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context, "Processing");
                            }

                            @Override
                            public void onSuccess(Boolean isSuccess) {
                                // Either button starts a new ticket, so the ticket is cleared only
                                // after the dialog is dismissed.
                                view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "Order was successful", false, true, new BsMessage.IBsMessageCallback() {
                                    @Override
                                    public void onOkClicked() {
                                        startNewTicket();
                                    }

                                    @Override
                                    public void onCancelClicked() {
                                        startNewTicket();
                                    }
                                });
                            }

                            @Override
                            public void onFail(Exception exc) {
                                // On failure the ticket and signature are kept, so the user can
                                // place the order again.
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
                            }
                        }).go();

            }else{
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please sign for this order");
            }
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "There's nothing to order");
        }
    }

    /**
     * Serialises the grouped add-ons to JSON and posts them with the signature and the app's API
     * key. It returns true whenever the call does not throw; failures reach the caller only as
     * exceptions.
     */
    private Boolean sendOrder(List<PurchaseAddOnPackageWebApiDto> dtos) throws Exception {
        String content = ModelHelper.modelToJson(dtos);
        webApiBl.sendPurchaseAddOn(mSignatureString, content, POSApplication.POSApp.getEnvieAPIKey());
        return true;
    }

    /**
     * Gives other code access to the private sendOrder on a given presenter; the list is passed
     * through unchanged.
     */
    public static Boolean processListTask(OrderSmsPresenter presenter, List dtos) throws Exception {
        return presenter.sendOrder(dtos);
    }

    /**
     * What the presenter needs from its host: a ready notice naming the screen, and navigation
     * back to the dashboard.
     */
    public interface CallBackListener {
        void showScreenReady(String screenName);
        void showDashboard();
    }
}
