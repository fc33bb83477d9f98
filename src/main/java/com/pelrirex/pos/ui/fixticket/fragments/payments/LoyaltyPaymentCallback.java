/*
 * Finishes a loyalty payment once the customer's points arrive from the background task. It works
 * out the ticket total and the balance owed, and corrects the fetched points for loyalty payments
 * already made or voided on this ticket. It then asks loyaltyBl which rewards fit and lets the
 * user pick one. After a confirmation that the points cover the reward, it creates the loyalty
 * payment, recomputes totals, logs the change and redraws, all through the presenter's static
 * accessors and services.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.model.dto.LoyaltyRedemptionDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.List;

class LoyaltyPaymentCallback implements IDoThis<CustomerPointDto> {

    /**
     * Presenter whose cached ticket, services and view are used; the ticket is read through
     * getCurrentTicketParm again on each use.
     */
    private final FixPaymentPresenter owner;
    private final PaymentAmountParm parm;
    /**
     * Qualifying spend total computed by processLoyaltyPayment before the points request.
     */
    private final double qualifySpendTotal;

    public LoyaltyPaymentCallback(FixPaymentPresenter fixPaymentPresenter, PaymentAmountParm parm, double qualifyTotal) {
        this.owner = fixPaymentPresenter;
        this.parm = parm;
        this.qualifySpendTotal = qualifyTotal;
    }

    @Override
    public void onSuccess(CustomerPointDto obj) {

        try {
            // The ticket total is the total plus tip, roll-up discount amount and roll-up discount
            // tax. balanceAmount is the same sum less the payments already made, for example 100 +
            // 10 + 0 + 0 - 60 = 50.
            double totalAmount = FixPaymentPresenter.getCurrentTicketParm(owner).getTicketBaseModel().getTicketTotals().getTotal() + FixPaymentPresenter.getCurrentTicketParm(owner).getTicketBaseModel().getTicketTotals().getTipAmt() + FixPaymentPresenter.getCurrentTicketParm(owner).getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountAmount() + FixPaymentPresenter.getCurrentTicketParm(owner).getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax();

            double balanceAmount = FixPaymentPresenter.getCurrentTicketParm(owner).getTicketBaseModel().getTicketTotals().getTotal() + FixPaymentPresenter.getCurrentTicketParm(owner).getTicketBaseModel().getTicketTotals().getTipAmt() + FixPaymentPresenter.getCurrentTicketParm(owner).getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountAmount() + FixPaymentPresenter.getCurrentTicketParm(owner).getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax() -
                                     FixPaymentPresenter.getCurrentTicketParm(owner).getTicketBaseModel().getTicketTotals().getPaymentTotal();

            // unsaved loyalty payments on this ticket
            int currentPayments = RetroStream.getStream(FixPaymentPresenter.getCurrentTicketParm(owner).getTicketPayments())
                    .filter(payment -> payment.getId().contains("TEMP"))
                    .filter(payment -> payment.getPaymentType().equals(PaymentType.LOYALTY))
                    .collect(Collectors.summingInt(TicketPaymentBaseModel::getLoyaltyPoints));

            // saved loyalty payments that were voided
            int voidPoints = RetroStream.getStream(FixPaymentPresenter.getCurrentTicketParm(owner).getVoidPayments())
                    .filter(payment -> !payment.getId().contains("TEMP"))
                    .filter(payment -> payment.getPaymentType().equals(PaymentType.LOYALTY))
                    .collect(Collectors.summingInt(TicketPaymentBaseModel::getLoyaltyPoints));

            // Points available now: the franchise or local balance, plus the points on unsaved
            // (TEMP id) loyalty payments, minus the points on voided saved ones. Used points are
            // passed to createLoyaltyPayment as negatives; local 500 with a TEMP payment of -100
            // and a voided one of -50 gives 500 - 100 + 50 = 450.
            int currentBalance = (obj.getIsFranchise() ? obj.getFranchisePoints() : obj.getLocalPoints()) + currentPayments - voidPoints;

            // loyaltyBl returns the rewards that fit the totals, the amount, the current points
            // and the qualifying spend; an empty list only shows a message.
            List<LoyaltyRedemptionDto> rewards = owner.loyaltyBl.getLoyaltyRewardList(totalAmount, balanceAmount, parm.getPaymentAmount(),
                                                                                        currentBalance, qualifySpendTotal);
            if(rewards.size() > 0) {
                List<SelectItem> selectItems = DialogHelper.getRewardList(rewards);
                String title = "Select Reward";
                FixPaymentPresenter.getPaymentView(owner).showSelectList(title, selectItems, item -> {
                    if(item != null) {
                        // The item tag holds the reward's position in rewards, parsed as an int.
                        int selectedIndex = Integer.parseInt(item.getTag());
                        int requirePoints = rewards.get(selectedIndex).getRequiredPoints();

                        // The reward's pay amount replaces both the payment amount and the tender
                        // amount before the points check, so parm already carries it when the user
                        // confirms.
                        parm.setPaymentAmount(rewards.get(selectedIndex).getPayAmount());
                        parm.setTenderAmount(rewards.get(selectedIndex).getPayAmount());

                        // With too few points, a monospaced message shows the required and current
                        // points and no payment is made.
                        if(currentBalance >= requirePoints) {
                            String requireBalanceMsg = String.format("Do you want to make this payment? \n\n" +
                                                                        "REQUIRE POINTS: %s\n\nCURRENT BALANCE: %s", requirePoints, currentBalance);
                            FixPaymentPresenter.getPaymentView(owner).showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, requireBalanceMsg, true, true, new BsMessage.IBsMessageCallback() {
                                @Override
                                public void onOkClicked() {

                                    try {

                                        // Balances recorded on parm: a current balance of 450 with
                                        // a 200-point reward gives used -200 and new 250.
                                        parm.setCurrentLoyaltyBalance(currentBalance);
                                        parm.setUsedLoyaltyPoints(requirePoints * -1);
                                        parm.setNewLoyaltyBalance(currentBalance - requirePoints);

                                        TicketPaymentBaseModel paymentModel = owner.ticketPaymentBl.createLoyaltyPayment(FixPaymentPresenter.getCurrentTicketParm(owner), parm.getIsAllowTip(), parm.getPaymentAmount(),
                                                                                                                        parm.getTenderAmount(), parm.getTenderTips(), parm.getUsedLoyaltyPoints(), parm.getIsSavePayment());
                                        // The payment is added, totals are recomputed, the log
                                        // records tender plus tips, and refreshPayments then
                                        // re-sorts and redraws the list.
                                        FixPaymentPresenter.getCurrentTicketParm(owner).getTicketPayments().add(paymentModel);
                                        owner.totalBl.updateTicketPaymentAndTips(FixPaymentPresenter.getCurrentTicketParm(owner), FixPaymentPresenter.getCurrentTicketParm(owner).getSettingData().getIsTipOnService(), FixPaymentPresenter.getCurrentTicketParm(owner).getSettingData().getIsTipOnServicePackage()
                                                                                   , FixPaymentPresenter.getCurrentTicketParm(owner).getSettingData().getIsTipOnProduct(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsDisableTicketTip());

                                        //log fix
                                        UserInfoBaseModel userInfoModel = FixPaymentPresenter.getCallBackListener(owner).getLogUserRec();

                                        ActivityLogModel activityLogModel = owner.logBl.createActivityLog(ActivityLogAction.FIX_ADD_PAYMENT, FixPaymentPresenter.getCurrentTicketParm(owner).getBusinessDate(), FixPaymentPresenter.getCurrentTicketParm(owner).getTicketBaseModel().getId(), FixPaymentPresenter.getCurrentTicketParm(owner).getTicketBaseModel().getTicketNum(),
                                                                                                          userInfoModel, String.format("%s = %s", PaymentType.LOYALTY, Utilities.print2Decimal(parm.getTenderAmount() + parm.getTenderTips())));
                                        FixPaymentPresenter.getCurrentTicketParm(owner).getActivityLogs().add(activityLogModel);

                                        //upd screen
                                        FixPaymentPresenter.refreshPayments(owner);
                                        FixPaymentPresenter.getCallBackListener(owner).refreshTicketTotal();
                                    } catch (Exception ex) {
                                        FixPaymentPresenter.getPaymentView(owner).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                                    }
                                }

                                @Override
                                public void onCancelClicked() {

                                }
                            });

                        } else {
                            String notEnoughPointsMsg = String.format("%s\n\nREQUIRE POINTS: %s\n\nYOUR CURRENT BALANCE: %s"
                                    , FixPaymentPresenter.getPresenterContext(owner).getString(R.string.t170), requirePoints, currentBalance);
                            FixPaymentPresenter.getPaymentView(owner).showMessageMonoSpace(UiUtilities.DialogTitleType.MESSAGE, null, false, notEnoughPointsMsg);
                        }
                    }
                });
            } else {
                FixPaymentPresenter.getPaymentView(owner).showMessage(UiUtilities.DialogTitleType.MESSAGE, null,"There are no qualified rewards");
            }

        } catch (Exception ex) {
            FixPaymentPresenter.getPaymentView(owner).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    @Override
    public void onFail(Exception ex) {
        FixPaymentPresenter.getPaymentView(owner).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }

    @Override
    public GifDialog getDialog() {
        // The waiting dialog shown during the points request is built with the presenter's
        // context.
        return AsyncDialog.createDialog(FixPaymentPresenter.getPresenterContext(owner));
    }
}
