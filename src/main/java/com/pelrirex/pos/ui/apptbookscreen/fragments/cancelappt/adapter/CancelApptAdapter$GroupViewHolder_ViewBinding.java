/*
 * Connects a CancelApptAdapter.GroupViewHolder to the views of one inflated group row. It looks up
 * the date text and the group container by id, checks their types, and stores them in the holder's
 * fields. unbind later sets those fields to null and may run only once.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class CancelApptAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private CancelApptAdapter.GroupViewHolder target;

  @UiThread
  public CancelApptAdapter$GroupViewHolder_ViewBinding(CancelApptAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.tvAppointmentDate = Utils.findRequiredViewAsType(source, R.id.tvAppointmentDate, "field 'tvAppointmentDate'", TextView.class);
    target.containerUnAssignApptGroup = Utils.findRequiredViewAsType(source, R.id.container_un_assign_appt_group, "field 'containerUnAssignApptGroup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelApptAdapter.GroupViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding is released
    // exactly once and holder fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppointmentDate = null;
    target.containerUnAssignApptGroup = null;
  }
}
