/*
 * Connects a CancelApptAdapter.ItemViewHolder to the views of one inflated service row. It fills
 * the service-name text and the item container by id, with type checks, and unbind nulls them
 * again after a single-use guard.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class CancelApptAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CancelApptAdapter.ItemViewHolder target;

  @UiThread
  public CancelApptAdapter$ItemViewHolder_ViewBinding(CancelApptAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'tvServiceName'", TextView.class);
    target.containerUnAssignApptItem = Utils.findRequiredViewAsType(source, R.id.container_un_assign_appt_item, "field 'containerUnAssignApptItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelApptAdapter.ItemViewHolder target = this.target;
    // Calling unbind a second time throws because the first call already cleared target, which
    // keeps release to exactly one call per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceName = null;
    target.containerUnAssignApptItem = null;
  }
}
