/*
 * Connects the fragment's annotated fields and click handler to the inflated layout: the
 * constructor looks up each required view by id and stores it in the fragment, and it attaches a
 * debouncing click listener to both filter buttons that forwards to onViewClicked. The two button
 * views are also kept here, so unbind can detach their listeners after it has cleared every field
 * in the fragment.
 */
package com.pelrirex.pos.ui.requesthistory.fragments.promotionrequest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.pelrirex.pos.R;
import com.pelrirex.pos.view.LollipopFixedWebView;

public class PromotionRequestFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws IllegalStateException.
   */
  private PromotionRequestFragment target;

  /**
   * Kept only so that unbind can remove this button's click listener.
   */
  private View tvShowApprovalRequestView;

  private View tvShowAllView;

  @UiThread
  public PromotionRequestFragment_ViewBinding(final PromotionRequestFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has the wrong
    // type, so binding fails at once and not at first use.
    target.mTableView = Utils.findRequiredViewAsType(source, R.id.table_view1, "field 'mTableView'", TableView.class);
    view = Utils.findRequiredView(source, R.id.tvShowApprovalRequest, "field 'tvShowApprovalRequest' and method 'onViewClicked'");
    target.tvShowApprovalRequest = Utils.castView(view, R.id.tvShowApprovalRequest, "field 'tvShowApprovalRequest'", TextView.class);
    tvShowApprovalRequestView= view;
    // Both buttons send the clicked view to the same handler, which uses the view's id to tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShowAll, "field 'tvShowAll' and method 'onViewClicked'");
    target.tvShowAll = Utils.castView(view, R.id.tvShowAll, "field 'tvShowAll'", TextView.class);
    tvShowAllView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.containerTableView = Utils.findRequiredViewAsType(source, R.id.container_table_view, "field 'containerTableView'", LinearLayout.class);
    target.containerSwWebview = Utils.findRequiredViewAsType(source, R.id.container_sw_webview, "field 'containerSwWebview'", SwipeRefreshLayout.class);
    target.containerWebview = Utils.findRequiredViewAsType(source, R.id.container_webview, "field 'containerWebview'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionRequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTableView = null;
    target.tvShowApprovalRequest = null;
    target.tvShowAll = null;
    target.containerTableView = null;
    target.containerSwWebview = null;
    target.containerWebview = null;
    target.webView = null;

    // Detaching the listeners means the released views no longer call into the fragment.
    tvShowApprovalRequestView.setOnClickListener(null);
    tvShowApprovalRequestView = null;
    tvShowAllView.setOnClickListener(null);
    tvShowAllView = null;
  }
}
