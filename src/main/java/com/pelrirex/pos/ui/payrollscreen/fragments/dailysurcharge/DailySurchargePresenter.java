/*
 * Loads the daily surcharge rows for the fragment on a background thread. It registers itself with
 * the parent payroll presenter, then reads the current parameters and repository from it. The rows
 * are filtered to the selected employee's working days and passed to the view. A request made
 * while no view is attached is remembered and runs when attachView supplies one.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.dailysurcharge;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.dto.PayrollDailySurchargeDto;
import com.pelrirex.pos.model.dto.PayrollParm;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.payrollscreen.PayrollPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class DailySurchargePresenter extends PFTiPresenter {
    private final CallBackListener payrollPresenter;
    /**
     * True once a load has started; false when a request came with no view, so attachView knows to
     * run it.
     */
    private boolean isGotIt;
    private DailySurchargeView view;

    public DailySurchargePresenter(PayrollPresenter presenter) {
        // Registers with the parent so it can reach this presenter, and keeps it as the source of
        // parm and repository.
        presenter.setDailySurchargePresenter(this);
        this.payrollPresenter = presenter;
    }

    private void runDailySurchargeLoad() {
        try {
            // Set before the work so a later attach does not start a second load.
            isGotIt = true;
            PayrollParm parm = payrollPresenter.getParm();
            PayrollRepo payrollRepo = payrollPresenter.getPayrollRepo();

            // With no parameters or repository yet, nothing is shown and no error is raised.
            if (parm != null && payrollRepo != null) {
                // Keeps only the selected employee's working days. A null user id throws and goes
                // to the error message.
                List<PayrollDailySurchargeDto> data = RetroStream.getStream(payrollRepo.getPayrollDataWrapper().getPayrollDailySurchargeDtos())
                        .filter(dailySurcharge -> dailySurcharge.getUserId().equals(parm.getEmployeeRec().getId()))
                        .filter(dailySurcharge -> dailySurcharge.getIsWorking())
                        .collect(Collectors.toList());
                view.loadDailySurcharge(data);
            }
        } catch (Exception e) {
            // Any failure, including a missing selected employee, is reported to the user as an
            // error dialog.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @Override
    public final void attachView(@NonNull TiView v) {
        // The view is stored before super.attachView so it is ready for the load started just
        // below.
        super.attachView(this.view = (DailySurchargeView) v);
        if (!isGotIt)
            getDailySurcharge();
    }

    public void getDailySurcharge() {
        // Without a view the request is only recorded; the load runs once attachView is called.
        if (view != null)
            AsyncTask.execute(this::runDailySurchargeLoad);
        else
            isGotIt = false;
    }

    public interface CallBackListener {
        PayrollParm getParm();

        PayrollRepo getPayrollRepo();
    }
}
