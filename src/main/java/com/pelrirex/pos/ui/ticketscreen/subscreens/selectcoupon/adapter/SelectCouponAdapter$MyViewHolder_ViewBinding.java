/*
 * Binds a coupon row's views for Butter Knife. The constructor finds the text and container views
 * in the inflated row and writes them into the holder's fields, and unbind sets those fields back
 * to null. A view that is missing or of the wrong type fails when the row is bound.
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

public class SelectCouponAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectCouponAdapter.MyViewHolder target;

  @UiThread
  public SelectCouponAdapter$MyViewHolder_ViewBinding(SelectCouponAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.containerCoupon = Utils.findRequiredViewAsType(source, R.id.container_coupon, "field 'containerCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoupon = null;
    target.containerCoupon = null;
  }
}
