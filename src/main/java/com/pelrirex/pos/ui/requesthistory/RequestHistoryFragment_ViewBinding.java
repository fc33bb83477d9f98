/*
 * Binds RequestHistoryFragment's views and click handlers for ButterKnife. The constructor looks
 * up each view in the inflated layout, stores it in the fragment's field and hooks the five
 * clickable views to the fragment's onViewClicked. unbind reverses this by nulling the fragment's
 * fields and detaching every listener, and it may run only once.
 */
package com.pelrirex.pos.ui.requesthistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;

public class RequestHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes it the already-unbound flag.
   */
  private RequestHistoryFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the fragment's own
   * field is cleared.
   */
  private View imgBackClickTarget;

  private View tvApproveClickTarget;

  private View tvRejectClickTarget;

  private View tvCancelClickTarget;

  private View fabMinMaxClickTarget;

  @UiThread
  public RequestHistoryFragment_ViewBinding(final RequestHistoryFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the layout lacks the id or the
    // view has the wrong type.
    target.tabRequestHistory = Utils.findRequiredViewAsType(source, R.id.tabRequestHistory, "field 'tabRequestHistory'", TabLayout.class);
    target.viewPagerRequestHistory = Utils.findRequiredViewAsType(source, R.id.viewPagerRequestHistory, "field 'viewPagerRequestHistory'", ViewPager.class);
    // Fetched as a plain View first, so the same reference is both cast into the field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClickTarget = view;
    // Filters rapid repeat clicks before passing the clicked view to onViewClicked, which switches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvApprove, "field 'tvApprove' and method 'onViewClicked'");
    target.tvApprove = Utils.castView(view, R.id.tvApprove, "field 'tvApprove'", TextView.class);
    tvApproveClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReject, "field 'tvReject' and method 'onViewClicked'");
    target.tvReject = Utils.castView(view, R.id.tvReject, "field 'tvReject'", TextView.class);
    tvRejectClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabMinMax, "field 'fabMinMax' and method 'onViewClicked'");
    target.fabMinMax = Utils.castView(view, R.id.fabMinMax, "field 'fabMinMax'", FloatingActionButton.class);
    fabMinMaxClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestHistoryFragment target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees the binding as finished.
    this.target = null;

    target.tabRequestHistory = null;
    target.viewPagerRequestHistory = null;
    target.imgBack = null;
    target.tvScreenName = null;
    target.tvApprove = null;
    target.tvReject = null;
    target.tvCancel = null;
    target.fabMinMax = null;

    // Listeners are removed from the stored views, not from the fragment fields, which are already
    // null by this point.
    imgBackClickTarget.setOnClickListener(null);
    imgBackClickTarget = null;
    tvApproveClickTarget.setOnClickListener(null);
    tvApproveClickTarget = null;
    tvRejectClickTarget.setOnClickListener(null);
    tvRejectClickTarget = null;
    tvCancelClickTarget.setOnClickListener(null);
    tvCancelClickTarget = null;
    fabMinMaxClickTarget.setOnClickListener(null);
    fabMinMaxClickTarget = null;
  }
}
