/*
 * Finishes a ticket on the point-of-sale ticket screen by optionally dropping unsent items,
 * settling tips, saving the ticket with its side records, and then closing the screen.
 * closeTicketScreen is the entry point. It may stop at a split-tip screen, whose result comes back
 * through applySplitTips. Both paths then go through doCloseTicketScreen, which checks the network
 * when gift cards need activation, and doCloseTicketScreen2, which runs saveTicketInBackground off
 * the main thread. Every step reads and changes the shared TicketParm, and a fresh JobCombo made
 * at the start collects the records to add or remove so they are written in one batch at the end.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.InternetCheck;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.GiftCardAccountBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.MembershipBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.FirestoreEntity;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.MembershipType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.RecordType;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.NetworkUtil;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import app.helpers.HelperUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * One instance works on the single TicketParm it was built with. The injected business-logic
 * objects do the saving, totals, tips, printing and rule checks, and the ticket's state carries
 * from one step to the next through that shared object.
 */
public class CloseTicketScreen {

    /**
     * Filled by POSApplication.ServicesComponent.inject in the constructor, so these injected
     * fields are null until construction finishes; they are non-private because field injection
     * needs to reach them.
     */
    @Inject
    public DBService dbService;
    @Inject
    public DtoMakerBl dtoMakerBl;
    @Inject
    public TicketBl ticketBl;

    @Inject
    public CustomerBl customerBl;
    @Inject
    public GiftCardAccountBl giftCardAccountBl;
    @Inject
    public ThermalPrintBl thermalPrintBl;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TotalBl totalBl;
    @Inject
    public LogBl logBl;
    @Inject
    public WebApiBl webApiBl;
    @Inject
    public MembershipBl membershipBl;
    /**
     * Picked by name among repository bindings; used only to write loyalty logs one at a time when
     * a close queues more than one.
     */
    @Inject
    @Named("loyaltyLogRtRepository")
    public ILoyaltyLogRtRepository loyaltyLogRtRepository;
    final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    final Context context;
    /**
     * The ticket being saved or closed; every method reads and changes this one object, including
     * its items, totals, customer, payments and JobCombo.
     */
    final TicketParm ticketParm;

    public CloseTicketScreen(FastTicketView view, FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        // Injection runs after the fields are assigned and must finish before any other method is
        // called, since every method uses the injected services.
        POSApplication.ServicesComponent.inject(this);
    }


    /**
     * True when the item at the index has record type MENU_ITEM; getMembershipItemIndexes pairs it
     * with the membership type test.
     */
    private static boolean isMenuItemRecordAt(TicketParm ticketParm, int index) {
        return ticketParm.getTicketItems().get(index).getRecordType().equals(RecordType.MENU_ITEM);
    }

