/*
 * Command that defers a start-time change. execute forwards the stored fragment manager,
 * appointment-service list, user and item id to ChangeTime.changeAppointmentTime, which looks up
 * the item, checks the user's rights or asks for a password, and opens a time picker.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.changetime;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class ChangeTimeCmd implements ICommand {

    private final ChangeTime changeTime;
    private final  FragmentManager fragmentManager;
    private final List<AppointmentServiceModel> todayAppointmentServices;
    private final UserInfoBaseModel defaultApptDto;
    private final String appointmentItemId;

    /**
     * Nothing is checked here: a null user, or an id absent from the list, is dealt with only when
     * execute runs.
     */
    public ChangeTimeCmd(ChangeTime changeTime,

                         FragmentManager fragmentManager,
                         List<AppointmentServiceModel> todayAppointmentServices, UserInfoBaseModel defaultApptDto, String appointmentItemId) {
        this.changeTime = changeTime;
        this.fragmentManager = fragmentManager;
        this.todayAppointmentServices = todayAppointmentServices;
        this.defaultApptDto = defaultApptDto;
        this.appointmentItemId = appointmentItemId;
    }

    @Override
    public void execute() {
        changeTime.changeAppointmentTime(fragmentManager,todayAppointmentServices,defaultApptDto,appointmentItemId);
    }
}
