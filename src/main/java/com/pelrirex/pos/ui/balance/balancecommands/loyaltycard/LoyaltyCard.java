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
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.LoyaltyLogType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.balance.BalanceView;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Runs the loyalty balance and manual points adjustment flows for the balance screen. A rejected
 * precondition ends in a message on the view, not an exception.
 */
public class LoyaltyCard {

    private final Context context;
    private final BalanceView view;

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

        // The injected fields below are null until this runs, so it must stay in the constructor
        // before any flow uses them.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Always returns true once saveBatchAsync returns without throwing. The success callback
     * therefore means the save was started, not that it finished.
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
     * Only the first matched customer is used, so the list must not be empty.
     */
    public static CustomerPointDto fetchCustomerPoints(LoyaltyCard loyaltyCard, List<SharedCustomerBaseModel> sharedCustomerBaseModels) {
        return loyaltyCard.loyaltyBl.getCustomerPoints(sharedCustomerBaseModels.get(0).getECorpCustomerId(), sharedCustomerBaseModels.get(0).getPointsBalance());
    }

    public static boolean matchesCellPhoneForAdjust(String cellPhone, SharedCustomerBaseModel customer) {
        return customer.getCellPhone() != null && customer.getCellPhone().equals(cellPhone);
    }

    /**
     * Writes one adjustment. It updates the customer's balance, then saves the customer, an
     * optional activity log and a loyalty log as one batch, and finally reloads the balance.
     */
    private void doAdjustLoyaltyCardAmount(SharedCustomerBaseModel customer, int points, String cellPhone, boolean isAdd, UserInfoBaseModel userInfoBaseModel, String reason) {

        try {
            List<Object> objects = new ArrayList<>();
            LoyaltyLogType loyaltyLogType;

            if (isAdd) {

                loyaltyLogType = LoyaltyLogType.POS_MANUAL_ISSUANCE;
            } else {

                loyaltyLogType = LoyaltyLogType.POS_MANUAL_REDEMPTION;
                // Redemption is stored as a negative change: entering 25 records -25 in the
                // balance change and in both logs.
                points = points * -1;
            }

            // This must run before the customer is serialized and logged, so both carry the new
            // balance.
            loyaltyBl.recalculatePoints(customer, 0, points);

            objects.add(dtoMaker.makeCustomerString(customer));

            // With no known user, no activity log is written. Only the customer and the loyalty
            // log are saved.
            if (userInfoBaseModel != null) {

                // The business date always comes from the first business day model, here and in
                // the loyalty log.
                objects.add(logBl.createActivityLog(ActivityLogAction.ADJUST_LOYALTY_POINTS,
                        ((BusinessDayBaseModel) POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0)).getBusinessDate(),
                        "", 0, userInfoBaseModel, String.format("PHONE# = %s, POINTS = %s, NEW BALANCE = %s", Utilities.formatPhoneNumberToDisplay(customer.getCellPhone()), points, customer.getPointsBalance())));
            }

            objects.add(logBl.addLoyaltyLog(customer.getECorpCustomerId(), customer.getCellPhone(), "", 0,
                    ((BusinessDayBaseModel) POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0)).getBusinessDate(), points, loyaltyLogType, reason));

            // On success the balance is reloaded, so the screen shows the new total and the new
            // history row.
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

            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * The checks run in order: phone given, customer found, customer has a program, program
     * active. Each failing check shows its own message, and only a customer that passes them all
     * gets the points keypad.
     */
    public final void adjustPoints(final String cellPhone,final String userId, final boolean isAdd) {

        try {

            if (!TextUtils.isEmpty(cellPhone)) {

                // If several customers share the phone, the first match is used.
                List<SharedCustomerBaseModel> customers = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels())
                        .filter(customer -> matchesCellPhoneForAdjust(cellPhone, customer)).collect(Collectors.toList());

                if (customers.size() > 0) {

                    if (!TextUtils.isEmpty(customers.get(0).getLoyaltyProgramId())) {

                        if (POSApplication.lookupWrapper.getLookUpLoyaltyProgram().isProgramActive(customers.get(0).getLoyaltyProgramId())) {

                            // The flow continues in LoyaltyCard$1 once points are entered.
                            view.showKeypad(KeyPadType.INTEGER, 0.0, "Enter Points", true, new LoyaltyCard$1(this, userId, customers, cellPhone, isAdd));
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

    public static void adjustLoyaltyAmount(LoyaltyCard loyaltyCard, SharedCustomerBaseModel sharedCustomerBaseModel, int points, String cellPhone, boolean isAdd, UserInfoBaseModel userInfoBaseModel, String reasonCode) {

        loyaltyCard.doAdjustLoyaltyCardAmount(sharedCustomerBaseModel, points, cellPhone, isAdd, userInfoBaseModel, reasonCode);
    }

    public static BalanceView getView(LoyaltyCard loyaltyCard) {

        return loyaltyCard.view;
    }

    /**
     * Uses the same checks as adjustPoints, but with its own not-found message and without
     * catching exceptions.
     */
    public final void getLoyaltyBalance(final String cellPhone) {

        List<SharedCustomerBaseModel> customers = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels())
                .filter(customer -> matchesCellPhoneForBalance(cellPhone, customer)).collect(Collectors.toList());

        if (customers.size() > 0) {

            if (!TextUtils.isEmpty(customers.get(0).getLoyaltyProgramId())) {

                if (POSApplication.lookupWrapper.getLookUpLoyaltyProgram().isProgramActive(customers.get(0).getLoyaltyProgramId())) {

                    // Points are fetched in the background. LoyaltyCard$3 then shows them and
                    // loads the history.
                    TinyTask.perform(() -> fetchCustomerPoints(this, customers))
                            .whenDone(new LoyaltyCard$3(this, customers, cellPhone))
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
}
