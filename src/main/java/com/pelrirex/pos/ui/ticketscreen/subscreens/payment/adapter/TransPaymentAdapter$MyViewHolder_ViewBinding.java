/*
 * Connects a TransPaymentAdapter.MyViewHolder to the type, amount, surcharge and container views
 * of one payment row, and later breaks those links. The constructor fills all four holder fields
 * from the row view, and unbind sets each of them to null and may succeed only once.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class TransPaymentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TransPaymentAdapter.MyViewHolder target;

  @UiThread
  public TransPaymentAdapter$MyViewHolder_ViewBinding(TransPaymentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at once if that id is missing from the row or names a view of
    // another type.
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tvPaymentAmount, "field 'tvPaymentAmount'", TextView.class);
    target.containerTransPayment = Utils.findRequiredViewAsType(source, R.id.container_trans_payment, "field 'containerTransPayment'", LinearLayout.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tvSurcharge, "field 'tvSurcharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransPaymentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call throws instead of silently clearing the
    // fields again.
    this.target = null;

    target.tvPaymentType = null;
    target.tvPaymentAmount = null;
    target.containerTransPayment = null;
    target.tvSurcharge = null;
  }
}
