/*
 * One object that plays two roles. As an IReturnResult, its execute passes value, cast to
 * SyncInfo$1, to SyncInfo$1.loadResult. As a Predicate, its test matches a SharedCustomerBaseModel
 * against value using the SyncInfo$3 helper that type selects. The class that value must be
 * differs between the two paths and between the cases.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;

public final class SyncFilterTask
  implements IReturnResult,
  Predicate {
  public final int type;
  public final Object value;

  public SyncFilterTask(Object object, int n) {
    this.type = n;
    this.value = object;
  }

  @Override
  public final Object execute() throws IllegalAccessException, InstantiationException {
    // Ignores type and always casts value to SyncInfo$1; calling it on an instance built with a
    // ticket, item, waiting-list or appointment value throws ClassCastException.
    return SyncInfo$1.loadResult((SyncInfo$1) value);
  }

  // Dispatches to the customer filter selected by type; value's type depends on it.
  @Override
  public final boolean test(Object o) {
    int type = this.type;
    Object value = this.value;
    switch (type) {
      // Type 0 has no case of its own; it, and any number outside 1 to 3, falls to the appointment
      // match in default, so value must then be an AppointmentServiceModel.
      case 1:
        return SyncInfo$3.matchesTicketCustomer((TicketParm) value, (SharedCustomerBaseModel) o);
      case 2:
        return SyncInfo$3.matchesTicketItemCustomer((TicketItemBaseModel) value, (SharedCustomerBaseModel) o);
      case 3:
        return SyncInfo$3.matchesWaitingListCustomer((WaitingListBaseModel) value, (SharedCustomerBaseModel) o);
      default:
        return SyncInfo$3.matchesAppointmentCustomer((AppointmentServiceModel) value, (SharedCustomerBaseModel) o);
    }
  }
}
