package com.pelrirex.pos.util;

import android.view.View;

import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.PayrollHistoryPresenter;
import com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail.ServiceDetailFragment;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.ServiceProductFragment;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.TicketsFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentFragment;

/**
 * A Runnable shared by several screens. kind picks what
 * run does with target, which must be of the type that kind casts to:
 * 14 loads the payroll history (PayrollHistoryPresenter), 15 clears the service detail table's
 * selection (ServiceDetailFragment), 20 clears the service/product table's selection
 * (ServiceProductFragment), 21 clears the tickets table's selection (TicketsFragment), 22 runs the
 * payment screen's layout update (PaymentFragment), 24 enables a view again (View).
 */
public final class ScreenActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScreenActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                PayrollHistoryPresenter.loadPayrollData((PayrollHistoryPresenter) target);
                break;
            case 15:
                ServiceDetailFragment.clearGridSelectionFor((ServiceDetailFragment) target);
                break;
            case 20:
                ServiceProductFragment.clearGridSelectionOf((ServiceProductFragment) target);
                break;
            case 21:
                TicketsFragment.invokeClearGridSelection((TicketsFragment) target);
                break;
            case 22:
                PaymentFragment.invokeLayoutUpdate((PaymentFragment) target);
                break;
            case 24:
                Utilities.enableView((View) target);
                break;
            default:
                throw new IllegalArgumentException("unknown kind " + kind);
        }
    }
}
