/*
 * Adapts the presenter's two appointment matchers into a stream Predicate, so that a lookup stream
 * can be narrowed to the appointment services whose appointment id matches one search row.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.dto.AppointmentSearchDto;

public final class AppointmentSearchFilter implements Predicate<Object> {
    /**
     * Chooses the matcher: onEdit builds the filter with 0 and onCheckIn builds it with 1.
     */
    public final int kind;
    public final AppointmentSearchDto dto;

    public AppointmentSearchFilter(AppointmentSearchDto appointmentSearchDto, int kind) {
        this.kind = kind;
        this.dto = appointmentSearchDto;
    }

    @Override
    public final boolean test(Object obj) {
        int filterKind = this.kind;
        AppointmentSearchDto appointmentSearchDto = this.dto;
        // 0 filters for editing, any other value for check-in
        switch (filterKind) {
            case 0:
                return AppointmentSearchPresenter.matchesEditAppointment(appointmentSearchDto, (AppointmentServiceModel) obj);
            default:
                return AppointmentSearchPresenter.matchesCheckInAppointment(appointmentSearchDto, (AppointmentServiceModel) obj);
        }
    }
}
