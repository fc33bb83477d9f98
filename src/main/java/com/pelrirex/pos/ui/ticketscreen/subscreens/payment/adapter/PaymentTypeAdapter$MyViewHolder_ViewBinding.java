/*
 * Connects a PaymentTypeAdapter.MyViewHolder to the icon, label and card views of its row, and
 * later breaks those links. The constructor fills the holder's three fields from the row view, and
 * unbind clears them and works once per instance.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class PaymentTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PaymentTypeAdapter.MyViewHolder target;

  @UiThread
  public PaymentTypeAdapter$MyViewHolder_ViewBinding(PaymentTypeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the row has no view with that id, or if the view has another
    // type.
    target.imgRow = Utils.findRequiredViewAsType(source, R.id.img_row, "field 'imgRow'", ImageView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.containerPaymentType = Utils.findRequiredViewAsType(source, R.id.container_payment_type, "field 'containerPaymentType'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentTypeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call reaches the exception
    // above.
    this.target = null;

    target.imgRow = null;
    target.tvPaymentType = null;
    target.containerPaymentType = null;
  }
}
