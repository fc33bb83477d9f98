/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout, and
 * connects the tips label to onViewClicked through a debounced click listener. The constructor
 * fills the fields, and unbind nulls them and detaches the listener. unbind may run only once.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processdebit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

public class ProcessDebitFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ProcessDebitFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View getTipsView;

  @UiThread
  public ProcessDebitFragment_ViewBinding(ProcessDebitFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or has the
    // wrong view type.
    target.tvTenderAmount = Utils.findRequiredViewAsType(source, R.id.tvTenderAmount, "field 'tvTenderAmount'", TextView.class);
    target.tvTenderTips = Utils.findRequiredViewAsType(source, R.id.tvTenderTips, "field 'tvTenderTips'", TextView.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
    target.tvTabletStatus = Utils.findRequiredViewAsType(source, R.id.tvTabletStatus, "field 'tvTabletStatus'", TextView.class);
    // One lookup serves both the field and the click handler, so the message names both.
    View view = Utils.findRequiredView(source, R.id.tvGetTips, "field 'tvGetTips' and method 'onViewClicked'");
    target.tvGetTips = Utils.castView(view, R.id.tvGetTips, "field 'tvGetTips'", TextView.class);
    getTipsView = view;
    // The debouncing listener drops rapid repeat taps, so getTips is not fired twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.containerGetTips = Utils.findRequiredViewAsType(source, R.id.container_get_tips, "field 'containerGetTips'", LinearLayout.class);
    target.containerKeypad = Utils.findRequiredViewAsType(source, R.id.container_keypad, "field 'containerKeypad'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessDebitFragment target = this.target;
    // Guards against a second unbind, since the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTenderAmount = null;
    target.tvTenderTips = null;
    target.numberKeyboard = null;
    target.tvTabletStatus = null;
    target.tvGetTips = null;
    target.containerGetTips = null;
    target.containerKeypad = null;

    // Detaching the listener stops it from calling onViewClicked on a fragment whose views are
    // gone.
    getTipsView.setOnClickListener(null);
    getTipsView = null;
  }
}
