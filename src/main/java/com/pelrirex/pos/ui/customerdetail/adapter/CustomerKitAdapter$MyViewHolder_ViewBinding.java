/*
 * Connects the three views of one kit row (name, delete icon and container) to a
 * CustomerKitAdapter.MyViewHolder and clears them again. Butter Knife's findRequiredViewAsType
 * throws if an id is absent from the row or has another view class. unbind nulls the saved target
 * first and then each field, so a second call finds no target and throws IllegalStateException.
 */
package com.pelrirex.pos.ui.customerdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class CustomerKitAdapter$MyViewHolder_ViewBinding implements Unbinder {
   private CustomerKitAdapter.MyViewHolder target;

   @UiThread
   public CustomerKitAdapter$MyViewHolder_ViewBinding(CustomerKitAdapter.MyViewHolder target, View view) {
      this.target = target;
      target.tvKitName = Utils.findRequiredViewAsType(view, R.id.tvKitName, "field 'tvKitName'", TextView.class);
      target.imgDelete = Utils.findRequiredViewAsType(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
      // As in the item row, the id container_customer_items is bound to a field named
      // containerCustomerItems, so renaming one means updating this line.
      target.containerCustomerItems = Utils.findRequiredViewAsType(view, R.id.container_customer_items, "field 'containerCustomerItems'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      CustomerKitAdapter.MyViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvKitName = null;
         target.imgDelete = null;
         target.containerCustomerItems = null;
      }
   }
}
