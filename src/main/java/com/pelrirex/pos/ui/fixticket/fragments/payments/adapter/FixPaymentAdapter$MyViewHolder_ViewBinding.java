/*
 * Puts the four views of a payment row into FixPaymentAdapter.MyViewHolder by looking each id up
 * in the given root view and casting it to the expected class. unbind clears them again. The
 * constructor must run before unbind, and unbind can run only once: a second call finds target
 * null and throws.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class FixPaymentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FixPaymentAdapter.MyViewHolder target;

  @UiThread
  public FixPaymentAdapter$MyViewHolder_ViewBinding(FixPaymentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tvPaymentAmount, "field 'tvPaymentAmount'", TextView.class);
    target.containerTransPayment = Utils.findRequiredViewAsType(source, R.id.container_trans_payment, "field 'containerTransPayment'", LinearLayout.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tvSurcharge, "field 'tvSurcharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixPaymentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind call fail at the check
    // above rather than clear the holder a second time.
    this.target = null;

    target.tvPaymentType = null;
    target.tvPaymentAmount = null;
    target.containerTransPayment = null;
    target.tvSurcharge = null;
  }
}
