/*
 * Wraps one request to edit an appointment as an ICommand. The constructor captures every argument
 * that RegularAppt.editAppointment needs, and execute passes them on unchanged. The edit therefore
 * runs when the command is executed, not when it is built.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class EditApptCmd implements ICommand {

    private final RegularAppt regularAppt;
    /**
     * Kept by reference, so items added to or changed in this list before execute are what
     * editAppointment searches.
     */
    private final List<AppointmentServiceModel> todayAppointmentServices;
    private final String appointmentServiceId, userId;
    private final UserInfoBaseModel defaultApptDto;
    private final boolean isViewPhoneEmail;
    private final boolean isAutoCheckOnlineConfirm;

    public EditApptCmd(RegularAppt regularAppt,
                       UserInfoBaseModel defaultApptDto,
                       List<AppointmentServiceModel> todayAppointmentServices,
                       String appointmentServiceId, String userId,
                       boolean isViewPhoneEmail,boolean isAutoCheckOnlineConfirm) {
        this.regularAppt = regularAppt;
        this.defaultApptDto = defaultApptDto;
        this.todayAppointmentServices = todayAppointmentServices;
        this.appointmentServiceId = appointmentServiceId;
        this.userId = userId;
        this.isViewPhoneEmail = isViewPhoneEmail;
        this.isAutoCheckOnlineConfirm = isAutoCheckOnlineConfirm;
    }

    @Override
    public void execute() {
        // Argument order must follow editAppointment's signature. The two trailing booleans share
        // a type, so swapping them would still compile.
        regularAppt.editAppointment(defaultApptDto,
                todayAppointmentServices,
                appointmentServiceId, userId, isViewPhoneEmail,
                isAutoCheckOnlineConfirm);
    }
}
