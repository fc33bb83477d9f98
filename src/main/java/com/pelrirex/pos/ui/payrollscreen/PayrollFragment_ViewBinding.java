/*
 * Binds the payroll fragment's views in ButterKnife style. The constructor looks up each view by
 * id in the source view and stores it in the fragment's field. Ten views get a debouncing click
 * listener that forwards to the fragment's single onViewClicked handler, and a private reference
 * to each of those views is kept. Unbind reverses the work: it nulls every fragment field,
 * detaches the listeners and drops the kept references. It may run once per binding.
 */
package com.pelrirex.pos.ui.payrollscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;

public class PayrollFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PayrollFragment target;

  /**
   * This and the other private View fields exist only so unbind can remove the click listeners it
   * attached.
   */
  private View tvFromDateView;

  private View tvToDateView;

  private View imgBackView;

  private View tvSaveView;

  private View tvPrintView;

  private View tvCancelView;

  private View tvDeleteView;

  private View imgFromDateView;

  private View imgToDateView;

  private View imgDateView;

  /**
   * Must run on the UI thread. Utils.findRequiredView throws if an id is missing from the layout,
   * and castView throws if the view has an unexpected type, so a layout change breaks binding at
   * once rather than on first use.
   */
  @UiThread
  public PayrollFragment_ViewBinding(final PayrollFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvFromDate, "field 'tvFromDate' and method 'onViewClicked'");
    target.tvFromDate = Utils.castView(view, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
    tvFromDateView = view;
    // Each anonymous listener captures the fragment, so the view holds a reference to the fragment
    // until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view goes to this one method, so the fragment must tell the clicks apart
        // by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToDate, "field 'tvToDate' and method 'onViewClicked'");
    target.tvToDate = Utils.castView(view, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    tvToDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only read get bound by type without a listener and without a private
    // reference, so unbind only nulls their fields.
    target.rcEmployees = Utils.findRequiredViewAsType(source, R.id.rcEmployees, "field 'rcEmployees'", RecyclerView.class);
    target.containerEmployees = Utils.findRequiredViewAsType(source, R.id.container_employees, "field 'containerEmployees'", LinearLayout.class);
    target.containerPayrollInfo = Utils.findRequiredViewAsType(source, R.id.container_payroll_info, "field 'containerPayrollInfo'", CoordinatorLayout.class);
    target.tabPayroll = Utils.findRequiredViewAsType(source, R.id.tabPayroll, "field 'tabPayroll'", TabLayout.class);
    target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewPager, "field 'tabViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrint, "field 'tvPrint' and method 'onViewClicked'");
    target.tvPrint = Utils.castView(view, R.id.tvPrint, "field 'tvPrint'", TextView.class);
    tvPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dividers stay plain View with no cast, since only View-level behaviour is needed from
    // them.
    target.viewSaveDivider = Utils.findRequiredView(source, R.id.viewSaveDivider, "field 'viewSaveDivider'");
    target.viewDeleteDivider = Utils.findRequiredView(source, R.id.viewDeleteDivider, "field 'viewDeleteDivider'");
    target.viewPrintDivider = Utils.findRequiredView(source, R.id.viewPrintDivider, "field 'viewPrintDivider'");
    view = Utils.findRequiredView(source, R.id.imgFromDate, "field 'imgFromDate' and method 'onViewClicked'");
    target.imgFromDate = Utils.castView(view, R.id.imgFromDate, "field 'imgFromDate'", ImageView.class);
    imgFromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgToDate, "field 'imgToDate' and method 'onViewClicked'");
    target.imgToDate = Utils.castView(view, R.id.imgToDate, "field 'imgToDate'", ImageView.class);
    imgToDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDate, "field 'imgDate' and method 'onViewClicked'");
    target.imgDate = Utils.castView(view, R.id.imgDate, "field 'imgDate'", ImageView.class);
    imgDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses overriding this must call super, or the fragment fields and listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayrollFragment target = this.target;
    // A second call finds target already null and fails, so callers unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a call in progress still uses the local copy while
    // any later call fails.
    this.target = null;

    target.tvFromDate = null;
    target.tvToDate = null;
    target.rcEmployees = null;
    target.containerEmployees = null;
    target.containerPayrollInfo = null;
    target.tabPayroll = null;
    target.tabViewPager = null;
    target.imgBack = null;
    target.tvScreenName = null;
    target.tvSave = null;
    target.tvPrint = null;
    target.tvCancel = null;
    target.tvDelete = null;
    target.viewSaveDivider = null;
    target.viewDeleteDivider = null;
    target.viewPrintDivider = null;
    target.imgFromDate = null;
    target.imgToDate = null;
    target.imgDate = null;

    // Removing each listener drops the view's hold on the fragment that the anonymous listener
    // captured.
    tvFromDateView.setOnClickListener(null);
    tvFromDateView = null;
    tvToDateView.setOnClickListener(null);
    tvToDateView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvPrintView.setOnClickListener(null);
    tvPrintView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    imgFromDateView.setOnClickListener(null);
    imgFromDateView = null;
    imgToDateView.setOnClickListener(null);
    imgToDateView = null;
    imgDateView.setOnClickListener(null);
    imgDateView = null;
  }
}
