/*
 * Binds the three text views of a daily surcharge row holder to views found under the row's root
 * view, and clears them again on unbind. The constructor keeps the holder so that unbind can null
 * its fields. Unbind works only once: a second call finds no holder and throws.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.dailysurcharge.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class DailySurchargeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DailySurchargeAdapter.MyViewHolder target;

  @UiThread
  public DailySurchargeAdapter$MyViewHolder_ViewBinding(DailySurchargeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // found is not a TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvWorkHours = Utils.findRequiredViewAsType(source, R.id.tvWorkHours, "field 'tvWorkHours'", TextView.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tvSurcharge, "field 'tvSurcharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailySurchargeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvWorkHours = null;
    target.tvSurcharge = null;
  }
}
