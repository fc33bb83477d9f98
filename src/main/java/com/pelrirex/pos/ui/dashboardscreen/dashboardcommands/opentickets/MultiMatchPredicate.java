/*
 * Adapts one stored value and an int selector into a stream Predicate, so that a single class can
 * back four different filters. test casts value and the tested element to whatever types the
 * chosen case expects. It then hands both to a static helper on OpenTickets, on its nested
 * AutoClockInOpenTicketCallback, or on OpenTicketComplex.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;

import java.util.Date;
import java.util.List;

public final class MultiMatchPredicate
  implements Predicate {
  /**
   * Only 0, 1 and 2 have their own case; every other number, including negatives, selects the list
   * check in default.
   */
  public final int type;
  public final Object value;

  public MultiMatchPredicate(Object object, int n) {
    this.type = n;
    this.value = object;
  }

  // Dispatches to the filter selected by type; value's type depends on it.
  @Override
  public final boolean test(Object o) {
    int type = this.type;
    Object value = this.value;
    switch (type) {
      case 0:
        return OpenTickets.AutoClockInOpenTicketCallback.matchesAttendanceQueue((AttendanceModel) value, (QueueBaseModel) o);
      case 1:
        return OpenTicketComplex.matchesWaitingListService((WaitingListBaseModel) value, (AppointmentServiceModel) o);
      case 2:
        return OpenTickets.isClockInOnDate((Date) value, (AttendanceModel) o);
      // Any type other than 0 to 2 lands here, so value must be a List and the element a
      // QueueBaseModel; a mismatched pairing fails with ClassCastException at the cast.
      default:
        return OpenTickets.isQueueInList((List) value, (QueueBaseModel) o);
    }
  }
}
