/*
 * Connects the seven views of one customer-item row to the fields of a
 * CustomerItemsAdapter.MyViewHolder and later clears them. The constructor looks up each id under
 * the given root view with Butter Knife's findRequiredViewAsType. That call throws if the view is
 * missing or of another class, and the quoted text names the field in that error. unbind sets
 * every field and the saved target to null, so the holder no longer references the views.
 */
package com.pelrirex.pos.ui.customerdetail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class CustomerItemsAdapter$MyViewHolder_ViewBinding implements Unbinder {
   private CustomerItemsAdapter.MyViewHolder target;

   @UiThread
   public CustomerItemsAdapter$MyViewHolder_ViewBinding(CustomerItemsAdapter.MyViewHolder target, View view) {
      this.target = target;
      target.tvBusinessDate = Utils.findRequiredViewAsType(view, R.id.tvBusinessDate, "field 'tvBusinessDate'", TextView.class);
      target.tvTicketNum = Utils.findRequiredViewAsType(view, R.id.tvTicketNum, "field 'tvTicketNum'", TextView.class);
      target.tvItemName = Utils.findRequiredViewAsType(view, R.id.tvItemName, "field 'tvItemName'", TextView.class);
      target.tvNickName = Utils.findRequiredViewAsType(view, R.id.tvNickName, "field 'tvNickName'", TextView.class);
      target.tvPrice = Utils.findRequiredViewAsType(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
      // The layout id container_customer_items is bound to the field containerCustomerItems; the
      // id and the field name differ, so renaming one means updating this line.
      target.containerCustomerItems = Utils.findRequiredViewAsType(view, R.id.container_customer_items, "field 'containerCustomerItems'", LinearLayout.class);
      target.tvRequest = Utils.findRequiredViewAsType(view, R.id.tvRequest, "field 'tvRequest'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      CustomerItemsAdapter.MyViewHolder target = this.target;
      // Because target is cleared on the first unbind, a second call finds null here and throws
      // instead of running silently.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvBusinessDate = null;
         target.tvTicketNum = null;
         target.tvItemName = null;
         target.tvNickName = null;
         target.tvPrice = null;
         target.containerCustomerItems = null;
         target.tvRequest = null;
      }
   }
}
