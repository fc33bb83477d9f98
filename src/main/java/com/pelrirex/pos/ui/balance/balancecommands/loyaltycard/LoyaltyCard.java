/*
 * Finds a loyalty customer by exact cell phone in the cached customer lookup, shows their points
 * and history, and lets staff add or remove points. Both getLoyaltyBalance and adjustPoints use
 * the first matching customer and need a non-empty, active loyalty program id. An adjustment
 * passes through a chain of dialog callbacks: a keypad for points, a password check when the user
 * lacks the access, then a reason text. The chain ends in doAdjustLoyaltyCardAmount, which saves
 * the customer and its logs as one batch and then calls getLoyaltyBalance again to refresh the
 * view. Background work runs through TinyTask, and its callbacks report failures to the
 * BalanceView.
 */
package com.pelrirex.pos.ui.balance.balancecommands.loyaltycard;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.LoyaltyLogType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.GiftCardPaymentHistoryDto;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.balance.BalanceView;
import com.pelrirex.pos.ui.dialog.DialogEnterText;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LoyaltyCard {

    /**
     * Used for string resources and for the progress dialogs of the background tasks.
     */
    private final Context context;
    /**
     * Receives every message, keypad, text dialog, balance and history shown by this class and its
     * callbacks.
     */
    private final BalanceView view;

    /**
     * The injected fields are filled by the ServicesComponent.inject call in the constructor and
     * are null until it has run.
     */
    @Inject
    @Named("loyaltyLogRtRepository")
    public ILoyaltyLogRtRepository loyaltyLogRepository;
    @Inject
    public LoyaltyBl loyaltyBl;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public DBService dbService;
    @Inject
    public DtoMakerBl dtoMaker;
    @Inject
    public LogBl logBl;

    public LoyaltyCard(BalanceView view, Context context) {

        this.view = view;
        this.context = context;

        // Must run before any lookup or save below, since those read the injected fields.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Passes the mixed list of customer string and log objects to dbService.saveBatchAsync with
     * the lookup channel and the app uid, then returns true. The caller's onSuccess therefore runs
     * whenever that call does not throw.
     */
    public static Boolean saveLoyaltyBatch(LoyaltyCard loyaltyCard, List loyaltyLogModels) {

        loyaltyCard.dbService.saveBatchAsync(loyaltyLogModels, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return true;
    }

    /**
     * This is an exact, case-sensitive match. A customer whose cell phone is null never
     * matches.
     */
    public static boolean matchesCellPhoneForBalance(String cellPhone, SharedCustomerBaseModel s) {
        return s.getCellPhone() != null && s.getCellPhone().equals(cellPhone);
    }

    /**
     * Reads only the first customer, and callers pass a list already checked to be non-empty. That
     * customer's ECorp customer id and stored points balance go to loyaltyBl.getCustomerPoints,
     * whose result is returned.
     */
    public static CustomerPointDto fetchCustomerPoints(LoyaltyCard loyaltyCard, List<SharedCustomerBaseModel> sharedCustomerBaseModels) {
        return loyaltyCard.loyaltyBl.getCustomerPoints(sharedCustomerBaseModels.get(0).getECorpCustomerId(), sharedCustomerBaseModels.get(0).getPointsBalance());
    }

    /**
     * Uses the same exact, null-safe match as matchesCellPhoneForBalance. adjustPoints uses this
     * one.
     */
    public static boolean matchesCellPhoneForAdjust(String cellPhone, SharedCustomerBaseModel customer) {
        return customer.getCellPhone() != null && customer.getCellPhone().equals(cellPhone);
    }

    /**
     * Applies a signed change to one customer and saves it with its logs. For example, isAdd false
     * with 25 entered gives points -25 and type POS_MANUAL_REDEMPTION, while isAdd true keeps 25
     * and POS_MANUAL_ISSUANCE. The same signed value goes to recalculatePoints, the activity log
     * text and the loyalty log.
     */
    private void doAdjustLoyaltyCardAmount(SharedCustomerBaseModel customer, int points, String cellPhone, boolean isAdd, UserInfoBaseModel userInfoBaseModel, String reason) {

        try {
            List<Object> objects = new ArrayList<>();
            LoyaltyLogType loyaltyLogType;

            if (isAdd) {

                loyaltyLogType = LoyaltyLogType.POS_MANUAL_ISSUANCE;
            } else {

                loyaltyLogType = LoyaltyLogType.POS_MANUAL_REDEMPTION;
                // Redemptions are carried as negative counts from here on, so the later steps need
                // no isAdd check.
                points = points * -1;
            }

            // Runs before the customer string and the NEW BALANCE text are built, so both read the
            // customer after recalculation.
            loyaltyBl.recalculatePoints(customer, 0, points);

            // objects holds mixed types and reaches saveBatchAsync in this order: customer,
            // optional activity log, loyalty log.
            objects.add(dtoMaker.makeCustomerString(customer));

            // The activity log needs a user. When the employee lookup returned null, only the
            // customer and the loyalty log are saved.
            if (userInfoBaseModel != null) {

                // The business date is taken from the first entry of the business-day lookup. An
                // empty list throws here and is reported by the catch at the end of the method.
                objects.add(logBl.createActivityLog(ActivityLogAction.ADJUST_LOYALTY_POINTS,
                        ((BusinessDayBaseModel) POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0)).getBusinessDate(),
                        "", 0, userInfoBaseModel, String.format("PHONE# = %s, POINTS = %s, NEW BALANCE = %s", Utilities.formatPhoneNumberToDisplay(customer.getCellPhone()), points, customer.getPointsBalance())));
            }

            // Records the same signed points, the log type chosen above and the reason text typed
            // in the dialog.
            objects.add(logBl.addLoyaltyLog(customer.getECorpCustomerId(), customer.getCellPhone(), "", 0,
                    ((BusinessDayBaseModel) POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0)).getBusinessDate(), points, loyaltyLogType, reason));

            // The save runs through TinyTask with a progress dialog. On success the balance is
            // reloaded for the same phone, so the view shows the new totals and history.
            TinyTask.perform(() -> saveLoyaltyBatch(this, objects))
                    .whenDone(new IDoThis<Boolean>() {
                        @Override
                        public GifDialog getDialog() {
                            return AsyncDialog.createDialog(context);
                        }

                        @Override
                        public void onFail(Exception e) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            getLoyaltyBalance(cellPhone);
                        }
                    })
                    .go();
        } catch (Exception ex) {

            // Catches failures while the batch is being built, such as a missing business day,
            // before any save starts.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * Checks, in order, for an empty phone, no matching customer, no loyalty program id and an
     * inactive program, and each case shows its own message. When all checks pass, the first
     * matching customer is used. A phone shared by several customers therefore resolves to
     * whichever comes first in the lookup.
     */
    public final void adjustPoints(final String cellPhone,final String userId, final boolean isAdd) {

        try {

            if (!TextUtils.isEmpty(cellPhone)) {

                // Scans every cached customer for an exact cell phone match.
                List<SharedCustomerBaseModel> customers = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels())
                        .filter(customer -> matchesCellPhoneForAdjust(cellPhone, customer)).collect(Collectors.toList());

                if (customers.size() > 0) {

                    if (!TextUtils.isEmpty(customers.get(0).getLoyaltyProgramId())) {

                        if (POSApplication.lookupWrapper.getLookUpLoyaltyProgram().isProgramActive(customers.get(0).getLoyaltyProgramId())) {

                            // The flow continues in AdjustPointsKeypadCallback once points are entered.
                            view.showKeypad(KeyPadType.INTEGER, 0.0, "Enter Points", true, new AdjustPointsKeypadCallback(this, userId, customers, cellPhone, isAdd));
                        } else {

                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t78));
                        }
                    } else {

                        view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t79));
                    }
                } else {

                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t80));
                }
            } else {

                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t81));
            }
        } catch (Exception ex) {

            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    // Accessors used by the dialog and task callback classes
    public static Context getContext(LoyaltyCard loyaltyCard) {

        return loyaltyCard.context;
    }

    /**
     * Gives the callback classes a way to reach the private doAdjustLoyaltyCardAmount.
     */
    public static void adjustLoyaltyAmount(LoyaltyCard loyaltyCard, SharedCustomerBaseModel sharedCustomerBaseModel, int points, String cellPhone, boolean isAdd, UserInfoBaseModel userInfoBaseModel, String reasonCode) {

        loyaltyCard.doAdjustLoyaltyCardAmount(sharedCustomerBaseModel, points, cellPhone, isAdd, userInfoBaseModel, reasonCode);
    }

    public static BalanceView getView(LoyaltyCard loyaltyCard) {

        return loyaltyCard.view;
    }

    /**
     * Makes the same checks as adjustPoints except the empty-phone test. A null phone matches no
     * customer, because the match needs a non-null cached phone equal to it, so it ends at the t82
     * message.
     */
    public final void getLoyaltyBalance(final String cellPhone) {

        List<SharedCustomerBaseModel> customers = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels())
                .filter(customer -> matchesCellPhoneForBalance(cellPhone, customer)).collect(Collectors.toList());

        if (customers.size() > 0) {

            if (!TextUtils.isEmpty(customers.get(0).getLoyaltyProgramId())) {

                if (POSApplication.lookupWrapper.getLookUpLoyaltyProgram().isProgramActive(customers.get(0).getLoyaltyProgramId())) {

                    // Points are fetched in the background. LoyaltyPointsLoadedCallback then shows them and
                    // loads the history.
                    TinyTask.perform(() -> fetchCustomerPoints(this, customers))
                            .whenDone(new LoyaltyPointsLoadedCallback(this, customers, cellPhone))
                            .go();
                } else {

                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t78));
                }
            } else {

                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t79));
            }
        } else {

            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t82));
        }
    }

    /**
     * Callback for the entered points. A userId holding ADJUST_LOYALTY_POINTS goes straight to the
     * reason dialog. Any other user is asked for a password through AdjustPointsPasswordCallback.
     */
    static class AdjustPointsKeypadCallback implements DialogKeyPad.IDialogKeyPadCallback {

        /**
         * Shared with the later callbacks, which reach the card, phone, add flag and customers
         * through this object.
         */
        public final LoyaltyCard loyaltyCard;

        public final String cellPhone;

        public final boolean isAdd;

        public final String userId;

        /**
         * This is the filtered list from adjustPoints, and only its first element is used.
         */
        public final List customers;

        public AdjustPointsKeypadCallback(LoyaltyCard loyaltyCard,
                String userId, List customers,
                String cellPhone, boolean isAdd) {
            super();
            this.loyaltyCard = loyaltyCard;
            this.userId = userId;
            this.customers = customers;
            this.cellPhone = cellPhone;
            this.isAdd = isAdd;
        }
        /**
         * Cancelling the keypad ends the flow with no change.
         */
        @Override
        public void onCancelClicked() {
        }
        @Override
        public void onOkClicked(final String points) {
            try {
                // Checks the user id given to the command. When it has the access, the reason
                // dialog opens directly and the adjustment is logged under that user.
                if (loyaltyCard.ruleBl.isFunctionAllowByUserId(this.userId, FunctionAccessConst.ADJUST_LOYALTY_POINTS)) {
                    LoyaltyCard.getView(loyaltyCard)
                            .showEnterText(LoyaltyCard.getContext(loyaltyCard).getString(R.string.t411), "", false, true,
                            new DialogEnterText.IDialogEnterTextCallback() {
                        @Override
                        public void onCancelClicked() {
                        }
                        @Override
                        public void onOkClicked(String text) {
                            try {
                                // Looks the user up by id so the activity log can be written for
                                // them. If the lookup returns null, that log is skipped.
                                UserInfoBaseModel userInfoBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoById(userId);
                                LoyaltyCard.adjustLoyaltyAmount(loyaltyCard, (SharedCustomerBaseModel) customers.get(0), Integer.parseInt(points), cellPhone, isAdd, userInfoBaseModel, text);
                            } catch (Exception ex) {
                                LoyaltyCard.getView(loyaltyCard).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                            }
                        }
                    });
                } else {
                    // Without the permission a password with the right access is asked for
                    LoyaltyCard.getView(loyaltyCard)
                            .showKeypadPassword(KeyPadType.PASSWORD, 0.0, "Password", true, new AdjustPointsPasswordCallback(this, points));
                }
            } catch (Exception ex) {
                LoyaltyCard.getView(loyaltyCard).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }
        }
    }

    /**
     * Second step for a user without the access: the password entered must itself grant
     * ADJUST_LOYALTY_POINTS before the reason dialog opens.
     */
    static class AdjustPointsPasswordCallback implements DialogKeyPadPassword.IDialogKeyPadPasswordCallback {

        /**
         * Kept to reach the loyalty card, customers, phone and add flag of the keypad step.
         */
        public final AdjustPointsKeypadCallback outer;

        /**
         * The still-unparsed keypad text, passed on to the reason step.
         */
        public final String points;

        public AdjustPointsPasswordCallback(AdjustPointsKeypadCallback outer, String points) {
            super();
            this.outer = outer;
            this.points = points;
        }
        @Override
        public void onCancelClicked() {
        }
        @Override
        public void onOkClicked(String text) {
            AdjustPointsKeypadCallback keyPadCallback = this.outer;
            try {
                LoyaltyCard loyaltyCard = keyPadCallback.loyaltyCard;
                // Checks the typed password, not the user id from the command.
                if (loyaltyCard.ruleBl.isFunctionAllowByPassword(LoyaltyCard.getContext(loyaltyCard), text, FunctionAccessConst.ADJUST_LOYALTY_POINTS)) {
                    // The password is passed forward so the reason step can find the employee who
                    // authorised the change.
                    LoyaltyCard.getView(keyPadCallback.loyaltyCard)
                            .showEnterText(LoyaltyCard.getContext(keyPadCallback.loyaltyCard).getString(R.string.t411), "", false, true,
                            new PasswordAdjustReasonCallback(this, text));
                }
            } catch (Exception ex) {
                LoyaltyCard.getView(keyPadCallback.loyaltyCard).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }
        }
    }

    /**
     * Last step of the password path: entering the reason completes the adjustment.
     */
    static class PasswordAdjustReasonCallback implements DialogEnterText.IDialogEnterTextCallback {

        public final AdjustPointsPasswordCallback outer;

        public final String password;

        public PasswordAdjustReasonCallback(AdjustPointsPasswordCallback outer, String password) {
            super();
            this.outer = outer;
            this.password = password;
        }
        @Override
        public void onCancelClicked() {
        }
        @Override
        public void onOkClicked(String text) {
            AdjustPointsPasswordCallback passwordCallback = this.outer;
            try {
                // The activity log is attributed to the employee who owns the password, not to the
                // user id from the command. A null result skips that log in
                // doAdjustLoyaltyCardAmount.
                UserInfoBaseModel userInfoBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(password);
                AdjustPointsKeypadCallback keyPadCallback = passwordCallback.outer;
                SharedCustomerBaseModel sharedCustomerBaseModel = (SharedCustomerBaseModel) keyPadCallback.customers.get(0);
                // Parsed here, so non-numeric text throws and is shown by the catch.
                int points = Integer.parseInt(passwordCallback.points);
                LoyaltyCard.adjustLoyaltyAmount(keyPadCallback.loyaltyCard, sharedCustomerBaseModel, points, keyPadCallback.cellPhone, keyPadCallback.isAdd, userInfoBaseModel, text);
            } catch (Exception ex) {
                LoyaltyCard.getView(passwordCallback.outer.loyaltyCard).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
            }
        }
    }

    /**
     * Receives the CustomerPointDto from fetchCustomerPoints, shows it, may send it to the
     * signature pad, and then starts loading the history.
     */
    static class LoyaltyPointsLoadedCallback implements IDoThis<CustomerPointDto> {

        public final LoyaltyCard loyaltyCard;

        public final String cellPhone;

        public final List customers;

        public LoyaltyPointsLoadedCallback(LoyaltyCard loyaltyCard,
                List customers,
                String cellPhone) {
            super();
            this.loyaltyCard = loyaltyCard;
            this.customers = customers;
            this.cellPhone = cellPhone;
        }
        @Override
        public GifDialog getDialog() {
            return AsyncDialog.createDialog(LoyaltyCard.getContext(this.loyaltyCard));
        }
        @Override
        public void onFail(Exception ex) {
            LoyaltyCard.getView(this.loyaltyCard).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
        @Override
        public void onSuccess(CustomerPointDto customerPointDto) {
            BalanceView view = LoyaltyCard.getView(this.loyaltyCard);
            List list = this.customers;
            // First visit and last used points come from the cached customer, the points from the
            // dto, and the redemption-percentage flag from the company at index 0.
            view.showLoyaltyBalance(((SharedCustomerBaseModel) list.get(0)).getFirstVisit(),
                    ((SharedCustomerBaseModel) list.get(0)).getLastUsedPoints(), customerPointDto,
                    LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                    .getLoyaltyRedemption().getIsRedemptionPct());
            // Local points go to the signature pad only when the program id is set, the program is
            // active, the profile has the signature tablet on and the company allows showing
            // points there.
            if (!TextUtils.isEmpty(((SharedCustomerBaseModel) list.get(0)).getLoyaltyProgramId())) {
                if (POSApplication.lookupWrapper.getLookUpLoyaltyProgram().isProgramActive(((SharedCustomerBaseModel) list.get(0)).getLoyaltyProgramId())) {
                    if (POSApplication.lookupWrapper.getLookUpProfile().isSignatureTabletOn()) {
                        if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getIsShowPointOnSignaturePad()) {
                            POSApplication.POSApp.getSocketWrapper().sendEarnPoints(customerPointDto.getLocalPoints());
                        }
                    }
                }
            }
            // History loads as a second background task after the balance is shown, so the balance
            // stays on screen even if loading the history fails.
            TinyTask.perform(() -> fetchLoyaltyLogs(cellPhone))
                    .whenDone(new LoyaltyHistoryLoadedCallback(this)).go();
        }

        /**
         * Reads the logs for the phone and app uid from the repository, and is called inside the
         * TinyTask started in onSuccess.
         */
        List<LoyaltyLogModel> fetchLoyaltyLogs(String cellPhone) throws IllegalAccessException, InstantiationException {
            return loyaltyCard.loyaltyLogRepository.getLoyaltyLogByCell(cellPhone, POSApplication.POSApp.getUid(), true);
        }
    }

    /**
     * Turns loyalty logs into gift-card history rows for the view's payment history list.
     */
    static class LoyaltyHistoryLoadedCallback implements IDoThis<List<LoyaltyLogModel>> {

        public final LoyaltyPointsLoadedCallback outer;

        public LoyaltyHistoryLoadedCallback(LoyaltyPointsLoadedCallback outer) {
            super();
            this.outer = outer;
        }
        @Override
        public GifDialog getDialog() {
            return AsyncDialog.createDialog(LoyaltyCard.getContext(this.outer.loyaltyCard));
        }
        @Override
        public void onFail(Exception ex) {
            LoyaltyCard.getView(this.outer.loyaltyCard).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
        @Override
        public void onSuccess(List<LoyaltyLogModel> list) {
            ArrayList<GiftCardPaymentHistoryDto> giftCardPaymentHistoryDtos = new ArrayList<>();
            // An empty list skips the loop, and the view still receives an empty list.
            if (list.size() > 0) {
                for (LoyaltyLogModel loyaltyLogModel : list) {
                    giftCardPaymentHistoryDtos.add(new LoyaltyLogHistoryDto(loyaltyLogModel));
                }
            }
            // Newest entries first
            Collections.sort(giftCardPaymentHistoryDtos, (left, right) -> right.getPaymentDate().compareTo(left.getPaymentDate()));
            // Rows arrive newest first: for example, logs created at 10:00 and 11:00 arrive as
            // 11:00 then 10:00.
            LoyaltyCard.getView(this.outer.loyaltyCard).loadPaymentHistory(giftCardPaymentHistoryDtos);
        }
    }

    /**
     * Adapts one LoyaltyLogModel to the gift-card history row type, so the view can show loyalty
     * logs the same way it shows gift-card payments.
     */
    static class LoyaltyLogHistoryDto extends GiftCardPaymentHistoryDto {

        public LoyaltyLogHistoryDto(LoyaltyLogModel loyaltyLogModel) {
            super();
            setTicketNum(loyaltyLogModel.getTicketNum());
            // createTimeNum is read as epoch milliseconds, the unit that Date(long) expects.
            setPaymentDate(new Date(loyaltyLogModel.getCreateTimeNum().longValue()));
            // Points are shown as stored, so a manual redemption of 25, logged as -25, shows as
            // "-25".
            setAmount(String.valueOf(loyaltyLogModel.getPoints()));
            setLogType(String.valueOf(loyaltyLogModel.getLoyaltyLogType()));
            // These fields have no loyalty value and are set to zero.
            setUsedPoints(0);
            setTip(0.0);
            setReason(loyaltyLogModel.getReason());
        }

    }
}