    /**
     * Items whose staff receive tips when the company does not tip on products: services and
     * service package items.
     */
    public static boolean isServiceOrServicePackageItem(TicketItemBaseModel ticketItemBaseModel) {
        return (ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE) ||
                ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM));
    }


    /**
     * Same set as isServiceOrServicePackageItem plus RETAIL items; used when the first company
     * record turns on tips on products.
     */
    public static boolean isTipEligibleItem(TicketItemBaseModel menuItem) {
        return (menuItem.getMenuItemType().equals(MenuItemType.SERVICE) ||
                menuItem.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM) ||
                menuItem.getMenuItemType().equals(MenuItemType.RETAIL)
        );
    }

    /**
     * Tests the record type, not the menu item type, at the index, and is true only for MENU_ITEM
     * records; getGiftCardItemIndexes pairs it with isGiftCardItemAt.
     */
    private static boolean isGiftCardRecordAt(TicketParm ticketParm, int index) {
        return ticketParm.getTicketItems().get(index).getRecordType().equals(RecordType.MENU_ITEM);
    }

    /**
     * Turns pre-paid package purchases on the ticket into customer package records queued in the
     * JobCombo, and queues nothing when the ticket has no customer. For each PRE_PAID_PACKAGE
     * item, any package the customer already holds with the same service package item group is
     * queued for removal. Then every PRE_PAID_PACKAGE_ITEM item becomes a new PrePaidPackageModel
     * with a random map id, the ticket id and number, and either an expiry date or a use count set
     * by its usage type.
     */
    private void addPrePaidPackage(String ticketId, int ticketNumber, List<TicketItemBaseModel> prePaidPackage) {
        if (ticketParm.getCustomerBaseModel() != null) {

            // Reads the cached package lookup and keeps only this customer's packages;
            // isPackageForCustomer needs the customer that was checked non-null just above.
            List<PrePaidPackageModel> prevPackages = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpPrePaidPackage().getPrePaidPackageModels())
                    .filter(CloseTicketScreen.this::isPackageForCustomer)
                    .collect(Collectors.toList());

            if (prevPackages.size() > 0) {

                //remove the customer's existing packages of the same package group
                for (TicketItemBaseModel ticketItem : prePaidPackage) {

                    // Only the package row itself replaces older packages; its
                    // PRE_PAID_PACKAGE_ITEM rows are the ones added in the next loop.
                    if (ticketItem.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE)) {

                        for (int i = 0; i < prevPackages.size(); i++) {
                            PrePaidPackageModel prePaidPackageModel = prevPackages.get(i);
                            if (prePaidPackageModel.getServicePackageItemGroupId().equals(ticketItem.getServicePackageItemGroupId())) {
                                ticketParm.getJobCombo().getRemoveObjects().add(prevPackages.get(i));
                            }
                        }
                    }
                }
            }


            for (TicketItemBaseModel prePaid : prePaidPackage) {
                if (prePaid.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM)) {
                    PrePaidPackageModel packageModel = new PrePaidPackageModel();
                    packageModel.setCustomerId(ticketParm.getCustomerBaseModel().getId());
                    packageModel.setFirstName(ticketParm.getCustomerBaseModel().getFirstName());
                    packageModel.setLastName(ticketParm.getCustomerBaseModel().getLastName());
                    packageModel.setPackageMapId(UUID.randomUUID().toString());
                    packageModel.setServicePackageItemGroupId(prePaid.getServicePackageItemGroupId());
                    packageModel.setTicketId(ticketId);
                    packageModel.setTicketNum(ticketNumber);
                    packageModel.setMenuItemId(prePaid.getMenuItemId());
                    packageModel.setMenuName(prePaid.getItemName());
                    packageModel.setPrice(prePaid.getItemNumbers().getPackagePrice());
                    packageModel.setUsageType(prePaid.getPackageUsageType());
                    // The purchase date is kept twice, as US-locale text and as epoch
                    // milliseconds; the expiry below is stored the same way.
                    packageModel.setPurchaseDate(DateUtils.format(DateUtils.today(), "yyyy-MM-dd HH:mm:ss", Locale.US));
                    packageModel.setPurchaseDateNum((double) DateUtils.today().getTime());
                    // Time-based usage types get an expiry date and zero counts; any other type
                    // gets use counts and an expiry of today.
                    switch (prePaid.getPackageUsageType()) {
                        case DAY:
                            // Days equal usage count times quantity, rounded to a whole number; a
                            // 2-day usage bought with quantity 3 expires 6 days from today.
                            int dayVal = (int) Utilities.roundNumber(prePaid.getPackageUsageCount() * prePaid.getItemNumbers().getQty(), 0);
                            packageModel.setExpireDate(DateUtils.format(DateUtils.add(DateUtils.today(), Calendar.DATE, dayVal), "yyyy-MM-dd HH:mm:ss", Locale.US));
                            packageModel.setExpireDateNum((double) DateUtils.add(DateUtils.today(), Calendar.DATE, dayVal).getTime());
                            packageModel.setUsageCount(0d);
                            packageModel.setRemainingCount(0d);
                            break;
                        case WEEK:
                            // Weeks are turned into days: usage count 2 and quantity 3 give 2 * 7
                            // * 3 = 42 days from today.
                            int weekVal = (int) Utilities.roundNumber(prePaid.getPackageUsageCount() * 7 * prePaid.getItemNumbers().getQty(), 0);
                            packageModel.setExpireDate(DateUtils.format(DateUtils.add(DateUtils.today(), Calendar.DATE, weekVal), "yyyy-MM-dd HH:mm:ss", Locale.US));
                            packageModel.setExpireDateNum((double) DateUtils.add(DateUtils.today(), Calendar.DATE, weekVal).getTime() );
                            packageModel.setUsageCount(0d);
                            packageModel.setRemainingCount(0d);
                            break;
                        case MONTH:
                            // Months are added as calendar months: usage count 1 bought with
                            // quantity 2 expires 2 calendar months from today.
                            int monthVal = (int) Utilities.roundNumber(prePaid.getPackageUsageCount() * prePaid.getItemNumbers().getQty(), 0);
                            packageModel.setExpireDate(DateUtils.format(DateUtils.add(DateUtils.today(), Calendar.MONTH, monthVal), "yyyy-MM-dd HH:mm:ss", Locale.US));
                            packageModel.setExpireDateNum((double) DateUtils.add(DateUtils.today(), Calendar.MONTH, monthVal).getTime());
                            packageModel.setUsageCount(0d);
                            packageModel.setRemainingCount(0d);
                            break;
                        default:
                            // Total uses equal usage count times quantity, rounded to two places;
                            // 5 uses with quantity 2 start both the usage count and the remaining
                            // count at 10.
                            double count = prePaid.getPackageUsageCount();
                            double fixTotalCount = Utilities.roundNumber(count * prePaid.getItemNumbers().getQty(), 2);
                            packageModel.setExpireDate(DateUtils.format(DateUtils.today(), "yyyy-MM-dd HH:mm:ss", Locale.US));
                            packageModel.setExpireDateNum((double) DateUtils.today().getTime());
                            packageModel.setUsageCount(fixTotalCount);
                            packageModel.setRemainingCount(fixTotalCount);
                            break;
                    }

                    // Only queued here; saveTicketInBackground writes the whole JobCombo in one
                    // batch after the ticket itself is saved.
                    ticketParm.getJobCombo().getAddObjects().add(packageModel);
                }
            }

        }
    }


    /**
     * Spreads the ticket's tips onto its items and reports whether closing must wait for the user.
     * It returns true only when several staff share the tips, after showing the split-tip screen
     * or a password prompt for it; the close then continues through applySplitTips. In every other
     * case, including no non-cash tip or a caught exception, it returns false and the caller
     * closes at once.
     */
    private boolean isWaitForTips(final boolean printForHardCopy, final boolean shouldSendEmail, final boolean shouldPrintWorkOrder) {

        try {

            //reset employee tips
            for (TicketItemBaseModel ticketItemBaseModel : ticketParm.getTicketItems()) {
                // Per-item non-cash and credit tip figures are zeroed before they are set again
                // below; when the tip condition fails they stay at zero.
                ticketItemBaseModel.getItemNumbers().setNonCashTip(0d);
                ticketItemBaseModel.getItemNumbers().setCreditTipAmount(0d);
            }

            // Tips are handed out only when the ticket has a tip amount and the tips on non-cash
            // payments sum to something other than zero, so a ticket tipped only in cash skips
            // this. A null tip on a non-cash payment makes unboxDouble throw, which the catch
            // shows.
            if (ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt() != 0
                    && RetroStream.getStream(ticketParm.getTicketPayments())
                    .filter(CloseTicketScreen::isNonCashPayment)
                    .map(TicketPaymentBaseModel::getTip)
                    .collect(Collectors.summingDouble(CloseTicketScreen::unboxDouble)) != 0) {

                double tips = 0;
                double credit_tip = 0;

                // tips sums the tip of every payment, cash included, while credit_tip adds only
                // CREDIT and DEBIT payments.
                for (TicketPaymentBaseModel p : ticketParm.getTicketPayments()) {

                    if (p.getPaymentType().equals(PaymentType.CREDIT) || p.getPaymentType().equals(PaymentType.DEBIT)) {
                        credit_tip += p.getTip();
                    }
                    tips += p.getTip();
                }

                // credit_pct is the credit/debit share of all tips as a fraction, not a percent:
                // credit tip 6 and cash tip 4 give 6 / 10 = 0.6. The zero guard keeps it at 0
                // rather than dividing by zero.
                double credit_pct = 0;
                if (tips != 0) {
                    credit_pct = credit_tip / tips;
                }

                List<String> technicianId;

                // The first company record decides who can receive tips. With tips on products, it
                // is staff on service, package and retail items. Otherwise it is staff on service
                // and package items only. distinct leaves each staff id once.
                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsTipOnProduct()) {
                    technicianId = RetroStream.getStream(ticketParm.getTicketItems())
                            .filter(CloseTicketScreen::isTipEligibleItem)
                            .map(CloseTicketScreen::getEmployeeId)
                            .distinct()
                            .collect(Collectors.toList());

                } else {

                    technicianId = RetroStream.getStream(ticketParm.getTicketItems())
                            .filter(CloseTicketScreen::isServiceOrServicePackageItem)
                            .map(CloseTicketScreen::getStaffId)
                            .distinct()
                            .collect(Collectors.toList());

                }

                //if multiple technician, user splitTips, otherwise tip directly go to that technician
                if (technicianId.size() > 0) {

                    // With several staff, ticketBl prepares the split, and the current user either
                    // holds SPLIT_TIPS access or must enter a password that grants it.
                    if (technicianId.size() > 1) {


                        List<EmployeeTipDto> empTipsList = ticketBl.getEmployeesForSplitTips(ticketParm, credit_pct, technicianId);


                        if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.SPLIT_TIPS)) {

                            // The payment screen is swapped for the split-tip screen, which
                            // carries the email and print choices so the close can resume with
                            // them.
                            view.closePaymentFragment();
                            view.loadSplitTipFragment(empTipsList, tips, printForHardCopy, shouldSendEmail, shouldPrintWorkOrder, ticketParm.getTicketBaseModel().getIsReturn());


                        } else {

                            final double finalTips = tips;
                            // The password is checked in the keypad callback after this method has
                            // already returned true. A cancel, or a password without SPLIT_TIPS,
                            // leaves the ticket unsaved with no further action.
                            view.showKeypadPassword(KeyPadType.PASSWORD, 0d, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                @Override
                                public void onOkClicked(String password) {

                                    try {

                                        if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.SPLIT_TIPS)) {
                                            view.closePaymentFragment();
                                            view.loadSplitTipFragment(empTipsList, finalTips, printForHardCopy, shouldSendEmail, shouldPrintWorkOrder, ticketParm.getTicketBaseModel().getIsReturn());
                                        }
                                    } catch (Exception e) {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                    }
                                }

                                @Override
                                public void onCancelClicked() {

                                }
                            });
                        }


                        // true makes closeTicketScreen skip doCloseTicketScreen; the split-tip
                        // screen drives the rest of the close.
                        return true;
                    } else {
                        // A single staff member gets the whole tip together with the credit share
                        // worked out above.
                        ticketBl.updateEmployeeTips(ticketParm, technicianId.get(0), tips, credit_pct);
                    }
                } else {
                    //none technician item (all products) , give all tips to one technician
                    ticketBl.updateEmployeeTips(ticketParm, ticketParm.getTicketItems().get(0).getUserInfo().getId(), tips, credit_pct);
                    // With no tip-eligible item, all tips went to the staff on the first ticket
                    // item, and this message informs the user. An empty item list throws there
                    // instead, and the outer catch shows the error.
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t441));
                }

            }
        } catch (Exception e) {
            // Errors are only shown; the method then returns false, so the caller still goes on to
            // save the ticket.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

        return false;
    }



    /**
     * Record-type filter used when looking for gift cards that still need activation.
     */
    private static boolean isMenuItem(TicketItemBaseModel m) {
        return m.getRecordType().equals(RecordType.MENU_ITEM);
    }

    /**
     * Items not yet sent are the ones dropped when closing with shouldRemoveUnsentItems.
     */
    private static boolean isNotSentAt(TicketParm ticketParm, int index) {
        return !ticketParm.getTicketItems().get(index).getIsSent();
    }

    /**
     * IntStream.range yields the indexes in ascending order, which the offset logic in
     * closeTicketScreen relies on when it removes items one by one.
     */
    private List<Integer> getUnSentItemIndexes(TicketParm ticketParm) {
        return IntStream.range(0, ticketParm.getTicketItems().size())
                .filter(x -> isNotSentAt(ticketParm, x))
                .boxed()
                .collect(Collectors.toList());
    }

    public static boolean isGiftCardItem(TicketItemBaseModel m) {
        return m.getMenuItemType().equals(MenuItemType.GIFT_CARD);
    }

    /**
     * An empty log id means the gift card item has not been activated yet; a null id would throw
     * here.
     */
    public static boolean hasNoGiftCardLog(TicketItemBaseModel m) {
        return m.getGiftCardLogId().isEmpty();
    }

    /**
     * Ascending indexes of gift card items whose record type is MENU_ITEM; saveTicketInBackground
     * activates those that lack a log id.
     */
    private List<Integer> getGiftCardItemIndexes(TicketParm ticketParm) {
        return IntStream.range(0, ticketParm.getTicketItems().size())
                .filter(x -> isGiftCardItemAt(ticketParm, x))
                .filter(x -> isGiftCardRecordAt(ticketParm, x))
                .boxed()
                .collect(Collectors.toList());
    }

    private static boolean isGiftCardItemAt(TicketParm ticketParm, int index) {
        return ticketParm.getTicketItems().get(index).getMenuItemType().equals(MenuItemType.GIFT_CARD);
    }


    private static boolean isMembershipItemAt(TicketParm ticketParm, int x) {
        return ticketParm.getTicketItems().get(x).getMenuItemType().equals(MenuItemType.MEMBERSHIP);
    }

    /**
     * Ascending indexes of membership items whose record type is MENU_ITEM; each one without a
     * membership id gets a new membership on close.
     */
    private List<Integer> getMembershipItemIndexes(TicketParm ticketParm) {
        return IntStream.range(0, ticketParm.getTicketItems().size())
                .filter(x -> isMembershipItemAt(ticketParm, x))
                .filter(x -> isMenuItemRecordAt(ticketParm, x))
                .boxed()
                .collect(Collectors.toList());
    }



    /**
     * Returns the id of the item's user; the product-tip rule uses it, and getStaffId returns the
     * same id for the service-only rule.
     */
    public static String getEmployeeId(TicketItemBaseModel m) {
        return m.getUserInfo().getId();
    }

    public static String getStaffId(TicketItemBaseModel m) {
        return m.getUserInfo().getId();
    }

    /**
     * Entry point for saving or closing the ticket. It starts a new JobCombo and refreshes the
     * customer from the lookup. It can also strip unsent items and rebalance totals. It then
     * either saves without closing or, when closing, settles tips and saves unless a tip split
     * must come first. Any exception is shown to the user and nothing further runs.
     */
    public void closeTicketScreen(boolean closeTicket,
                                  boolean isBatchChanged,
                                  boolean shouldRemoveUnsentItems,
                                  boolean isUndo,
                                  boolean shouldSendEmail,
                                  boolean shouldPrintWorkOrder,
                                  boolean shouldPrintSlip) {
        try {

            // A new JobCombo per call drops records queued by any earlier attempt, so each save
            // writes only what this pass adds.
            ticketParm.setJobCombo(new JobCombo());

            if (ticketParm.getTicketBaseModel().getCustomerInfo() != null &&
                    !TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {

                // Replaces the customer model with the cached one for the ticket's customer id; a
                // ticket without a customer id keeps whatever customer model TicketParm already
                // holds.
                ticketParm.setCustomerBaseModel(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(ticketParm.getTicketBaseModel().getCustomerInfo().getId()));
            }


            if (shouldRemoveUnsentItems) {
                List<Integer> list = getUnSentItemIndexes(ticketParm);
                // Items are removed while walking indexes taken before any removal, so each
                // removal shifts later items left by one, and offset corrects for that. For
                // example, unsent indexes [1, 3] remove index 1 and then index 3 - 1 = 2.
                int offset = 0;
                if (list.size() > 0) {
                    for (Integer i : list) {
                        int ind = i - offset;

                        String packageMapId = ticketParm.getTicketItems().get(ind).getPackageMapId();

                        // Items with an id already exist in storage and are queued for deletion;
                        // items without one are simply dropped from the list.
                        if (!TextUtils.isEmpty(ticketParm.getTicketItems().get(ind).getId())) {
                            ticketParm.getJobCombo().getRemoveObjects().add(ticketParm.getTicketItems().get(ind));
                        }

                        // The item's roll-up discount, roll-up request amount and own total each
                        // come off the ticket totals with their tax, one subtractTotal call per
                        // pair.
                        totalBl.subtractTotal(ticketParm,
                                ticketParm.getTicketItems().get(ind).getItemNumbers().getRollUpItemDiscountAmount(),
                                ticketParm.getTicketItems().get(ind).getItemNumbers().getRollUpItemDiscountTax());

                        totalBl.subtractTotal(ticketParm,
                                ticketParm.getTicketItems().get(ind).getItemNumbers().getRollUpItemRequestAmount(),
                                ticketParm.getTicketItems().get(ind).getItemNumbers().getRollUpItemRequestTax());

                        totalBl.subtractTotal(ticketParm,
                                ticketParm.getTicketItems().get(ind).getItemNumbers().getTotalAmount(),
                                ticketParm.getTicketItems().get(ind).getItemNumbers().getTotalTax());


                        // An item that drew on a pre-paid package gives its quantity back, and the
                        // returned package records are queued to be saved.
                        if (!TextUtils.isEmpty(packageMapId)) {
                            List<PrePaidPackageModel> usedBackPrePaid = customerBl.returnPrePaidItemUsageCount(packageMapId, ticketParm.getTicketItems().get(ind).getItemNumbers().getQty());
                            for (PrePaidPackageModel p : usedBackPrePaid) {
                                ticketParm.getJobCombo().getAddObjects().add(p);
                            }
                        }

                        ticketParm.getTicketItems().remove(ind);
                        offset++;

                    }

                    //add tip
                    TipType tipType = ticketParm.getTicketBaseModel().getTipType();
                    // tipAmt holds the ticket's tip percent. Only a TIP_PCT tip with a nonzero
                    // percent is applied again after removal, using the tip-on-service, package
                    // and product settings, since the item base has changed.
                    double tipAmt = ticketParm.getTicketBaseModel().getTicketTotals().getTipPct();


                    if (ticketParm.getTicketBaseModel().getTipType().equals(TipType.TIP_PCT) && tipAmt != 0) {
                        totalBl.addTips(ticketParm, tipType, tipAmt, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());
                    }

                    // The ticket discount is recalculated last, after items and tips are settled;
                    // this runs only when at least one item was removed.
                    totalBl.recalculateTicketDiscount(ticketParm);

                }
            }

            if (closeTicket) {
                // When isWaitForTips returns true, nothing more happens here; applySplitTips
                // finishes the close with the choices handed to the split-tip screen.
                boolean isWaitForTips = isWaitForTips(shouldSendEmail, shouldPrintWorkOrder, shouldPrintSlip);

                if (!isWaitForTips) {
                    doCloseTicketScreen(true, isBatchChanged, isUndo, shouldSendEmail, shouldPrintWorkOrder, shouldPrintSlip);
                }

            } else {

                // Saving without closing skips tip handling entirely.
                doCloseTicketScreen(false, isBatchChanged, isUndo, shouldSendEmail, shouldPrintWorkOrder, shouldPrintSlip);
            }


        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

    }

    /**
     * Runs before saving. If any menu-item gift card still lacks a log id, it will be activated
     * during the save, so an internet check runs first and the save continues only when that check
     * passes. Otherwise the save starts at once.
     */
    private void doCloseTicketScreen(final boolean closeTicket,
                                     final boolean isBatchChanged,
                                     final boolean isUndo,
                                     final boolean shouldSendEmail,
                                     final boolean shouldPrintWorkOrder,
                                     final boolean shouldPrintSlip) {

        //check network status for GiftCardActivation
        if (RetroStream.getStream(ticketParm.getTicketItems())
                .filter(CloseTicketScreen::isMenuItem)
                .filter(CloseTicketScreen::isGiftCardItem)
                .filter(CloseTicketScreen::hasNoGiftCardLog)
                .count() > 0) {

            // The check is asynchronous, and its result arrives in accept; on failure the user
            // sees a message and the ticket stays unsaved.
            new InternetCheck(NetworkUtil.isUsePing(), new InternetCheck.Consumer() {
                @Override
                public void accept(Boolean aBoolean) {
                    if (aBoolean) {
                        doCloseTicketScreen2(closeTicket, isBatchChanged, isUndo, shouldSendEmail, shouldPrintWorkOrder, shouldPrintSlip);
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "You internet is down and Gift Cards could not be activate!!!\n\nPlease check your internet and try again");
                    }
                }
            });
        } else {

            doCloseTicketScreen2(closeTicket, isBatchChanged, isUndo, shouldSendEmail, shouldPrintWorkOrder, shouldPrintSlip);
        }


    }


    /**
     * Runs saveTicketInBackground on a worker through TinyTask with a Saving dialog and handles
     * the outcome in the callbacks. The two lists start empty and the background save fills them
     * with the membership ids and gift card log ids it creates. onSuccess uses them to print
     * activation slips, and onFail uses them to clear those ids from the items.
     */
    private void doCloseTicketScreen2(final boolean closeTicket,
                                      final boolean isBatchChanged,
                                      final boolean isUndo,
                                      final boolean shouldSendEmail,
                                      final boolean shouldPrintWorkOrder,
                                      final boolean shouldPrintSlip) {
        final List<String> giftCardLogIdList = new ArrayList<>();
        final List<String> membershipIdList = new ArrayList<>();



        TinyTask
                .perform(() -> saveTicketInBackground(closeTicket, membershipIdList, giftCardLogIdList, isBatchChanged, isUndo))
                .whenDone(new IDoThis<Boolean>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context, "Saving");
                    }

                    @Override
                    public void onSuccess(Boolean ret) {



                        //loyalty is ON, show the earned points on the signature tablet
                        if (closeTicket &&
                                ticketParm.getCustomerBaseModel() != null &&
                                !TextUtils.isEmpty(ticketParm.getCustomerBaseModel().getLoyaltyProgramId()) &&
                                POSApplication.lookupWrapper.getLookUpLoyaltyProgram().isProgramActive(ticketParm.getCustomerBaseModel().getLoyaltyProgramId()) &&
                                POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn() &&
                                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getIsShowPointOnSignaturePad()
                                ) {

                            // Earned points go to the signature tablet only on a real close with a
                            // customer in an active loyalty program, the tablet turned on, and the
                            // first company record allowing points on the pad.
                            POSApplication.POSApp.getSocketWrapper().sendEarnPoints(ticketParm.getTicketBaseModel()
                                    .getTicketTotals()
                                    .getRollUpIssuePoints());
                        }

                        // Prints one activation slip per gift card log created in this save,
                        // matched by id among the JobCombo's add objects; any other gift card logs
                        // in the combo are skipped.
                        if (giftCardLogIdList.size() > 0) {
                            for (Object o : ticketParm.getJobCombo().getAddObjects()) {
                                if (o instanceof GiftCardLogModel) {
                                    GiftCardLogModel gl = (GiftCardLogModel) o;
                                    if (giftCardLogIdList.contains(gl.getId())) {
                                        String html = thermalPrintBl.getGiftCardActivation(
                                                new Date(gl.getBusinessDateNum().longValue()),
                                                gl.getTicketNum(), gl.getCardNumber(),
                                                gl.getAmount(),
                                                gl.getBalance());
                                        POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.GIFT_CARD, "", html);
                                    }
                                }
                            }

                        }


                        // Work orders and receipts print with the copy counts from the device
                        // profile's printer options.
                        if (shouldPrintWorkOrder) {
                            POSApplication.printerWrapper.printWorkOrder(
                                    ticketParm,
                                    POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getWorkOrderNum());
                        }

                        if (shouldPrintSlip) {
                            // A receipt printing error is only written to the stack trace, so the
                            // screen still goes on to close.
                            try {
                                String htmlReceipt = thermalPrintBl.getReceipt(ticketParm,
                                        POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getIsPrintTechName(),
                                        false, false, false
                                );
                                POSApplication.printerWrapper.printReceipt(
                                        ticketParm,
                                        htmlReceipt,
                                        POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getReceiptNum(),
                                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsCombineSlipWithReceipt());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Passes the email choice to closeScreenHandler, which runs on the main
                        // thread and either emails the receipt first or closes the screen.
                        closeScreenHandler.obtainMessage(0, shouldSendEmail).sendToTarget();
                    }


                    // On a failed save, ids written onto items during that save are cleared, so
                    // the next attempt creates the memberships and gift card activations again
                    // rather than skipping those items as done.
                    @Override
                    public void onFail(Exception e) {

                        //clear gift card log id
                        if (giftCardLogIdList.size() > 0) {
                            for (TicketItemBaseModel ti : ticketParm.getTicketItems()) {

                                if (giftCardLogIdList.contains(ti.getGiftCardLogId())) {
                                    ti.setGiftCardLogId("");
                                }
                            }
                        }

                        //clear membership ids
                        if (membershipIdList.size() > 0) {
                            for (TicketItemBaseModel ti : ticketParm.getTicketItems()) {

                                if (membershipIdList.contains(ti.getMembershipId())) {
                                    ti.setMembershipId("");
                                }
                            }
                        }


                        //if send survey turn off, when do not complete ticket
                        if (ticketParm.getIsSendSurvey()) {
                            // If a survey was to be sent, its request goes back to not requested
                            // with the default date, because the ticket was not completed.
                            ticketParm.getTicketBaseModel().getSurveyRequest().setIsRequested(false);
                            ticketParm.getTicketBaseModel().getSurveyRequest().setRequestTime(DateUtils.getDefaultDate());

                        }

                        view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    }
                })
                .go();
    }

    /**
     * Does the saving work off the main thread. When closing, it adds pre-paid packages, creates
     * memberships and gift card activations with their activity logs, and spreads payments over
     * items. It then saves the ticket through ticketBl, updates the local ticket cache and saves
     * service-count logs. When closing, it also queues the customer, writes several loyalty logs
     * one at a time, saves the JobCombo and calls decrementQty; otherwise it only saves the
     * JobCombo. It returns true or throws, and TinyTask reports a throw to onFail.
     */
    Boolean saveTicketInBackground(boolean closeTicket,
                                           final List<String> membershipIdList,
                                           final List<String> giftCardLogIdList,
                                           boolean isUndo,
                                           boolean isBatchChanged) throws Exception {

        if (closeTicket) {

            // Both package rows and their package item rows are picked; addPrePaidPackage decides
            // which ones remove old packages and which become new ones.
            List<TicketItemBaseModel> prePaidPackage = RetroStream.getStream(ticketParm.getTicketItems())
                    .filter(CloseTicketScreen::isPrePaidPackageItem)
                    .collect(Collectors.toList());

            if (prePaidPackage.size() > 0) {
                // Without a customer the packages cannot be assigned, so a message is shown and
                // the save goes on without them.
                if (ticketParm.getCustomerBaseModel() == null) {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t196));
                } else {
                    addPrePaidPackage(ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), prePaidPackage);
                }
            }

            //step1.1: check whether you should activate MemberShip
            for (int i : getMembershipItemIndexes(ticketParm)) {


                // Items that already hold a membership id were handled by an earlier save and are
                // skipped.
                if (TextUtils.isEmpty(ticketParm.getTicketItems().get(i).getMembershipId())) {

                    //create membership
                    MembershipType membershipType = MembershipType.BRONZE;
                    // The defaults, BRONZE and 0 months, apply when the product is missing from
                    // the menu lookup.
                    int periodInMonth = 0;
                    ProductBaseModel productBaseModel = POSApplication.lookupWrapper.getLookUpMainMenu().getProductItem(ticketParm.getTicketItems().get(i).getMenuItemId());
                    if (productBaseModel != null) {
                        membershipType = productBaseModel.getMembershipType();
                        periodInMonth = productBaseModel.getMembershipPeriodInMonths();
                    }

                    // The card number stored on the item becomes the membership's number, and the
                    // item's total amount is passed with it.
                    FirestoreEntity membershipBaseModel = membershipBl.createMembership(ticketParm.getTicketItems().get(i).getGiftCardNumber(), membershipType, periodInMonth, ticketParm.getTicketItems().get(i).getItemNumbers().getTotalAmount());
                    ticketParm.getTicketItems().get(i).setMembershipId(membershipBaseModel.getId());

                    //membership activate saving
                    ticketParm.getJobCombo().getAddObjects().add(membershipBaseModel);


                    // Kept so that onFail can clear this id from the item if the save fails.
                    membershipIdList.add(membershipBaseModel.getId());

                    // A gift card log type of ACTIVATE_NEW is logged as a new membership; any
                    // other type is logged as an overwrite.
                    ActivityLogAction activityLogType;
                    if (ticketParm.getTicketItems().get(i).getGiftCardLogType().equals(GiftCardLogType.ACTIVATE_NEW)) {
                        activityLogType = ActivityLogAction.ACTIVATE_MEMBER_NEW;
                    } else {
                        activityLogType = ActivityLogAction.ACTIVATE_MEMBER_OVERWRITE;
                    }

                    ActivityLogModel al = logBl.createActivityLog(activityLogType,
                            ticketParm.getBusinessDate(),
                            ticketParm.getTicketBaseModel().getId(),
                            HelperUtils.getTicketNumber(ticketParm),
                            ticketParm.getTicketItems().get(i).getUserInfo(),
                            String.format("CARD# = %s, AMT = %s",
                                    ticketParm.getTicketItems().get(i).getGiftCardNumber(),
                                    Utilities.printCurrency(ticketParm.getTicketItems().get(i).getItemNumbers().getTotalAmount())));
                    ticketParm.getJobCombo().getAddObjects().add(al);
                }
            }

            //step1.2: check whether you should activate gift card
            for (int i : getGiftCardItemIndexes(ticketParm)) {

                // Only gift cards without a log id are activated. The loaded value is the unit
                // amount times quantity, so a 25 card with quantity 2 loads 50.
                if (TextUtils.isEmpty(ticketParm.getTicketItems().get(i).getGiftCardLogId())) {

                    //create and save gift card to db
                    GiftCardLogModel cardLog = giftCardAccountBl.activateGiftCard(
                            ticketParm.getJobCombo(),
                            ticketParm.getTicketItems().get(i).getGiftCardNumber(),
                            ticketParm.getTicketItems().get(i).getGiftCardLogType(),
                            ticketParm.getTicketItems().get(i).getItemNumbers().getAmount() * FohHelper.getItemQty(ticketParm.getTicketItems().get(i)),
                            ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm),
                            ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(),
                            ticketParm.getTicketItems().get(i).getUserInfo());


                    // The log id marks the item as activated for later saves, and the list lets
                    // onSuccess print its slip and onFail undo the mark.
                    ticketParm.getTicketItems().get(i).setGiftCardLogId(cardLog.getId());
                    giftCardLogIdList.add(cardLog.getId());

                    ActivityLogModel al = logBl.createActivityLog(ActivityLogAction.ACTIVATE_GIFT_CARD_FOH,
                            ticketParm.getBusinessDate(),
                            ticketParm.getTicketBaseModel().getId(),
                            HelperUtils.getTicketNumber(ticketParm),
                            ticketParm.getTicketItems().get(i).getUserInfo(),
                            String.format("CARD# = %s, AMT = %s, NEW BALANCE = %s",
                                    cardLog.getCardNumber(),
                                    Utilities.printCurrency(cardLog.getAmount()),
                                    Utilities.printCurrency(cardLog.getBalance())));
                    ticketParm.getJobCombo().getAddObjects().add(al);
                }
            }


            //calculate payment pct
            updatePaymentPct(ticketParm);
        }


        // The flags reach saveTicket in the order isBatchChanged, closeTicket, isUndo. The
        // returned dto is then marked closed or open to match this call before the local cache is
        // updated with it.
        TicketDtoBaseModel s = ticketBl.saveTicket(ticketParm, isBatchChanged, closeTicket, isUndo, context);
        s.setIsClose(closeTicket);


        //update local database
        POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket(s);


        // Service-count records from the ticket presenter are saved in their own async batch,
        // apart from the JobCombo.
        List updateTime = ticketPresenter.updateServiceCountForTicket();
        if (updateTime.size() > 0) {

            final ArrayList serviceLogs = new ArrayList<>(updateTime);

            dbService.saveBatchAsync(serviceLogs,
                    POSApplication.lookupWrapper.getChannel(),
                    POSApplication.POSApp.getUid());
        }


        if (closeTicket) {

            if (ticketParm.getCustomerBaseModel() != null) {

                // The customer's shared dto is rebuilt, queued for the batch and written to the
                // customer lookup, so the cache holds what is being saved.
                SharedCustomerDtoBaseModel dto = dtoMakerBl.makeCustomerString(ticketParm.getCustomerBaseModel());

                ticketParm.getJobCombo().getAddObjects().add(dto);

                POSApplication.lookupWrapper.getLookUpCustomerDto().updateItem(ticketParm.getCustomerBaseModel(), dto);
            }

            //here, i calculate how many loyalty log we have,
            int c = 0;
            // Counts the loyalty logs queued in the JobCombo; when there are one or none, they
            // stay in the batch.
            for (Object o : ticketParm.getJobCombo().getAddObjects()) {
                if (o instanceof LoyaltyLogModel) {
                    c++;
                }
            }

            //save loyalty logs one by one, waiting between saves
            if (c > 1) {
                // Each loyalty log is saved alone and taken out of the add list; i counts
                // positions visited and del counts removals, so i - del is the current index in
                // the shrinking list. With [A, L1, B, L2], L1 at index 1 is saved and removed, B
                // comes next at index 1, then L2 at index 2 is saved and removed, and the loop
                // ends when i - del reaches the size 2.
                int i = 0;
                int del = 0;
                while (i - del < ticketParm.getJobCombo().getAddObjects().size()) {

                    if (ticketParm.getJobCombo().getAddObjects().get(i - del) instanceof LoyaltyLogModel) {
                        loyaltyLogRtRepository.save(((LoyaltyLogModel) ticketParm.getJobCombo().getAddObjects().get(i - del)), POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                        ticketParm.getJobCombo().getAddObjects().remove(i - del);
                        del++;

                        if (del < c) {
                            // The pause falls only between saves, never after the last log,
                            // because del < c fails once all c logs are written.
                            Thread.sleep(GlobalConst.FIRESTORE_WAIT);
                        }
                    }

                    i++;
                }
            }


            // The batch holds everything still queued, minus any loyalty logs already written one
            // by one above.
            dbService.saveBatchComboAsync(ticketParm.getJobCombo(),
                    POSApplication.lookupWrapper.getChannel(),
                    POSApplication.POSApp.getUid(),
                    true);

            // Runs only on a real close, after the batch save has been started.
            ticketBl.decrementQty(ticketParm.getTicketItems());
        } else {
            dbService.saveBatchComboAsync(ticketParm.getJobCombo(),
                    POSApplication.lookupWrapper.getChannel(),
                    POSApplication.POSApp.getUid(),
                    true);
        }


        return true;
    }

    /**
     * Makes the email call from TinyTask's worker and returns true whenever that call returns, so
     * an exception from it is what sends the task to onFail.
     */
    private Boolean sendEmailReceipt(final String ticketId, String email) {

        webApiBl.sendEmailReceipt(ticketId, email,
                POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getIsPrintTechName(),
                false,
                POSApplication.POSApp.getEnvieAPIKey());
        return true;
    }


    /**
     * Emails the receipt off the main thread and then sends false to closeScreenHandler, so the
     * handler closes the screen without emailing again. A failed send shows an error whose OK
     * still closes the screen. When the internet is reported down, only a toast appears and the
     * screen stays open.
     */
    private void emailReceiptAndCloseScreen(final String ticketId, String email) {

        if (POSApplication.POSApp.getIsInternetOn()) {
            TinyTask
                    .perform(() -> sendEmailReceipt(ticketId, email))
                    .whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context, context.getString(R.string.t333));
                        }

                        @Override
                        public void onSuccess(Boolean isSent) {
                            closeScreenHandler.obtainMessage(0, false).sendToTarget();
                        }

                        @Override
                        public void onFail(Exception e) {
                            view.showMessageWithCallback(UiUtilities.DialogTitleType.ERROR, String.format("EMAIL RECEIPT ERROR - %s", e.getMessage()),
                                    false, true, new BsMessage.IBsMessageCallback() {
                                        @Override
                                        public void onCancelClicked() {

                                        }

                                        @Override
                                        public void onOkClicked() {
                                            closeScreenHandler.obtainMessage(0, false).sendToTarget();
                                        }
                                    });

                        }
                    })
                    .go();

        } else {
            ToastService.postToastMessage("Internet is down. Cannot email receipt");
        }
    }

    /**
     * Bound to the main looper, so the close, which touches the view, runs on the UI thread even
     * when posted from a background callback. A message with what 0 carries a Boolean that says
     * whether to email first.
     */
    @SuppressLint("HandlerLeak")
    final Handler closeScreenHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                final boolean shouldSendEmail = (boolean) msg.obj;

                // Emailing needs both the request and a non-empty customer email; otherwise, or on
                // the second pass with false, the screen closes directly.
                if (shouldSendEmail && !TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getEmail())) {

                    emailReceiptAndCloseScreen(ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getCustomerInfo().getEmail());

                } else {
                    view.closeTicketScreen();
                }
            }
        }
    };

    /**
     * Auto-unboxing throws NullPointerException on a null Double, so a non-cash payment with no
     * tip stops the tip sum in isWaitForTips.
     */
    public static double unboxDouble(Double d) {
        return d;
    }

    /**
     * Any type other than CASH counts, so this covers more than CREDIT and DEBIT.
     */
    public static boolean isNonCashPayment(TicketPaymentBaseModel ticketPaymentBaseModel) {
        return !ticketPaymentBaseModel.getPaymentType().equals(PaymentType.CASH);
    }

    public static boolean isPrePaidPackageItem(TicketItemBaseModel ticketItemBaseModel) {
        // Matches both the package row and its package item rows, which addPrePaidPackage treats
        // differently.
        return ticketItemBaseModel.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE) ||
                ticketItemBaseModel.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
    }

    public boolean isPackageForCustomer(PrePaidPackageModel prePaidPackageModel) {
        // Requires a customer on the ticket; addPrePaidPackage checks for one before filtering
        // with this.
        return prePaidPackageModel.getCustomerId().equals(ticketParm.getCustomerBaseModel().getId());
    }


    /**
     * When the rules say the ticket is paid, opens the payment presenter's change dialog with zero
     * change and the customer's email; otherwise shows a not-paid message.
     */
    public final void showChangeDialogIfPaid(final PaymentPresenter paymentPresenter) {

        try {

            if (ruleBl.isTicketPaid(ticketParm)) {

                paymentPresenter.showChangeDialog(0d, ticketParm.getTicketBaseModel().getCustomerInfo().getEmail(), false, false);

            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t197));

            }


        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

    }

    /**
     * Resumes a close that isWaitForTips paused. It applies each staff member's tip and credit
     * share from the split-tip screen, closes that screen, and then saves with closeTicket true,
     * isBatchChanged true and isUndo false.
     */
    public final void applySplitTips(List<EmployeeTipDto> tipDtos, boolean shouldSendEmail, boolean printWorkOrder, boolean printReceipt) {

        try {

            //add tips to employees
            for (EmployeeTipDto tip : tipDtos) {
                ticketBl.updateEmployeeTips(ticketParm, tip.getUserId(), tip.getTip(), tip.getCreditTipPct());
            }

            view.closeSplitTipFragment();

            doCloseTicketScreen(true, true, false, shouldSendEmail, printWorkOrder, printReceipt);

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

    }

    /**
     * Splits each item's value between credit/debit and other payments in proportion to what was
     * paid. giftCardPaidAmount adds only CREDIT and DEBIT payments, nonGiftCardPaidAmount adds
     * every payment, and both use amount minus tax.
     */
    private void updatePaymentPct(TicketParm ticketParm) {
        double giftCardPaidAmount = 0;
        double nonGiftCardPaidAmount = 0;

        //get credit/debit payment amount and total payment amount, without tax
        for (TicketPaymentBaseModel payment : ticketParm.getTicketPayments()) {
            if (payment.getPaymentType().equals(PaymentType.CREDIT) || payment.getPaymentType().equals(PaymentType.DEBIT)) {
                giftCardPaidAmount += (payment.getAmount() - payment.getTax());
            }

            nonGiftCardPaidAmount += (payment.getAmount() - payment.getTax());
        }

        // With no net payment the items keep their current figures. Otherwise, for example, credit
        // 60 and cash 40 give 60% and 40%, so an item with amount 50 and package price 0 gets 30
        // credit and 20 non-credit.
        if (nonGiftCardPaidAmount != 0) {
            double giftCardPct = (giftCardPaidAmount / nonGiftCardPaidAmount) * 100;
            double nonGiftCardPaidPct = 100 - giftCardPct;

            //update payment amounts to each item level
            for (TicketItemBaseModel ti : ticketParm.getTicketItems()) {

                ti.getItemNumbers().setCreditPaymentAmount(
                        ((giftCardPct / 100) * (ti.getItemNumbers().getAmount() + ti.getItemNumbers().getPackagePrice())));

                ti.getItemNumbers().setNonCreditPaymentAmount(
                        ((nonGiftCardPaidPct / 100) * (ti.getItemNumbers().getAmount() + ti.getItemNumbers().getPackagePrice())));
            }
        }
    }


}
