/*
 * Stream predicate built around one string. Type 0 tests a TicketBaseModel through
 * UnlockTicketNumberCallback.hasTicketId, while every other type tests an AttendanceModel through
 * OpenTickets.isAttendanceForUser.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.TicketBaseModel;

public final class TicketIdPredicate
  implements Predicate {
  public final int type;
  public final String ticketId;

  /**
   * Arguments come as (string, type), the reverse of QueueMatchPredicate's (type, queue), so take
   * care with the order at call sites.
   */
  public TicketIdPredicate(String string2, int n) {
    this.type = n;
    this.ticketId = string2;
  }

  // Dispatches to the filter selected by type.
  @Override
  public final boolean test(Object o) {
    int type = this.type;
    String ticketId = this.ticketId;
    switch (type) {
      case 0:
        return OpenTickets.UnlockTicketNumberCallback.hasTicketId(ticketId, (TicketBaseModel) o);
      default:
        return OpenTickets.isAttendanceForUser(ticketId, (AttendanceModel) o);
    }
  }
}
