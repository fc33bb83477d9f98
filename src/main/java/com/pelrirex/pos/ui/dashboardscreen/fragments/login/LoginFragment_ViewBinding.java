/*
 * Connects LoginFragment's annotated fields to the views with matching ids under source, and
 * routes clicks on the cancel and OK views to onViewClicked. unbind undoes all of this: it clears
 * the fields and listeners, and a second call throws.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;
import com.pelrirex.pos.font.MaterialDesignIconsTextView;
import com.pelrirex.pos.font.RobotoTextView;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The cancel and OK views are kept here so that unbind can detach their click listeners.
   */
  private View viewDialogKeypadCancel;

  private View viewDialogKeypadOk;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Each description string names the field and is used in the error raised when the id is
    // missing or the view has another type.
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", MaterialDesignIconsTextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
    view = Utils.findRequiredView(source, R.id.dialog_keypad_cancel, "field 'dialogKeypadCancel' and method 'onViewClicked'");
    target.dialogKeypadCancel = Utils.castView(view, R.id.dialog_keypad_cancel, "field 'dialogKeypadCancel'", RobotoTextView.class);
    viewDialogKeypadCancel = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_keypad_ok, "field 'dialogKeypadOk' and method 'onViewClicked'");
    target.dialogKeypadOk = Utils.castView(view, R.id.dialog_keypad_ok, "field 'dialogKeypadOk'", RobotoTextView.class);
    viewDialogKeypadOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.containerKeypad = Utils.findRequiredViewAsType(source, R.id.container_keypad, "field 'containerKeypad'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // target doubles as the "still bound" marker and is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.etInput = null;
    target.numberKeyboard = null;
    target.dialogKeypadCancel = null;
    target.dialogKeypadOk = null;
    target.containerKeypad = null;

    // Removing the listeners lets the anonymous listeners release their captured reference to the
    // fragment.
    viewDialogKeypadCancel.setOnClickListener(null);
    viewDialogKeypadCancel = null;
    viewDialogKeypadOk.setOnClickListener(null);
    viewDialogKeypadOk = null;
  }
}
