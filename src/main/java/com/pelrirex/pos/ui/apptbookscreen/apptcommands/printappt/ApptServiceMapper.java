/*
 * Serves both as mapper and as predicate for appointment print lists, choosing its behaviour by
 * one case number. apply turns an item into what PrintAppt or the employee model returns, and test
 * keeps items by a status check in PrintAppt. The same number means different things to each
 * method. An instance made with 4 maps employees, yet as a predicate it casts to
 * AppointmentServiceModel.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.printappt;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;

public final class ApptServiceMapper implements Predicate, Function {

    public final int caseIndex;


    public ApptServiceMapper(final int n) {
        caseIndex = n;
    }

    @Override
    public final Object apply(final Object o) {
        // Only 4 expects an EmployeeBaseModel and returns its nickname. Every other number casts
        // the item to AppointmentServiceModel.
        switch (caseIndex) {
            case 4:
                return ((EmployeeBaseModel) o).getNickName();
            default:
                return PrintAppt.mapAppointmentService((AppointmentServiceModel) o);
        }
    }

    @Override
    public final boolean test(final Object o) {
        return mainTest(caseIndex, o);
    }

    private static boolean mainTest(int n, Object o) {
        switch (n) {
            case 0: {
                return PrintAppt.isNotBlockedForPrint((AppointmentServiceModel) o);
            }
            case 1: {
                return PrintAppt.isNotHeldOnList((AppointmentServiceModel) o);
            }
            case 2: {
                return PrintAppt.isNotNoShow((AppointmentServiceModel) o);
            }
            case 3: {
                return PrintAppt.isNotCancelled((AppointmentServiceModel) o);
            }
            case 6: {
                return PrintAppt.isNotBlocked((AppointmentServiceModel) o);
            }
            case 7: {
                return PrintAppt.isNotHeldOnListSelected((AppointmentServiceModel) o);
            }
            case 8: {
                return PrintAppt.isNotNoShowSelected((AppointmentServiceModel) o);
            }
            // Numbers 4, 5 and 9 upward fall through to here, so they all apply the
            // cancelled-selected check.
            default: {
                return PrintAppt.isNotCancelledSelected((AppointmentServiceModel) o);
            }
        }
    }
}
