/*
 * Stream predicate that compares each candidate QueueBaseModel with one stored queue. Type 0 calls
 * OpenTicketComplex.matchesSelectedQueue, and every other type calls matchesQueueDetail.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.QueueBaseModel;

public final class QueueMatchPredicate
  implements Predicate {
  public final int type;
  public final QueueBaseModel queue;

  public QueueMatchPredicate(int n, QueueBaseModel queueBaseModel) {
    this.type = n;
    this.queue = queueBaseModel;
  }

  // Dispatches to the queue filter selected by type.
  @Override
  public final boolean test(Object o) {
    int type = this.type;
    QueueBaseModel queue = this.queue;
    switch (type) {
      case 0:
        return OpenTicketComplex.matchesSelectedQueue(queue, (QueueBaseModel) o);
      // Every non-zero type reaches this branch, including negative numbers.
      default:
        return OpenTicketComplex.matchesQueueDetail(queue, (QueueBaseModel) o);
    }
  }
}
