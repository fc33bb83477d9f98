/*
 * Wires six views from a ticket row layout into the matching fields of a
 * FixTicketAdapter.MyViewHolder, and later clears them again. The constructor looks up each view
 * by id inside the given row view and assigns it to the holder. unbind may succeed only once,
 * because it nulls the target and a second call throws.
 */
package com.pelrirex.pos.ui.fixticket.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class FixTicketAdapter$MyViewHolder_ViewBinding implements Unbinder {
   private FixTicketAdapter.MyViewHolder target;

   @UiThread
   public FixTicketAdapter$MyViewHolder_ViewBinding(FixTicketAdapter.MyViewHolder target, View view) {
      this.target = target;
      // ButterKnife's required lookup fails with an error naming the field if the id is absent or
      // the view has a different class, so a layout change shows up here at bind time.
      target.tvIsPaid = Utils.findRequiredViewAsType(view, R.id.tvIsPaid, "field 'tvIsPaid'", TextView.class);
      target.tvIsClosed = Utils.findRequiredViewAsType(view, R.id.tvIsClosed, "field 'tvIsClosed'", TextView.class);
      target.tvTicketNum = Utils.findRequiredViewAsType(view, R.id.tvTicketNum, "field 'tvTicketNum'", TextView.class);
      target.tvTotal = Utils.findRequiredViewAsType(view, R.id.tvTotal, "field 'tvTotal'", TextView.class);
      target.tvTicketStatus = Utils.findRequiredViewAsType(view, R.id.tvTicketStatus, "field 'tvTicketStatus'", TextView.class);
      target.containerServiceProductEmployee = Utils.findRequiredViewAsType(view, R.id.container_service_product_employee, "field 'containerServiceProductEmployee'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      FixTicketAdapter.MyViewHolder target = this.target;
      // A null target means unbind already ran, so a repeated call is reported instead of silently
      // doing nothing.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvIsPaid = null;
         target.tvIsClosed = null;
         target.tvTicketNum = null;
         target.tvTotal = null;
         target.tvTicketStatus = null;
         target.containerServiceProductEmployee = null;
      }
   }
}
