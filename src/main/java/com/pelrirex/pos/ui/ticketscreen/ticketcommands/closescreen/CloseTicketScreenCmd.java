/*
 * Captures a CloseTicketScreen and seven flags when built and replays them unchanged into
 * closeTicketScreen when executed. The caller therefore decides up front about closing, unlocking,
 * removing unsent items, starting the appointment service, emailing, printing the work order and
 * printing the receipt.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.closescreen;

import com.pelrirex.pos.ui.ICommand;

public class CloseTicketScreenCmd implements ICommand {

    private final CloseTicketScreen closeTicketScreen;
    private final boolean isClose;
    private final boolean isUnlock;
    private final boolean isRemoveUnsentItems;
    private final boolean isStartAppointmentService;
    private final boolean isEmailReceipt;
    private final boolean isPrintWorkOrder;
    private final boolean isPrintReceipt;

    public CloseTicketScreenCmd(CloseTicketScreen closeTicketScreen, boolean isClose, boolean isUnlock, boolean isRemoveUnsentItems, boolean isStartAppointmentService, boolean isEmailReceipt, boolean isPrintWorkOrder, boolean isPrintReceipt) {
        this.closeTicketScreen = closeTicketScreen;
        this.isClose = isClose;
        this.isUnlock = isUnlock;
        this.isRemoveUnsentItems = isRemoveUnsentItems;
        this.isStartAppointmentService = isStartAppointmentService;
        this.isEmailReceipt = isEmailReceipt;
        this.isPrintWorkOrder = isPrintWorkOrder;
        this.isPrintReceipt = isPrintReceipt;
    }

    @Override
    public void execute() {
        // Arguments go through in constructor order. Swapping two adjacent booleans still
        // compiles, so this order must stay matched to the parameter list of closeTicketScreen.
        closeTicketScreen.closeTicketScreen(isClose, isUnlock, isRemoveUnsentItems, isStartAppointmentService, isEmailReceipt, isPrintWorkOrder, isPrintReceipt);
    }
}
