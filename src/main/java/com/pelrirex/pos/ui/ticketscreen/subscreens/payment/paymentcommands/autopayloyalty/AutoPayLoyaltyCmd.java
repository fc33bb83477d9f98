/*
 * Wraps one loyalty check as a command: the constructor captures the point record, amounts and ask
 * flag, and execute hands them unchanged to the shared AutoPayLoyalty.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.paymentcommands.autopayloyalty;

import com.pelrirex.pos.model.dto.CustomerPointDto;
import com.pelrirex.pos.ui.ICommand;

public class AutoPayLoyaltyCmd implements ICommand {
    private final AutoPayLoyalty autoPayLoyalty;
    private final CustomerPointDto customerPointDto;
    private final double ticketTotal;
    private final double amountDue;
    /**
     * Passed as the remaining tender amount when the command runs.
     */
    private final double tenderAmount;
    private final boolean isAskToRedeem;
    private final double qualifySpendTotalForLoyalty;

    public AutoPayLoyaltyCmd(AutoPayLoyalty autoPayLoyalty, CustomerPointDto customerPointDto, double ticketTotal, double amountDue, double tenderAmount, boolean isAskToRedeem, double qualifySpendTotalForLoyalty) {
        this.autoPayLoyalty = autoPayLoyalty;
        this.customerPointDto = customerPointDto;
        this.ticketTotal = ticketTotal;
        this.amountDue = amountDue;
        this.tenderAmount = tenderAmount;
        this.isAskToRedeem = isAskToRedeem;
        this.qualifySpendTotalForLoyalty = qualifySpendTotalForLoyalty;
    }

    @Override
    public void execute() {
        // Each call reruns the whole check with the values captured at construction, so later
        // changes to the ticket amounts are not seen.
        this.autoPayLoyalty.processLoyaltyPayment(customerPointDto,ticketTotal,amountDue,tenderAmount,isAskToRedeem,qualifySpendTotalForLoyalty);
    }
}
