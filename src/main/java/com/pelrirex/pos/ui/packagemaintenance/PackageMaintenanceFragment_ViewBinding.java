/*
 * Connects PackageMaintenanceFragment's annotated fields to the views of an inflated layout, and
 * releases them again. The constructor finds each view by id and casts it to the field's type,
 * throwing when a view is missing or has the wrong type. Four clickable views get debouncing
 * listeners that all call onViewClicked, and those views are kept in fields so unbind can detach
 * the listeners. Unbind may run only once; a second call throws.
 */
package com.pelrirex.pos.ui.packagemaintenance;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class PackageMaintenanceFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private PackageMaintenanceFragment target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners.
   */
  private View imgBackView;

  private View tvDeleteView;

  private View tvOkView;

  private View tvCancelView;

  @UiThread
  public PackageMaintenanceFragment_ViewBinding(final PackageMaintenanceFragment target,
      View source) {
    this.target = target;

    View view;
    // The descriptive string goes into the exception message when the id is missing or the view
    // has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.containerCustomerPackage = Utils.findRequiredViewAsType(source, R.id.container_customer_package, "field 'containerCustomerPackage'", FrameLayout.class);
    target.svCustomer = Utils.findRequiredViewAsType(source, R.id.svCustomer, "field 'svCustomer'", SearchView.class);
    target.containerSwCustomerList = Utils.findRequiredViewAsType(source, R.id.container_sw_customer_list, "field 'containerSwCustomerList'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on OK or Delete starts one
    // save or delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageMaintenanceFragment target = this.target;
    // Checks and clears the target first, so a second unbind fails before touching anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.containerCustomerPackage = null;
    target.svCustomer = null;
    target.containerSwCustomerList = null;
    target.imgBack = null;
    target.tvScreenName = null;
    target.tvDelete = null;
    target.tvOk = null;
    target.tvCancel = null;

    // Removing the listeners drops their hold on the fragment, so the views cannot call into it
    // after unbinding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
