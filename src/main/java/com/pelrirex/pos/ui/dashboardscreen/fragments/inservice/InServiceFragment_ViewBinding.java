/*
 * Connects the fragment's annotated fields to views in its inflated layout and sends clicks on
 * both floating buttons to onViewClicked. unbind reverses this by nulling the fields and removing
 * the listeners, and it may run only once per binding.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.inservice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;

public class InServiceFragment_ViewBinding implements Unbinder {
  private InServiceFragment target;

  private View fabMinMaxView;
  private View fabQueueCollapseView;

  @UiThread
  public InServiceFragment_ViewBinding(final InServiceFragment target, View source) {
    this.target = target;

    // findRequiredView-style lookups throw if the layout lacks the id, naming the field in the
    // message.
    target.rcInService = Utils.findRequiredViewAsType(source, R.id.rc_in_service, "field 'rcInService'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fabMinMax, "field 'fabMinMax' and method 'onViewClicked'");
    target.fabMinMax = Utils.castView(view, R.id.fabMinMax, "field 'fabMinMax'", FloatingActionButton.class);
    fabMinMaxView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap cannot
    // trigger a double reload or resize.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabQueueCollapse, "field 'fabQueueCollapse' and method 'onViewClicked'");
    target.fabQueueCollapse = Utils.castView(view, R.id.fabQueueCollapse, "field 'fabQueueCollapse'", FloatingActionButton.class);
    fabQueueCollapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.containerInService = Utils.findRequiredViewAsType(source, R.id.container_in_service, "field 'containerInService'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InServiceFragment target = this.target;
    // A second unbind fails fast because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcInService = null;
    target.fabMinMax = null;
    target.fabQueueCollapse = null;
    target.containerInService = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer keep it reachable.
    fabMinMaxView.setOnClickListener(null);
    fabMinMaxView = null;
    fabQueueCollapseView.setOnClickListener(null);
    fabQueueCollapseView = null;
  }
}
