/*
 * Binds the four views of an OrderSmsAdapter row holder to their layout ids and clears them again
 * on unbind. The constructor must run before unbind, and each instance can be unbound only once.
 */
package com.pelrirex.pos.ui.ordersms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class OrderSmsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderSmsAdapter.MyViewHolder target;

  @UiThread
  public OrderSmsAdapter$MyViewHolder_ViewBinding(OrderSmsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view has
    // another type, so the item layout must keep all four ids with these view classes.
    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.containerSmsItem = Utils.findRequiredViewAsType(source, R.id.container_sms_item, "field 'containerSmsItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSmsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInitial = null;
    target.tvItemName = null;
    target.tvPrice = null;
    target.containerSmsItem = null;
  }
}
