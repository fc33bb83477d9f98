/*
 * Command that, when executed, hands its stored user, the day's appointment-service list and one
 * item id to ChangeTime.changeDuration, which runs the permission check, the keypad and the save.
 * The list is kept by reference, so entries that ChangeTime updates are also changed in the
 * caller's list.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.changetime;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class ChangeDurationCmd implements ICommand {

    private final ChangeTime changeTime;
    private final List<AppointmentServiceModel> todayAppointmentServices;
    private final UserInfoBaseModel defaultApptDto;
    private final String appointmentItemId;

    public ChangeDurationCmd(ChangeTime changeTime, UserInfoBaseModel defaultApptDto, List<AppointmentServiceModel> todayAppointmentServices, String appointmentItemId) {
        this.changeTime = changeTime;
        this.todayAppointmentServices = todayAppointmentServices;
        this.defaultApptDto = defaultApptDto;
        this.appointmentItemId = appointmentItemId;
    }

    @Override
    public void execute() {
        changeTime.changeDuration(defaultApptDto, todayAppointmentServices,appointmentItemId);
    }
}
