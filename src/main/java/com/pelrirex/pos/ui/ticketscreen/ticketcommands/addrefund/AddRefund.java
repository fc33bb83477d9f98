/*
 * Adds a refund to the open ticket as a new service row through TicketBl, then returns the ticket
 * screen to its normal state and redraws the new row and the ticket total. The view, presenter and
 * TicketParm are fixed at construction, and ticketBl is injected inside the constructor. Any
 * exception from the row insert or the screen updates is caught and shown in an error dialog.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrefund;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketView;
import com.pelrirex.pos.util.UiUtilities;

import javax.inject.Inject;

public class AddRefund {
    @Inject
    public TicketBl ticketBl;
    private final FastTicketView view;
    private final FastTicketPresenter ticketPresenter;
    private final TicketParm ticketParm;

    public AddRefund(FastTicketView view, FastTicketPresenter ticketPresenter, TicketParm ticketParm) {
        this.view = view;
        this.ticketPresenter = ticketPresenter;
        this.ticketParm = ticketParm;

        // The services component fills ticketBl here, before any caller can reach addRefundItem,
        // which depends on it.
        POSApplication.ServicesComponent.inject(this);
    }

    public final void addRefundItem(double amount, boolean isPackage) {
        try {
            ticketBl.addMenuItemRow(ticketParm,
                    null,
                    MenuItemType.SERVICE,
                    true,
                    isPackage,
                    "",
                    GiftCardLogType.ACTIVATE_NEW,
                    "",
                    amount,
                    "",
                    "",
                    PackageUsageType.NONE,
                    0,
                    ticketParm.getCurrentUserInfo(),
                    ticketParm.getCurrentAttendanceInfo(),
                    0, false, "");

            view.enableMainUi();
            view.resetButtonText();
            view.closeOpenDiscountRefundFragment();

            // Refreshes from the last position in the item list, so this relies on addMenuItemRow
            // having appended the refund row at the end.
            ticketPresenter.refreshTicketItemList(ticketParm.getTicketItems().size() - 1);
            ticketPresenter.refreshTicketTotal();

        } catch (Exception exc) {
            // If the insert throws, the UI reset and the refresh above are skipped and an error
            // dialog is shown instead.
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
        }
    }
}
