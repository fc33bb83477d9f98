/*
 * Runs the point-of-sale gift card flows behind a balance screen: activating a card with an
 * opening amount, adjusting an existing card's amount up or down, and showing a card's balance
 * with its log history. The public prompt methods check the card number and collect input through
 * keypad and text dialogs. They check function access by the signed-in user's id, or else by a
 * keyed-in password. They then hand off to private methods that run repository and business-logic
 * work in a TinyTask and report each outcome through the BalanceView. Changes are saved in batches
 * through DBService, and finished activations are printed as a gift card slip. The injected fields
 * are filled by the constructor, so the methods can rely on them once an instance exists.
 */
package com.pelrirex.pos.ui.balance.balancecommands.activatecard;

import android.content.Context;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.bl.foh.GiftCardAccountBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SwiperBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.GiftCardPaymentHistoryDto;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.balance.BalanceView;
import com.pelrirex.pos.ui.dialog.DialogEnterText;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ActivateGiftCard {

    ////region Dependency Injection
    @Inject
    public DBService dbService;

    /**
     * Answers whether a function code is allowed, either for a user id or for a password typed on
     * the keypad.
     */
    @Inject
    public RuleBl ruleBl;

    /**
     * Performs the activation itself, filling the JobCombo passed to it and returning the
     * resulting gift card log.
     */
    @Inject
    public GiftCardAccountBl giftCardAccountBl;

    /**
     * Builds the text of printed gift card slips, both activation and balance.
     */
    @Inject
    public ThermalPrintBl thermalPrintBl;

    /**
     * Builds activity log and gift card log objects that callers add to a save batch.
     */
    @Inject
    public LogBl logBl;

    /**
     * Normalizes raw card numbers with formatCardWithPrefix, so that lookups, reserve checks and
     * saves all use one form of the number.
     */
    @Inject
    public SwiperBl swiperBl;

    /**
     * Queried by card number plus the application uid; every caller here takes only the first
     * account returned.
     */
    @Inject
    @Named("giftCardAccountRepository")
    public IGiftCardAccountRepository giftCardAccountRepository;

    /**
     * Supplies the per-card log rows that become the payment history shown with a balance.
     */
    @Inject
    @Named("giftCardLogRtRepository")
    public IGiftCardLogRtRepository giftCardLogRtRepository;
    ////endregion


    private final Context context;
    /**
     * Every message, keypad, list and balance display goes through this view; the class shows
     * nothing on its own.
     */
    private final BalanceView view;

    /**
     * Injection runs before the fields are assigned, so the repositories and business objects are
     * ready before any prompt can call them.
     */
    public ActivateGiftCard(BalanceView view, Context context) {
        ////region Dependency Injection
        POSApplication.ServicesComponent.inject(this);
        ////endregion

        this.view = view;


        this.context = context;
    }

    /**
     * Static accessors let PrintBalanceDoneCallback reach the private context and view.
     */
    static Context getContext(ActivateGiftCard card) {
        return card.context;
    }

    static BalanceView getView(ActivateGiftCard card) {
        return card.view;
    }


    /**
     * Activation entry point: it checks the card, asks for an amount, checks permission, then
     * calls doActivateCard with either the signed-in user or the employee who authorized by
     * password.
     */
    public final void promptNewCardActivation(final String cardNumber, final String userId, final UserInfoBaseModel user) {
        // A null or empty card number only shows a message; no keypad opens.
        if (TextUtils.isEmpty(cardNumber)) {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t71));
        } else {
            // The formatted number is used only for the reserve check below; the raw cardNumber is
            // passed on, and doActivateCard formats it again.
            String card = swiperBl.formatCardWithPrefix(cardNumber);

            // A number found in the reserved gift card lookup cannot be activated here, and the
            // user sees a message instead of the amount keypad.
            if (!POSApplication.lookupWrapper.getLookUpReserveGiftCard().isCardExist(card)) {

                view.showKeypad(KeyPadType.DECIMAL, 0, "Enter Amount", true, new DialogKeyPad.IDialogKeyPadCallback() {
                    @Override
                    public void onOkClicked(String text) {
                        double enterAmount;
                        try {
                            // Text that does not parse, such as "abc", shows the exception as an
                            // error and ends the flow.
                            enterAmount = Double.parseDouble(text);
                        } catch (Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            return;
                        }

                        // Only an amount of exactly zero is rejected; any other parsed value, for
                        // example 25 or -5, goes on to the permission check.
                        if (enterAmount != 0) {
                            try {
                                // A signed-in user with ACTIVATE_PRINT_GIFT_CARD_BOH activates
                                // directly; anyone else must have a permitted user key in a
                                // password.
                                if (ruleBl.isFunctionAllowByUserId(userId, FunctionAccessConst.ACTIVATE_PRINT_GIFT_CARD_BOH)) {
                                    doActivateCard(cardNumber, enterAmount, user);
                                } else {
                                    view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                        @Override
                                        public void onOkClicked(String password) {
                                            try {
                                                if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.ACTIVATE_PRINT_GIFT_CARD_BOH)) {
                                                    // The employee matching the password becomes the
                                                    // recorded user, so the logs name the person who
                                                    // authorized the activation, not the signed-in user.
                                                    EmployeeBaseModel toWhom = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(password);

                                                    // When no employee matches the password, nothing
                                                    // further happens and no message is shown.
                                                    if (toWhom != null) {
                                                        // Only the id and the name fields are copied from
                                                        // the employee into the user passed to the
                                                        // activation.
                                                        UserInfoBaseModel authorizeUser = new UserInfoBaseModel();
                                                        authorizeUser.setId(toWhom.getId());
                                                        authorizeUser.setFirstName(toWhom.getFirstName());
                                                        authorizeUser.setLastName(toWhom.getLastName());
                                                        authorizeUser.setNickName(toWhom.getNickName());

                                                        doActivateCard(cardNumber, enterAmount, authorizeUser);
                                                    }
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
                            } catch (Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t70));
                        }
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t382));
            }
        }
    }

    /**
     * Adjustment entry point: after the amount it asks for a description, and isAddAmount decides
     * whether the amount is added to or taken from the balance. Permission is checked by user id
     * first and by password otherwise.
     */
    public final void promptGiftCardAdjustment(final String cardNumber, final String userId, final boolean isAddAmount, final UserInfoBaseModel user) {
        if (TextUtils.isEmpty(cardNumber)) {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t71));
        } else {
            String card = swiperBl.formatCardWithPrefix(cardNumber);

            // Reserved cards are refused here as well, before any amount is asked for.
            if (!POSApplication.lookupWrapper.getLookUpReserveGiftCard().isCardExist(card)) {
                view.showKeypad(KeyPadType.DECIMAL, 0, "Enter Amount", true, new DialogKeyPad.IDialogKeyPadCallback() {
                    @Override
                    public void onOkClicked(String text) {

                        // Unlike activation, the amount is not parsed or checked for zero here;
                        // parsing waits until the description has been entered.
                        try {
                            // With ADJUST_GIFT_CARD_AMOUNT on the user id, the signed-in user is
                            // recorded as the one who made the adjustment.
                            if (ruleBl.isFunctionAllowByUserId(userId, FunctionAccessConst.ADJUST_GIFT_CARD_AMOUNT)) {
                                view.showEnterText(context.getString(R.string.t411), "", false, true, new DialogEnterText.IDialogEnterTextCallback() {
                                    @Override
                                    public void onOkClicked(String description) {
                                        try {
                                            // The sign comes from isAddAmount: text "12.5" gives
                                            // 12.5 when adding and -12.5 when subtracting. A parse
                                            // failure is reported only at this point.
                                            double enterAmount = isAddAmount ? Double.parseDouble(text) : Double.parseDouble(text) * -1.0;

                                            doAdjustGiftCardAmount(cardNumber, enterAmount, user, description);
                                        } catch (Exception e) {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onCancelClicked() {

                                    }
                                });
                            } else {
                                // Without permission by user id, the password must carry the
                                // permission, and the employee it belongs to is recorded as the
                                // user.
                                view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                                    @Override
                                    public void onOkClicked(final String password) {

                                        try {
                                            if (ruleBl.isFunctionAllowByPassword(context, password, FunctionAccessConst.ADJUST_GIFT_CARD_AMOUNT)) {
                                                view.showEnterText(context.getString(R.string.t411), "", false, true, new DialogEnterText.IDialogEnterTextCallback() {
                                                    @Override
                                                    public void onOkClicked(String description) {
                                                        try {

                                                            double enterAmount = isAddAmount ? Double.parseDouble(text) : Double.parseDouble(text) * -1.0;

                                                            // The password is resolved to an employee only after
                                                            // the description is entered; unlike activation, a
                                                            // missing match shows a message.
                                                            EmployeeBaseModel cashier = POSApplication.lookupWrapper.getLookUpEmployee().getItemByPwd(password);

                                                            if (cashier != null) {
                                                                UserInfoBaseModel authorizeUser = new UserInfoBaseModel();
                                                                authorizeUser.setId(cashier.getId());
                                                                authorizeUser.setFirstName(cashier.getFirstName());
                                                                authorizeUser.setLastName(cashier.getLastName());
                                                                authorizeUser.setNickName(cashier.getNickName());

                                                                doAdjustGiftCardAmount(cardNumber, enterAmount, authorizeUser, description);
                                                            } else {
                                                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, Utilities.getString(R.string.t74));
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
                                        } catch (Exception e) {
                                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onCancelClicked() {

                                    }
                                });
                            }
                        } catch (Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
            } else {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t382));
            }
        }
    }

    /**
     * Loads the account and its history in a TinyTask and shows both. An empty card number does
     * nothing at all.
     */
    public final void showCardBalance(String cardNumber) {
        if (!TextUtils.isEmpty(cardNumber)) {
            String card = swiperBl.formatCardWithPrefix(cardNumber);

            // This list is filled in the background by loadBalanceAndHistory and read only in
            // onSuccess, after the task has finished.
            final List<GiftCardPaymentHistoryDto> paymentHistory = new ArrayList<>();

            TinyTask.perform(() -> loadBalanceAndHistory(card, paymentHistory)).whenDone(new IDoThis<EGiftCardAccountBaseModel>() {
                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(context);
                }

                @Override
                public void onSuccess(EGiftCardAccountBaseModel model) {
                    // A null model means no account exists for the formatted number, so a message
                    // is shown instead of the balance.
                    if (model != null) {
                        view.showGiftCardBalance(model);

                        view.loadPaymentHistory(paymentHistory);
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t77));
                    }
                }

                @Override
                public void onFail(Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }).go();
        }
    }

    /**
     * Runs applyAmountAdjustment in a TinyTask. Its string result decides the outcome: empty means
     * the change was saved, anything else is a message to show.
     */
    private void doAdjustGiftCardAmount(final String cardNumber, final double amount, final UserInfoBaseModel user, final String description) {
        try {
            final String card = swiperBl.formatCardWithPrefix(cardNumber);

            TinyTask.perform(() -> applyAmountAdjustment(card, amount, user, description)).whenDone(new IDoThis<String>() {
                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(context);
                }

                @Override
                public void onSuccess(String message) {
                    if (TextUtils.isEmpty(message)) {
                        // On success the balance screen is refreshed; the raw number is passed,
                        // and showCardBalance formats it again.
                        showCardBalance(cardNumber);
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, message);
                    }
                }

                @Override
                public void onFail(Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }).go();
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Looks up existing accounts for the card first, then either activates it as new or lets the
     * user decide how to treat a remaining balance.
     */
    private void doActivateCard(final String cardNumber, final double amount, final UserInfoBaseModel user) {
        try {
            String card = swiperBl.formatCardWithPrefix(cardNumber);

            TinyTask.perform(() -> lookupCardAccounts(card)).whenDone(new IDoThis<List<EGiftCardAccountBaseModel>>() {
                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(context);
                }

                @Override
                public void onSuccess(List<EGiftCardAccountBaseModel> items) {
                    // This combo is created once and passed into activation, where the business
                    // object and activateCard add the objects that are saved together.
                    JobCombo combo = new JobCombo();

                    // Only the first account is considered; an empty list means the card has never
                    // been activated.
                    EGiftCardAccountBaseModel activatedCard = (items.size() == 0) ? null : items.get(0);

                    // A card that still holds a balance lets the user choose between adding on and overwriting
                    if (activatedCard != null && activatedCard.getCurrentAmount().doubleValue() != 0) {
                        // The selected option goes to the five-argument doActivateCard, which
                        // turns the item's tag into add-on or overwrite.
                        List<SelectItem> list = DialogHelper.getGiftActivationOptions(context);

                        view.showSelectList(String.format("Current Amount = %s", Utilities.printCurrency(activatedCard.getCurrentAmount().doubleValue())), list, item -> doActivateCard(combo, card, amount, user, item));
                    } else {
                        // With no account or a zero balance there is nothing to keep, so the card
                        // is activated as ACTIVATE_NEW without asking.
                        TinyTask.perform(() -> activateCard(combo, card, GiftCardLogType.ACTIVATE_NEW, amount, user)).whenDone(new IDoThis<GiftCardLogModel>() {
                            @Override
                            public GifDialog getDialog() {
                                return AsyncDialog.createDialog(context);
                            }

                            @Override
                            public void onSuccess(GiftCardLogModel giftCardLogModel) {
                                if (giftCardLogModel != null) {
                                    // The slip is printed before the confirmation message is
                                    // shown; the message shows the amount entered, not the
                                    // resulting balance.
                                    printActivation(giftCardLogModel);

                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s %s", Utilities.getString(R.string.t72), Utilities.printCurrency(amount)));
                                } else {
                                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, Utilities.getString(R.string.t73));
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                            }
                        }).go();
                    }
                }

                @Override
                public void onFail(Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }).go();
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }


    /**
     * Runs inside the TinyTask. It returns the first account for the card, or null when there is
     * none, and fills paymentHistory as a side effect. The log is read only when an account
     * exists.
     */
    private EGiftCardAccountBaseModel loadBalanceAndHistory(String cardNumber, List<GiftCardPaymentHistoryDto> paymentHistory) {
        final List<EGiftCardAccountBaseModel> items = giftCardAccountRepository.getByCardNumber(cardNumber, POSApplication.POSApp.getUid());

        if (items.size() > 0) {
            List<GiftCardLogModel> giftCardLogModels = giftCardLogRtRepository.getGiftCardLog(cardNumber, POSApplication.POSApp.getUid(), true);
            if (giftCardLogModels.size() > 0) {
                for (final GiftCardLogModel giftCardLogModel : giftCardLogModels) {
                    // Each gift card log row becomes one history entry with its amount as currency
                    // text and its log type as a string.
                    paymentHistory.add(new GiftCardPaymentHistoryDto() {{
                        setTicketNum(giftCardLogModel.getTicketNum());
                        // The create time number is passed to the Date(long) constructor, so it is
                        // read as milliseconds since the epoch.
                        setPaymentDate(new Date(giftCardLogModel.getCreateTimeNum()));
                        setAmount(Utilities.printCurrency(giftCardLogModel.getAmount()));
                        setLogType(String.valueOf(giftCardLogModel.getGiftCardLogType()));
                        // Used points and tip are always zero in entries built here, because gift
                        // card logs give no values for them.
                        setUsedPoints(0);
                        setTip(0);
                        setReason(giftCardLogModel.getReason());
                    }});
                }
            }

            return items.get(0);
        }
        return null;
    }

    /**
     * Returns the first account for the formatted card number, or null, without loading any
     * history.
     */
    EGiftCardAccountBaseModel findFirstCardAccount(String cardNumber) {
        final List<EGiftCardAccountBaseModel> items = giftCardAccountRepository.getByCardNumber(cardNumber, POSApplication.POSApp.getUid());

        if (items.size() > 0) {
            return items.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns every account the repository finds for the number; doActivateCard looks only at the
     * first.
     */
    List<EGiftCardAccountBaseModel> lookupCardAccounts(String cardNumber) {
        return giftCardAccountRepository.getByCardNumber(cardNumber, POSApplication.POSApp.getUid());
    }

    /**
     * Returns an empty string after saving the change, or an error message when no account exists
     * or the result would go below zero. The amount is already signed by the caller.
     */
    String applyAmountAdjustment(String cardNumber, double amount, UserInfoBaseModel user, String description) throws IllegalAccessException, InstantiationException {
        String error = "";
        final List<EGiftCardAccountBaseModel> items = giftCardAccountRepository.getByCardNumber(cardNumber, POSApplication.POSApp.getUid());

        if (items.size() > 0) {
            EGiftCardAccountBaseModel activatedCard = items.get(0);
            double balance = activatedCard.getCurrentAmount().doubleValue();
            // For example, a balance of 20 with amount -25 gives -5 and is refused, while -20
            // gives exactly 0 and is allowed.
            double newBalance = balance + amount;

            if (newBalance >= 0) {
                ArrayList<Object> objects = new ArrayList<>();

                // The account is changed in memory first, so the log entries built below read the
                // new balance from it.
                activatedCard.setCurrentAmount(newBalance);

                objects.add(activatedCard);

                // The activity log text records the card, the signed change and the balance after
                // it, dated by business day index 0.
                objects.add(logBl.createActivityLog(ActivityLogAction.ADJUST_GIFT_CARD, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), "", 0, user, String.format("CARD# = %s, AMT = %s, NEW BALANCE = %s", activatedCard.getCardNumber(), Utilities.printCurrency(amount), Utilities.printCurrency(activatedCard.getCurrentAmount().doubleValue()))));
                // The gift card log records the new balance and the signed amount as a
                // POS_MANUAL_ADJUST entry, with the user's description as the reason.
                objects.add(logBl.addGiftCardLog("", 0, activatedCard.getId(), cardNumber, activatedCard.getCurrentAmount().doubleValue(), amount, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), GiftCardLogType.POS_MANUAL_ADJUST, user, description));

                // The account, the activity log and the gift card log are handed to the service as
                // one list, so they are sent in a single batch.
                dbService.saveBatchAsync(objects, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            } else {
                error = Utilities.getString(R.string.t75);
            }
        } else {
            error = Utilities.getString(R.string.t76);
        }
        return error;
    }

    /**
     * Runs inside a TinyTask. The business object activates the card into the combo, an activity
     * log is added to the same combo, and the whole combo is saved. The returned log drives
     * printing and the message.
     */
    GiftCardLogModel activateCard(JobCombo combo, String cardNumber, GiftCardLogType type, double amount, UserInfoBaseModel user) throws IllegalAccessException, InstantiationException {
        GiftCardLogModel giftCardLogModel = giftCardAccountBl.activateGiftCard(combo, cardNumber, type, amount, "", 0, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), user);

        // The activity log's amount and balance are read from the returned gift card log, so they
        // match what the business object recorded.
        ActivityLogModel activityLog = logBl.createActivityLog(ActivityLogAction.ACTIVATE_GIFT_CARD_BOH, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), "", 0, user, String.format("CARD# = %s, AMT = %s, NEW BALANCE = %s", giftCardLogModel.getCardNumber(), Utilities.printCurrency(giftCardLogModel.getAmount().doubleValue()), Utilities.printCurrency(giftCardLogModel.getBalance().doubleValue())));

        combo.getAddObjects().add(activityLog);

        // The activity log must be added before this call, or it would be left out of the saved
        // combo.
        dbService.saveBatchComboAsync(combo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);

        return giftCardLogModel;
    }

    /**
     * Completes activation of a card that still has a balance: it turns the chosen option into a
     * log type and runs activateCard with the combo created during lookup.
     */
    void doActivateCard(final JobCombo combo, final String cardNumber, final double amount, final UserInfoBaseModel user, final SelectItem item) {
        try {
            // A tag of "1" means add on to the current balance; any other tag means overwrite it.
            final GiftCardLogType type = item.getTag().equals("1") ? GiftCardLogType.ACTIVATE_ADD_ON : GiftCardLogType.ACTIVATE_OVERWRITE;

            TinyTask.perform(() -> activateCard(combo, cardNumber, type, amount, user)).whenDone(new IDoThis<GiftCardLogModel>() {
                @Override
                public GifDialog getDialog() {
                    return AsyncDialog.createDialog(context);
                }

                @Override
                public void onSuccess(GiftCardLogModel giftCardLogModel) {
                    if (giftCardLogModel != null) {
                        printActivation(giftCardLogModel);

                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s %s", Utilities.getString(R.string.t72), Utilities.printCurrency(amount)));
                    } else {
                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, Utilities.getString(R.string.t73));
                    }
                }

                @Override
                public void onFail(Exception e) {
                    view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                }
            }).go();
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Builds the activation slip from the log's business date, ticket number, card number, amount
     * and balance, and prints it as a GIFT_CARD report.
     */
    private void printActivation(GiftCardLogModel giftCardLogModel) {
        if (giftCardLogModel != null) {
            String report = thermalPrintBl.getGiftCardActivation(new Date(giftCardLogModel.getBusinessDateNum()), giftCardLogModel.getTicketNum(), giftCardLogModel.getCardNumber(), giftCardLogModel.getAmount(), giftCardLogModel.getBalance());

            POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.GIFT_CARD, "", report);
        }
    }

    /**
     * Task callback that prints a balance slip for a loaded account. It reaches the outer
     * instance's context and view through the static accessors and shows the no-account message on
     * a null result.
     */
    static class PrintBalanceDoneCallback implements IDoThis<EGiftCardAccountBaseModel> {

        private final ActivateGiftCard card;

        PrintBalanceDoneCallback(ActivateGiftCard card) {
            this.card = card;
        }

        @Override
        public GifDialog getDialog() {
            return AsyncDialog.createDialog(ActivateGiftCard.getContext(card));
        }

        @Override
        public void onFail(Exception e) {
            ActivateGiftCard.getView(card).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

        @Override
        public void onSuccess(EGiftCardAccountBaseModel model) {
            if (model != null) {
                // The slip shows the activation date, the last used amount and the current amount
                // read straight from the account.
                String report = card.thermalPrintBl.getGiftCardBalance(model.getActivationDate(), model.getCardNumber(), model.getLastUsedAmount(), model.getCurrentAmount());

                POSApplication.printerWrapper.printReport(PrinterWrapper.ReportType.GIFT_CARD, "", report);
            } else {
                ActivateGiftCard.getView(card).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, ActivateGiftCard.getContext(card).getString(R.string.t77));
            }
        }
    }
}
