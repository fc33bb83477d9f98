/*
 * Connects ProcessCCFragment's view fields to views in an inflated layout and wires the tip
 * label's click to onViewClicked. The constructor looks up each required view by id with its
 * expected type, and unbind reverses it by nulling those fields and removing the click listener.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processcreditcard;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

public class ProcessCCFragment_ViewBinding implements Unbinder {
  private ProcessCCFragment target;

  /**
   * Kept so that unbind can remove the click listener from the tip label.
   */
  private View getTipsView;

  @UiThread
  public ProcessCCFragment_ViewBinding(final ProcessCCFragment target, View source) {
    this.target = target;

    View view;
    target.tvTenderAmount = Utils.findRequiredViewAsType(source, R.id.tvTenderAmount, "field 'tvTenderAmount'", TextView.class);
    target.tvTenderTips = Utils.findRequiredViewAsType(source, R.id.tvTenderTips, "field 'tvTenderTips'", TextView.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.etCardNumber, "field 'etCardNumber'", EditText.class);
    target.etExpireDt = Utils.findRequiredViewAsType(source, R.id.etExpireDt, "field 'etExpireDt'", EditText.class);
    target.etCvv = Utils.findRequiredViewAsType(source, R.id.etCvv, "field 'etCvv'", EditText.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
    target.tvTabletStatus = Utils.findRequiredViewAsType(source, R.id.tvTabletStatus, "field 'tvTabletStatus'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.tvGetTips, "field 'tvGetTips' and method 'onViewClicked'");
    target.tvGetTips = Utils.castView(view, R.id.tvGetTips, "field 'tvGetTips'", TextView.class);
    getTipsView = view;
    // The debouncing listener drops repeated taps that arrive too close together, so requestTip is
    // not fired twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessCCFragment target = this.target;
    // unbind works only once, and a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTenderAmount = null;
    target.tvTenderTips = null;
    target.etCardNumber = null;
    target.etExpireDt = null;
    target.etCvv = null;
    target.numberKeyboard = null;
    target.tvTabletStatus = null;
    target.tvGetTips = null;

    getTipsView.setOnClickListener(null);
    getTipsView = null;
  }
}
