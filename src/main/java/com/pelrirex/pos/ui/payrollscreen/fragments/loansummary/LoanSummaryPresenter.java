/*
 * Picks from the parent payroll presenter's loans the ones that belong to the current employee,
 * then passes them, together with the employee lookup list, to the attached view. The presenter
 * registers itself with the parent in its constructor. On each load it reads the parm and the repo
 * through CallBackListener. isGotIt records whether a load ran while a view was present, so
 * attaching a view triggers a load only when none has run yet.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.loansummary;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.model.dto.PayrollParm;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class LoanSummaryPresenter extends PFTiPresenter {
    private final CallBackListener payrollPresenter;

    private LoanSummaryView view;
    private boolean isGotIt;

    public LoanSummaryPresenter(final PayrollPresenter payrollPresenter) {
        // The presenter registers with the parent before its own fields are set and before
        // dependency injection runs.
        payrollPresenter.getLoanSummaryPresenter(this);
        this.payrollPresenter = payrollPresenter;
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void onAttachView(@NonNull TiView view) {
        super.onAttachView(this.view = (LoanSummaryView) view);
        if (!isGotIt)
            getLoans();
    }


    /**
     * A loan belongs to the employee when the loan's user id equals the id of the parm's employee
     * record.
     */
    public static boolean isLoanOfEmployee(PayrollParm parm, LoanModel loanModel) {
        return loanModel.getUserInfo().getId().equals(parm.getEmployeeRec().getId());
    }

    public void getLoans() {
        try {
            if (view != null) {
                // This is set before parm and repo are checked. If either is null, nothing is
                // shown and a later attach does not load again. Only an explicit getLoans call,
                // such as the one from the fragment, tries again.
                isGotIt = true;
                final PayrollParm parm = payrollPresenter.getParm();
                final PayrollRepo payrollRepo = payrollPresenter.getPayrollRepo();
                if (parm != null && payrollRepo != null) {
                    List<LoanModel> loans = RetroStream.getStream(payrollRepo.getLoanModels()).filter(r -> isLoanOfEmployee(parm, r)).collect(Collectors.toList());
                    view.loadLoans(loans, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());
                }
            } else {
                isGotIt = false;
            }
        } catch (Exception e) {
            // view is non-null here, because only the code inside the view check can throw.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public interface CallBackListener {
        PayrollParm getParm();

        PayrollRepo getPayrollRepo();
    }
}
