/*
 * Binds each text view field of the view holder to the child view with the matching id inside the
 * given row view, and clears those fields again on unbind. The constructor uses ButterKnife's
 * findRequiredViewAsType, which throws if a view is missing, so a layout without one of these ids
 * fails at bind time. The target field doubles as the bound flag that unbind checks.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class CustomerApptAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CustomerApptAdapter.MyViewHolder target;

  @UiThread
  public CustomerApptAdapter$MyViewHolder_ViewBinding(CustomerApptAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvApptDate = Utils.findRequiredViewAsType(source, R.id.tvApptDate, "field 'tvApptDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTicketNum = Utils.findRequiredViewAsType(source, R.id.tvTicketNum, "field 'tvTicketNum'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tvNotes, "field 'tvNotes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerApptAdapter.MyViewHolder target = this.target;
    // Unbind may run only once per binding: the first call nulls target, so a second call throws
    // here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping the row's views reachable through them
    // after unbinding.
    target.tvApptDate = null;
    target.tvTime = null;
    target.tvTicketNum = null;
    target.tvItemName = null;
    target.tvNickName = null;
    target.tvStatus = null;
    target.tvNotes = null;
  }
}
