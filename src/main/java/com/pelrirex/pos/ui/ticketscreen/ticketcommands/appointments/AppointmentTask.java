/*
 * Wraps one of three CheckInAppointment operations as an IReturnResult for TinyTask, with kind
 * choosing which one runs against the shared combo.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.appointments;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.Jobs.JobCombo;

public final class AppointmentTask implements IReturnResult {
  public final int kind;

  public final CheckInAppointment appointment;

  public final JobCombo combo;

  public AppointmentTask(CheckInAppointment appointment, JobCombo combo, int i) {
    this.kind = i;
    this.appointment = appointment;
    this.combo = combo;
  }

  /**
   * Kind 0 reopens, 1 checks in a ticket with no items, and any other value checks in from
   * selected items.
   */
  @Override
  public final Object execute() {
    Object object;
    switch (kind) {
      case 0:
        object = CheckInAppointment.reopenAppointment(appointment, combo);
        break;

      case 1:
        object = CheckInAppointment.runCheckInAndStartService(appointment, combo);
        break;

      default:
        object = CheckInAppointment.checkInAndStartFromList(appointment, combo);
    }
    return object;
  }
}
