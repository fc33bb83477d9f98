package com.google.firebase.firestore.auth;

import com.annimon.stream.function.Predicate;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.ui.employeeservicedetail.EmployeeServiceDetailPresenter;
import com.pelrirex.pos.ui.loans.LoanPresenter;
import com.pelrirex.pos.ui.paidinout.PaidInOutPresenter;
import com.pelrirex.pos.ui.profilescreen.profilecommands.DoPrinter;

import java.net.UnknownHostException;

/**
 * One class serves several callbacks. a selects the branch, and c must be of the type that branch
 * casts to, or a ClassCastException follows.
 */
public final class b_2 implements Predicate, Continuation, IReturnResult {

    public final Object c;
    public final int b;
    public final int a;

    /**
     * Argument order differs from field order: arg goes to b, kind to a, target to c.
     */
    public b_2(int arg, int kind, Object target) {
        this.a = kind;
        this.c = target;
        this.b = arg;
    }

    @Override
    public final boolean test(Object ticketBaseModel) {
        // Kind 1 tests against a queue. Every other kind tests through
        // EmployeeServiceDetailPresenter, so c must match the chosen kind.
        switch (a) {
            case 1:
                return TurnBl.isTicketNotInQueue((QueueBaseModel) c, b, (TicketBaseModel) ticketBaseModel);
            default:
                return EmployeeServiceDetailPresenter.matchesReceiptTicket((EmployeeServiceDetailPresenter) c, b, (TicketDtoBaseModel) ticketBaseModel);
        }
    }

    @Override
    public final Object then(Task cancelTokenSource) {
        // Ignores a. c must always be a FirebaseAuthCredentialsProvider here.
        return FirebaseAuthCredentialsProvider.a((FirebaseAuthCredentialsProvider) c, b, cancelTokenSource);
    }

    @Override
    public final Object execute() throws IllegalAccessException, InstantiationException, InterruptedException, UnknownHostException {
        // Kinds 3 and 4 load loans and cash drops. Any other kind falls through to the printer
        // search on DoPrinter.
        switch (a) {
            case 3:
                return LoanPresenter.fetchEmployeeLoans((LoanPresenter) c, b);
            case 4:
                return PaidInOutPresenter.fetchDropCashForEmployee((PaidInOutPresenter) c, b);
            default:
                return DoPrinter.searchSamWifiList((DoPrinter) c, b);
        }
    }
}
