package com.pelrirex.pos.ui.balance;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelrirex.pos.util.MsrListener;

/**
 * Shared editor action listener; {@code caseId} selects which owner handles the action.
 */
public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
   /**
    * Selects the owner. Every value goes to the MSR listener.
    */
   public final int caseId;
   public final Object target;

   /**
    * target must be the MsrListener. Otherwise the cast throws ClassCastException when the
    * action fires, not when this is built.
    */
   public EditorActionDispatcher(Object target, int caseId) {
      this.caseId = caseId;
      this.target = target;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // The owner's handler decides whether the action is consumed; its return value is passed
      // back as is.
      // Only MsrListener creates this dispatcher (case 6). The balance, customer detail, login and
      // keypad screens set their own editor-action listeners, and the static handlers cases 0 to
      // 5 named exist nowhere, so those cases were dropped.
      return MsrListener.handleEditorAction((MsrListener)this.target, view, actionId, event);
   }
}
