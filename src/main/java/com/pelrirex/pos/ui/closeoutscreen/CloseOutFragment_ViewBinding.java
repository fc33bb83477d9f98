/*
 * Binds the close-out layout's views to the fragment's fields and routes taps on the six clickable
 * views to the fragment's single onViewClicked handler. The constructor finds each view by id
 * under the given root and attaches a debouncing click listener. It also keeps each clickable view
 * in a field of its own. unbind reverses this by nulling the fragment's fields and clearing those
 * listeners, and it can run only once per binding.
 */
package com.pelrirex.pos.ui.closeoutscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;

public class CloseOutFragment_ViewBinding implements Unbinder {
  private CloseOutFragment target;

  /**
   * Each clickable view is held in its own field so unbind can still clear its listener after the
   * fragment's matching field has been set to null.
   */
  private View viewToday;

  private View viewFromDate;

  private View viewLoadData;

  private View viewCancel;

  private View viewBack;

  private View viewToDate;

  @UiThread
  public CloseOutFragment_ViewBinding(final CloseOutFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: found by id, cast into the fragment field,
    // saved for unbind, then given its listener.
    View view;
    target.tabCloseOut = Utils.findRequiredViewAsType(source, R.id.tabCloseOut, "field 'tabCloseOut'", TabLayout.class);
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    target.viewPagerCloseOut = Utils.findRequiredViewAsType(source, R.id.viewPagerCloseOut, "field 'viewPagerCloseOut'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvToday, "field 'tvToday' and method 'onViewClicked'");
    target.tvToday = Utils.castView(view, R.id.tvToday, "field 'tvToday'", TextView.class);
    viewToday = view;
    // All six listeners call the same onViewClicked, so the fragment must tell the views apart by
    // the view passed in. The debouncing listener ignores further clicks until it re-enables after
    // the one being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFromDate, "field 'tvFromDate' and method 'onViewClicked'");
    target.tvFromDate = Utils.castView(view, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
    viewFromDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewLoadDataDivider = Utils.findRequiredViewAsType(source, R.id.viewLoadDataDivider, "field 'viewLoadDataDivider'", View.class);
    view = Utils.findRequiredView(source, R.id.tvLoadData, "field 'tvLoadData' and method 'onViewClicked'");
    target.tvLoadData = Utils.castView(view, R.id.tvLoadData, "field 'tvLoadData'", TextView.class);
    viewLoadData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewTodayDivider = Utils.findRequiredViewAsType(source, R.id.viewTodayDivider, "field 'viewTodayDivider'", View.class);
    view = Utils.findRequiredView(source, R.id.tvToDate, "field 'tvToDate' and method 'onViewClicked'");
    target.tvToDate = Utils.castView(view, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    viewToDate = view;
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
    // The target is cleared before anything else, so a second call throws instead of repeating the
    // work. After this, the fragment's view fields are null and must not be read.
    CloseOutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCloseOut = null;
    target.tvScreenName = null;
    target.viewPagerCloseOut = null;
    target.tvToday = null;
    target.tvFromDate = null;
    target.viewLoadDataDivider = null;
    target.tvLoadData = null;
    target.tvCancel = null;
    target.imgBack = null;
    target.viewTodayDivider = null;
    target.tvToDate = null;

    // Clearing each listener removes the anonymous handlers that hold the fragment, so the views
    // can no longer call into it.
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewFromDate.setOnClickListener(null);
    viewFromDate = null;
    viewLoadData.setOnClickListener(null);
    viewLoadData = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewToDate.setOnClickListener(null);
    viewToDate = null;
  }
}
