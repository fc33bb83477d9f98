/*
 * Puts the icon, label and card container of a payment-type row into
 * FixPaymentTypeAdapter.MyViewHolder by id lookup in the given root view, and nulls them on
 * unbind. A second unbind finds target already null and throws IllegalStateException.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class FixPaymentTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FixPaymentTypeAdapter.MyViewHolder target;

  @UiThread
  public FixPaymentTypeAdapter$MyViewHolder_ViewBinding(FixPaymentTypeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgRow = Utils.findRequiredViewAsType(source, R.id.img_row, "field 'imgRow'", ImageView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    // The container is looked up as a CardView, so the lookup fails unless the view with id
    // container_payment_type is a CardView.
    target.containerPaymentType = Utils.findRequiredViewAsType(source, R.id.container_payment_type, "field 'containerPaymentType'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixPaymentTypeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRow = null;
    target.tvPaymentType = null;
    target.containerPaymentType = null;
  }
}
