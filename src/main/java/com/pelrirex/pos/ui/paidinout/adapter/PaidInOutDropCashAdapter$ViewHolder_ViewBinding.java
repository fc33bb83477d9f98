/*
 * Binds the seven view fields of a drop cash row holder to the views of an inflated row, in the
 * class form that ButterKnife.bind looks up for that holder. The constructor fills each field
 * once; unbind nulls them and drops the held target.
 */
package com.pelrirex.pos.ui.paidinout.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.pelrirex.pos.R;

public class PaidInOutDropCashAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaidInOutDropCashAdapter.ViewHolder target;

  @UiThread
  public PaidInOutDropCashAdapter$ViewHolder_ViewBinding(PaidInOutDropCashAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the layout has no view with
    // that id or the view is of another class.
    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvReceivedBy = Utils.findRequiredViewAsType(source, R.id.tvReceivedBy, "field 'tvReceivedBy'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.containerDropCash = Utils.findRequiredViewAsType(source, R.id.container_drop_cash, "field 'containerDropCash'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidInOutDropCashAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    this.target = null;

    target.tvInitial = null;
    target.tvTime = null;
    target.tvReceivedBy = null;
    target.tvAmount = null;
    target.containerDropCash = null;
    target.tvDelete = null;
    target.swipe = null;
  }
}
