/*
 * Connects the fragment to its inflated layout by finding each required view in the source view
 * and storing it in the fragment's fields. Both floating action buttons get a debounced click
 * listener that forwards the clicked view to the fragment's single onViewClicked handler. The
 * constructor must run before the fields are used, and unbind reverses it: it clears the
 * fragment's fields, detaches both listeners and drops every reference, so one binding can be
 * unbound only once.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;

public class QueueDetailFragment_ViewBinding implements Unbinder {
  private QueueDetailFragment target;

  /**
   * Kept only so unbind can detach the click listener from the minimize/maximize button.
   */
  private View viewFabMinMax;

  private View viewFabLoad;

  @UiThread
  public QueueDetailFragment_ViewBinding(final QueueDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view has another type, so a layout change shows up here and not later as a null field.
    target.mTableView = Utils.findRequiredViewAsType(source, R.id.table_view1, "field 'mTableView'", TableView.class);
    target.rcGroups = Utils.findRequiredViewAsType(source, R.id.rc_groups, "field 'rcGroups'", RecyclerView.class);
    target.recyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.recycler_view_container, "field 'recyclerViewContainer'", LinearLayout.class);
    target.containerTableView = Utils.findRequiredViewAsType(source, R.id.container_table_view, "field 'containerTableView'", RelativeLayout.class);
    target.containerQueueGroup = Utils.findRequiredViewAsType(source, R.id.container_queue_group, "field 'containerQueueGroup'", LinearLayout.class);
    view =Utils.findRequiredView(source,R.id.fabMinMax, "field 'fabMinMax' and method 'onViewClicked'");
      target.fabMinMax= Utils.castView(view, R.id.fabMinMax, "field 'fabMinMax'", FloatingActionButton.class);
      viewFabMinMax = view;
      // The debouncing listener drops a second click that arrives before the first has been
      // handled, and both buttons share onViewClicked, which must tell them apart by the clicked
      // view.
      view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
    });
    view = Utils.findRequiredView(source, R.id.fabLoad,"field 'fabLoad' and method 'onViewClicked'");
      target.fabLoad = Utils.castView(view, R.id.fabLoad,"field 'fabLoad'", FloatingActionButton.class);
      viewFabLoad = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onViewClicked(clickedView);
          }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueueDetailFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTableView = null;
    target.rcGroups = null;
    target.recyclerViewContainer = null;
    target.containerTableView = null;
    target.containerQueueGroup = null;
    target.fabMinMax = null;
    target.fabLoad = null;

    viewFabMinMax.setOnClickListener(null);
      viewFabMinMax = null;
      viewFabLoad.setOnClickListener(null);
      viewFabLoad = null;
  }
}
