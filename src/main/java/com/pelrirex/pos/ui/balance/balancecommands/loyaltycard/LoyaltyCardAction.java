package com.pelrirex.pos.ui.balance.balancecommands.loyaltycard;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

import java.util.List;

/** Runs one of the loyalty card's background tasks, chosen by {@code operation}. */
public final class LoyaltyCardAction implements IReturnResult {
  public final int operation;
  public final Object field;
  public final Object argument;

  public LoyaltyCardAction(int operation, Object field, Object argument) {
    this.operation = operation;
    this.field = field;
    this.argument = argument;
  }

  /**
   * Operations 0 and 1 run LoyaltyCard tasks. Any other value takes the default branch, which
   * needs field to be a LoyaltyCard.LoyaltyPointsLoadedCallback and argument a String.
   */
  @Override
  public final Object execute() throws IllegalAccessException, InstantiationException {
    switch (operation) {
      // A mistyped field or argument fails here with ClassCastException. A null passes the casts.
      case 0: return LoyaltyCard.fetchCustomerPoints((LoyaltyCard) field, (List) argument);
      case 1: return LoyaltyCard.saveLoyaltyBatch((LoyaltyCard) field, (List) argument);
      default:  return ((LoyaltyCard.LoyaltyPointsLoadedCallback) field).fetchLoyaltyLogs((String) argument);
    }
  }
}
