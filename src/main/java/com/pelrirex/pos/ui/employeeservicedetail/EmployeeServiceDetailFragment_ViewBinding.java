/*
 * Binds the fragment's layout views by id into its fields as soon as it is built, and attaches
 * debounced click listeners to five of them that all call the fragment's onViewClicked. It keeps
 * those five views in its own fields so that unbind can detach their listeners after the
 * fragment's fields are nulled. The constructor must run before unbind. A second unbind throws
 * IllegalStateException, because the first one clears target.
 */
package com.pelrirex.pos.ui.employeeservicedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;

public class EmployeeServiceDetailFragment_ViewBinding implements Unbinder {
  private EmployeeServiceDetailFragment target;

  /**
   * This field and the four View fields below keep each clickable view so unbind can still reach
   * it and remove its listener after target's own fields are cleared.
   */
  private View imgBackViewBound;

  private View tvPrintAllViewBound;

  private View tvPrintEmployeeViewBound;

  private View tvCancelViewBound;

  private View fabMinMaxViewBound;

  @UiThread
  public EmployeeServiceDetailFragment_ViewBinding(EmployeeServiceDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the layout lacks the id or the view
    // has another type, so the layout must hold all thirteen ids bound here.
    target.rcEmployees = Utils.findRequiredViewAsType(source, R.id.rcEmployees, "field 'rcEmployees'", RecyclerView.class);
    target.containerEmployees = Utils.findRequiredViewAsType(source, R.id.container_employees, "field 'containerEmployees'", LinearLayout.class);
    target.mTableView = Utils.findRequiredViewAsType(source, R.id.table_view1, "field 'mTableView'", TableView.class);
    target.containerTableView = Utils.findRequiredViewAsType(source, R.id.container_table_view, "field 'containerTableView'", RelativeLayout.class);
    target.tvReceiptContent = Utils.findRequiredViewAsType(source, R.id.tvReceiptContent, "field 'tvReceiptContent'", TextView.class);
    target.containerReceipt = Utils.findRequiredViewAsType(source, R.id.container_receipt, "field 'containerReceipt'", LinearLayout.class);
    // The view is fetched untyped first so the same reference can be cast into the field, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackViewBound = view;
    // The debouncing listener ignores a further click until the first one's posted reset has run
    // on the main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners share this one handler, so onViewClicked must tell the buttons apart
        // by the clicked view's id.
        target.onViewClicked(v);
      }
    });
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPrintAll, "field 'tvPrintAll' and method 'onViewClicked'");
    target.tvPrintAll = Utils.castView(view, R.id.tvPrintAll, "field 'tvPrintAll'", TextView.class);
    tvPrintAllViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrintEmployee, "field 'tvPrintEmployee' and method 'onViewClicked'");
    target.tvPrintEmployee = Utils.castView(view, R.id.tvPrintEmployee, "field 'tvPrintEmployee'", TextView.class);
    tvPrintEmployeeViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider stays a plain View with no cast and no listener, so unbind only nulls it.
    target.viewPrintAllDivider = Utils.findRequiredView(source, R.id.viewPrintAllDivider, "field 'viewPrintAllDivider'");
    view = Utils.findRequiredView(source, R.id.fabMinMax, "field 'fabMinMax' and method 'onViewClicked'");
    target.fabMinMax = Utils.castView(view, R.id.fabMinMax, "field 'fabMinMax'", FloatingActionButton.class);
    fabMinMaxViewBound = view;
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
    EmployeeServiceDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what lets the check above catch a repeated unbind.
    this.target = null;

    target.rcEmployees = null;
    target.containerEmployees = null;
    target.mTableView = null;
    target.containerTableView = null;
    target.tvReceiptContent = null;
    target.containerReceipt = null;
    target.imgBack = null;
    target.tvScreenName = null;
    target.tvPrintAll = null;
    target.tvPrintEmployee = null;
    target.tvCancel = null;
    target.viewPrintAllDivider = null;
    target.fabMinMax = null;

    // Each listener captures target, so clearing it stops the still-living views from holding the
    // fragment.
    imgBackViewBound.setOnClickListener(null);
    imgBackViewBound = null;
    tvPrintAllViewBound.setOnClickListener(null);
    tvPrintAllViewBound = null;
    tvPrintEmployeeViewBound.setOnClickListener(null);
    tvPrintEmployeeViewBound = null;
    tvCancelViewBound.setOnClickListener(null);
    tvCancelViewBound = null;
    fabMinMaxViewBound.setOnClickListener(null);
    fabMinMaxViewBound = null;
  }
}
