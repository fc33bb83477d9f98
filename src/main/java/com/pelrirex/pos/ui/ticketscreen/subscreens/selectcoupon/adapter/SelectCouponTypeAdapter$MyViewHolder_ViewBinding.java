/*
 * Binds a promotion-type row's views for Butter Knife. The constructor finds the label and
 * container views in the inflated row and writes them into the holder's fields, and unbind sets
 * those fields back to null. A view that is missing or of the wrong type fails when the row is
 * bound.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class SelectCouponTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectCouponTypeAdapter.MyViewHolder target;

  @UiThread
  public SelectCouponTypeAdapter$MyViewHolder_ViewBinding(SelectCouponTypeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.containerDiscount = Utils.findRequiredViewAsType(source, R.id.container_discount, "field 'containerDiscount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponTypeAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiscount = null;
    target.containerDiscount = null;
  }
}
