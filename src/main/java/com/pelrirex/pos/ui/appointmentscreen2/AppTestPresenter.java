/*
 * Presenter that loads the appointment book. The constructor registers itself with the
 * DashboardPresenter and keeps it as a CallBackListener for returning to the dashboard. attachView
 * stores the view and calls reloadUi, which updates the stored parameters and loads data. Loading
 * reads today's business hours and, only when they are found, sends the active employees marked
 * for the appointment book to the view and then calls loadAppointments. Any exception is shown on
 * the view as an error.
 */
package com.pelrirex.pos.ui.appointmentscreen2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.grandcentrix.thirtyinch.TiView;

public class AppTestPresenter extends PFTiPresenter {

    public Context context;
    public String defaultApptUserId;
    public boolean isConfirmOnlineAppt;
    public AppTestView view;
    public CallBackListener dashboardPresenter;

    public AppTestPresenter(DashboardPresenter dashboardPresenter, Context context, String defaultApptUserId, boolean isConfirmOnlineAppt) {
        dashboardPresenter.setAppTestPresenter(this);
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        this.defaultApptUserId = defaultApptUserId;
        this.isConfirmOnlineAppt = isConfirmOnlineAppt;
    }

    private void loadAppointments() {
        try {
            ParmOut<Boolean> isOpen = new ParmOut<>();
            ParmOut<Date> openTime = new ParmOut<>();
            ParmOut<Date> closeTime = new ParmOut<>();
            Date businessDate = DateUtils.formatDate(DateUtils.now(), "MM/dd/yyyy", Locale.US);

            // When getBusinessHours returns false, nothing is sent to the view and the book stays
            // as it was.
            if (POSApplication.lookupWrapper.getLookUpCompany().getBusinessHours(businessDate, isOpen, openTime, closeTime)) {
                List<EmployeeBaseModel> employees = RetroStream.getStream(
                        POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(c -> c.getEmployeeSalon().getIsAddToApptBook())
                        .filter(EmployeeBaseModel::getIsActive)
                        .collect(Collectors.toList());
                // loadEmployeesForBook runs before loadAppointments, so the view has its groups
                // before the events are set.
                view.loadEmployeesForBook(employees, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getShowEmployeesOnBook());
                view.loadAppointments();
            }
        } catch (Exception e) {
            // Catches every exception, including one from a null anywhere in the lookup chains,
            // and passes the stack trace and message to the view.
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Attach the View and drive the view with the presenter
     */
    @Override
    public void attachView(@NonNull TiView view) {
        // The view is stored before super.attachView and reloadUi, because loadAppointments uses
        // it.
        this.view = (AppTestView) view;
        super.attachView(view);

        reloadUi(defaultApptUserId, isConfirmOnlineAppt);
    }

    public void reloadUi(String defaultApptUserId, boolean isConfirmOnlineAppt) {
        this.defaultApptUserId = defaultApptUserId;
        this.isConfirmOnlineAppt = isConfirmOnlineAppt;

        loadAppointments();
    }

    public interface CallBackListener {
        public void showDashboard();
    }
}
