/*
 * Decides, when loyalty is checked at payment, whether to offer reward selection, open it
 * directly, show the redemption matrix, or tell the user nothing can be redeemed. The caller
 * passes the customer's point record, the ticket amounts and a flag choosing ask mode or an
 * explicit request. The injected loyalty service turns those into a reward list. Results go either
 * to the payment view as dialogs or to the ticket presenter callback that opens reward selection.
 * Both services are set by the injection call in the constructor, so they can be used only once
 * construction has finished.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.autopayloyalty;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.model.LoyaltyRedemptionType;
import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.ui.dialog.DialogRewardReminder;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentView;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

import javax.inject.Inject;

public class AutoPayLoyalty {
    @Inject
    public LoyaltyBl loyaltyBl;

    @Inject
    public ThermalShowBl thermalShowBl;

    private final PaymentView view;
    private final PaymentPresenter.CallBackListener ticketPresenter;
    /**
     * Stores the view and callback before injecting, so the final fields and the injected services
     * are all set when the constructor returns.
     */
    public AutoPayLoyalty(PaymentView view, PaymentPresenter.CallBackListener ticketPresenter) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        POSApplication.ServicesComponent.inject(this);
    }
    
    /**
     * Runs on the caller's thread and returns nothing. Any exception, including one from the
     * company lookups below, is printed and not rethrown. A null customerPointDto does nothing.
     */
    public void processLoyaltyPayment(
            CustomerPointDto customerPointDto,
            double ticketTotal,
            double amountDue,
            double remainingTenderAmount,
            boolean isAskToRedeem,
            double qualifySpendTotalForLoyalty) {
        try {
            if(customerPointDto != null) {
                int currentPoints;
                // Franchise customers are judged by their franchise balance and others by their
                // local balance; the two balances are never combined.
                if (customerPointDto.getIsFranchise()) {
                    currentPoints = customerPointDto.getFranchisePoints();
                } else {
                    currentPoints = customerPointDto.getLocalPoints();
                }
                // With zero or negative points no reward list is built. Ask mode then shows
                // nothing, and an explicit request gets the zero-balance message.
                if (currentPoints > 0) {
                    List rewardList = loyaltyBl.getLoyaltyRewardList(ticketTotal, amountDue, remainingTenderAmount, currentPoints, qualifySpendTotalForLoyalty);
                    if (isAskToRedeem)
                    {
                        // The prompt appears only once the balance reaches the first company's
                        // notify threshold, e.g. a threshold of 100 and 80 points gives no dialog
                        // even if rewards qualify. An empty company list throws here and ends in
                        // the catch.
                        if (currentPoints >= POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getLoyaltySignUp().getNotifyRewardPointThreshold()) {
                            if (rewardList.size() > 0) {
                                // Selection opens only if the user confirms, using the list and
                                // point count captured when the dialog was shown; cancel does
                                // nothing.
                                view.showRewardReminder(
                                        new DialogRewardReminder.IDialogURewardReminderCallback() {
                                            @Override
                                            public void onCancelClicked() {
                                            }

                                            @Override
                                            public void onOkClicked() {
                                                try {
                                                    ticketPresenter.loadSelectRewardFragment(rewardList, customerPointDto, currentPoints);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }
                        }
                    }
                    else {
                        // An explicit request skips the reminder and opens selection as soon as
                        // any reward qualifies.
                        if (rewardList.size() > 0) {
                            ticketPresenter.loadSelectRewardFragment(rewardList, customerPointDto, currentPoints);
                        } else if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getLoyaltyRedemption().getRedemptionType().equals(LoyaltyRedemptionType.MATRIX)) {
                            String matrixString = thermalShowBl.getRedemptionMatrix();
                            view.showMessageMonoSpace(
                                UiUtilities.DialogTitleType.MESSAGE,
                                null,
                                true,
                                matrixString
                            );
                        } else {
                            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "There are no qualified rewards");
                        }
                    }
                }
                else if (!isAskToRedeem){
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Your loyalty points balance is ZERO");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
