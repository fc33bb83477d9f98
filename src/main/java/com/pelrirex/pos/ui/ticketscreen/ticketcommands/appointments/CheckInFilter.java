/*
 * Stream predicate over a CheckInAppointment: the object test keeps waiting-list entries that
 * share the ticket's appointment id, and the int test keeps indexes of service items.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.appointments;

import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.WaitingListBaseModel;

public final class CheckInFilter implements Predicate<Object>, IntPredicate {
  public final int kind;

  public final CheckInAppointment appointment;

  public CheckInFilter(CheckInAppointment appointment, int i) {
    this.kind = i;
    this.appointment = appointment;
  }

  @Override
  public final boolean test(Object object) {
    switch (kind) {
      case 0:
        return CheckInAppointment.matchesTicketAppointment(appointment, (WaitingListBaseModel) object);
      default:
        return CheckInAppointment.matchesAppointmentId(appointment, (WaitingListBaseModel) object);
    }
  }

  /**
   * Ignores kind, so the index filter works whatever kind it was built with.
   */
  @Override
  public final boolean test(int anInt) {
    return CheckInAppointment.isServiceItemAt(appointment, anInt);
  }
}
