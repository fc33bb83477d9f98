/*
 * Sorts items in one of two modes fixed at construction, delegating to static methods of
 * UnAssignAppointmentPresenter$1. A sortKind of 0 compares AppointmentServiceModel pairs, and any
 * other value compares UnAssignApptDto pairs by begin time.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.dto.UnAssignApptDto;

import java.util.Comparator;

public final class UnAssignAppointmentComparator implements Comparator {
    public final int sortKind;

    public  UnAssignAppointmentComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public final int compare(Object o, Object o2) {
        // The raw Comparator does no type check, so an item of the wrong class for the chosen mode
        // throws ClassCastException at the cast.
        switch (this.sortKind) {
            case 0:
                return UnAssignAppointmentPresenter$1.compareByAppointmentAndStart((AppointmentServiceModel) o, (AppointmentServiceModel) o2);
            default:
                return UnAssignAppointmentPresenter$1.compareByBeginTime((UnAssignApptDto) o, (UnAssignApptDto) o2);
        }
    }
}
