/*
 * Handles adding or removing a tip on the open ticket, in two steps: requestAddTip checks that the
 * current user, or someone who enters a password, holds the tax and tips right, then asks the view
 * to open the tip screen. doAddTips applies the chosen amount through TotalBl, builds an activity
 * log entry, resets the ticket screen, and saves the log in the background. The injected services
 * stay null until the constructor's injection call returns, so neither method works before then.
 * Each failure is caught and shown as an error dialog.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtip;

import android.content.Context;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.ReceiptDispatch;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddTip {
    private final Context context;
    private final FastTicketView view;
    private final TicketParm ticketParm;
    private final FastTicketPresenter ticketPresenter;

    /**
     * Public and non-final so the generated members injector can assign them from outside the
     * class.
     */
    @Inject
    public DBService dbService;
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TotalBl totalBl;
    @Inject
    public LogBl logBl;

    public AddTip(FastTicketView view, FastTicketPresenter ticketPresenter, Context context, TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.context = context;
        this.ticketParm = ticketParm;
        // Runs after the four final fields are set, and fills ruleBl, totalBl, logBl and
        // dbService, which both public methods rely on.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Opens the tip screen for the current user if their own rights allow it; otherwise asks for a
     * password and opens it for whoever owns that password.
     */
    public final void requestAddTip() {
        try {
            if (ruleBl.isFunctionAllowByUserId(ticketParm.getCurrentUserInfo().getId(),
                    FunctionAccessConst.ADD_REMOVE_TAX_TIPS)) {
                view.loadAddTipFragment(ticketParm.getCurrentUserInfo());
            } else {
                view.showKeypadPassword(KeyPadType.PASSWORD, 0, "Password", true, new DialogKeyPadPassword.IDialogKeyPadPasswordCallback() {
                    @Override
                    public void onCancelClicked() {

                    }

                    @Override
                    public void onOkClicked(String result) {
                        try {
                            // If this check fails, nothing is opened and no message is shown from
                            // this code.
                            if (ruleBl.isFunctionAllowByPassword(context, result, FunctionAccessConst.ADD_REMOVE_TAX_TIPS)) {
                                // The user found by the password, not the logged-in one, goes to
                                // the tip screen, so the tip can be logged under the person who
                                // authorised it.
                                view.loadAddTipFragment(POSApplication.lookupWrapper.getLookUpEmployee().getUserInfoByPwd(result));
                            }
                        } catch (Exception exception) {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                        }
                    }
                }
                );
            }
        } catch (Exception exception) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }

    /**
     * An amount of exactly zero removes tips; any other value, negative included, adds tips.
     * Adding is logged under logUserInfoBaseMode, while removing is logged under the ticket's
     * current user.
     */
    public final void doAddTips(double tipAmt, TipType tipModel, UserInfoBaseModel logUserInfoBaseMode) {
        try {
            List logModels = new ArrayList();
            if (tipAmt != 0) {
                // A ticket with no items gets only a message and no log entry, yet the screen is
                // still reset and refreshed below.
                if (ticketParm.getTicketItems().size() > 0) {
                    // The three settings flags tell TotalBl whether services, service packages and
                    // products take part in the tip.
                    totalBl.addTips(ticketParm, tipModel, tipAmt, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(), ticketParm.getSettingData().getIsTipOnProduct());
                    logModels.add(logBl.createActivityLog(
                            ActivityLogAction.ADD_TIPS,
                            ticketParm.getBusinessDate(),
                            ticketParm.getTicketBaseModel().getId(),
                            ticketParm.getTicketBaseModel().getTicketNum().intValue(),
                            logUserInfoBaseMode,
                            String.format("Add tips %s to ticket #%s", Utilities.printCurrency(tipAmt), ticketParm.getTicketBaseModel().getTicketNum())
                    ));
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t190));
                }
            } else {
                // removeTips returns the amount it took off, so the log records what was actually
                // removed rather than the zero that was passed in.
                double removeTipAmt = totalBl.removeTips(ticketParm);
                logModels.add(logBl.createActivityLog(
                        ActivityLogAction.REMOVE_TIPS,
                        ticketParm.getBusinessDate(),
                        ticketParm.getTicketBaseModel().getId(),
                        ticketParm.getTicketBaseModel().getTicketNum().intValue(),
                        ticketParm.getCurrentUserInfo(),
                        String.format("Remove tips %s from ticket #%s", Utilities.printCurrency(removeTipAmt), ticketParm.getTicketBaseModel().getTicketNum())
                ));
            }
            // These steps run in every branch, but an exception thrown earlier skips them and
            // leaves the tip screen open.
            view.enableMainUi();
            view.resetButtonText();
            view.closeAddTipFragment();
            ticketPresenter.refreshTicketTotal();
            // Passing -1 asks for a refresh without a specific item position.
            ticketPresenter.refreshTicketItemList(-1);
            // Stays empty only when an add was tried on a ticket with no items, and then nothing
            // is saved.
            if (logModels.size() > 0) {
                // Save the activity logs in the background
                TinyTask.perform(new ReceiptDispatch(11, this, logModels))
                        .whenDone(new IDoThis<Boolean>() {
                            @Override
                            public void onSuccess(Boolean o) {
                            }

                            @Override
                            public void onFail(Exception exception) {
                                view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
                            }

                            @Override
                            public GifDialog getDialog() {
                                return null;
                            }
                        }).go();
            }
        } catch (Exception exception) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage());
        }
    }

    /**
     * Static entry point that lets code holding only an AddTip reference save a list of log
     * models.
     */
    public static Boolean saveTipBatch(AddTip addTip, List logModels) {
        return addTip.saveTipBatchInstance(logModels);
    }

    /**
     * Static accessors that expose the private context and view to code outside the instance.
     */
    public static Context getContext(AddTip addTip) {
        return addTip.context;
    }

    public static FastTicketView getView(AddTip addTip) {
        return addTip.view;
    }

    /**
     * Returns true as soon as the list is handed to saveBatchAsync, so the value says nothing
     * about whether the write succeeded.
     */
    private Boolean saveTipBatchInstance(List logModels) {
        dbService.saveBatchAsync(logModels, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        return true;
    }
}
