/*
 * Binds the view fields of a customer row holder to the views in its inflated row and later clears
 * them. The constructor looks up each required view by id under the source view and stores it on
 * the holder as the expected widget type. unbind drops the holder reference and nulls the same
 * seven fields, so it works only once per binding.
 */
package com.pelrirex.pos.ui.customerscreen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class CustomerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CustomerAdapter.MyViewHolder target;

  @UiThread
  public CustomerAdapter$MyViewHolder_ViewBinding(CustomerAdapter.MyViewHolder target, View source) {
    // The holder is kept so unbind can reach the same fields later; a null value here marks the
    // binding as cleared.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.imgInitial = Utils.findRequiredViewAsType(source, R.id.imgInitial, "field 'imgInitial'", ImageView.class);
    target.containerCustomerItems = Utils.findRequiredViewAsType(source, R.id.container_customer_items, "field 'containerCustomerItems'", LinearLayout.class);
    target.viewRating = Utils.findRequiredViewAsType(source, R.id.view_rating, "field 'viewRating'", RatingBar.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvOtherPhone = Utils.findRequiredViewAsType(source, R.id.tvOtherPhone, "field 'tvOtherPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAdapter.MyViewHolder target = this.target;
    // A second call finds the reference already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding counts as cleared from
    // this point on.
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.imgInitial = null;
    target.containerCustomerItems = null;
    target.viewRating = null;
    target.tvEmail = null;
    target.tvOtherPhone = null;
  }
}
