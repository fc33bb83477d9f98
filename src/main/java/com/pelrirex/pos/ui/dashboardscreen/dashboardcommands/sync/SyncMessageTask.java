/*
 * Deferred IReturnResult that carries a message callback and two lists. When executed, it passes
 * the lists, first then second, to either the employee or the customer list sync. kind picks the
 * sync and also the class the callback is cast to.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.sync;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.ui.dialog.BsMessage;

import java.util.ArrayList;
import java.util.List;

public final class SyncMessageTask
  implements IReturnResult {
  public final int kind;
  public final BsMessage.IBsMessageCallback callback;
  public final List first;
  public final List second;

  /**
   * Takes ArrayLists but keeps them as plain List references. kind comes last, so callers must not
   * swap it with the lists.
   */
  public SyncMessageTask(BsMessage.IBsMessageCallback iBsMessageCallback, ArrayList list, ArrayList list2, int n) {
    this.kind = n;
    this.callback = iBsMessageCallback;
    this.first = list;
    this.second = list2;
  }

  // Dispatches to the sync selected by kind; callback's type depends on it.
  @Override
  public final Object execute() throws IllegalAccessException, InstantiationException {
    int kind = this.kind;
    List second = this.second;
    List first = this.first;
    BsMessage.IBsMessageCallback callback = this.callback;
    // kind 0 needs the callback to be a SyncInfo$2; every other kind needs a SyncInfo$3, and a
    // callback of any other class throws ClassCastException at the cast.
    switch (kind) {
      case 0:
        return SyncInfo$2.syncEmployeeLists((SyncInfo$2) callback, first, second);
      default:
        return SyncInfo$3.syncCustomerLists((SyncInfo$3) callback, first, second);
    }
  }
}
