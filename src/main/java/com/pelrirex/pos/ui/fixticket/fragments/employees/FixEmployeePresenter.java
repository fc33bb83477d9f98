/*
 * Prepares the employee list for the fragment. It takes attendance records from the parent's
 * repository, keeps one per user, and passes them, with the looked-up employees and the stored
 * card height, to the view. It registers with the parent in its constructor and sends employee
 * choices back through changeTech.
 */
package com.pelrirex.pos.ui.fixticket.fragments.employees;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.Jobs.FixTicketRepo;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class FixEmployeePresenter extends PFTiPresenter{

    private final CallBackListener fixTicketPresenter;

    private FixEmployeeView view;

    /**
     * True once a load has reached a live view; attachView loads again only while this is false.
     */
    private boolean isGotIt;

    public FixEmployeePresenter(FixTicketPresenter fixTicketPresenter) {

        fixTicketPresenter.setFixEmployeePresenter(this);
        this.fixTicketPresenter = fixTicketPresenter;

        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void attachView(@NonNull TiView v) {
        // Keeps the view for showEmployees; a view that is not a FixEmployeeView throws
        // ClassCastException here.
        super.attachView(view = (FixEmployeeView) v);
        if(!isGotIt) {
            showEmployees();
        }
    }

    public void selectEmployee(AttendanceModel attendanceModel) {
        fixTicketPresenter.changeTech(attendanceModel);
    }

    public void setCardHeight(int height) {
        POSApplication.POSApp.getScreenSize().setFixTicketEmpployeeContainerHeight(height);
    }

    public void showEmployees() {
        try {
            // Reset first so that a call made without a live view leaves the flag false, and the
            // next attachView tries again.
            isGotIt = false;
            if (view != null && view.isAlive()) {

                isGotIt = true;


                FixTicketRepo fixTicketRepo = fixTicketPresenter.getFixTicketRepo();
                // Keeps the first record for each user and preserves order: records for users A,
                // B, A give A, B. contains makes this a linear scan for each record.
                List<Object> userIds = new ArrayList<>();
                List<AttendanceModel> attendanceModels = new ArrayList<>();
                // keep one attendance entry per user
                for (AttendanceModel attendanceModel : fixTicketRepo.getAttendance()) {
                    if (!userIds.contains(attendanceModel.getUserInfo().getId())) {

                        attendanceModels.add(attendanceModel);
                        userIds.add(attendanceModel.getUserInfo().getId());
                    }
                }

                // The height is 0 until the fragment has measured it, and that 0 makes the
                // fragment measure first.
                view.loadEmployees(attendanceModels, POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels(), POSApplication.POSApp.getScreenSize().getFixTicketEmpployeeContainerHeight());

            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR,ex.getStackTrace(),ex.getMessage());
        }
    }



    /**
     * Parent presenter contract: it receives the chosen employee and supplies the repository that
     * holds the attendance records.
     */
    public interface CallBackListener {
        void changeTech(AttendanceModel selectTech);
        FixTicketRepo getFixTicketRepo();
    }
}
