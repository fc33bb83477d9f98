/*
 * Voids one payment on the current ticket: it checks that the user may delete payments, asks for
 * confirmation, and then either has a card terminal void the transaction or removes the payment
 * record directly. Gift card balances and loyalty points are put back first where needed. Removal
 * marks the payment void, takes it out of the ticket's payment list and hands an activity log, the
 * voided payment and a rebuilt ticket string to one asynchronous batch save. Card voids finish
 * later: the payment index, tip-screen flag and authorizing user are kept in fields until the
 * terminal answers through ccResponse. Removal tasks usually end in recalculateAfterVoid, which
 * refreshes totals and screens and, on failure, puts the collected payments back on the ticket.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import android.content.Context;
import android.text.TextUtils;

import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.creditproc.CreditProcWrapper;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.GiftCardType;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Implements the credit-processing callback so it can pass itself to voidTrans and receive the
 * terminal's answer. Only ccResponse has a body here; the other callbacks are left empty.
 */
public class VoidPayment implements CreditProcWrapper.CreditProcCallBack {
    /**
     * These injected fields are filled by the inject call at the end of the constructor. No method
     * should use them before that call has run.
     */
    @Inject
    public RuleBl ruleBl;
    @Inject
    public LogBl logBl;
    @Inject
    public DBService dbService;
    @Inject
    public LoyaltyBl loyaltyBl;
    @Inject
    public DtoMakerBl dtoMaker;
    /**
     * The named qualifier picks the gift card account repository binding registered under that
     * name.
     */
    @Inject @Named("giftCardAccountRepository")
    public IGiftCardAccountRepository giftCardAccountRepository;
    @Inject
    public TotalBl totalBl;

    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final PaymentPresenter paymentPresenter;
    private final Context context;
    /**
     * This is shared, mutable ticket state. Removal deletes entries from its payment list by
     * index, a failed removal appends them again, and both presenters read it during refresh.
     */
    private final TicketParm ticketParm;

    /**
     * These three fields carry a pending card void from processVoidCreditCard to ccResponse. A
     * second card void started before the first answer arrives overwrites them.
     */
    private int currentVoidTransIndex;
    private boolean currentIsCloseTipScreenAfterVoid;
    private UserInfoBaseModel currentAuthorizeUser;

