/*
 * Binds the fragment's list field and its three button fields from the inflated layout, and routes
 * clicks on all three buttons to onViewClicked; unbind undoes each of these steps.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.unassignappointment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class UnAssignAppointmentFragment_ViewBinding implements Unbinder {
  private UnAssignAppointmentFragment target;

  private View tvEditApptView;
  private View tvAssignView;
  private View tvDeleteUnAssignView;

  @UiThread
  public UnAssignAppointmentFragment_ViewBinding(final UnAssignAppointmentFragment target,
      View source) {
    this.target = target;

    // Required lookups fail at bind time if the layout lacks the id or the view has another type.
    target.expUnAssignAppt = Utils.findRequiredViewAsType(source, R.id.expUnAssignAppt, "field 'expUnAssignAppt'", ExpandableListView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.tvEditAppt, "field 'tvEditAppt' and method 'onViewClicked'");
    target.tvEditAppt = Utils.castView(view, R.id.tvEditAppt, "field 'tvEditAppt'", TextView.class);
    // Kept here so unbind can detach the listener even after the fragment's field is nulled.
    tvEditApptView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tvAssign, "field 'tvAssign' and method 'onViewClicked'");
    target.tvAssign = Utils.castView(view, R.id.tvAssign, "field 'tvAssign'", TextView.class);
    tvAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tvDeleteUnAssign, "field 'tvDeleteUnAssign' and method 'onViewClicked'");
    target.tvDeleteUnAssign = Utils.castView(view, R.id.tvDeleteUnAssign, "field 'tvDeleteUnAssign'", TextView.class);
    tvDeleteUnAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnAssignAppointmentFragment target = this.target;
    // Guards against a second unbind; the target is cleared right after, so this check trips on
    // repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment's null check in loadUnAssignAppointments detect that the
    // view was destroyed.
    target.expUnAssignAppt = null;
    target.tvEditAppt = null;
    target.tvAssign = null;
    target.tvDeleteUnAssign = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so the view no
    // longer keeps it reachable.
    tvEditApptView.setOnClickListener(null);
    tvEditApptView = null;
    tvAssignView.setOnClickListener(null);
    tvAssignView = null;
    tvDeleteUnAssignView.setOnClickListener(null);
    tvDeleteUnAssignView = null;
  }
}
