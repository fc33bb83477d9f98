/*
 * ButterKnife binding that takes a GroupViewHolder and its inflated view, finds the date text and
 * the group container by id, and stores them in the holder's fields. unbind releases them, and it
 * may run only once.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class UnAssignApptAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private UnAssignApptAdapter.GroupViewHolder target;

  @UiThread
  public UnAssignApptAdapter$GroupViewHolder_ViewBinding(UnAssignApptAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or if the view is not of the
    // requested class, so the group layout must define both views.
    target.tvAppointmentDate = Utils.findRequiredViewAsType(source, R.id.tvAppointmentDate, "field 'tvAppointmentDate'", TextView.class);
    target.containerUnAssignApptGroup = Utils.findRequiredViewAsType(source, R.id.container_un_assign_appt_group, "field 'containerUnAssignApptGroup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnAssignApptAdapter.GroupViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppointmentDate = null;
    target.containerUnAssignApptGroup = null;
  }
}
