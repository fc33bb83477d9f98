package com.pelrirex.pos.ui.balance;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelrirex.pos.ui.customerdetail.CustomerDetailFragment;
import com.pelrirex.pos.ui.dashboardscreen.fragments.login.LoginFragment;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.dialog.DialogKeyPadActivate;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.MsrListener;

/**
 * Shared editor action listener; {@code caseId} selects which owner handles the action.
 */
public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
   /**
    * Selects the owner. 0 is the balance fragment, 1 customer detail, 2 login, and 3 to 5 the
    * keypad dialogs. Any other value goes to the MSR listener.
    */
   public final int caseId;
   public final Object target;

   /**
    * target must be an instance of the class that caseId selects. Otherwise the cast throws
    * ClassCastException when the action fires, not when this is built.
    */
   public EditorActionDispatcher(Object target, int caseId) {
      this.caseId = caseId;
      this.target = target;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // The owner's handler decides whether the action is consumed; its return value is passed
      // back as is.
      switch(this.caseId) {
         case 0:
            return BalanceFragment.handleEditorAction((BalanceFragment)this.target, view, actionId, event);
         case 1:
            return CustomerDetailFragment.handleEditorAction((CustomerDetailFragment)this.target, view, actionId, event);
         case 2:
            return LoginFragment.handleEditorAction((LoginFragment)this.target, view, actionId, event);
         case 3:
            return DialogKeyPad.handleEditorAction((DialogKeyPad)this.target, view, actionId, event);
         case 4:
            return DialogKeyPadActivate.handleEditorAction((DialogKeyPadActivate)this.target, view, actionId, event);
         case 5:
            return DialogKeyPadPassword.handleEditorAction((DialogKeyPadPassword)this.target, view, actionId, event);
         default:
            return MsrListener.handleEditorAction((MsrListener)this.target, view, actionId, event);
      }
   }
}
