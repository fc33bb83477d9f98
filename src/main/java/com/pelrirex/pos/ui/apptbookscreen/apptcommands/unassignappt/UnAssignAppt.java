package com.pelrirex.pos.ui.apptbookscreen.apptcommands.unassignappt;

import android.content.Context;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenView;
import com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.UnAssignAppointmentPresenter;
import com.pelrirex.pos.util.UiUtilities;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class UnAssignAppt {

    @Inject
    public DBService dbService;

    @Inject
    public AppointmentBl appointmentBl;

    @Inject
    public DtoMakerBl dtoMakerBl;

    @Inject
    public LogBl logBl;

    @Inject
    @Named("appointmentServiceRtRepository")
    public IAppointmentServiceRtRepository appointmentServiceRtRepository;

    private final ApptBookScreenView view;
    private final ApptBookScreenPresenter apptBookScreenPresenter;
    private final Context context;


    public UnAssignAppt(final ApptBookScreenView view,
                        final ApptBookScreenPresenter apptBookScreenPresenter,
                        final Context context) {
        this.view = view;
        this.apptBookScreenPresenter = apptBookScreenPresenter;
        this.context = context;
        // Must stay in the constructor. The callback classes read dbService, appointmentBl and the
        // other injected fields through their reference to this object.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * These static accessors are how the separate callback classes reach the private view, context
     * and presenter.
     */
    public static ApptBookScreenView getView(UnAssignAppt unAssignAppt) {
        return unAssignAppt.view;
    }

    public static Context getContext(UnAssignAppt unAssignAppt) {
        return unAssignAppt.context;
    }

    public static ApptBookScreenPresenter getApptBookScreenPresenter(UnAssignAppt unAssignAppt) {
        return unAssignAppt.apptBookScreenPresenter;
    }

    /**
     * Locks the appointment in the background and then opens the make-appointment screen. A null
     * userInfo stops here with message t29. An empty or null userId falls back to userInfo's id.
     */
    public final void lockAppointmentAndReopen(final String appointmentId,
                                               String userId,
                                               final boolean reloadFragment, UserInfoBaseModel userInfo) {
        if (userInfo != null) {
            if (TextUtils.isEmpty(userId)) {
                userId = userInfo.getId();
            }
            // userId is reassigned above, so the callback gets this effectively final copy.
            final String finalUserId = userId;
            TinyTask.perform(() -> lockUnAssignAppointment(appointmentId))
                    .whenDone(new UnAssignAppt$1(this, appointmentId, finalUserId, reloadFragment))
                    .go();

        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t29));
        }
    }

    /**
     * Same flow as lockAppointmentAndReopen. Only the background step's name differs, and both
     * call dbService.lockAppointment.
     */
    public final void checkAppointmentAndReopen(final String appointmentId,
                                                String userId,
                                                final boolean reloadFragment,
                                                UserInfoBaseModel userInfo) {
        if (userInfo != null) {
            if (TextUtils.isEmpty(userId)) {
                userId = userInfo.getId();
            }
            final String finalUserId = userId;
            TinyTask.perform(() -> lockAppointmentForCancelNoShow(appointmentId))
                    .whenDone(new UnAssignAppt$2(this, appointmentId, finalUserId, reloadFragment))
                    .go();

        } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t29));
        }
    }

    /**
     * Nothing runs until the user confirms. Cancel is a no-op, and userInfo is not null-checked
     * here.
     */
    public final void confirmRebookAppointments(final String appointmentId, final Date appointmentDate, UserInfoBaseModel userInfo) {
        view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE,
                "Previous appointments will be set to CHECK OUT, and current appointments will be set to NEW. Do you want to continue?", true, true,
            new UnAssignAppt$4(this, appointmentDate, appointmentId, userInfo));

    }

    Boolean lockAppointmentForCancelNoShow(String appointmentId) {
        dbService.lockAppointment(appointmentId);
        // Always returns true. A failed lock reaches the callback only as an exception, through
        // onFail.
        return true;
    }

    /**
     * Does nothing unless assign mode is on and an appointment is selected. The assignment itself
     * runs only after the user confirms dialog t45.
     */
    public final void assignSelectedAppointment(final UnAssignAppointmentPresenter unAssignAppointmentPresenter, final UserInfoBaseModel userInfo, final String employeeId, final List<EmployeeBaseModel> appointmentEmployees, final Date date) {
        if (unAssignAppointmentPresenter.getIsAssignOn()) {
            final String appointmentId = unAssignAppointmentPresenter.getSelectedAppointment();
            if (!TextUtils.isEmpty(appointmentId)) {
                if (userInfo != null) {
                    view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, context.getString(R.string.t45), true, true,
                            new UnAssignAppt$3(this, employeeId, appointmentId, appointmentEmployees, userInfo, date, unAssignAppointmentPresenter));
                } else {
                    view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t29));
                }
            }
        }
    }

    Boolean lockUnAssignAppointment(String appointmentId) {
        dbService.lockAppointment(appointmentId);
        return true;
    }
}
