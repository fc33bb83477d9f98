/*
 * Holds the per-employee tip split and the receipt options chosen on screen, and when executed has
 * CloseTicketScreen apply those tips. The list reference is stored as given, so changes made to it
 * before execute runs are seen by applySplitTips.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen;

import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class SplitTipAndCloseCmd implements ICommand {

    private final CloseTicketScreen closeTicketScreen;
    private final List<EmployeeTipDto> employeeTips;

    private final boolean isEmailReceipt;
    private final boolean isPrintWorkOrder;
    private final boolean isPrintReceipt;

    public SplitTipAndCloseCmd(CloseTicketScreen closeTicketScreen, List<EmployeeTipDto> employeeTips, boolean isEmailReceipt, boolean isPrintWorkOrder, boolean isPrintReceipt) {
        this.closeTicketScreen = closeTicketScreen;
        this.employeeTips = employeeTips;
        this.isEmailReceipt = isEmailReceipt;
        this.isPrintWorkOrder = isPrintWorkOrder;
        this.isPrintReceipt = isPrintReceipt;
    }

    @Override
    public void execute() {
        closeTicketScreen.applySplitTips(employeeTips, isEmailReceipt, isPrintWorkOrder, isPrintReceipt);
    }
}
