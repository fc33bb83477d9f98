/*
 * Adapts CreditProcWrapper's two static filter methods to an IntPredicate. A wrapper and a
 * selector are bound at construction, so each test call passes the wrapper and the tested int to
 * the chosen filter.
 */
package com.pelrirex.pos.creditproc;

import com.annimon.stream.function.IntPredicate;

public final class CreditProcPredicate implements IntPredicate {
  // 0 selects the batch summary filter, anything else the batch clear filter
  public final int predicateType;

  public final CreditProcWrapper wrapper;

  public CreditProcPredicate(CreditProcWrapper creditProcWrapper, int i) {
    this.predicateType = i;
    this.wrapper = creditProcWrapper;
  }

  @Override
  public final boolean test(int i) {
    switch (this.predicateType) {
      case 0:
        return CreditProcWrapper.batchSummaryFilter(this.wrapper, i);
      default:
        return CreditProcWrapper.batchClearFilter(this.wrapper, i);
    }
  }
}
