/*
 * Serves two roles for ActivateGiftCard. As a task body, execute activates a card for case 0 and
 * applies an amount adjustment for every other case. As a select-list callback, it forwards the
 * chosen item to doActivateCard. The argument field holds a JobCombo for activation or a String
 * for adjustment, while text, value and userInfo pass straight through to whichever method runs.
 */
package com.pelrirex.pos.ui.balance.balancecommands.activatecard;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;

/**
 * Shared task body and select-list callback; {@code caseId} selects the handler.
 */
public final class GiftCardDialogCallback implements IReturnResult, DialogSelectList.IDialogSelectListCallback {
   public final int caseId;
   public final Object target;
   public final Object argument;
   public final String text;
   public final double value;
   public final UserInfoBaseModel userInfo;

   /**
    * Fixes caseId at 2, so execute always takes the adjustment branch with argument as its String.
    */
   public GiftCardDialogCallback(ActivateGiftCard target, String text, double value, UserInfoBaseModel userInfo, String argument) {
      this.caseId = 2;
      this.target = target;
      this.text = text;
      this.value = value;
      this.userInfo = userInfo;
      this.argument = argument;
   }

   /**
    * Here argument holds the JobCombo. caseId must be 0; any other value casts it to String and
    * throws.
    */
   public GiftCardDialogCallback(ActivateGiftCard target, JobCombo jobCombo, String text, double value, UserInfoBaseModel userInfo, int caseId) {
      this.caseId = caseId;
      this.target = target;
      this.argument = jobCombo;
      this.text = text;
      this.value = value;
      this.userInfo = userInfo;
   }

   @Override
   public final Object execute() throws IllegalAccessException, InstantiationException {
      switch(this.caseId) {
         case 0:
            // On this path the log type is always ACTIVATE_NEW, and the method's return value
            // becomes the task result.
            return ((ActivateGiftCard)this.target).activateCard((JobCombo)this.argument, this.text, GiftCardLogType.ACTIVATE_NEW, this.value, this.userInfo);
         default:
            // Any caseId other than 0, including the 2 set by the first constructor, lands here.
            return ((ActivateGiftCard)this.target).applyAmountAdjustment(this.text, this.value, this.userInfo, (String)this.argument);
      }
   }

   @Override
   public final void onItemSelected(SelectItem selectItem) {
      ((ActivateGiftCard)this.target).doActivateCard((JobCombo)this.argument, this.text, this.value, this.userInfo, selectItem);
   }
}
