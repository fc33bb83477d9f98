/*
 * Confirmation callback holding every reconcile parameter, captured once at construction. OK runs
 * the reconcile in the background as a FixDiscountCallback task, and ReconcileDoneCallback handles
 * the result. Cancel does nothing.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.BsMessage;

import java.util.Date;

class ReconcileConfirmCallback implements BsMessage.IBsMessageCallback {
    public final SaveTicket saveTicket;
    /**
     * The start, end and cutoff dates are passed unchanged to ticketBl.reconcileTickets.
     */
    public final Date startDate;
    public final Date endDate;
    public final Date cutoffDate;
    public final UserInfoBaseModel user;
    public final String note;
    /**
     * Used only after the reconcile has finished, by ReconcileDoneCallback.
     */
    public final Date reportDate;

    public ReconcileConfirmCallback(SaveTicket outer, Date startDate, Date endDate, Date cutoffDate, UserInfoBaseModel user, String note, Date reportDate) {
        this.saveTicket = outer;
        this.startDate = startDate;
        this.endDate = endDate;
        this.cutoffDate = cutoffDate;
        this.user = user;
        this.note = note;
        this.reportDate = reportDate;
    }

    /**
     * Forwards the dates, user and note to ticketBl.reconcileTickets and then always returns TRUE,
     * so a failure reaches the task only as a thrown exception.
     */
    public static Boolean reconcileTickets(ReconcileConfirmCallback callback, Date startDate, Date endDate, Date cutoffDate, UserInfoBaseModel user, String note) {
        callback.saveTicket.ticketBl.reconcileTickets(startDate, endDate, cutoffDate, user, note);
        return Boolean.TRUE;
    }

    @Override
    public void onCancelClicked() {
    }

    @Override
    public void onOkClicked() {
        // reportDate is not passed to the reconcile. ReconcileDoneCallback uses it after success to
        // refresh the presenter.
        TinyTask.perform(new FixDiscountCallback(this, this.startDate, this.endDate, this.cutoffDate, this.user, this.note)).whenDone(new ReconcileDoneCallback(this)).go();
    }
}
