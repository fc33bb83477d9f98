/*
 * Runs a background save of a list of promotion request models in one batch through the
 * presenter's injected DBService, tagged with the application channel and user id, and returns
 * Boolean.TRUE whenever that call returns without throwing.
 */
package com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public final class ApprovalSaveTask implements IReturnResult {
   private final PromotionRequestPresenter presenter;
   private final List models;

   @Override
   public final Object execute() {
      // The batch result is passed straight to Utilities.sleeper and is not otherwise checked.
      Utilities.sleeper(this.presenter.dbService.saveBatch(this.models, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
      return Boolean.TRUE;
   }

   public ApprovalSaveTask(PromotionRequestPresenter presenter, List models) {
      this.presenter = presenter;
      this.models = models;
   }
}
