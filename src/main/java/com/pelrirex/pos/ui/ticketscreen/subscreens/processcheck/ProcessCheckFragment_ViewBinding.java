/*
 * Binds and releases ProcessCheckFragment's four view fields for ButterKnife. The constructor
 * looks up each field by id in the inflated layout and casts it, and unbind clears them again.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processcheck;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

public class ProcessCheckFragment_ViewBinding implements Unbinder {
  private ProcessCheckFragment target;

  @UiThread
  public ProcessCheckFragment_ViewBinding(ProcessCheckFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type.
    target.tvTenderAmount = Utils.findRequiredViewAsType(source, R.id.tvTenderAmount, "field 'tvTenderAmount'", TextView.class);
    target.tvTenderTips = Utils.findRequiredViewAsType(source, R.id.tvTenderTips, "field 'tvTenderTips'", TextView.class);
    target.tvCheckNumber = Utils.findRequiredViewAsType(source, R.id.tvCheckNumber, "field 'tvCheckNumber'", TextView.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessCheckFragment target = this.target;
    // The first unbind nulls target, so a second call throws here; each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTenderAmount = null;
    target.tvTenderTips = null;
    target.tvCheckNumber = null;
    target.numberKeyboard = null;
  }
}
