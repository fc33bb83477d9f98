/*
 * Drives the payments panel of the fix-ticket screen: it lists the payment types a ticket may
 * take, shows the ticket's payments and the amount still owed, and adds, restores, adjusts, voids
 * or reassigns payments on the ticket owned by the parent presenter. Each change mostly follows
 * one pattern: change the TicketParm's payment list, recompute totals through totalBl, append an
 * activity log, redraw with showPayments and ask the parent to refresh its total. ticketParm is
 * re-read from the parent in showPaymentType, showLoyaltyBalance, showPayments and isTicketOpen,
 * and other methods rely on one of those having run. Slow lookups run as TinyTask jobs, and the
 * package's callback classes reach private state through the static accessors.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SwiperBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.CreditCardType;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.GiftCardType;
import com.pelrirex.pos.model.Jobs.FixTicketRepo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.ProfilePaymentTypeBaseModel;
import com.pelrirex.pos.model.PromptType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketDtoSaveBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import app.helpers.HelperUtils;
import net.grandcentrix.thirtyinch.TiView;

public class FixPaymentPresenter extends PFTiPresenter {

    /**
     * Business-logic services filled in by POSApplication.ServicesComponent.inject in the
     * constructor; they stay null until that call.
     */
    @Inject
    public TotalBl totalBl;
    @Inject
    public TicketBl ticketBl;
    @Inject
    public TicketPaymentBl ticketPaymentBl;
    @Inject
    public LogBl logBl;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public LoyaltyBl loyaltyBl;
    @Inject
    public WebApiBl webApiBl;
    @Inject
    public SwiperBl swiperBl;

    /**
     * Gift card account lookup, used only when the company's gift card type is not MANUAL.
     */
    @Inject
    @Named("giftCardAccountRepository")
    public IGiftCardAccountRepository giftCardAccountRepository;

    /**
     * Set in attachView; every message, list and keypad this presenter shows goes through it.
     */
    private FixPaymentView view;
    /**
     * True once a live view was found when loading payment types; attachView loads them only while
     * it is false. showLoyaltyBalance also resets it to false and sets it again when the view is
     * alive.
     */
    private boolean isGotIt;
    /**
     * Cached copy of the parent's current ticket. It is refreshed by showPaymentType,
     * showLoyaltyBalance, showPayments and isTicketOpen, and read without refreshing everywhere
     * else.
     */
    private TicketParm ticketParm;
    /**
     * The parent presenter, held as CallBackListener; it owns the ticket, the tab width, the
     * attendance repo and the overall total.
     */
    private final CallBackListener fixTicketPresenter;
    private final Context context;
    /**
     * Id of the payment tapped last, kept by onSelectPayment so removeSelectedPayment and
     * updateSelectedPayment can find it again by id after the list has been re-sorted.
     */
    private String selectedTicketPaymentId;

    /**
     * The presenter registers itself with the parent before dependency injection runs, so the
     * injected services can be used only after the inject call.
     */
    public FixPaymentPresenter(FixTicketPresenter fixTicketPresenter, Context context) {
        this.context = context;
        fixTicketPresenter.setFixPaymentPresenter(this);
        this.fixTicketPresenter = fixTicketPresenter;

        POSApplication.ServicesComponent.inject(this);
    }

    // accessors for the payment callbacks of this package
    public static FixPaymentView getPaymentView(FixPaymentPresenter presenter) {
        return presenter.view;
    }

    public static Context getPresenterContext(FixPaymentPresenter presenter) {
        return presenter.context;
    }

    /**
     * Returns the cached ticket as last refreshed here, without asking the parent again; it is
     * null until a ticket has been loaded.
     */
    public static TicketParm getCurrentTicketParm(FixPaymentPresenter presenter) {
        return presenter.ticketParm;
    }

    public static CallBackListener getCallBackListener(FixPaymentPresenter presenter) {
        return presenter.fixTicketPresenter;
    }

    /**
     * Lets the package callbacks redraw the list, which also re-sorts the payments and refreshes
     * the amount due.
     */
    public static void refreshPayments(FixPaymentPresenter presenter) {
        presenter.showPayments();
    }

    /**
     * Asks for confirmation, showing the payment type and its amount plus tip, and voids the
     * payment at index only on OK. The log text is built before the removal because it reads the
     * payment through that index.
     */
    private void doRemoveTrans(int index) {
        String removeMsg = String.format("%s \n\n%s => %s",this.context.getString(R.string.m10),
                                                            ticketParm.getTicketPayments().get(index).getPaymentType(),
                                                            Utilities.printCurrency(ticketParm.getTicketPayments().get(index).getAmount() + ticketParm.getTicketPayments().get(index).getTip()));
        view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, removeMsg, true, true, new BsMessage.IBsMessageCallback() {
            @Override
            public void onOkClicked() {

                try {
                    //log
                    String paymentDetail = String.format("%s (%s)", ticketParm.getTicketPayments().get(index).getPaymentName(),
                                                                    ticketParm.getTicketPayments().get(index).getCardNumber());

                    double amount = ticketParm.getTicketPayments().get(index).getAmount() + ticketParm.getTicketPayments().get(index).getTip();
                    String paymentInfo = String.format("%s = %s", paymentDetail, Utilities.printCurrency(amount));

                    UserInfoBaseModel userInfoModel = fixTicketPresenter.getLogUserRec();

                    ActivityLogModel activityLogModel = logBl.createActivityLog(ActivityLogAction.FIX_DELETE_PAYMENT, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getTicketNum(),
                                                                                 userInfoModel, paymentInfo);

                    ticketParm.getActivityLogs().add(activityLogModel);

                    //void payment
                    ticketParm.getTicketPayments().get(index).setIsVoid(true);
                    // The payment is marked void and kept in the void list before removePayment
                    // takes it off the ticket. moveFromSavedPayment refuses ids found in that
                    // list, and LoyaltyPaymentCallback counts voided saved loyalty payments from
                    // it.
                    ticketParm.getVoidPayments().add(ticketParm.getTicketPayments().get(index));
                    ticketBl.removePayment(ticketParm, index, false);

                    //refresh payment list
                    showPayments();
                    // The parent recomputes the ticket total after the list has been redrawn.
                    fixTicketPresenter.refreshTicketTotal();

                    view.toggleScreen(true);
                } catch (Exception ex) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                }
            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    /**
     * Contract the parent presenter fulfils; the constructor takes a FixTicketPresenter and stores
     * it as this type. getTicketParm may return null when no ticket is chosen, and callers here
     * check for that before using the ticket.
     */
    public interface CallBackListener {

        void refreshTicketTotal();
        void onSplitTips();
        TicketParm getTicketParm();
        FixTicketRepo getFixTicketRepo();
        int getTabWidth();
        UserInfoBaseModel getLogUserRec();

    }

    /**
     * Shows the tender amount and tips prepared for a cash payment of the whole remaining balance,
     * or zeros when no ticket is loaded. Failures are shown in an error dialog with the stack
     * trace rather than thrown, as elsewhere in this class.
     */
    public void refreshPaymentAmount() {
        try {
            if(this.ticketParm != null) {
                PaymentAmountParm parm = this.getPaymentAmount(PaymentType.CASH);
                view.showPaymentAmount(parm.getTenderAmount(), parm.getTenderTips());
            } else {
                view.showPaymentAmount(0, 0);
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Stores the payment-type panel height app-wide; showPaymentType reads it back when loading
     * the types.
     */
    public void setCardHeight(int height) {
        POSApplication.POSApp.getScreenSize().setFixTicketPaymentTypeContainerHeight(height);
    }

    /**
     * Loads the company profile's payment types for the current ticket, then the payment list and
     * the loyalty balance. Nothing happens until a live view is attached; with no ticket, an empty
     * type list is still loaded.
     */
    public void showPaymentType() {
        try {
            isGotIt = false;
            if (view != null && view.isAlive()) {
                isGotIt = true;
                List<ProfilePaymentTypeBaseModel> profilePaymentTypeBaseModels = new ArrayList<>();

                ticketParm = fixTicketPresenter.getTicketParm();
                if(ticketParm != null) {
                    // Return tickets hide DEBIT and LOYALTY, and other tickets hide only DEBIT.
                    // Names are compared ignoring case, and the result is ordered by position,
                    // lowest first.
                    if(ticketParm.getTicketBaseModel().getIsReturn()) {//return ticket
                        // no debit or loyalty
                        profilePaymentTypeBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfilePaymentTypes())
                                                                    .filter(paymentType -> !paymentType.getName().equalsIgnoreCase(String.valueOf(PaymentType.DEBIT)))
                                                                    .filter(paymentType -> !paymentType.getName().equalsIgnoreCase(String.valueOf(PaymentType.LOYALTY)))
                                                                    .sorted((paymentType, other) -> paymentType.getPosition().compareTo(other.getPosition()))
                                                                    .collect(Collectors.toList());
                    } else {//other ticket
                        profilePaymentTypeBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfilePaymentTypes())
                                                                    .filter(paymentType -> !paymentType.getName().equalsIgnoreCase(String.valueOf(PaymentType.DEBIT)))
                                                                    .sorted((paymentType, other) -> paymentType.getPosition().compareTo(other.getPosition()))
                                                                    .collect(Collectors.toList());
                    }
                }

                view.loadPaymentTypes(profilePaymentTypeBaseModels, POSApplication.POSApp.getScreenSize().getFixTicketPaymentTypeContainerHeight());
                showPayments();
                showLoyaltyBalance();
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Puts a payment from a saved ticket copy back on the ticket. A payment whose id is already on
     * the ticket shows t391, one whose id is in the void list shows t392, and in both cases
     * nothing is added.
     */
    public void moveFromSavedPayment(TicketPaymentBaseModel selectedPayment) {
        try {
            if (isTicketOpen()) {

                boolean isFoundSavedPayment = RetroStream.getStream(ticketParm.getTicketPayments())
                        .filter(payment -> payment.getId().equals(selectedPayment.getId()))
                        .collect(Collectors.toList()).size() > 0;
                if(!isFoundSavedPayment) {
                    boolean isFoundVoidPayment = RetroStream.getStream(ticketParm.getVoidPayments())
                            .filter(payment -> payment.getId().equals(selectedPayment.getId()))
                            .collect(Collectors.toList()).size() > 0;

                    if(!isFoundVoidPayment) {
                        // The balance is taken before the payment is added and totals are updated,
                        // so it is what was still owed beforehand. Example: total 40 + tip 6 +
                        // roll-up discount 0 + roll-up tax 0 - payments 30 = 16; restoring a
                        // payment of 20 with tip 0 then passes 16 and 20 to updateChangeAmount.
                        double balanceAmount = ticketParm.getTicketBaseModel().getTicketTotals().getTotal() +  ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt() + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountAmount() + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax() -
                                ticketParm.getTicketBaseModel().getTicketTotals().getPaymentTotal();

                        //add new payment
                        ticketParm.getTicketPayments().add(selectedPayment);
                        //update total
                        totalBl.updateTicketPaymentAndTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());
                        //update change amount
                        ticketBl.updateChangeAmount(ticketParm, balanceAmount, selectedPayment.getAmount() + selectedPayment.getTip());

                        //log activity
                        //log fix
                        UserInfoBaseModel userInfoModel = fixTicketPresenter.getLogUserRec();

                        // The log records the payment type, the card number and the amount plus
                        // tip to two decimals.
                        ActivityLogModel activityLogModel = logBl.createActivityLog(ActivityLogAction.FIX_RESTORE_PAYMENT, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getTicketNum(),
                                                                                     userInfoModel, String.format("%s (%s) = %s", selectedPayment.getPaymentType(),
                                                                                                                                  selectedPayment.getCardNumber(),
                                                                                                                                  Utilities.print2Decimal(selectedPayment.getAmount() + selectedPayment.getTip())));
                        ticketParm.getActivityLogs().add(activityLogModel);

                        //upd screen
                        showPayments();
                        fixTicketPresenter.refreshTicketTotal();
                        // Tips are re-split after a restore and after an offline credit payment.
                        // The cash, check, misc, gift and loyalty adds only refresh the total.
                        fixTicketPresenter.onSplitTips();

                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t392));
                    }
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t391));
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Lists the payments kept in the ticket's saved copies; the one picked is put back on the
     * ticket through moveFromSavedPayment.
     */
    public void startTransaction(List<TicketDtoSaveBaseModel> savedTickets) {
        // Each saved copy's payment strings are parsed with the current channel and a uid list
        // holding only this device's uid. The payments of all copies are then flattened into one
        // list.
        try {
            DtoMakerBl dtoMakerBl = new DtoMakerBl();
            List<String> uidList = new ArrayList<>();
            uidList.add(POSApplication.POSApp.getUid());
            List<TicketPaymentBaseModel> savedPayments = new ArrayList<>();
            for (TicketDtoSaveBaseModel savedTicket : savedTickets) {
                for (String payment : savedTicket.getTicketPayments()) {
                    savedPayments.add(dtoMakerBl.parseTicketPaymentString(payment, POSApplication.lookupWrapper.getChannel(), uidList));
                }
            }
            // The pick is matched by id against the parsed list; if several copies hold the same
            // id, the first in list order is restored.
            if (savedPayments.size() > 0) {
                view.showSelectList("Saved Payments", DialogHelper.getPayments(savedPayments), item -> {
                    for (TicketPaymentBaseModel savedPayment : savedPayments) {
                        if (savedPayment.getId().equals(item.getTag())) {
                            moveFromSavedPayment(savedPayment);
                            break;
                        }
                    }
                });
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "No saved payment found");
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Runs when a payment is tapped. The id is stored before the ticket check, and the payment is
     * found by id because showPayments re-sorts the list.
     */
    public void onSelectPayment(String ticketPaymentId) {
        this.selectedTicketPaymentId = ticketPaymentId;

        try {
            if (isTicketOpen()) {
                // Index of the first payment with this id, or -1 when none matches, in which case
                // nothing happens.
                int paymentIndex = IntStream.range(0, ticketParm.getTicketPayments().size())
                        .filter(i -> ticketParm.getTicketPayments().get(i).getId().equals(ticketPaymentId))
                        .findFirst()
                        .orElse(-1);
                if(paymentIndex != -1) {

                    final int index = paymentIndex;
                    boolean continueTask = true;

                    switch (ticketParm.getTicketPayments().get(index).getPaymentType()) {
                        // A credit payment opens the amount editor only when it belongs to a
                        // business day other than the first one in the lookup, was taken offline,
                        // or is already batched. A same-day, online, unbatched payment is refused
                        // with a message.
                        case CREDIT -> {
                            //check if pass business date
                            if (!ticketParm.getTicketPayments().get(index).getBusinessDate().equals(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate())
                                    || ticketParm.getTicketPayments().get(index).getCreditCardInfo().getIsOffline()
                                    || ticketParm.getTicketPayments().get(index).getCreditCardInfo().getIsBatch()
                            ) {
                                continueTask = true;
                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "This payment has not been batched yet. Cannot adjust this payment at this time.");
                                continueTask = false;
                            }

                            //show payment detail
                            if (continueTask) {

                                // When a signature is stored, the image is downloaded in the
                                // background behind a Processing dialog. On failure the error is
                                // shown and the editor still opens, without an image.
                                if (!TextUtils.isEmpty(ticketParm.getTicketPayments().get(index).getCreditCardInfo().getSignature())) {
                                    TinyTask<Bitmap> bitmapTask = TinyTask
                                            .perform(() -> webApiBl.downloadSignatureFileToBitmap(ticketParm.getTicketPayments().get(index).getCreditCardInfo().getSignature())).whenDone(new IDoThis<Bitmap>() {
                                        @Override
                                        public void onSuccess(Bitmap obj) {
                                            view.showTransAmount(ticketParm.getTicketPayments().get(index).getAmount(), ticketParm.getTicketPayments().get(index).getTip(), obj);
                                        }

                                        @Override
                                        public void onFail(Exception ex) {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                            view.showTransAmount(ticketParm.getTicketPayments().get(index).getAmount(), ticketParm.getTicketPayments().get(index).getTip(), null);
                                        }

                                        @Override
                                        public GifDialog getDialog() {
                                            return AsyncDialog.createDialog(context, "Processing");
                                        }
                                    });
                                    bitmapTask.go();
                                } else {
                                    view.showTransAmount(ticketParm.getTicketPayments().get(index).getAmount(), ticketParm.getTicketPayments().get(index).getTip(), null);
                                }
                            }
                        }
                        // Cash offers a choice: the tag "0" removes the payment, and any other tag
                        // moves it to another employee.
                        case CASH -> {

                            String title = "Selection Option";
                            final List<SelectItem> selectItems = DialogHelper.getDeletePaymentOption();
                            view.showSelectList(title, selectItems, new DialogSelectList.IDialogSelectListCallback() {
                                @Override
                                public void onItemSelected(SelectItem selectItem) {
                                    boolean isJustRemove = selectItem.getTag().equals("0");
                                    if(isJustRemove) {
                                        removeSelectedPayment();
                                    } else {
                                        //move it to other employees
                                        moveCashReceive(index);
                                    }
                                }
                            });
                        }
                        // Every other payment type goes straight to removal.
                        default -> removeSelectedPayment();
                    }
                }

            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }




    /**
     * Adds a payment of the named type for the remaining balance. The amount comes from
     * getPaymentAmount with save, change, tip and prompt flags all turned off; a name the lookup
     * does not know does nothing.
     */
    public void onSelectPaymentType(String paymentName) {

        try {
            if (isTicketOpen()) {

                PaymentTypeBaseModel selectedProfilePaymentType = POSApplication.lookupWrapper.getLookUpPaymentType().getItem(paymentName);

                if(selectedProfilePaymentType != null) {
                    PaymentAmountParm parm = this.getPaymentAmount(PaymentType.CASH);
                    parm.setIsSavePayment(false);
                    parm.setIsAllowChange(false);
                    parm.setIsAllowTip(false);
                    parm.setIsPromptInfo(false);
                    parm.setPromptMessage("");

                    // Nothing is owed when both the tender amount and the tips are zero, so t142
                    // is shown instead of adding a payment.
                    if (parm.getTenderAmount() == 0 && parm.getTenderTips() == 0) {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t142));
                    } else {
                        // ruleBl decides from the return flag, the amount and the existing
                        // payments whether this amount is allowed; when it returns false, this
                        // method adds nothing.
                        if(this.ruleBl.isRefundAmountAllow(this.context, ticketParm.getTicketBaseModel().getIsReturn(), parm.getPaymentAmount(), ticketParm.getTicketPayments())) {

                            switch (selectedProfilePaymentType.getPaymentTypeId()) {
                                // ticketBl creates and adds the cash payment in one call; the log
                                // records the tender amount plus tips.
                                case CASH -> {
                                    PaymentType paymentType = PaymentType.CASH;
                                    parm.setPaymentName(String.valueOf(paymentType));

                                    //create payment
                                    ticketBl.processCashPayment(ticketParm, parm);

                                    //log fix
                                    UserInfoBaseModel userInfoModel = fixTicketPresenter.getLogUserRec();

                                    ActivityLogModel activityLogModel = logBl.createActivityLog(ActivityLogAction.FIX_ADD_PAYMENT, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getTicketNum(),
                                                                                                 userInfoModel, String.format("%s = %s", paymentType, Utilities.print2Decimal(parm.getTenderAmount() + parm.getTenderTips())));
                                    ticketParm.getActivityLogs().add(activityLogModel);

                                    //upd screen
                                    showPayments();
                                    fixTicketPresenter.refreshTicketTotal();
                                }
                                // Credit is entered as an offline payment: a card type is picked
                                // first, then promptLastFourDigits asks for the digits and creates
                                // the payment.
                                case CREDIT -> {

                                    parm.setPaymentName(String.valueOf(PaymentType.CREDIT));

                                    String title = "Select Card Type";
                                    List<SelectItem> selectItems = DialogHelper.getCardTypeOptions();
                                    view.showSelectList(title, selectItems, item -> promptLastFourDigits(parm, item, this));
                                }
                                // An empty card number is ignored; otherwise swiperBl adds its
                                // prefix before processGiftCardPayment runs.
                                case GIFT -> {
                                    parm.setPaymentName(String.valueOf(PaymentType.GIFT));

                                    view.showKeypad(KeyPadType.STRING, 0, "Enter Gift Card #", true, new DialogKeyPad.IDialogKeyPadCallback() {
                                        @Override
                                        public void onOkClicked(String value) {

                                            try {
                                                if(!TextUtils.isEmpty(value)) {
                                                    String cardNumber = swiperBl.formatCardWithPrefix(value);
                                                    processGiftCardPayment(parm, cardNumber);
                                                }
                                            } catch (Exception ex) {
                                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onCancelClicked() {

                                        }
                                    });

                                }
                                // Loyalty needs a ticket customer found in the lookup, with a
                                // loyalty program id whose program is active. Each missing step
                                // shows its own message: t175, t174 or t78.
                                case LOYALTY -> {

                                    SharedCustomerBaseModel customerBaseModel = ticketParm.getTicketBaseModel().getCustomerInfo() == null ? null
                                            : POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(ticketParm.getTicketBaseModel().getCustomerInfo().getId());
                                    if(customerBaseModel != null) {
                                        if(!TextUtils.isEmpty(customerBaseModel.getLoyaltyProgramId())) {
                                            boolean isLoyaltyProgramActive = POSApplication.lookupWrapper.getLookUpLoyaltyProgram().isProgramActive(customerBaseModel.getLoyaltyProgramId());
                                            if(isLoyaltyProgramActive) {
                                                processLoyaltyPayment(customerBaseModel.getECorpCustomerId(), customerBaseModel.getPointsBalance(), parm);
                                            } else {
                                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t78));
                                            }
                                        } else {
                                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t174));
                                        }
                                    } else {
                                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, this.context.getString(R.string.t175));
                                    }
                                }
                                // The keypad value becomes the check number exactly as typed.
                                case CHECK -> {
                                    parm.setPaymentName(String.valueOf(PaymentType.CHECK));

                                    view.showKeypad(KeyPadType.STRING, 0, "Enter Check#", true, new DialogKeyPad.IDialogKeyPadCallback() {
                                        @Override
                                        public void onOkClicked(String value) {
                                            try {
                                                TicketPaymentBaseModel payment = ticketPaymentBl.createCheckPayment(ticketParm, parm.getIsAllowTip(), parm.getPaymentAmount()
                                                                                                                    , parm.getTenderAmount(), parm.getTenderTips(), value, parm.getIsSavePayment());
                                                ticketParm.getTicketPayments().add(payment);
                                                totalBl.updateTicketPaymentAndTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage()
                                                        , ticketParm.getSettingData().getIsTipOnProduct(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());

                                                //log fix
                                                UserInfoBaseModel userInfoModel = fixTicketPresenter.getLogUserRec();

                                                ActivityLogModel activityLogModel = logBl.createActivityLog(ActivityLogAction.FIX_ADD_PAYMENT, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getTicketNum(),
                                                                                                             userInfoModel, String.format("%s = %s", PaymentType.CHECK, Utilities.print2Decimal(parm.getTenderAmount() + parm.getTenderTips())));
                                                ticketParm.getActivityLogs().add(activityLogModel);

                                                //upd screen
                                                showPayments();
                                                fixTicketPresenter.refreshTicketTotal();
                                            } catch (Exception ex) {
                                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onCancelClicked() {

                                        }
                                    });
                                }
                                // Misc is added at once, with no prompt, and labelled with the
                                // profile type's own payment name.
                                case MISC -> {
                                    PaymentType paymentType = PaymentType.MISC;

                                    parm.setPaymentName(String.valueOf(paymentType));

                                    TicketPaymentBaseModel paymentModel = ticketPaymentBl.createMiscPayment(ticketParm,false, parm.getPaymentAmount(), parm.getTenderAmount(), parm.getTenderTips(), "", selectedProfilePaymentType.getPaymentName(), parm.getIsSavePayment());
                                    ticketParm.getTicketPayments().add(paymentModel);
                                    totalBl.updateTicketPaymentAndTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage()
                                            , ticketParm.getSettingData().getIsTipOnProduct(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());

                                    //log fix
                                    UserInfoBaseModel userInfoModel = fixTicketPresenter.getLogUserRec();

                                    ActivityLogModel activityLogModel = logBl.createActivityLog(ActivityLogAction.FIX_ADD_PAYMENT, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getTicketNum(),
                                                                                                 userInfoModel, String.format("%s = %s", paymentType, Utilities.print2Decimal(parm.getTenderAmount() + parm.getTenderTips())));
                                    ticketParm.getActivityLogs().add(activityLogModel);

                                    //upd screen
                                    showPayments();
                                    fixTicketPresenter.refreshTicketTotal();

                                }
                                // Any other payment type id adds nothing.
                                default -> {
                                }
                            }
                        }
                    }
                }

            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }

    }

    /**
     * Background body for showLoyaltyBalance: it fetches the customer's points from the corp
     * customer id and the cached points balance.
     */
    public static CustomerPointDto loadCustomerTask(FixPaymentPresenter p, SharedCustomerBaseModel c) {
        return p.loyaltyBl.getCustomerPoints(c.getECorpCustomerId(), c.getPointsBalance());
    }

    /**
     * Static so the card-type selection lambda can pass the presenter in; instance supplies the
     * view, services and cached ticket. The card type comes from the picked item's name, and the
     * digits are passed as typed.
     */
    public static void promptLastFourDigits(PaymentAmountParm parm, SelectItem selectItem, FixPaymentPresenter instance) {

        instance.view.showKeypad(KeyPadType.STRING, 0, "Enter Last 4 Digits", true, new DialogKeyPad.IDialogKeyPadCallback() {
            @Override
            public void onOkClicked(String value) {

                try {
                    CreditCardType cardType = CreditCardType.fromValue(selectItem.getName());
                    instance.ticketBl.processOfflineCreditCardPayment(instance.ticketParm, parm, value, cardType);

                    //log fix
                    String paymentAmount = Utilities.print2Decimal((parm.getTenderAmount() + parm.getTenderTips()));

                    UserInfoBaseModel userInfoModel = instance.fixTicketPresenter.getLogUserRec();

                    ActivityLogModel activityLogModel = instance.logBl.createActivityLog(ActivityLogAction.FIX_ADD_PAYMENT, instance.ticketParm.getBusinessDate(), instance.ticketParm.getTicketBaseModel().getId(), instance.ticketParm.getTicketBaseModel().getTicketNum(),
                            userInfoModel, String.format("OFFLINE %s = %s", cardType, paymentAmount));
                    instance.ticketParm.getActivityLogs().add(activityLogModel);

                    //upd screen
                    instance.showPayments();
                    instance.fixTicketPresenter.refreshTicketTotal();
                    instance.fixTicketPresenter.onSplitTips();

                } catch (Exception ex) {
                    instance.view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                }
            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    /**
     * Builds the payment amount for the whole remaining balance, which also serves as the maximum
     * allowed. The template type turns off change, tips and prompts, sets an ALPHA prompt type and
     * uses the given type's name.
     */
    private PaymentAmountParm getPaymentAmount(PaymentType paymentType) {

        double ticketTotal = HelperUtils.getTicketTotal(ticketParm);
        double ticketBalance =  ticketTotal + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt();

        ticketBalance = FohHelper.addRollUpTicketDiscount(ticketParm, ticketBalance);
        // Example, with the FohHelper step leaving the value unchanged: total 100 + tip 10 +
        // roll-up tax 2 - payments 60 = 52.
        ticketBalance = ticketBalance + ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax() - ticketParm.getTicketBaseModel().getTicketTotals().getPaymentTotal();
        double maxPayAmount = ticketBalance;

        PaymentTypeBaseModel model = new PaymentTypeBaseModel(){
            {
                setIsAllowChange(false);
                setIsAllowTip(false);
                setIsPromptInfo(false);
                setPromptMessage("");
                setPaymentName(String.valueOf(paymentType));
                setPromptType(PromptType.ALPHA);
            }
        };

        return this.totalBl.prepPaymentAmount(ticketParm, ticketBalance, maxPayAmount, model);
    }

    /**
     * With MANUAL gift cards, the payment is added at once with no balance check and a remaining
     * amount of 0. Otherwise the card account is fetched in the background and must hold at least
     * the payment amount.
     */
    private void processGiftCardPayment(PaymentAmountParm parm, String cardNumber) {

        if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getGiftCardType().equals(GiftCardType.MANUAL)) {

            try {
                double remainAmount = 0;

                TicketPaymentBaseModel paymentModel = ticketPaymentBl.createGiftCardPayment(ticketParm, parm.getIsAllowTip(), parm.getPaymentAmount()
                                                                                            , parm.getTenderAmount(), parm.getTenderTips(), cardNumber, remainAmount, parm.getIsSavePayment());
                ticketParm.getTicketPayments().add(paymentModel);
                totalBl.updateTicketPaymentAndTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage()
                        , ticketParm.getSettingData().getIsTipOnProduct(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());

                //log fix
                UserInfoBaseModel userInfoModel = fixTicketPresenter.getLogUserRec();

                ActivityLogModel activityLogModel = logBl.createActivityLog(ActivityLogAction.FIX_ADD_PAYMENT, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getTicketNum(),
                                                                             userInfoModel, String.format("%s = %s", PaymentType.GIFT, Utilities.print2Decimal(parm.getTenderAmount() + parm.getTenderTips())));
                ticketParm.getActivityLogs().add(activityLogModel);

                //upd screen
                showPayments();
                fixTicketPresenter.refreshTicketTotal();
            } catch (Exception ex) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }

        } else {

            TinyTask<List<EGiftCardAccountBaseModel>> getCardAccountTask = TinyTask
                    .perform(() -> giftCardAccountRepository.getByCardNumber(cardNumber, POSApplication.POSApp.getUid())).whenDone(new IDoThis<List<EGiftCardAccountBaseModel>>() {
                        @Override
                        public void onSuccess(List<EGiftCardAccountBaseModel> obj) {
                            try {
                                // Only the first account returned for the number is used; finding
                                // none shows t77, and too low a balance shows t213.
                                if (obj.size() > 0) {

                                    if(obj.get(0).getCurrentAmount() >= parm.getPaymentAmount()) {

                                        // Remaining balance after this payment: a card holding 80
                                        // that pays 25 leaves -25 + 80 = 55.
                                        double remainAmount = (parm.getPaymentAmount() * -1) + obj.get(0).getCurrentAmount();

                                        TicketPaymentBaseModel paymentModel = ticketPaymentBl.createGiftCardPayment(ticketParm, parm.getIsAllowTip(), parm.getPaymentAmount()
                                                                                                                    , parm.getTenderAmount(), parm.getTenderTips(), cardNumber, remainAmount, parm.getIsSavePayment());
                                        ticketParm.getTicketPayments().add(paymentModel);
                                        totalBl.updateTicketPaymentAndTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage()
                                                , ticketParm.getSettingData().getIsTipOnProduct(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());

                                        //log fix
                                        UserInfoBaseModel userInfoModel = fixTicketPresenter.getLogUserRec();

                                        ActivityLogModel activityLogModel = logBl.createActivityLog(ActivityLogAction.FIX_ADD_PAYMENT, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getTicketNum(),
                                                                                                     userInfoModel, String.format("%s = %s", PaymentType.GIFT, Utilities.print2Decimal(parm.getTenderAmount() + parm.getTenderTips())));
                                        ticketParm.getActivityLogs().add(activityLogModel);

                                        //upd screen
                                        showPayments();
                                        fixTicketPresenter.refreshTicketTotal();


                                    } else {
                                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t213));
                                    }
                                } else {
                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t77));
                                }
                            } catch (Exception ex) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }
                        }

                        @Override
                        public void onFail(Exception ex) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }

                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }
                    });
            getCardAccountTask.go();
        }

    }

    /**
     * getRequireSpend returns empty text when the amount is allowed against the qualifying spend
     * total, and otherwise the message to show. The points are then fetched in the background, and
     * LoyaltyPaymentCallback lets the user pick a reward.
     */
    private void processLoyaltyPayment(String customerId, int pointsBalance, PaymentAmountParm parm) {

        double qualifyTotal = totalBl.getQualifySpendTotal(ticketParm);

        String errorMsg = loyaltyBl.getRequireSpend(parm.getPaymentAmount(), qualifyTotal);

        if(TextUtils.isEmpty(errorMsg)) {

            TinyTask<CustomerPointDto> pointDtoTinyTask = TinyTask
                    .perform(() -> loyaltyBl.getCustomerPoints(customerId, pointsBalance))
                    .whenDone(new LoyaltyPaymentCallback(this, parm, qualifyTotal));
            pointDtoTinyTask.go();

        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, errorMsg);
        }
    }

    /**
     * The view field is assigned inside the argument of the super call, so it is set before the
     * base attach runs. Payment types load only while none have yet been loaded into a live view.
     */
    @Override
    public final void attachView(@NonNull TiView view) {
        super.attachView(this.view = (FixPaymentView) view);
        if(!isGotIt) {
            this.showPaymentType();
        }
    }

    /**
     * Clears the loyalty panel first. Then, for a ticket customer whose id is found in the lookup
     * and whose program is active, it fetches the points in the background and shows them with the
     * customer's name and the company's percent-redemption flag.
     */
    private void showLoyaltyBalance() {

        try {
            isGotIt = false;
            if (view != null && view.isAlive()) {
                isGotIt = true;

                view.showLoyaltyBalance(null, "", false);

                this.ticketParm = fixTicketPresenter.getTicketParm();
                if(this.ticketParm != null && this.ticketParm.getTicketBaseModel().getCustomerInfo() != null && !TextUtils.isEmpty(this.ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {

                    SharedCustomerBaseModel customerBaseModel = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(this.ticketParm.getTicketBaseModel().getCustomerInfo().getId());
                    if(customerBaseModel != null) {

                        if (POSApplication.lookupWrapper.getLookUpLoyaltyProgram().isProgramActive(customerBaseModel.getLoyaltyProgramId())) {
                            TinyTask<CustomerPointDto> pointDtoTinyTask = TinyTask
                                    .perform(() -> loadCustomerTask(this, customerBaseModel))
                                    .whenDone(new IDoThis<CustomerPointDto>() {
                                        @Override
                                        public void onSuccess(CustomerPointDto obj) {
                                            view.showLoyaltyBalance(obj, Utilities.formatCustomerName(customerBaseModel.getFirstName(), customerBaseModel.getLastName()), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getLoyaltyRedemption().getIsRedemptionPct());
                                        }

                                        @Override
                                        public void onFail(Exception ex) {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                        }

                                        @Override
                                        public GifDialog getDialog() {
                                            return AsyncDialog.createDialog(context);
                                        }
                                    });
                            pointDtoTinyTask.go();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Reloads the ticket from the parent and redraws its payments, then the amount due. With no
     * ticket, an empty list with width 0 is shown; the surcharge amount always comes from the
     * first company record.
     */
    private void showPayments() {

        try {
            ticketParm = fixTicketPresenter.getTicketParm();

            if(ticketParm != null) {
                int cardWidth  = fixTicketPresenter.getTabWidth();

                // newest payment first
                Collections.sort(ticketParm.getTicketPayments(), (payment, other) -> other.getCreateTime().compareTo(payment.getCreateTime()));
                // The sort above reorders the ticket's own payment list, newest first, so
                // positions change on each redraw; onSelectPayment, removeSelectedPayment and
                // updateSelectedPayment therefore find payments by id.
                this.view.loadPayments(ticketParm.getTicketPayments(), cardWidth, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getSurchargeAmount());

                this.refreshPaymentAmount();
            } else {
                List<TicketPaymentBaseModel> ticketPaymentBaseModelList = new ArrayList<>();
                this.view.loadPayments(ticketPaymentBaseModelList, 0, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getSurcharge().getSurchargeAmount());

                this.refreshPaymentAmount();
            }

        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Lists the clocked-in employees a cash payment can move to. The payment's current employee is
     * found by attendance id and left out; repeat attendances of one user are skipped, keeping
     * each user's first record, and the rest are sorted by nickname. Example: A(user1), B(user2),
     * C(user1) with the payment on A gives only B.
     */
    private void moveCashReceive(int paymentIndex) {

        ArrayList<String> existingAttendances = new ArrayList<>();
        List<AttendanceModel> rawAttendanceModels = fixTicketPresenter.getFixTicketRepo().getAttendance();

        ArrayList<AttendanceModel> attendanceModels = new ArrayList<>();

        String employeeName = "";

        List<AttendanceModel> takeOldAttendanceModel = RetroStream.getStream(rawAttendanceModels)
                .filter(model -> model.getId().equals(ticketParm.getTicketPayments().get(paymentIndex).getAttendanceInfo().getId()))
                .collect(Collectors.toList());

        // When the current attendance is not found, the name stays empty and no user is excluded
        // up front.
        if(takeOldAttendanceModel.size() > 0) {
            employeeName = takeOldAttendanceModel.get(0).getUserInfo().getNickName();
            existingAttendances.add(takeOldAttendanceModel.get(0).getUserInfo().getId());

        }

        for(AttendanceModel model : rawAttendanceModels) {
            if(!existingAttendances.contains(model.getUserInfo().getId())) {
                attendanceModels.add(model);
                existingAttendances.add(model.getUserInfo().getId());
            }
        }

        if(attendanceModels.size() > 0) {

            Collections.sort(attendanceModels, new Comparator<AttendanceModel>() {
                @Override
                public int compare(AttendanceModel attendanceModel, AttendanceModel t1) {
                    return attendanceModel.getUserInfo().getNickName().compareTo(t1.getUserInfo().getNickName());
                }
            });

            List<SelectItem> employees = DialogHelper.getClockInEmployees(attendanceModels);
            String title = "Select Employee";
            view.showSelectList(title, employees, new EmployeeSelectCallback(this, attendanceModels, paymentIndex, employeeName));

        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "There are no other employees to move payments to");
        }
    }

    /**
     * Removes the payment tapped last. It needs onSelectPayment to have stored the id and loaded
     * ticketParm. A payment with a signature asks one extra question before the usual confirmation
     * in doRemoveTrans.
     */
    public final void removeSelectedPayment() {

        if(!TextUtils.isEmpty(selectedTicketPaymentId)) {

            int paymentIndex = IntStream.range(0, ticketParm.getTicketPayments().size())
                    .filter(i -> ticketParm.getTicketPayments().get(i).getId().equals(selectedTicketPaymentId))
                    .findFirst()
                    .orElse(-1);

            if(paymentIndex != -1) {
                final int index = paymentIndex;
                if(TextUtils.isEmpty(ticketParm.getTicketPayments().get(index).getCreditCardInfo().getSignature())) {
                    doRemoveTrans(index);
                } else {
                    //there is a signature on this payment. Continue to void this payment
                    view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "There is a signature on this transaction. Do you want to continue?", true, true, new BsMessage.IBsMessageCallback() {
                        @Override
                        public void onOkClicked() {
                            FixPaymentPresenter.this.doRemoveTrans(index);
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
                }
            }
        }
    }
    /**
     * Logs and sets the amount and tip of the selected payment. The tip is rounded to the ticket's
     * rounding digits, while the amount is stored as given. Totals and tips are recomputed before
     * the screen is redrawn.
     */
    public final void updateSelectedPayment(double value, double tipValue) {

        if(!TextUtils.isEmpty(selectedTicketPaymentId)) {

            int paymentIndex = IntStream.range(0, ticketParm.getTicketPayments().size())
                    .filter(i -> ticketParm.getTicketPayments().get(i).getId().equals(selectedTicketPaymentId))
                    .findFirst()
                    .orElse(-1);

            // An id that is no longer on the ticket shows a message and changes nothing.
            if(paymentIndex != -1){

                //log adjust, with the old and new amount and tip
                ActivityLogModel activityLogModel = logBl.createActivityLog(ActivityLogAction.MISC, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getTicketNum(),
                                                                             fixTicketPresenter.getLogUserRec(), String.format("ADJ PAYMENT %s (%s) - AMOUNT = %s => %s, TIP = %s => %s", ticketParm.getTicketPayments().get(paymentIndex).getPaymentName(),
                                                                                                                               ticketParm.getTicketPayments().get(paymentIndex).getCardNumber(),
                                                                                                                               Utilities.printCurrency(ticketParm.getTicketPayments().get(paymentIndex).getAmount()), Utilities.printCurrency(value),
                                                                                                                               Utilities.printCurrency(ticketParm.getTicketPayments().get(paymentIndex).getTip()), Utilities.printCurrency(tipValue)));
                // The log is built before the setters so it captures the old amount and tip next
                // to the new ones.
                ticketParm.getActivityLogs().add(activityLogModel);

                ticketParm.getTicketPayments().get(paymentIndex).setTip(Utilities.roundNumber(tipValue, ticketParm.getSettingData().getRoundingDigits()));
                ticketParm.getTicketPayments().get(paymentIndex).setAmount(value);

                // Totals are recomputed from the ticket's tip-on-service, service-package and
                // product settings plus the first company's ticket-tip switch; the parent's total
                // refresh and the redraw follow.
                totalBl.updateTicketPaymentAndTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage()
                        , ticketParm.getSettingData().getIsTipOnProduct(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());
                this.fixTicketPresenter.refreshTicketTotal();
                this.showPayments();
                this.view.toggleScreen(true);

            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find this payment");
            }
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot find this payment");
        }
    }

    /**
     * Refreshes ticketParm from the parent and reports whether a ticket is chosen, prompting the
     * user when none is.
     */
    private boolean isTicketOpen(){

        this.ticketParm = this.fixTicketPresenter.getTicketParm();

        if (ticketParm == null) {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Please select a ticket to fix");
            return false;
        }

        return true;
    }
}
