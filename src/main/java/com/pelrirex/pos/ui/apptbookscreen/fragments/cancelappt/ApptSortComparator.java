/*
 * Sorts the data for the cancelled and no-show appointment list; the mode picks the element type.
 * Mode 0 orders AppointmentServiceModel entries by appointment id, then service start time, then
 * duration. Any other mode orders UnAssignApptDto entries by begin time.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.dto.UnAssignApptDto;

import java.util.Comparator;

/**
 * Implements the raw Comparator, so nothing checks the element type when it compiles; a list whose
 * type does not match the mode fails at run time with a ClassCastException from the casts below.
 */
public final class ApptSortComparator implements Comparator {
    public final int mode;

    public ApptSortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Mode 0 orders service models by appointment, start time and duration; other modes order DTOs by begin time
        switch (this.mode) {
            case 0:
                AppointmentServiceModel appointmentServiceModel = (AppointmentServiceModel) obj;
                AppointmentServiceModel appointmentServiceModel2 = (AppointmentServiceModel) obj2;
                // Comparing ids first puts all services of one appointment next to each other, and
                // the presenter's grouping loop relies on that.
                int compareTo = appointmentServiceModel.getAppointmentId().compareTo(appointmentServiceModel2.getAppointmentId());
                if (compareTo != 0) {
                    return compareTo;
                }
                int compareTo2 = appointmentServiceModel.getServiceStartTimeNum().compareTo(appointmentServiceModel2.getServiceStartTimeNum());
                // Ties on both id and start time fall back to duration, so shorter services come
                // first within the same start.
                return compareTo2 != 0 ? compareTo2 : appointmentServiceModel.getDuration().compareTo(appointmentServiceModel2.getDuration());
            default:
                UnAssignApptDto unAssignApptDto = (UnAssignApptDto) obj;
                UnAssignApptDto unAssignApptDto2 = (UnAssignApptDto) obj2;
                return unAssignApptDto.getBeginTime().compareTo(unAssignApptDto2.getBeginTime());
        }
    }
}
