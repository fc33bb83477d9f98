/*
 * ButterKnife binding that fills an ItemViewHolder's service name text and item container from the
 * inflated child view by id. It clears both fields on unbind so the holder stops referencing the
 * views.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class UnAssignApptAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UnAssignApptAdapter.ItemViewHolder target;

  @UiThread
  public UnAssignApptAdapter$ItemViewHolder_ViewBinding(UnAssignApptAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class.
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'tvServiceName'", TextView.class);
    target.containerUnAssignApptItem = Utils.findRequiredViewAsType(source, R.id.container_un_assign_appt_item, "field 'containerUnAssignApptItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnAssignApptAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call throw.
    this.target = null;

    target.tvServiceName = null;
    target.containerUnAssignApptItem = null;
  }
}