    /**
     * The view shows dialogs and messages, the two presenters are refreshed after a void, and the
     * context supplies string resources and dialogs.
     */
    public VoidPayment(FastTicketView view, FastTicketPresenter ticketPresenter, PaymentPresenter paymentPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.paymentPresenter = paymentPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Order is an index into ticketParm's payment list. A user who holds DELETE_PAYMENT goes
     * straight to confirmation as the authorizing user. Anyone else must enter a password, and the
     * owner of that password authorizes the void. If the password check fails or the keypad is
     * cancelled, nothing further happens.
     */
    public final void voidPayment(int order, boolean isCloseTipScreenAfterVoid) {
        try {
            if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(), FunctionAccessConst.DELETE_PAYMENT)) {
                confirmVoid(order, isCloseTipScreenAfterVoid,
                        POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoById(ticketParm.getCurrentUserInfo().getId()));
            } else {
                view.showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true,
                        new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                            @Override
                            public void onOkClicked(String pass) {
                                try {
                                    if (ruleBl.isFunctionAllowByPassword(context, pass, FunctionAccessConst.DELETE_PAYMENT)) {
                                        // The employee whose password passed the check is the one
                                        // recorded in the activity log for this void.
                                        UserInfoBaseModel userInfoBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(pass);
                                        confirmVoid(order, isCloseTipScreenAfterVoid, userInfoBaseModel);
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
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * The prompt shows the payment type and the amount plus tip. For example, an amount of 20 with
     * a tip of 3 is shown as printCurrency(23). Only the OK button continues to doVoidTrans, and
     * cancel leaves the ticket unchanged.
     */
    private void confirmVoid(final int i, final boolean isCloseTipScreenAfterVoid, final UserInfoBaseModel userInfoBaseModel) {
        try {
            String message = String.format("%s \n\n%s => %s",
                    context.getString(R.string.m10),
                    ticketParm.getTicketPayments().get(i).getPaymentType(),
                    Utilities.printCurrency(ticketParm.getTicketPayments().get(i).getAmount() + ticketParm.getTicketPayments().get(i).getTip()));
            view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, message, true, true, new BsMessage.IBsMessageCallback() {
                @Override
                public void onOkClicked() {
                    doVoidTrans(i, isCloseTipScreenAfterVoid, userInfoBaseModel);
                }

                @Override
                public void onCancelClicked() {

                }
            });
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * All values for the log line are read by index before the payment is removed, because the
     * remove call shifts the list. The ticket string is built after removal, so it no longer
     * includes the voided payment. The log, the payment and the ticket string go into the caller's
     * list, which is saved as a single batch.
     */
    private void doRemovePayment(int order, UserInfoBaseModel userInfoBaseModel, List<Object> list) {
        try {
            String paymentName = String.format("%s (%s)",
                    ticketParm.getTicketPayments().get(order).getPaymentName(), ticketParm.getTicketPayments().get(order).getCardNumber());
            String payment = Utilities.printCurrency(ticketParm.getTicketPayments().get(order).getAmount() + ticketParm.getTicketPayments().get(order).getTip());

            list.add(logBl.createActivityLog(
                    ActivityLogAction.DELETE_PAYMENT,
                    ticketParm.getBusinessDate(),
                    ticketParm.getTicketBaseModel().getId(),
                    ticketParm.getTicketBaseModel().getTicketNum(),
                    userInfoBaseModel,
                    String.format("%s = %s", paymentName, payment)));

            TicketPaymentBaseModel p = ticketParm.getTicketPayments().get(order);
            // The payment object stays in the batch with its void flag set. On failure,
            // recalculateAfterVoid finds it in the list by type and restores it.
            p.setIsVoid(true);
            list.add(p);
            // This calls remove(int), so it removes by position. Every later payment's index drops
            // by one.
            ticketParm.getTicketPayments().remove(order);
            list.add(dtoMaker.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments()));
            dbService.saveBatchAsync(list, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            // Checked exceptions are wrapped so the method can run inside the TinyTask lambdas
            // without declaring them. The original exception is kept as the cause.
            throw ex instanceof RuntimeException ? (RuntimeException) ex : new RuntimeException(ex.getMessage(), ex);
        }
    }

    /**
     * Picks the void route by payment type. For credit and debit payments under the four listed
     * EDC types, an unbatched credit goes to the terminal, while a batched credit or any debit
     * only gets a message. Under every other EDC type, card payments are removed locally. Gift
     * payments refund the card first, loyalty payments reverse their points, and all other types
     * are simply removed.
     */
    private void doVoidTrans(int i, boolean isCloseTipScreenAfterVoid, UserInfoBaseModel userInfoBaseModel) {
        try {
            // One list is shared by the background work and its callbacks. The removal fills it,
            // and recalculateAfterVoid reads it back to undo a failed removal.
            List<Object> list = new ArrayList<>();
            if (ticketParm.getTicketPayments().get(i).getPaymentType().equals(PaymentType.CREDIT) ||
                    ticketParm.getTicketPayments().get(i).getPaymentType().equals(PaymentType.DEBIT)) {
                if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType() == EDCType.PAX ||
                        POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType() == EDCType.UIC ||
                        POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType() == EDCType.MAGENSA_LIVE ||
                        POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType() == EDCType.MAGENSA_TEST) {
                    if (ticketParm.getTicketPayments().get(i).getPaymentType().equals(PaymentType.CREDIT)) {
                        // A credit payment whose card info is flagged as batched is not sent to
                        // the terminal. Only the t215 message is shown, and the payment stays on
                        // the ticket.
                        if (!ticketParm.getTicketPayments().get(i).getCreditCardInfo().getIsBatch()) {
                            processVoidCreditCard(i, isCloseTipScreenAfterVoid, userInfoBaseModel);
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t215));
                        }
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,  context.getString(R.string.t216));
                    }
                } else {
                    // Under any EDC type other than the four listed, no terminal call is made.
                    // Only the local record of the card payment is removed.
                    TinyTask.perform(() -> removePaymentOnly(i, userInfoBaseModel, list))
                            .whenDone(new IDoThis<Boolean>() {
                                @Override
                                public GifDialog getDialog() {
                                    return AsyncDialog.createDialog(context);
                                }

                                @Override
                                public void onSuccess(Boolean result) {
                                    recalculateAfterVoid(true, list);
                                    if (isCloseTipScreenAfterVoid) {
                                        ticketPresenter.reloadPaymentFragment();
                                    }
                                }

                                @Override
                                public void onFail(Exception ex) {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                    recalculateAfterVoid(false, list);
                                }
                            }).go();
                }
            } else {
                switch (ticketParm.getTicketPayments().get(i).getPaymentType()) {
                    case GIFT:
                        TinyTask.perform(() -> refundGiftCardPayment(i, userInfoBaseModel, list))
                                .whenDone(new IDoThis<Boolean>() {
                                    @Override
                                    public GifDialog getDialog() {
                                        return AsyncDialog.createDialog(context);
                                    }

                                    @Override
                                    public void onSuccess(Boolean result) {
                                        // False means no gift card account matched, or the balance
                                        // update returned null. In that case doRemovePayment never
                                        // ran, so the payment stays on the ticket and totals are
                                        // not recalculated.
                                        if (result) {
                                            recalculateAfterVoid(true, list);
                                            if (isCloseTipScreenAfterVoid) {
                                                ticketPresenter.reloadPaymentFragment();
                                            }
                                        } else {
                                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t346));
                                        }
                                    }

                                    @Override
                                    public void onFail(Exception ex) {
                                        // A failure whose message contains GIFT_CARD_BALANCE_ERROR
                                        // gets the t364 text instead of the raw error. Either way,
                                        // the payments in the list are restored.
                                        if (ex.getMessage() != null && ex.getMessage().contains(GlobalConst.GIFT_CARD_BALANCE_ERROR)) {
                                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t364));
                                        } else {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                        }
                                        recalculateAfterVoid(false, list);
                                    }
                                }).go();
                        break;
                    case LOYALTY:
                        // Loyalty voids reverse the points before the payment itself is removed.
                        // Both writes go into the same batch list.
                        TinyTask.perform(() -> voidLoyaltyPayment(i, list, userInfoBaseModel))
                                .whenDone(new IDoThis<Boolean>() {
                                    @Override
                                    public GifDialog getDialog() {
                                        return AsyncDialog.createDialog(context);
                                    }

                                    @Override
                                    public void onSuccess(Boolean result) {
                                        recalculateAfterVoid(true, list);
                                        if (isCloseTipScreenAfterVoid) {
                                            ticketPresenter.reloadPaymentFragment();
                                        }
                                    }

                                    @Override
                                    public void onFail(Exception ex) {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                        recalculateAfterVoid(false, list);
                                    }
                                }).go();
                        break;
                    default:
                        TinyTask.perform(() -> removePaymentOnly(i, userInfoBaseModel, list))
                                .whenDone(new IDoThis<Boolean>() {
                                    @Override
                                    public GifDialog getDialog() {
                                        return AsyncDialog.createDialog(context);
                                    }

                                    @Override
                                    public void onSuccess(Boolean result) {
                                        recalculateAfterVoid(true, list);
                                        if (isCloseTipScreenAfterVoid) {
                                            ticketPresenter.reloadPaymentFragment();
                                        }
                                    }

                                    @Override
                                    public void onFail(Exception ex) {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                        recalculateAfterVoid(false, list);
                                    }
                                }).go();
                        break;
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * The used points are negated and passed on. For example, a payment that used 150 points sends
     * -150 to updateCustomerPoints for the ticket's customer, along with the same list. The
     * payment is then removed by the shared removal routine.
     */
    private Boolean voidLoyaltyPayment(int paymentIndex, List<Object> list, UserInfoBaseModel userInfoBaseModel) throws Exception {
        int usedPoint = ticketParm.getTicketPayments().get(paymentIndex).getUsedPoints();
        int addPoint = (usedPoint * -1);

        loyaltyBl.updateCustomerPoints(
                list, ticketParm.getTicketBaseModel().getCustomerInfo().getId(), addPoint);

        doRemovePayment(paymentIndex, userInfoBaseModel, list);
        return Boolean.TRUE;
    }

    /**
     * Always returns TRUE, because failures reach the task's onFail as exceptions thrown from
     * doRemovePayment.
     */
    private Boolean removePaymentOnly(int order, UserInfoBaseModel userInfoBaseModel, List<Object> list) {
        doRemovePayment(order, userInfoBaseModel, list);
        return Boolean.TRUE;
    }

    /**
     * Payments with the MANUAL gift card type skip any account update and are only removed. Other
     * gift payments look up accounts by card number, and the first match is credited with amount
     * plus tip. For example, an amount of 25 with a tip of 5 passes 30. An empty lookup or a null
     * result returns FALSE and leaves the payment in place.
     */
    private Boolean refundGiftCardPayment(int order, UserInfoBaseModel userInfoBaseModel, List<Object> list) {
        if (!ticketParm.getTicketPayments().get(order).getGiftCardType().equals(GiftCardType.MANUAL)) {
            List<EGiftCardAccountBaseModel> giftCardAccountList =
                    giftCardAccountRepository.getByCardNumber(ticketParm.getTicketPayments().get(order).getCardNumber(), POSApplication.POSApp.getUid());
            if (giftCardAccountList.size() > 0) {
                double paidAmount = ticketParm.getTicketPayments().get(order).getAmount();
                double tipAmount = ticketParm.getTicketPayments().get(order).getTip();
                final EGiftCardAccountBaseModel selectedCard =
                        giftCardAccountRepository.payGiftCardBalanceById(giftCardAccountList.get(0).getId(), paidAmount + tipAmount, 0.0);
                if (selectedCard != null) {
                    // Other payments on the same card keep a balance snapshot. This loop adjusts
                    // the first one whose stored balance no longer matches the card's current
                    // amount.
                    for (int i = 0; i < ticketParm.getTicketPayments().size(); i++) {
                        if (i != order) {
                            if (ticketParm.getTicketPayments().get(i).getCardNumber().equals(selectedCard.getCardNumber())) {
                                // Both balances are rounded to two decimals before comparing, so
                                // tiny floating-point differences do not count as a mismatch. On a
                                // mismatch, the refunded total is added and the loop stops after
                                // that one payment.
                                if (Utilities.roundNumber(ticketParm.getTicketPayments().get(i).getBalance(), 2) != Utilities.roundNumber(selectedCard.getCurrentAmount(), 2)) {
                                    ticketParm.getTicketPayments().get(i).setBalance(ticketParm.getTicketPayments().get(i).getBalance() + paidAmount + tipAmount);
                                    break;
                                }
                            }
                        }
                    }

                    doRemovePayment(order, userInfoBaseModel, list);
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }
            }

            return Boolean.FALSE;
        } else {
            doRemovePayment(order, userInfoBaseModel, list);
            return Boolean.TRUE;
        }
    }

    /**
     * Removes the payment a card void was started for, after the terminal has approved it.
     */
    private Boolean removePaymentAfterDialog(final int order, UserInfoBaseModel userInfoBaseModel, List<Object> list) {
        doRemovePayment(order, userInfoBaseModel, list);
        return Boolean.TRUE;
    }

    /**
     * Static bridge used by the ccResponse task. It reads the index and user that
     * processVoidCreditCard stored before calling the terminal.
     */
    public static Boolean removeCurrentPayment(VoidPayment v, List<Object> list) {
        return v.removePaymentAfterDialog(v.currentVoidTransIndex, v.currentAuthorizeUser, list);
    }

    /**
     * The fields are set before the terminal call because the answer comes back through
     * ccResponse, which has no other way to know which payment is being voided. The terminal is
     * looked up by the terminal number saved with the card info. If none is found, the t401
     * message is shown and nothing is voided.
     */
    private void processVoidCreditCard(final int i, final boolean isCloseTipScreenAfterVoid, final UserInfoBaseModel userInfoBaseModel) {
        try {
            currentVoidTransIndex = i;
            currentIsCloseTipScreenAfterVoid = isCloseTipScreenAfterVoid;
            currentAuthorizeUser = userInfoBaseModel;

            final TerminalDto selectedTerminal =
                    POSApplication.lookupWrapper.getLookUpProfile().getStationTerminalInfo(ticketParm.getTicketPayments().get(i).getCreditCardInfo().getTerminalNum());
            if (selectedTerminal != null) {
                // A zero amount is voided together with its tip
                double amount = ticketParm.getTicketPayments().get(i).getAmount() == 0 ? ticketParm.getTicketPayments().get(i).getAmount() + ticketParm.getTicketPayments().get(i).getTip() : ticketParm.getTicketPayments().get(i).getAmount();
                // With an amount of 20 and a tip of 4, the terminal gets 20. With an amount of 0
                // and a tip of 4, it gets 4. The amount is converted with convertAmountToPaxFormat
                // and sent with the stored transaction id, auth code and reference id. This object
                // is registered as the callback.
                POSApplication.POSApp.getCreditProcWrapper().voidTrans(selectedTerminal, Utilities.convertAmountToPaxFormat(amount),
                        ticketParm.getTicketPayments().get(i).getCreditCardInfo().getTransId(),
                        ticketParm.getTicketPayments().get(i).getCreditCardInfo().getAuthCode(),
                        ticketParm.getTicketPayments().get(i).getCreditCardInfo().getPnRefId(),
                        context, this);
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t401));
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * On failure, every TicketPaymentBaseModel in the list has its void flag cleared and is
     * appended to the end of the payment list, not put back at its old index. On both success and
     * failure, the payment total and the payment and tip figures are recomputed, and both screens
     * are refreshed.
     */
    private void recalculateAfterVoid(boolean isSuccess, List<Object> list) {
        if (!isSuccess) {
            // If the removal failed before the payment was added to the list, nothing is re-added
            // here.
            for (Object o : list) {
                if (o instanceof TicketPaymentBaseModel) {
                    TicketPaymentBaseModel paymentBaseModel = (TicketPaymentBaseModel) o;
                    paymentBaseModel.setIsVoid(false);
                    ticketParm.getTicketPayments().add(paymentBaseModel);
                }
            }
        }

        // The payment total is stored first, before updateTicketPaymentAndTips runs with the
        // ticket's tip-on-service, service-package and product settings and the company's
        // disable-ticket-tip flag.
        ticketParm.getTicketBaseModel().getTicketTotals().setPaymentTotal(totalBl.getTotalPayment(ticketParm));
        totalBl.updateTicketPaymentAndTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(),
                ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct(),
                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getIsDisableTicketTip());

        paymentPresenter.finishAndRefresh(ticketParm);
        ticketPresenter.refreshTicketTotal();
    }

    // ....CreditCard callback methods....
    @Override
    public void ccInitResponse(String response, String creditCardResponse, String creditCardTerminalResponse, String creditCardBatchResponse) {

    }

    @Override
    public void ccBatchResponse(List<BatchDto> batchDtos) {

    }

    /**
     * An empty return code counts as success. Any other code is shown together with its error
     * text, and the payment stays on the ticket.
     */
    @Override
    public void ccResponse(CcResponseDto ccResponseDto) {
        if (TextUtils.isEmpty(ccResponseDto.getReturnCode())) {
            // The slip is printed while the stored index still points at the voided payment. The
            // removal task below shifts the list.
            POSApplication.printerWrapper.printCreditCardSlip(FohHelper.isReturn(ticketParm), true, 1,
                    ticketParm.getTicketPayments().get(currentVoidTransIndex), "");

            final List<Object> list = new ArrayList<>();
            TinyTask.perform(() -> removeCurrentPayment(this, list))
                    .whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            recalculateAfterVoid(true, list);
                            // The tip-screen flag is cleared after the reload, so it does not
                            // carry over to a later card void.
                            if (currentIsCloseTipScreenAfterVoid) {
                                ticketPresenter.reloadPaymentFragment();
                                currentIsCloseTipScreenAfterVoid = false;
                            }
                        }

                        @Override
                        public void onFail(Exception ex) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            recalculateAfterVoid(false, list);
                        }
                    }).go();
        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s - %s", ccResponseDto.getReturnCode(), ccResponseDto.getErrorText()));
        }
    }

    /**
     * Status notifications from the credit processor are ignored during a void.
     */
    @Override
    public void onNotifyStatus(String status, String detail) {

    }
}
