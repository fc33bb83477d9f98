package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.ui.employeeservicedetail.EmployeeServiceDetailPresenter;
import com.pelrirex.pos.ui.loans.LoanPresenter;
import com.pelrirex.pos.ui.paidinout.PaidInOutPresenter;
import com.pelrirex.pos.ui.profilescreen.profilecommands.DoPrinter;

import java.net.UnknownHostException;

/**
 * One class serves several callbacks. kind selects the branch, and target must be of the type that
 * branch casts to, or a ClassCastException follows.
 */
public final class IntArgumentDispatcher implements Predicate, Continuation, IReturnResult {

    public final Object target;
    public final int argument;
    public final int kind;

    /**
     * Argument order (arg, kind, target) differs from field order (target, argument, kind).
     */
    public IntArgumentDispatcher(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.argument = arg;
    }

    @Override
    public final boolean test(Object ticketBaseModel) {
        // Kind 1 tests against a queue. Every other kind tests through
        // EmployeeServiceDetailPresenter, so target must match the chosen kind.
        switch (kind) {
            case 1:
                return TurnBl.isTicketNotInQueue((QueueBaseModel) target, argument, (TicketBaseModel) ticketBaseModel);
            default:
                return EmployeeServiceDetailPresenter.matchesReceiptTicket((EmployeeServiceDetailPresenter) target, argument, (TicketDtoBaseModel) ticketBaseModel);
        }
    }

    @Override
    public final Object then(Task cancelTokenSource) {
        // Ignores kind. target must always be a FirebaseAuthCredentialsProvider here.
        return FirebaseAuthCredentialsProvider.a((FirebaseAuthCredentialsProvider) target, argument, cancelTokenSource);
    }

    @Override
    public final Object execute() throws IllegalAccessException, InstantiationException, InterruptedException, UnknownHostException {
        // Kinds 3 and 4 load loans and cash drops. Any other kind falls through to the printer
        // search on DoPrinter.
        switch (kind) {
            case 3:
                return LoanPresenter.fetchEmployeeLoans((LoanPresenter) target, argument);
            case 4:
                return PaidInOutPresenter.fetchDropCashForEmployee((PaidInOutPresenter) target, argument);
            default:
                return DoPrinter.searchSamWifiList((DoPrinter) target, argument);
        }
    }
}
