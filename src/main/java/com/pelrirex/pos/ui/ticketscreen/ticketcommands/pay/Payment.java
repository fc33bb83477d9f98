/*
 * Records payments of each tender kind (cash, check, credit, debit, offline card, gift card,
 * loyalty points, misc) against one ticket, adjusts tips on recorded payments, and moves the
 * ticket screen to the next step afterwards. UI-facing methods start a *Body worker through
 * TinyTask and finish in its callbacks, where totals, change, receipts and navigation are handled.
 * Most bodies follow the same sequence: TicketPaymentBl builds a payment record, it is appended to
 * ticketParm's payment list, DtoMakerBl rebuilds the ticket DTO, the lookup cache is updated, and
 * the DTO is persisted through a repository or DBService. The ticketParm held by the instance is
 * the state every method reads and mutates. Static ...For and process... wrappers take an instance
 * and forward to its private methods.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.ccprocessing.CcResponseDto;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CreditCardType;
import com.pelrirex.pos.model.DrawerAccess;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.GiftCardType;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.ProcessTipMethod;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoSaveBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoSaveRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processcreditcard.ProcessCCPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit.ProcessDebitPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processgiftcard.ProcessGiftPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.processtipadjust.ProcessTipAdjustPresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import app.helpers.HelperUtils;

public class Payment {

    /**
     * Fixed at construction: view shows messages and switches fragments, ticketPresenter refreshes
     * totals and closes tickets, and context supplies strings and progress dialogs for the async
     * callbacks.
     */
    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final Context context;
    /**
     * The ticket being paid, shared by every method of the instance: process bodies append to its
     * payment list and tip paths edit an entry of that list in place by index.
     */
    private final TicketParm ticketParm;
    /**
     * The injected fields stay null until the inject call at the end of the constructor, so no
     * method may run on a partially built instance.
     */
    @Inject
    public DtoMakerBl dtoMakerBl;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public LoyaltyBl loyaltyBl;
    @Inject
    public TicketBl ticketBl;
    @Inject
    public TicketItemBl ticketItemBl;
    @Inject
    public LogBl logBl;
    @Inject
    public TotalBl totalBl;
    @Inject
    public TicketPaymentBl ticketPaymentBl;
    @Inject
    public WebApiBl webApiBl;
    /**
     * The three repositories are bound by name, so each field receives the implementation
     * registered under that exact qualifier string.
     */
    @Inject
    @Named("giftCardAccountRepository")
    public IGiftCardAccountRepository giftCardAccountRepository;
    @Inject
    @Named("ticketDtoRepository")
    public ITicketDtoRepository ticketDtoRepository;
    @Inject
    @Named("ticketDtoSaveRepository")
    public ITicketDtoSaveRepository ticketDtoSaveRepository;
    @Inject
    public DBService dbService;

    public Payment(FastTicketView view, FastTicketPresenter ticketPresenter, Context context, TicketParm parm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        ticketParm = parm;
        // Injection comes last, after the final fields are set; every later method depends on both
        // groups being filled.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Reconciles the requested amounts in parm with the amount the card processor actually
     * authorized, so the payment record built afterwards matches what was charged; parm is mutated
     * in place and nothing is returned.
     */
    private void checkPartialAmount(PaymentAmountParm parm, CcResponseDto ccResponseDto) {
        // An empty authorized amount leaves parm exactly as requested.
        if (!TextUtils.isEmpty(ccResponseDto.getAuthorizedAmount())) {
            try {
                // For returns the authorized amount is negated and only the tender is rederived;
                // tips and surcharge keep their requested values.
                if (ticketParm.getTicketBaseModel().getIsReturn()) {
                    double newPaymentAmount = Double.parseDouble(ccResponseDto.getAuthorizedAmount());
                    // Example: authorized "30", tips 0, surcharge 0 gives tender -30 and payment
                    // -30.
                    newPaymentAmount *= -1;
                    parm.setTenderAmount(newPaymentAmount - parm.getTenderTips() - parm.getSurcharge());
                    parm.setPaymentAmount(parm.getTenderAmount() + parm.getTenderTips());
                } else {
                    double newPaymentAmount = Double.parseDouble(ccResponseDto.getAuthorizedAmount());
                    // Compares the authorized amount with the requested total rounded to cents;
                    // only a mismatch, i.e. a partial approval, rescales the split between tender,
                    // tip and surcharge.
                    if (newPaymentAmount != Utilities.roundNumber(parm.getTenderAmount() + parm.getTenderTips() + parm.getSurcharge(), 2)) {
                        // While the tip is smaller than what was approved, the tip keeps its ratio
                        // to the tender and the rest goes to tender and surcharge.
                        if (parm.getTenderTips() < newPaymentAmount) {
                            // Example: tender 100, tips 20, authorized 60. The tip becomes
                            // round(20 / 100 * 60) = 12 and the remainder 48 goes to
                            // calculateSurcharge; if that returns 2, tender is 46 and payment is
                            // 46 + 12 = 58.
                            double newTip = Utilities.roundNumber((parm.getTenderTips() / parm.getTenderAmount()) * newPaymentAmount, 2);
                            double newTenderAmount = newPaymentAmount - newTip;
                            double newSurcharge = totalBl.calculateSurcharge(ticketParm, newTenderAmount);
                            parm.setSurcharge(newSurcharge);
                            parm.setTenderTips(newTip);
                            parm.setTenderAmount(newTenderAmount - newSurcharge);
                            parm.setPaymentAmount(parm.getTenderAmount() + parm.getTenderTips());
                        } else {
                            double newSurcharge = totalBl.calculateSurcharge(ticketParm, newPaymentAmount);
                            parm.setSurcharge(newSurcharge);
                            parm.setTenderTips(0);
                            parm.setTenderAmount(newPaymentAmount - newSurcharge);
                            parm.setPaymentAmount(parm.getTenderAmount() + parm.getTenderTips());
                        }
                    } else {
                        // Full approval: tender is rederived from the authorized value so tender +
                        // tips + surcharge equals exactly what was charged, removing any rounding
                        // drift.
                        parm.setTenderAmount(newPaymentAmount - parm.getTenderTips() - parm.getSurcharge());
                        parm.setPaymentAmount(parm.getTenderAmount() + parm.getTenderTips());
                    }
                }
            } catch (NumberFormatException e) {
                // An unparsable authorized amount is only printed; parm keeps the requested
                // amounts.
                e.printStackTrace();
            }
        }
    }

    /**
     * Bound to the main looper, so the partial-payment dialog is always shown on the UI thread,
     * whichever thread sends the message.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the gift card balance already formatted as currency by the sender.
            String balance = String.valueOf(msg.obj);
            UiUtilities.showGiftPartialPayment(context, balance, new GiftPartialPaymentChangeCallback());
        }
    };

    /**
     * Second step of opening the payment screen: verifies prepaid-package rules, saves the ticket
     * through savePaidTicketBody, then refreshes the item list and loads the payment fragment with
     * the given points.
     */
    void doPayLoadPaymentFragment(CustomerPointDto customerPointDto) {
        try {
            // Collects the ticket items whose menu item type is PRE_PAID_PACKAGE.
            List<TicketItemBaseModel> ticketItems = RetroStream
                    .getStream(ticketParm.getTicketItems())
                    .filter(Payment::isPrePaidPackage)
                    .collect(Collectors.toList());
            // A ticket with no prepaid package items passes without further checks.
            boolean isSalonOk = true;
            // Prepaid packages need a saved customer: a null customer or one with an empty id
            // blocks payment and shows the t196 message.
            if (ticketItems.size() > 0) {
                if (ticketParm.getTicketBaseModel().getCustomerInfo() != null) {
                    if (TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {
                        isSalonOk = false;
                    }
                } else {
                    isSalonOk = false;
                }
                if (!isSalonOk) {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t196));
                }
            }
            if (isSalonOk) {

                // The ticket is saved before the payment screen opens; no dialog is returned by
                // getDialog, so no progress dialog is requested.
                TinyTask.perform(() -> savePaidTicketBody()
                ).whenDone(new IDoThis<Boolean>() {
                    @Override
                    public GifDialog getDialog() {
                        return null;
                    }

                    @Override
                    public void onSuccess(Boolean results) {
                        // Only after a successful save is the item list refreshed and the payment
                        // fragment loaded; a failure shows the error and stays on the ticket.
                        ticketPresenter.refreshTicketItemList(0);
                        view.loadPaymentFragment(customerPointDto);
                    }

                    @Override
                    public void onFail(Exception ex) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                    }
                }).go();
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * First step of opening the payment screen: runs the service duration rule from the first
     * company model's salon settings before continuing to doPayLoadPaymentFragment.
     */
    private void payLoadPaymentFragment(CustomerPointDto customerPointDto) {
        try {
            // A non-empty result is a warning text; it is shown below the t208 string in a
            // monospace dialog instead of continuing directly.
            String errMessage = ruleBl.isEnforceDurationGood(ticketParm.getTicketItems(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getIsEnforceServiceDuration());
            if (!TextUtils.isEmpty(errMessage)) {
                UiUtilities.showMessageMonoSpace(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s\n\n%s", context.getString(R.string.t208), errMessage), context, true, true, false, new BsMessage.IBsMessageCallback() {
                    @Override
                    public void onOkClicked() {
                        // Only acknowledging the warning continues to payment. Cancelling leaves
                        // the operator on the ticket.
                        doPayLoadPaymentFragment(customerPointDto);
                    }

                    @Override
                    public void onCancelClicked() {
                    }
                });
            } else {
                doPayLoadPaymentFragment(customerPointDto);
            }

        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Predicate used as a stream filter; compares the item's menu item type with PRE_PAID_PACKAGE
     * through equals.
     */
    public static boolean isPrePaidPackage(TicketItemBaseModel ticketItemBaseModel) {
        return ticketItemBaseModel.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE);
    }

    /**
     * Same test as isPrePaidPackage under a second name.
     */
    public static boolean isPrePaidPackageItem(TicketItemBaseModel ticketItemBaseModel) {
        return isPrePaidPackage(ticketItemBaseModel);
    }

    /**
     * Static entry point that reaches the private payLoadPaymentFragment of the given instance.
     */
    public static void payLoadFragmentFor(Payment payment, CustomerPointDto customerPointDto) {
        payment.payLoadPaymentFragment(customerPointDto);
    }

    /**
     * Cashier jobs may open the payment screen directly. Any other job needs the password of an
     * employee whose job has cashier drawer access.
     */
    public final void checkDrawerAccessAndPay(CustomerPointDto customerPointDto) {
        try {
            DrawerAccess drawerAccess;
            // The employee is looked up from the user stored on the ticket, not from the current
            // user info.
            EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(ticketParm.getTicketBaseModel().getUserInfo().getId());
            if (employeeBaseModel != null) {
                JobCodeBaseModel jobCodeBaseModel = POSApplication.lookupWrapper.getLookUpJobCode().getItem(employeeBaseModel.getJobId());
                if (jobCodeBaseModel != null) {
                    drawerAccess = jobCodeBaseModel.getDrawerAccess();
                    // Drawer access comes from the employee's job code; CASHIER skips the
                    // confirmation and continues to the duration check.
                    if (drawerAccess.equals(DrawerAccess.CASHIER)) {
                        payLoadPaymentFragment(customerPointDto);
                    } else {
                        // Other access levels show the t203 prompt; the callback object receives
                        // this instance and the points so it can resume the flow.
                        view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, context.getString(R.string.t203), false, true, new DrawerAccessConfirmCallback(this, customerPointDto));
                    }
                } else {
                    // An employee whose job id has no job code entry gets the t205 message; an
                    // unknown employee gets t207.
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, Utilities.getString(R.string.t205));
                }
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t207));
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Input data is loaded into the presenter before processCard runs; any exception from either
     * call is shown as an error dialog.
     */
    public final void processCreditCard(ProcessCCPresenter processCCPresenter) {
        try {
            processCCPresenter.setInputData();
            processCCPresenter.processCard();
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Delegates to the debit presenter; exceptions surface as an error dialog.
     */
    public final void processDebitCard(ProcessDebitPresenter debitPresenter) {
        try {
            debitPresenter.processCard();
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Records a gift card payment. MANUAL gift card companies record it without any balance check;
     * other companies debit the stored card account first, which may end in a partial payment.
     */
    public final void processGiftCard(PaymentPresenter paymentPresenter, ProcessGiftPresenter giftPresenter) {
        try {
            PaymentAmountParm paymentAmountParm = giftPresenter.getPaymentAmountParm();

            String cardNumber = giftPresenter.getGiftCardNumber();

            // Payment amount is reset to tender plus tips before either branch, so both paths
            // charge that sum.
            paymentAmountParm.setPaymentAmount(paymentAmountParm.getTenderAmount() + paymentAmountParm.getTenderTips());

            // The gift card mode is read from the first company model.
            if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getGiftCardType().equals(GiftCardType.MANUAL)) {
                // MANUAL mode writes the payment with a balance of 0 and needs no card number.
                TinyTask.perform(() -> processGiftCardBody(paymentAmountParm, cardNumber)
                ).whenDone(new IDoThis<Boolean>() {
                    @Override
                    public GifDialog getDialog() {
                        return AsyncDialog.createDialog(context);
                    }

                    @Override
                    public void onSuccess(Boolean results) {
                        if (results) {
                            // After the record is written, tips and payment totals are recomputed
                            // with the ticket's tip-on-service, package and product settings and
                            // the company flag that disables ticket tips.
                            totalBl.updateTicketPaymentAndTips(ticketParm,
                                    ticketParm.getSettingData().getIsTipOnService(),
                                    ticketParm.getSettingData().getIsTipOnServicePackage(),
                                    ticketParm.getSettingData().getIsTipOnProduct(),
                                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());

                            // Change is derived from the amount due and the payment amount; this
                            // runs before finishPayments so the presenter sees updated totals.
                            ticketBl.updateChangeAmount(ticketParm, paymentAmountParm.getAmountDue(), paymentAmountParm.getPaymentAmount());

                            paymentPresenter.finishPayments(ticketParm, PaymentType.GIFT, paymentAmountParm, ticketParm.getCurrentUserInfo().getId());
                            view.showPaymentFragment();
                        }
                    }

                    @Override
                    public void onFail(Exception ex) {
                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                    }
                }).go();
            } else {
                // Account-based mode needs a card number; an empty one shows t214 and nothing is
                // charged.
                if (!TextUtils.isEmpty(cardNumber)) {
                    // The worker returns either the parameters actually charged (full or partial)
                    // or null when nothing was charged.
                    TinyTask.perform(() -> processGiftCardPaymentWithBalance(paymentAmountParm, paymentPresenter, this, cardNumber)
                    ).whenDone(new IDoThis<PaymentAmountParm>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context, "Processing");
                        }

                        @Override
                        public void onSuccess(PaymentAmountParm results) {
                            // A null result means the worker already showed its own message (no
                            // account, empty balance) or the debit returned nothing; the screen
                            // stays as it is.
                            if (results != null) {
                                totalBl.updateTicketPaymentAndTips(ticketParm,
                                        ticketParm.getSettingData().getIsTipOnService(),
                                        ticketParm.getSettingData().getIsTipOnServicePackage(),
                                        ticketParm.getSettingData().getIsTipOnProduct(),
                                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());

                                ticketBl.updateChangeAmount(ticketParm, paymentAmountParm.getAmountDue(), paymentAmountParm.getPaymentAmount());

                                // results is passed to finishPayments so a partial charge is
                                // reported with its reduced amounts.
                                paymentPresenter.finishPayments(ticketParm, PaymentType.GIFT, results, ticketParm.getCurrentUserInfo().getId());

                                view.showPaymentFragment();
                            }
                        }

                        @Override
                        public void onFail(Exception ex) {
                            String errorMessage = ex.getMessage();
                            if (errorMessage != null) {
                                // A failure whose message contains GIFT_CARD_BALANCE_ERROR is
                                // shown as the t364 message; any other failure, or one with no
                                // message, as an error with its stack trace.
                                if (ex.getMessage().contains(GlobalConst.GIFT_CARD_BALANCE_ERROR)) {
                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t364));
                                } else {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                }

                            } else {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }
                        }
                    }).go();
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t214));
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Applies the tip entered on the tip-adjust screen to the payment at transIndex in
     * ticketParm's payment list.
     */
    public final void processTipAdjust(PaymentPresenter paymentPresenter, ProcessTipAdjustPresenter tipAdjustPresenter) {
        try {
            int transIndex = tipAdjustPresenter.getTransIndex();
            double tipAmount = tipAdjustPresenter.getTipAmount();
            // Only credit payments can be routed to the card terminal path; every other type goes
            // straight to performTipAdjust.
            if (ticketParm.getTicketPayments().get(transIndex).getPaymentType().equals(PaymentType.CREDIT)) {
                // EDC types other than PAX, UIC, MAGENSA_LIVE and MAGENSA_TEST adjust the tip
                // locally without contacting a terminal.
                if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType() != EDCType.PAX
                        && POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType() != EDCType.UIC
                        && POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType() != EDCType.MAGENSA_LIVE
                        && POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType() != EDCType.MAGENSA_TEST) {
                    // performTipAdjust returns true on every path, so the refresh and fragment
                    // switch run right away while the adjustment itself finishes in its async
                    // callbacks.
                    if (performTipAdjust(paymentPresenter, "", SignatureDto.ReceiptOption.NONE, "", "", transIndex, tipAmount, false)) {
                        ticketPresenter.refreshTicketTotal();
                        view.showPaymentFragment();
                    }
                } else if (!ticketParm.getTicketPayments().get(transIndex).getCreditCardInfo().getIsBatch()) {
                    tipAdjustPresenter.processAdjustTips();
                } else {
                    // A batched transaction can no longer be tip-adjusted; the t209 message is
                    // shown instead.
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t209));
                }
            } else if (performTipAdjust(paymentPresenter, "", SignatureDto.ReceiptOption.NONE, "", "", transIndex, tipAmount, false)) {
                ticketPresenter.refreshTicketTotal();
                view.showPaymentFragment();
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Static entry point used from processGiftCard's worker lambda; note the body takes its
     * arguments in a different order.
     */
    public static PaymentAmountParm processGiftCardPaymentWithBalance(PaymentAmountParm paymentAmountParm, PaymentPresenter paymentPresenter, Payment payment, String cardNumber) {
        return payment.processGiftCardPaymentWithBalanceBody(cardNumber, paymentAmountParm, paymentPresenter);
    }

    /**
     * Charges a stored gift card account for the payment amount. Returns parm on a full charge, a
     * new partial parameter set when the balance is smaller than the amount, or null when nothing
     * was charged.
     */
    private PaymentAmountParm processGiftCardPaymentWithBalanceBody(String cardNumber, PaymentAmountParm paymentAmountParm, PaymentPresenter paymentPresenter) {

        // Accounts are looked up by card number and the app user id; only the first match is used.
        List<EGiftCardAccountBaseModel> giftCardAccountBaseModels = giftCardAccountRepository.getByCardNumber(cardNumber, POSApplication.POSApp.getUid());
        if (giftCardAccountBaseModels.size() > 0) {
            // Full charge when the balance covers the payment amount, e.g. balance 80 against
            // payment 50.
            if (giftCardAccountBaseModels.get(0).getCurrentAmount() >= paymentAmountParm.getPaymentAmount()) {
                double amount = paymentAmountParm.getPaymentAmount();
                // The account call takes a negative amount to debit the card; payment 50 is passed
                // as -50 for both amount arguments.
                amount *= -1;
                EGiftCardAccountBaseModel result = giftCardAccountRepository.payGiftCardBalanceById(giftCardAccountBaseModels.get(0).getId(), amount, amount);
                if (result != null) {
                    // The card's remaining balance returned by the account call is stored on the
                    // payment record.
                    TicketPaymentBaseModel model = ticketPaymentBl.createGiftCardPayment(ticketParm,
                            paymentAmountParm.getIsAllowTip(),
                            paymentAmountParm.getPaymentAmount(),
                            paymentAmountParm.getTenderAmount(),
                            paymentAmountParm.getTenderTips(),
                            cardNumber,
                            result.getCurrentAmount(),
                            paymentAmountParm.getIsSavePayment());

                    // The record is appended before the DTO is rebuilt, so the new DTO includes
                    // it.
                    ticketParm.getTicketPayments().add(model);

                    // The DTO and its save model are written synchronously through both
                    // repositories, unlike the cash and check paths, which queue an async batch.
                    TicketDtoBaseModel tdm = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());

                    POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket(tdm);
                    ticketDtoRepository.save(tdm, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

                    TicketDtoSaveBaseModel db = dtoMakerBl.makeTicketSaveString(tdm);

                    ticketDtoSaveRepository.save(db, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

                    return paymentAmountParm;
                }
            } else {
                // A smaller but positive balance is spent entirely as a partial payment; a zero or
                // negative balance shows t213 and returns null.
                if (giftCardAccountBaseModels.get(0).getCurrentAmount() > 0) {
                    double newGiftCardBalance = giftCardAccountBaseModels.get(0).getCurrentAmount();
                    // A payment type is rebuilt from the requested parameters so prepPaymentAmount
                    // can size the partial charge using the same change, tip and prompt settings.
                    PaymentTypeBaseModel partialPaymentCreditCard = new PaymentTypeBaseModel();
                    partialPaymentCreditCard.setIsAllowChange(paymentAmountParm.getIsAllowChange());

                    partialPaymentCreditCard.setIsAllowTip(paymentAmountParm.getIsAllowTip());
                    partialPaymentCreditCard.setIsPromptInfo(paymentAmountParm.getIsPromptInfo());
                    partialPaymentCreditCard.setPromptMessage(paymentAmountParm.getPromptMessage());
                    partialPaymentCreditCard.setPaymentName(paymentAmountParm.getPaymentName());
                    partialPaymentCreditCard.setPromptType(paymentAmountParm.getPromptType());
                    // The partial amounts come from prepPaymentAmount with the presenter's amount
                    // due and the card balance as the offered amount.
                    PaymentAmountParm partialPay = totalBl.prepPaymentAmount(ticketParm,
                            paymentPresenter.getAmountDue(),
                            newGiftCardBalance,
                            partialPaymentCreditCard);
                    double amount = partialPay.getPaymentAmount();
                    amount *= -1;
                    // The partial amount is debited as a negative value, like the full charge.
                    EGiftCardAccountBaseModel result = giftCardAccountRepository.payGiftCardBalanceById(giftCardAccountBaseModels.get(0).getId(), amount, amount);
                    if (result != null) {

                        TicketPaymentBaseModel model = ticketPaymentBl.createGiftCardPayment(ticketParm,
                                partialPay.getIsAllowTip(),
                                partialPay.getPaymentAmount(),
                                partialPay.getTenderAmount(),
                                partialPay.getTenderTips(),
                                cardNumber,
                                result.getCurrentAmount(),
                                paymentAmountParm.getIsSavePayment());

                        ticketParm.getTicketPayments().add(model);

                        TicketDtoBaseModel tdm = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());

                        POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket(tdm);
                        ticketDtoRepository.save(tdm, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

                        TicketDtoSaveBaseModel db = dtoMakerBl.makeTicketSaveString(tdm);

                        ticketDtoSaveRepository.save(db, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

                        // Tell the UI thread which balance was used for the partial payment
                        mHandler.obtainMessage(0, Utilities.printCurrency(newGiftCardBalance)).sendToTarget();
                        // Returning partialPay instead of the original parameters lets the caller
                        // finish with the amounts actually charged.
                        return partialPay;
                    }
                } else {

                    // Messages here go straight to the view; the caller only sees null.
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t213));
                }
            }
        } else {
            // No account for the card number shows t77 and nothing is charged.
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t77));
        }

        // Also reached when the account call returns null in either branch.
        return null;
    }

    /**
     * Static entry point that records a misc payment with the given note on the instance's ticket.
     */
    public static Boolean processMiscPayment(Payment payment, PaymentAmountParm paymentAmountParm, String note) {
        return payment.processMiscBody(paymentAmountParm, note);
    }

    /**
     * Records a cash payment and queues the ticket DTO, plus an activity log entry when a user is
     * given, for one async batch save; returns true when it completes.
     */
    private Boolean processCashBody(PaymentAmountParm paymentAmountParm, UserInfoBaseModel currentUser) {


        // The cash record takes no tip-allowed flag, unlike most other tenders.
        TicketPaymentBaseModel model = ticketPaymentBl.createCashPayment(ticketParm,
                paymentAmountParm.getPaymentAmount(),
                paymentAmountParm.getTenderAmount(),
                paymentAmountParm.getTenderTips(),
                paymentAmountParm.getIsSavePayment());

        ticketParm.getTicketPayments().add(model);

        TicketDtoBaseModel tdm = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());

        POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket(tdm);


        List<Object> queuedItems = new ArrayList<>();
        queuedItems.add(tdm);
        // A null user skips the log entry; the payment itself is still saved.
        if (currentUser != null) {

            // The log date comes from the business day at offset 0 from the lookup data, and the
            // note carries the tender amount formatted as currency.
            queuedItems.add(logBl.createActivityLog(ActivityLogAction.CASH_PAYMENT, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), currentUser, String.format("AMOUNT = %s", Utilities.printCurrency(paymentAmountParm.getTenderAmount()))));
        }

        // The DTO and log are saved together in one async batch after the lookup cache is already
        // updated.
        dbService.saveBatchAsync(queuedItems, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

        return true;
    }

    /**
     * Records a check payment with its check number and saves only the ticket DTO in an async
     * batch; returns true when it completes.
     */
    private Boolean processCheckBody(PaymentAmountParm paymentAmountParm, String checkNumber) {

        TicketPaymentBaseModel model = ticketPaymentBl.createCheckPayment(ticketParm,
                paymentAmountParm.getIsAllowTip(),
                paymentAmountParm.getPaymentAmount(),
                paymentAmountParm.getTenderAmount(),
                paymentAmountParm.getTenderTips(),
                checkNumber,
                paymentAmountParm.getIsSavePayment());

        ticketParm.getTicketPayments().add(model);

        TicketDtoBaseModel tdm = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());

        POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket(tdm);
        List<Object> queuedItems = new ArrayList<>();
        queuedItems.add(tdm);
        dbService.saveBatchAsync(queuedItems, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return true;
    }

    public static Boolean processCashPayment(Payment payment, PaymentAmountParm paymentAmountParm, UserInfoBaseModel currentUser) {
        return payment.processCashBody(paymentAmountParm, currentUser);
    }

    /**
     * Records an approved credit card payment and saves it synchronously. Returns false when a
     * signature was captured but could not be uploaded; the payment is still recorded and saved in
     * that case.
     */
    private Boolean processCreditCardBody(PaymentAmountParm paymentAmountParm, CcResponseDto ccResponseDto, String ticketNumber, List<Object> queuedItems, String customerEmail, String customerPhone) throws InterruptedException {

        boolean isOk = true;

        // Reconciling with the authorized amount must come first, since the payment record is
        // created from parm's values.
        checkPartialAmount(paymentAmountParm, ccResponseDto);

        TicketPaymentBaseModel ticketPaymentBaseModel = ticketPaymentBl.createCreditCardPayment(ticketParm,
                paymentAmountParm.getIsAllowTip(),
                paymentAmountParm.getPaymentAmount(),
                paymentAmountParm.getTenderAmount(),
                paymentAmountParm.getTenderTips(),
                paymentAmountParm.getSurcharge(),
                paymentAmountParm.getCashRebate(),
                ticketNumber,
                ccResponseDto);

        // Signature handling only runs when the terminal returned a captured signature image.
        if (!TextUtils.isEmpty(ccResponseDto.getSignatureBase64())) {
            try {

                // With no connection the upload is not attempted; the thrown exception is caught
                // below so the same logging path handles both offline and upload failures.
                if (POSApplication.POSApp.getIsInternetOn()) {
                    String signature = webApiBl.uploadSignature(ccResponseDto.getSignatureBase64(), POSApplication.POSApp.getEnvieAPIKey());
                    // The value returned by the upload replaces nothing else; it is what gets
                    // stored on the card info of the new record.
                    ticketPaymentBaseModel.getCreditCardInfo().setSignature(signature);
                } else {
                    isOk = false;
                    throw new Exception("No internet");
                }
            } catch (Exception e) {
                // A failed upload adds a MISC activity log with tender and tip to the caller's
                // queue, so it is saved in the same batch as the ticket.
                isOk = false;
                queuedItems.add(logBl.createActivityLog(ActivityLogAction.MISC, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), ticketParm.getCurrentUserInfo(), String.format("CC PAYMENT FAIL SAVE SIG - AMOUNT = %s, TIP = %s", Utilities.printCurrency(paymentAmountParm.getTenderAmount()), Utilities.printCurrency(paymentAmountParm.getTenderTips()))));
            }
        }

        // The record is appended before the surcharge update and DTO build, so both include it.
        ticketParm.getTicketPayments().add(ticketPaymentBaseModel);

        //give us the surcharge
        totalBl.updateTicketSurcharge(ticketParm);

        // queuedItems is the caller's list; it may already hold items and gains the DTO, its save
        // model and possibly a customer record here.
        TicketDtoBaseModel tdm = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());

        queuedItems.add(tdm);

        POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket(tdm);

        // The save model is derived from the DTO just built, so both carry the same payments.
        TicketDtoSaveBaseModel db = dtoMakerBl.makeTicketSaveString(tdm);

        queuedItems.add(db);

        // Email can only be queued for a customer record that has none yet; phone is written to
        // the ticket's customer info in memory only.
        saveCustomerEmail(queuedItems, customerEmail);

        saveCustomerPhone(customerPhone);

        // The batch is saved through the blocking saveBatch variant, then the thread pauses for
        // GlobalConst.FIRESTORE_WAIT milliseconds before returning.
        Utilities.sleeper(dbService.saveBatch(queuedItems, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        Thread.sleep(GlobalConst.FIRESTORE_WAIT);
        return isOk;
    }

    /**
     * Records a card payment taken without an online response, identified by a reference and card
     * type; returns the tender type the record was saved as.
     */
    private PaymentType processOfflineCreditCardBody(PaymentType paymentType, PaymentAmountParm paymentAmountParm, String reference, CreditCardType creditCardType) {
        // DEBIT records an offline debit payment and is returned unchanged.
        if (paymentType == PaymentType.DEBIT) {

            TicketPaymentBaseModel ticketPaymentBaseModel = ticketPaymentBl.createOfflineDebitPayment(ticketParm,
                    paymentAmountParm.getIsAllowTip(),
                    paymentAmountParm.getPaymentAmount(),
                    paymentAmountParm.getTenderAmount(),
                    paymentAmountParm.getTenderTips(),
                    reference,
                    creditCardType);

            ticketParm.getTicketPayments().add(ticketPaymentBaseModel);


        } else {

            TicketPaymentBaseModel ticketPaymentBaseModel = ticketPaymentBl.createOfflineCreditCardPayment(ticketParm,
                    paymentAmountParm.getIsAllowTip(),
                    paymentAmountParm.getPaymentAmount(),
                    paymentAmountParm.getTenderAmount(),
                    paymentAmountParm.getTenderTips(),
                    reference,
                    creditCardType,
                    String.valueOf(creditCardType),
                    paymentAmountParm.getIsSavePayment());

            ticketParm.getTicketPayments().add(ticketPaymentBaseModel);

            paymentType = PaymentType.CREDIT;

        }
        TicketDtoBaseModel tdm = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());

        POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket(tdm);

        List<Object> queuedItems = new ArrayList<>();
        queuedItems.add(tdm);

        // Only the ticket DTO is saved, in an async batch.
        dbService.saveBatchAsync(queuedItems, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

        return paymentType;
    }


    public static PaymentType processOfflineCreditCardPayment(Payment payment, PaymentType paymentType, PaymentAmountParm paymentAmountParm, String reference, CreditCardType creditCardType) {
        return payment.processOfflineCreditCardBody(paymentType, paymentAmountParm, reference, creditCardType);
    }

    public static Boolean processCreditCardPayment(Payment payment, PaymentAmountParm paymentAmountParm, CcResponseDto ccResponseDto, String ticketNumber, List<Object> queuedItems, String customerEmail, String customerPhone) throws InterruptedException {
        return payment.processCreditCardBody(paymentAmountParm, ccResponseDto, ticketNumber, queuedItems, customerEmail, customerPhone);
    }

    /**
     * Records an approved debit payment, reconciled with the authorized amount like credit, and
     * saves it synchronously; it returns true when it completes, since no signature is uploaded
     * here.
     */
    private Boolean processDebitCardResponseBody(PaymentAmountParm paymentAmountParm, CcResponseDto ccResponseDto, String customerEmail, String customerPhone) throws InterruptedException {

        checkPartialAmount(paymentAmountParm, ccResponseDto);

        TicketPaymentBaseModel ticketPaymentBaseModel = ticketPaymentBl.createDebitPayment(ticketParm,
                paymentAmountParm.getIsAllowTip(),
                paymentAmountParm.getPaymentAmount(),
                paymentAmountParm.getTenderAmount(),
                paymentAmountParm.getTenderTips(),
                paymentAmountParm.getSurcharge(),
                paymentAmountParm.getCashRebate(),
                ccResponseDto);

        ticketParm.getTicketPayments().add(ticketPaymentBaseModel);

        //give us the surcharge
        totalBl.updateTicketSurcharge(ticketParm);

        TicketDtoBaseModel tdm = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());

        POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket(tdm);

        TicketDtoSaveBaseModel db = dtoMakerBl.makeTicketSaveString(tdm);

        // The save model is written first, then after a FIRESTORE_WAIT pause the DTO; keep this
        // order when changing the save sequence.
        ticketDtoSaveRepository.save(db, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

        Thread.sleep(GlobalConst.FIRESTORE_WAIT);

        ticketDtoRepository.save(tdm, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

        // A fresh list holds only customer updates; the ticket itself was already saved above.
        List<Object> queuedCustomers = new ArrayList<>();


        saveCustomerEmail(queuedCustomers, customerEmail);

        saveCustomerPhone(customerPhone);

        // The blocking batch save runs only when an email was actually queued.
        if (queuedCustomers.size() > 0) {
            Utilities.sleeper(dbService.saveBatch(queuedCustomers, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        }
        Thread.sleep(GlobalConst.FIRESTORE_WAIT);
        return true;
    }

    /**
     * Records a gift card payment without touching any card account; the remaining balance on the
     * record is passed as 0. Used for MANUAL gift card mode.
     */
    private Boolean processGiftCardBody(PaymentAmountParm paymentAmountParm, String cardNumber) {


        TicketPaymentBaseModel ticketPaymentBaseModel = ticketPaymentBl.createGiftCardPayment(ticketParm,
                paymentAmountParm.getIsAllowTip(),
                paymentAmountParm.getPaymentAmount(),
                paymentAmountParm.getTenderAmount(),
                paymentAmountParm.getTenderTips(),
                cardNumber,
                0,
                paymentAmountParm.getIsSavePayment());

        ticketParm.getTicketPayments().add(ticketPaymentBaseModel);

        TicketDtoBaseModel tdm = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());

        POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket(tdm);

        List<Object> queuedItems = new ArrayList<>();
        queuedItems.add(tdm);

        dbService.saveBatchAsync(queuedItems, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

        return true;
    }

    /**
     * Records a misc payment carrying the note and the payment type name from parm, then saves
     * only the ticket DTO in an async batch.
     */
    private Boolean processMiscBody(PaymentAmountParm paymentAmountParm, String note) {

        TicketPaymentBaseModel ticketPaymentBaseModel = ticketPaymentBl.createMiscPayment(ticketParm,
                paymentAmountParm.getIsAllowTip(),
                paymentAmountParm.getPaymentAmount(),
                paymentAmountParm.getTenderAmount(),
                paymentAmountParm.getTenderTips(),
                note,
                paymentAmountParm.getPaymentName(),
                paymentAmountParm.getIsSavePayment());

        ticketParm.getTicketPayments().add(ticketPaymentBaseModel);

        TicketDtoBaseModel tdm = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());

        POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket(tdm);

        List<Object> queuedItems = new ArrayList<>();
        queuedItems.add(tdm);

        dbService.saveBatchAsync(queuedItems, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

        return true;
    }

    /**
     * Pays with loyalty points. Precondition: the ticket has customer info, whose id is read
     * directly to deduct the used points.
     */
    private Boolean processLoyaltyBody(PaymentAmountParm paymentAmountParm) throws Exception {


        TicketPaymentBaseModel ticketPaymentBaseModel = ticketPaymentBl.createLoyaltyPayment(ticketParm,
                paymentAmountParm.getIsAllowTip(),
                paymentAmountParm.getPaymentAmount(),
                paymentAmountParm.getTenderAmount(),
                paymentAmountParm.getTenderTips(),
                paymentAmountParm.getUsedLoyaltyPoints(),
                paymentAmountParm.getIsSavePayment());

        ticketParm.getTicketPayments().add(ticketPaymentBaseModel);

        List<Object> queuedCustomers = new ArrayList<>();
        // The loyalty logic queues the customer point update into queuedCustomers instead of
        // saving it itself.
        loyaltyBl.updateCustomerPoints(queuedCustomers, ticketParm.getTicketBaseModel().getCustomerInfo().getId(), paymentAmountParm.getUsedLoyaltyPoints());

        TicketDtoBaseModel tdm = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());

        POSApplication.lookupWrapper.getLookUpTicketDto().updateTicket(tdm);

        // The ticket DTO and its save model are saved synchronously before the customer points are
        // saved.
        ticketDtoRepository.save(tdm, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

        TicketDtoSaveBaseModel db = dtoMakerBl.makeTicketSaveString(tdm);

        ticketDtoSaveRepository.save(db, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

        // Customer points are saved asynchronously and only when the loyalty logic queued
        // something.
        if (queuedCustomers.size() > 0) {
            dbService.saveBatchAsync(queuedCustomers, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        }

        return true;
    }

    public static Boolean processLoyaltyPayment(Payment payment, PaymentAmountParm paymentAmountParm) throws Exception {
        return payment.processLoyaltyBody(paymentAmountParm);
    }

    public static Boolean processGiftCardPayment(Payment payment, PaymentAmountParm paymentAmountParm, String cardNumber) {
        return payment.processGiftCardBody(paymentAmountParm, cardNumber);
    }

    public static Boolean processDebitCardPayment(Payment payment, PaymentAmountParm paymentAmountParm, CcResponseDto ccResponseDto, String customerEmail, String customerPhone) throws InterruptedException {
        return payment.processDebitCardResponseBody(paymentAmountParm, ccResponseDto, customerEmail, customerPhone);
    }

    /**
     * Saves the ticket before the payment screen opens; returns true when it completes.
     */
    private Boolean savePaidTicketBody() throws IllegalAccessException, InstantiationException {
        // A new JobCombo gathers the objects that saveTicket adds or removes, so they can be
        // written together afterwards.
        ticketParm.setJobCombo(new JobCombo());
        // Unless the company is prepaid-for-service, every ticket item is marked DONE before
        // saving.
        if (!POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getIsPrepaidForService()) {
            //set the status to done
            for (TicketItemBaseModel ticketItemBaseModel : ticketParm.getTicketItems()) {
                ticketItemBl.setServiceStatus(ticketItemBaseModel, ServiceStatus.DONE);
            }
        }

        // Items are saved with their updated status in this call.
        ticketBl.saveTicket(ticketParm, false, false, false, context);

        // The combo batch is written only when saveTicket collected at least one add or remove.
        if (ticketParm.getJobCombo().getAddObjects().size() > 0 || ticketParm.getJobCombo().getRemoveObjects().size() > 0) {
            dbService.saveBatchComboAsync(ticketParm.getJobCombo(), POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        }

        return true;

    }

    public static Boolean savePaidTicket(Payment payment) throws IllegalAccessException, InstantiationException {
        return payment.savePaidTicketBody();
    }

    /**
     * Applies a new tip to the credit payment at transIndex, uploads a new signature when given,
     * and saves synchronously; returns false only when the signature upload throws.
     */
    private boolean performCreditTipAdjustBody(int transIndex, double newTip, String signature, List<Object> queued, String customerEmail, String customerPhone) throws InterruptedException {
        boolean isOk = true;

        // The tip is changed on the in-memory record first; the two zero arguments are passed
        // unchanged to adjustTips.
        ticketPaymentBl.adjustTips(ticketParm, ticketParm.getTicketPayments().get(transIndex).getId(), newTip, 0, 0);
        // Unlike the sale path, no connectivity check happens here; an upload failure is caught
        // and logged.
        if (!TextUtils.isEmpty(signature)) {
            try {
                signature = webApiBl.uploadSignature(signature, POSApplication.POSApp.getEnvieAPIKey());
                ticketParm.getTicketPayments().get(transIndex).getCreditCardInfo().setSignature(signature);
            } catch (Exception e) {
                isOk = false;
                // The log note carries the payment amount and the new tip, queued into the
                // caller's list to be saved with the ticket.
                queued.add(logBl.createActivityLog(ActivityLogAction.MISC, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), ticketParm.getCurrentUserInfo(), String.format("ADJ TIP FAIL SAVE SIG - AMOUNT = %s, TIP = %s", Utilities.printCurrency(ticketParm.getTicketPayments().get(transIndex).getAmount()), Utilities.printCurrency(newTip))));
            }
        }

        TicketDtoBaseModel tdm = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());

        queued.add(tdm);

        saveCustomerEmail(queued, customerEmail);

        saveCustomerPhone(customerPhone);

        // Blocking batch save followed by a FIRESTORE_WAIT pause, as in processCreditCardBody.
        Utilities.sleeper(dbService.saveBatch(queued, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
        Thread.sleep(GlobalConst.FIRESTORE_WAIT);

        return isOk;
    }

    public static Boolean performCreditTipAdjust(Payment payment, int transIndex, double newTip, String signature, List<Object> queued, String customerEmail, String customerPhone) throws InterruptedException {
        return payment.performCreditTipAdjustBody(transIndex, newTip, signature, queued, customerEmail, customerPhone);
    }

    public static Boolean processCheckPayment(Payment payment, PaymentAmountParm paymentAmountParm, String checkNumber) {
        return payment.processCheckBody(paymentAmountParm, checkNumber);
    }


    /**
     * Changes the tip on the payment at transIndex and saves only the ticket DTO in an async
     * batch; used for MANUAL gift card payments.
     */
    private Boolean adjustTipAndSaveBody(int transIndex, double newTip) {

        ticketPaymentBl.adjustTips(ticketParm, ticketParm.getTicketPayments().get(transIndex).getId(), newTip, 0, 0);

        TicketDtoBaseModel tdm = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());

        List<Object> queued = new ArrayList<>();
        queued.add(tdm);

        dbService.saveBatchAsync(queued, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

        return true;
    }

    /**
     * Same steps as adjustTipAndSaveBody; used for tender types with no card account or terminal
     * involved.
     */
    private Boolean adjustTipAndSaveQueuedBody(int transIndex, double newTip) {

        ticketPaymentBl.adjustTips(ticketParm, ticketParm.getTicketPayments().get(transIndex).getId(), newTip, 0, 0);

        TicketDtoBaseModel tdm = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());

        List<Object> queued = new ArrayList<>();

        queued.add(tdm);

        dbService.saveBatchAsync(queued, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

        return true;
    }

    /**
     * Changes the tip on an account-based gift card payment and moves the tip difference between
     * card and ticket. rebateAmount is old tip minus new tip, so a higher tip arrives negative and
     * debits the card further.
     */
    private Boolean adjustTipWithGiftCardBody(int transIndex, double newTip, double rebateAmount) {

        // The account is found by the card number stored on the payment being adjusted.
        List<EGiftCardAccountBaseModel> giftCardAccountBaseModels = giftCardAccountRepository.getByCardNumber(ticketParm.getTicketPayments().get(transIndex).getCardNumber(), POSApplication.POSApp.getUid());
        if (giftCardAccountBaseModels.size() > 0) {
            // Example: payment amount 50, old tip 5, new tip 8 gives rebateAmount -3 and
            // currentBalance -50 + -3 = -53.
            double currentBalance = ticketParm.getTicketPayments().get(transIndex).getAmount();
            currentBalance *= -1;
            currentBalance += rebateAmount;
            // Both the rebate and the recomputed balance are passed to the account call; the
            // account's returned balance is stored on the payment by adjustTips.
            EGiftCardAccountBaseModel result = giftCardAccountRepository.payGiftCardBalanceById(giftCardAccountBaseModels.get(0).getId(), rebateAmount, currentBalance);
            if (result != null) {
                ticketPaymentBl.adjustTips(ticketParm, ticketParm.getTicketPayments().get(transIndex).getId(), newTip, 0, result.getCurrentAmount());

                TicketDtoBaseModel tdm = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());

                List<Object> queued = new ArrayList<>();
                queued.add(tdm);

                dbService.saveBatchAsync(queued, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());

                return true;
            }
        } else {
            // With no account for the card, t210 is shown and false is returned without changing
            // the tip.
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t210));
        }

        // Also reached when the account call returns null.
        return false;
    }

    /**
     * Starts a tip change for the payment at transIndex, choosing the path by its tender type. The
     * work finishes in async callbacks; the true returned here does not mean the change succeeded.
     */
    public boolean performTipAdjust(PaymentPresenter paymentPresenter, String signature, SignatureDto.ReceiptOption receiptOption, String customerEmail, String customerPhone, int transIndex, double newTip, boolean fromRefund) {
        try {

            // The old tip, balance and used points are captured before any worker runs so failure
            // callbacks can restore the in-memory record.
            double oldPayment = ticketParm.getTicketPayments().get(transIndex).getTip();
            double oldBalance = ticketParm.getTicketPayments().get(transIndex).getBalance();
            int oldLoyalty = ticketParm.getTicketPayments().get(transIndex).getUsedPoints();

            // CREDIT, GIFT and LOYALTY have their own cases; every other tender type uses
            // adjustTipAndSaveQueuedBody.
            switch (ticketParm.getTicketPayments().get(transIndex).getPaymentType()) {
                case CREDIT:
                    List<Object> queued = new ArrayList<>();
                    // A fresh queue collects any failure log plus the ticket and customer records
                    // for one blocking save.
                    TinyTask.perform(() -> performCreditTipAdjustBody(transIndex, newTip, signature, queued, customerEmail, customerPhone)
                    ).whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onSuccess(Boolean results) {
                            // A false result means only the signature failed; the toast is shown
                            // and the tip-adjust completion still runs.
                            if (!results) {
                                ToastService.postToastMessage("Problem saving the signature. Reason: Most likely the WebService was down");
                            }
                            doProcessTipAdjustResponse(paymentPresenter, signature, receiptOption, customerEmail, customerPhone, transIndex, fromRefund);
                        }

                        @Override
                        public void onFail(Exception ex) {
                            // Rolling back restores the three captured values on the payment
                            // entry; what was already saved is not touched.
                            ticketParm.getTicketPayments().get(transIndex).setTip(oldPayment);
                            ticketParm.getTicketPayments().get(transIndex).setBalance(oldBalance);
                            ticketParm.getTicketPayments().get(transIndex).setUsedPoints(oldLoyalty);
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }
                    }).go();

                    break;
                case GIFT:

                    // The adjustment is the old tip minus the new one: from tip 5 to 8 gives -3,
                    // from 8 to 5 gives 3.
                    double amountToAdjust = newTip * -1 + ticketParm.getTicketPayments().get(transIndex).getTip();

                    // MANUAL gift cards have no stored account, so only the tip is changed and
                    // saved.
                    if (ticketParm.getTicketPayments().get(transIndex).getGiftCardType().equals(GiftCardType.MANUAL)) {
                        TinyTask.perform(() -> adjustTipAndSaveBody(transIndex, newTip)
                        ).whenDone(new IDoThis<Boolean>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context);
                            }

                            @Override
                            public void onSuccess(Boolean results) {
                                totalBl.updateTicketPaymentAndTips(ticketParm,
                                        ticketParm.getSettingData().getIsTipOnService(),
                                        ticketParm.getSettingData().getIsTipOnServicePackage(),
                                        ticketParm.getSettingData().getIsTipOnProduct(),
                                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());

                                paymentPresenter.finishAndRefresh(ticketParm);
                            }

                            @Override
                            public void onFail(Exception ex) {
                                ticketParm.getTicketPayments().get(transIndex).setTip(oldPayment);
                                ticketParm.getTicketPayments().get(transIndex).setBalance(oldBalance);
                                ticketParm.getTicketPayments().get(transIndex).setUsedPoints(oldLoyalty);
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }
                        }).go();

                    } else {


                        // Account-based cards move the tip difference on the card balance as well.
                        TinyTask.perform(() -> adjustTipWithGiftCardBody(transIndex, newTip, amountToAdjust)
                        ).whenDone(new IDoThis<Boolean>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context);
                            }

                            @Override
                            public void onSuccess(Boolean results) {
                                totalBl.updateTicketPaymentAndTips(ticketParm,
                                        ticketParm.getSettingData().getIsTipOnService(),
                                        ticketParm.getSettingData().getIsTipOnServicePackage(),
                                        ticketParm.getSettingData().getIsTipOnProduct(),
                                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());

                                paymentPresenter.finishAndRefresh(ticketParm);
                            }

                            @Override
                            public void onFail(Exception ex) {
                                ticketParm.getTicketPayments().get(transIndex).setTip(oldPayment);
                                ticketParm.getTicketPayments().get(transIndex).setBalance(oldBalance);
                                ticketParm.getTicketPayments().get(transIndex).setUsedPoints(oldLoyalty);
                                if (ex.getMessage() != null) {
                                    if (ex.getMessage().contains(GlobalConst.GIFT_CARD_BALANCE_ERROR)) {
                                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t364));
                                    } else {
                                        view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                    }

                                } else {
                                    view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                }
                            }
                        }).go();

                    }
                    break;
                // Loyalty payments are rejected with a fixed message and nothing changes.
                case LOYALTY:
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Cannot use loyalty points to adjust tips");
                    break;
                default:
                    TinyTask.perform(() -> adjustTipAndSaveQueuedBody(transIndex, newTip)
                    ).whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onSuccess(Boolean results) {
                            totalBl.updateTicketPaymentAndTips(ticketParm,
                                    ticketParm.getSettingData().getIsTipOnService(),
                                    ticketParm.getSettingData().getIsTipOnServicePackage(),
                                    ticketParm.getSettingData().getIsTipOnProduct(),
                                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());

                            paymentPresenter.finishAndRefresh(ticketParm);
                        }

                        @Override
                        public void onFail(Exception ex) {
                            ticketParm.getTicketPayments().get(transIndex).setTip(oldPayment);
                            ticketParm.getTicketPayments().get(transIndex).setBalance(oldBalance);
                            ticketParm.getTicketPayments().get(transIndex).setUsedPoints(oldLoyalty);
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                        }
                    }).go();

                    break;
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

        // Reached on every path, including after an error was shown by the catch block.
        return true;
    }

    public static Boolean adjustTipAndSave(Payment payment, int transIndex, double newTip) {
        return payment.adjustTipAndSaveBody(transIndex, newTip);
    }

    public static Boolean adjustTipAndSaveQueued(Payment payment, int transIndex, double newTip) {
        return payment.adjustTipAndSaveQueuedBody(transIndex, newTip);
    }

    public static void doPayLoadFragmentFor(Payment payment, CustomerPointDto customerPointDto) {
        payment.doPayLoadPaymentFragment(customerPointDto);
    }

    /**
     * Completes a credit sale on the UI side: recomputes totals and change, sends or prints the
     * slip for the newest payment, reports the payment to the presenter, then opens the tip
     * screen, shows the change dialog, closes the ticket or returns to the payment screen.
     */
    private void doProcessCreditCardResponse(PaymentPresenter paymentPresenter, PaymentAmountParm paymentAmountParm, double currentTip, SignatureDto.ReceiptOption receiptOption, String customerEmail, String customerPhone, String signature, boolean isFromPartialPay) {
        int shouldMoveNext = 0;

        totalBl.updateTicketPaymentAndTips(ticketParm,
                ticketParm.getSettingData().getIsTipOnService(),
                ticketParm.getSettingData().getIsTipOnServicePackage(),
                ticketParm.getSettingData().getIsTipOnProduct(),
                POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());

        ticketBl.updateChangeAmount(ticketParm, paymentAmountParm.getAmountDue(), paymentAmountParm.getPaymentAmount());

        // The newest entry is the one processCreditCardBody just appended, so its id identifies
        // this transaction for the tip screen.
        String transactionId = ticketParm.getTicketPayments().get(ticketParm.getTicketPayments().size() - 1).getId();

        ticketPresenter.refreshTicketTotal();

        // Receipt handling always targets that newest payment entry.
        processReceiptOption(FohHelper.isReturn(ticketParm), signature, receiptOption, customerEmail, customerPhone, ticketParm.getTicketPayments().get(ticketParm.getTicketPayments().size() - 1), false);

        boolean isPrepaidForService = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getIsPrepaidForService();
        boolean isTipMethodAfter = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getProcessTipMethod().equals(ProcessTipMethod.AFTER_PROCESS_TRANS);
        boolean isTipMethodBefore = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getProcessTipMethod().equals(ProcessTipMethod.BEFORE_PROCESS_TRANS);
        // currentTip is the tip requested before authorization; a tip can only be taken afterwards
        // when none was entered or a signature tablet is on.
        boolean isZeroAmountOrSignatureTabletOn = currentTip == 0 || POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn();

        // finishAndRefresh replaces finishPayments only when the company is prepaid-for-service,
        // tips are taken after the transaction (or before it on a partial payment), and a tip can
        // still be taken. Example: prepaid, AFTER_PROCESS_TRANS, tip 0 picks finishAndRefresh.
        if (!(isPrepaidForService && (isTipMethodAfter || (isTipMethodBefore && isFromPartialPay)) && isZeroAmountOrSignatureTabletOn)) {
            paymentPresenter.finishPayments(ticketParm, PaymentType.CREDIT, paymentAmountParm, ticketParm.getCurrentUserInfo().getId());

        } else {
            paymentPresenter.finishAndRefresh(ticketParm);
        }

        // A return closes the ticket when auto-close is on and the ticket is fully paid; otherwise
        // it goes back to the payment screen.
        if (FohHelper.isReturn(ticketParm)) {
            // We auto close the ticket
            if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsAutoCloseAfterCapture()) {

                // The boolean arguments of closeTicket are passed unchanged from here.
                if (ruleBl.isTicketPaid(ticketParm)) {
                    ticketPresenter.closeTicket(true, true, false, false, false, false, false);
                } else {
                    shouldMoveNext = 1;
                }
            } else {
                shouldMoveNext = 1;
            }
        } else {
            // Under BEFORE_PROCESS_TRANS the tip screen only appears after a partial payment where
            // a tip can still be taken.
            if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getProcessTipMethod().equals(ProcessTipMethod.BEFORE_PROCESS_TRANS)) {
                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getIsPrepaidForService()) {
                    // Prepaid-for-service with no tip to take goes back to the payment screen
                    // rather than to a change dialog.
                    if (isFromPartialPay && isZeroAmountOrSignatureTabletOn) {
                        // Tip can be processed
                        view.showProcessTipAdjustFragment(ticketParm, transactionId, true);
                    } else {
                        shouldMoveNext = 1;
                    }
                } else {
                    // Without prepaid service, a partial payment may still open the tip screen;
                    // otherwise auto-close on a paid ticket shows the change dialog with 0 change.
                    if (isFromPartialPay) {
                        if (currentTip == 0 || POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn()) {
                            // Tip can be processed
                            view.showProcessTipAdjustFragment(ticketParm, transactionId, true);
                        } else {
                            if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsAutoCloseAfterCapture()) {
                                if (ruleBl.isTicketPaid(ticketParm)) {
                                    paymentPresenter.showChangeDialog(0, ticketParm.getTicketBaseModel().getCustomerInfo() != null ? ticketParm.getTicketBaseModel().getCustomerInfo().getEmail() : null, false, false);
                                } else {
                                    shouldMoveNext = 1;
                                }
                            } else {
                                shouldMoveNext = 1;
                            }
                        }
                    } else {
                        if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsAutoCloseAfterCapture()) {
                            if (ruleBl.isTicketPaid(ticketParm)) {
                                paymentPresenter.showChangeDialog(0, ticketParm.getTicketBaseModel().getCustomerInfo() != null ? ticketParm.getTicketBaseModel().getCustomerInfo().getEmail() : null, false, false);
                            } else {
                                shouldMoveNext = 1;
                            }
                        } else {
                            shouldMoveNext = 1;
                        }
                    }
                }
            } else {
                // Any tip method other than BEFORE_PROCESS_TRANS lands here; only
                // AFTER_PROCESS_TRANS can open the tip screen.
                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getIsPrepaidForService()) {
                    if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getProcessTipMethod().equals(ProcessTipMethod.AFTER_PROCESS_TRANS)) {
                        if (currentTip == 0 || POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn()) {
                            // Tip can be processed
                            view.showProcessTipAdjustFragment(ticketParm, transactionId, true);
                        } else {
                            shouldMoveNext = 1;
                        }
                    } else {
                        shouldMoveNext = 1;
                    }
                } else {
                    // Example: not prepaid, AFTER_PROCESS_TRANS, tip 0 opens the tip screen; the
                    // same with tip 5 and no tablet shows the change dialog only when auto-close
                    // is on and the ticket is paid.
                    if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getProcessTipMethod().equals(ProcessTipMethod.AFTER_PROCESS_TRANS)) {
                        if (currentTip == 0 || POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn()) {
                            // Tip can be processed
                            view.showProcessTipAdjustFragment(ticketParm, transactionId, true);
                        } else {
                            if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsAutoCloseAfterCapture()) {
                                if (ruleBl.isTicketPaid(ticketParm)) {
                                    paymentPresenter.showChangeDialog(0, ticketParm.getTicketBaseModel().getCustomerInfo() != null ? ticketParm.getTicketBaseModel().getCustomerInfo().getEmail() : null, false, false);
                                } else {
                                    shouldMoveNext = 1;
                                }
                            } else {
                                shouldMoveNext = 1;
                            }
                        }
                    } else {
                        if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsAutoCloseAfterCapture()) {
                            if (ruleBl.isTicketPaid(ticketParm)) {
                                paymentPresenter.showChangeDialog(0, ticketParm.getTicketBaseModel().getCustomerInfo() != null ? ticketParm.getTicketBaseModel().getCustomerInfo().getEmail() : null, false, false);
                            } else {
                                shouldMoveNext = 1;
                            }
                        } else {
                            shouldMoveNext = 1;
                        }
                    }
                }
            }
        }

        // Every branch that did not open a dialog, screen or close the ticket returns to the
        // payment screen.
        if (shouldMoveNext == 1) {
            view.showPaymentFragment();
        }
    }

    public static void doProcessCreditCardResponseFor(Payment payment, PaymentPresenter paymentPresenter, PaymentAmountParm paymentAmountParm, double currentTip, SignatureDto.ReceiptOption receiptOption, String customerEmail, String customerPhone, String signature, boolean isFromPartialPay) {
        payment.doProcessCreditCardResponse(paymentPresenter, paymentAmountParm, currentTip, receiptOption, customerEmail, customerPhone, signature, isFromPartialPay);
    }

    /**
     * Completes a tip change on the UI side: recomputes totals, refreshes, shows the payment
     * screen and handles the receipt for the adjusted entry; for refund tips it may also show the
     * change dialog.
     */
    private void doProcessTipAdjustResponse(PaymentPresenter paymentPresenter, String signature, SignatureDto.ReceiptOption receiptOption, String customerEmail, String customerPhone, int transIndex, boolean isFromRefundTip) {

        try {

            // Totals are recomputed before the presenter refresh so it sees the adjusted tip.
            totalBl.updateTicketPaymentAndTips(ticketParm,
                    ticketParm.getSettingData().getIsTipOnService(),
                    ticketParm.getSettingData().getIsTipOnServicePackage(),
                    ticketParm.getSettingData().getIsTipOnProduct(),
                    POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());

            paymentPresenter.finishAndRefresh(ticketParm);

            ticketPresenter.refreshTicketTotal();

            view.showPaymentFragment();

            // isTipAdjust true makes processReceiptOption take the signature and receipt option
            // path whatever the configured tip method.
            processReceiptOption(ticketParm.getTicketBaseModel().getIsReturn(), signature, receiptOption, customerEmail, customerPhone, ticketParm.getTicketPayments().get(transIndex), true);

            // Only tip changes coming from a refund go on to the change dialog.
            if (isFromRefundTip) {

                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getIsPrepaidForService()) {
                    if (ruleBl.isTicketPaid(ticketParm)) {
                        // Prepaid companies show the ticket's change total and pass their prepaid
                        // flag; here the customer's email is read without a null check on the
                        // customer info.
                        paymentPresenter.showChangeDialog(ticketParm.getTicketBaseModel().getTicketTotals().getChangeTotal(), ticketParm.getTicketBaseModel().getCustomerInfo().getEmail(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getIsPrepaidForService(), false);
                    }
                } else {
                    if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsAutoCloseAfterCapture()) {
                        if (ruleBl.isTicketPaid(ticketParm)) {
                            paymentPresenter.showChangeDialog(0, ticketParm.getTicketBaseModel().getCustomerInfo().getEmail(), false, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }


    public static void doProcessTipAdjustResponseFor(Payment payment, PaymentPresenter paymentPresenter, String signature, SignatureDto.ReceiptOption receiptOption, String customerEmail, String customerPhone, int transIndex, boolean isFromRefundTip) {
        payment.doProcessTipAdjustResponse(paymentPresenter, signature, receiptOption, customerEmail, customerPhone, transIndex, isFromRefundTip);
    }

    /**
     * Entry point once a card is approved: records the payment through processCreditCardBody and
     * then runs doProcessCreditCardResponse.
     */
    public void processCreditCardResponse(PaymentPresenter paymentPresenter, PaymentAmountParm paymentAmountParm, CcResponseDto ccResponseDto, SignatureDto.ReceiptOption processceiptOption, String customerEmail, String customerPhone, String ticketNumber, boolean isFromPartialPay) {

        // The tip is read before the worker runs, so the later flow decisions use the tip as
        // entered, not as rescaled by checkPartialAmount.
        double newTipAmount = paymentAmountParm.getTenderTips();
        // The raw signature image is kept for slip printing and sending afterwards.
        String saveSignature = ccResponseDto.getSignatureBase64();

        List<Object> queued = new ArrayList<>();
        // queued starts empty; the worker fills it and saves it in one blocking batch.
        TinyTask.perform(() -> processCreditCardBody(paymentAmountParm, ccResponseDto, ticketNumber, queued, customerEmail, customerPhone)
        ).whenDone(new IDoThis<Boolean>() {
            @Override
            public GifDialog getDialog() {
                return AsyncDialog.createDialog(context, "Processing");

            }

            @Override
            public void onSuccess(Boolean results) {
                // A false result only means the signature upload failed; the payment is already
                // recorded, so the flow continues.
                if (!results) {
                    ToastService.postToastMessage("Problem saving the signature. Reason: Most likely the WebService was down");
                }

                doProcessCreditCardResponse(paymentPresenter, paymentAmountParm, newTipAmount, processceiptOption, customerEmail, customerPhone, saveSignature, isFromPartialPay);
            }

            @Override
            public void onFail(Exception ex) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }
        }).go();
    }

    /**
     * Decides whether the slip for a card payment is emailed, sent by SMS or printed, based on the
     * configured tip method, the signature and the receipt option chosen.
     */
    private void processReceiptOption(boolean isReturn, String signature, SignatureDto.ReceiptOption receiptOption, String customerEmail, String customerPhone, TicketPaymentBaseModel ticketPaymentBaseModel, boolean isTipAdjust) {
        // The option-driven path applies when tips are taken before the transaction or by some
        // method other than AFTER_PROCESS_TRANS and NONE, or always during a tip adjustment.
        boolean isProcessTipMethodOk = (!POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getProcessTipMethod().equals(ProcessTipMethod.AFTER_PROCESS_TRANS)
                && !POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getProcessTipMethod().equals(ProcessTipMethod.NONE)) || isTipAdjust;


        if (isProcessTipMethodOk) {
            // On that path nothing happens without a signature; debit responses pass an empty
            // signature, so they produce no slip here.
            if (!TextUtils.isEmpty(signature)) {
                // NONE and EMAIL share the owner copy: with the company's owner-slip flag set, one
                // copy is printed in both cases.
                if (receiptOption.equals(SignatureDto.ReceiptOption.NONE) || receiptOption.equals(SignatureDto.ReceiptOption.EMAIL)) {
                    if (receiptOption.equals(SignatureDto.ReceiptOption.EMAIL)) {
                        if (!TextUtils.isEmpty(customerEmail)) {
                            if (POSApplication.POSApp.getIsInternetOn()) {
                                AsyncTask.execute(() -> sendEmailCCSlipBody(ticketPaymentBaseModel, customerEmail, isReturn));
                            } else {
                                ToastService.postToastMessage("Internet is down. Cannot email CC Slip");
                            }
                        }
                    }

                    // The owner copy count is fixed at 1, unlike the PRINT option, which uses the
                    // configured slip count.
                    if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsPrintOwnerCCSlip()) {
                        POSApplication.printerWrapper.printCreditCardSlip(isReturn, false, 1, ticketPaymentBaseModel, signature);
                    }
                } else if (receiptOption.equals(SignatureDto.ReceiptOption.SMS)) {
                    // SMS sending runs on an AsyncTask worker and needs a connection; no owner
                    // copy is printed.
                    if (POSApplication.POSApp.getIsInternetOn()) {
                        AsyncTask.execute(() -> sendSmsCCSlipBody(ticketPaymentBaseModel, customerPhone, isReturn));
                    } else {
                        ToastService.postToastMessage("Internet is down. Cannot email CC Slip");
                    }

                } else if (receiptOption.equals(SignatureDto.ReceiptOption.PRINT)) {
                    //Printed Slip
                    POSApplication.printerWrapper.printCreditCardSlip(isReturn, false, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getSlipNum(), ticketPaymentBaseModel, signature);
                }
            }
        } else if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getProcessTipMethod().equals(ProcessTipMethod.AFTER_PROCESS_TRANS)) {
            // Under AFTER_PROCESS_TRANS the slip is printed unless a signature tablet is on.
            if (!POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn()) {
                POSApplication.printerWrapper.printCreditCardSlip(isReturn, false, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getSlipNum(), ticketPaymentBaseModel, signature);
            }
        } else {
            // Reached only with tip method NONE outside a tip adjustment; the slip is always
            // printed then.
            POSApplication.printerWrapper.printCreditCardSlip(isReturn, false, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption().getSlipNum(), ticketPaymentBaseModel, signature);
        }
    }

    /**
     * Requests the emailed slip for the payment and its ticket; any failure becomes a toast, so
     * the background worker never throws.
     */
    private void sendEmailCCSlipBody(TicketPaymentBaseModel ticketPaymentBaseModel, String customerEmail, boolean isReturn) {
        try {
            webApiBl.sendEmailCCSlip(ticketPaymentBaseModel.getId(), ticketPaymentBaseModel.getTicketId(), customerEmail, isReturn, false, POSApplication.POSApp.getEnvieAPIKey());
        } catch (Exception e) {
            ToastService.postToastMessage(e.getMessage());
        }
    }

    /**
     * Requests the SMS slip; failures become a toast as with email.
     */
    private void sendSmsCCSlipBody(TicketPaymentBaseModel ticketPaymentBaseModel, String customerPhone, boolean isReturn) {
        try {
            webApiBl.sendSmsCSlip(ticketPaymentBaseModel.getId(), ticketPaymentBaseModel.getTicketId(), customerPhone, isReturn, false, POSApplication.POSApp.getEnvieAPIKey());
        } catch (Exception e) {
            ToastService.postToastMessage(e.getMessage());
        }
    }

    public static void sendEmailCCSlipFor(Payment payment, TicketPaymentBaseModel ticketPaymentBaseModel, String customerEmail, boolean isReturn) {
        payment.sendEmailCCSlipBody(ticketPaymentBaseModel, customerEmail, isReturn);
    }

    public static void sendSmsCCSlipFor(Payment payment, TicketPaymentBaseModel ticketPaymentBaseModel, String customerPhone, boolean isReturn) {
        payment.sendSmsCCSlipBody(ticketPaymentBaseModel, customerPhone, isReturn);
    }

    /**
     * Adds a customer email only where none exists: the ticket's customer must have an id and no
     * email, and the looked-up record must exist and also have none. The updated record is queued;
     * existing emails are never overwritten.
     */
    private void saveCustomerEmail(List<Object> queued, String customerEmail) {
        if (!TextUtils.isEmpty(customerEmail)) {
            if (ticketParm.getTicketBaseModel().getCustomerInfo() != null) {
                if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {
                    if (TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getEmail())) {
                        SharedCustomerBaseModel existingCustomer = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(ticketParm.getTicketBaseModel().getCustomerInfo().getId());
                        if (existingCustomer != null) {
                            // The lookup record is changed in place before being queued, so the
                            // cache shows the email even before the save finishes.
                            if (TextUtils.isEmpty(existingCustomer.getEmail())) {
                                existingCustomer.setEmail(customerEmail);
                                queued.add(dtoMakerBl.makeCustomerString(existingCustomer));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Overwrites the phone on the ticket's customer info in memory when the customer has an id;
     * nothing is queued or saved here.
     */
    private void saveCustomerPhone(String customerPhone) {
        if (!TextUtils.isEmpty(customerPhone)) {
            if (ticketParm.getTicketBaseModel().getCustomerInfo() != null) {
                if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {
                    ticketParm.getTicketBaseModel().getCustomerInfo().setPhone(customerPhone);
                }
            }
        }
    }

    /**
     * Entry point once a debit is approved: records it through processDebitCardResponseBody, then
     * recomputes totals and change, handles the receipt and moves the screen on.
     */
    public void processDebitCardResponse(PaymentPresenter paymentPresenter, PaymentAmountParm paymentAmountParm, CcResponseDto ccResponseDto, SignatureDto.ReceiptOption processceiptOption, String customerEmail, String customerPhone) {


        TinyTask.perform(() -> processDebitCardResponseBody(paymentAmountParm, ccResponseDto, customerEmail, customerPhone)
        ).whenDone(new IDoThis<Boolean>() {
            @Override
            public GifDialog getDialog() {
                return AsyncDialog.createDialog(context, "Processing");

            }

            @Override
            public void onSuccess(Boolean results) {

                // The worker's result is not checked; the body returns true whenever it completes.
                totalBl.updateTicketPaymentAndTips(ticketParm,
                        ticketParm.getSettingData().getIsTipOnService(),
                        ticketParm.getSettingData().getIsTipOnServicePackage(),
                        ticketParm.getSettingData().getIsTipOnProduct(),
                        POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());

                ticketBl.updateChangeAmount(ticketParm, paymentAmountParm.getAmountDue(), paymentAmountParm.getPaymentAmount());

                ticketPresenter.refreshTicketTotal();

                // The signature is passed as empty, so under option-driven tip methods no slip is
                // produced here.
                processReceiptOption(ticketParm.getTicketBaseModel().getIsReturn(), "", processceiptOption, customerEmail, customerPhone, ticketParm.getTicketPayments().get(ticketParm.getTicketPayments().size() - 1), false);

                boolean shouldMove = false;

                // Prepaid-for-service companies finish the payment through the presenter and stay
                // there; others refresh and then may show the change dialog.
                if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getIsPrepaidForService()) {

                    paymentPresenter.finishPayments(ticketParm, PaymentType.DEBIT, paymentAmountParm, ticketParm.getCurrentUserInfo().getId());

                } else {
                    // Without auto-close, or with a ticket not yet fully paid, the flow returns to
                    // the payment screen.
                    paymentPresenter.finishAndRefresh(ticketParm);
                    if (POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getIsAutoCloseAfterCapture()) {
                        if (ruleBl.isTicketPaid(ticketParm)) {
                            paymentPresenter.showChangeDialog(0, ticketParm.getTicketBaseModel().getCustomerInfo() != null ? ticketParm.getTicketBaseModel().getCustomerInfo().getEmail() : null, false, false);
                        } else {
                            shouldMove = true;
                        }
                    } else {
                        shouldMove = true;
                    }
                }

                if (shouldMove) {
                    view.showPaymentFragment();
                }
            }

            @Override
            public void onFail(Exception ex) {
                view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }
        }).go();
    }


    /**
     * Static entry point for slip handling from outside, always with an empty signature and
     * outside tip-adjust mode.
     */
    public static void processReceiptOptionFor(Payment payment, boolean isReturn, SignatureDto.ReceiptOption receiptOption, String customerEmail, String customerPhone, TicketPaymentBaseModel ticketPaymentBaseModel) {
        payment.processReceiptOption(isReturn, "", receiptOption, customerEmail, customerPhone, ticketPaymentBaseModel, false);
    }

    /**
     * Static accessors expose the instance's final collaborators and ticket to other code.
     */
    public static FastTicketView getView(Payment payment) {
        return payment.view;
    }

    public static Context getContext(Payment payment) {
        return payment.context;
    }

    public static TicketParm getTicketParm(Payment payment) {
        return payment.ticketParm;
    }

    public static FastTicketPresenter getTicketPresenter(Payment payment) {
        return payment.ticketPresenter;
    }

}
