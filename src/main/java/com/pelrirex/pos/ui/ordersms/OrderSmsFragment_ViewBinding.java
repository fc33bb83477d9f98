/*
 * Binds the views of the SMS order screen's layout to fields of an OrderSmsFragment and routes
 * clicks to the fragment. Seven clickable views (back image, cancel, delete, clear, place order,
 * back text and next) all call the same onViewClicked method, so the fragment must tell them apart
 * by the clicked view's id. The constructor does all binding in one pass. unbind reverses it: it
 * clears every bound field and detaches every listener, and it may be called only once.
 */
package com.pelrirex.pos.ui.ordersms;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class OrderSmsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, and that null marks the binding
   * as cleared.
   */
  private OrderSmsFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener after the
   * fragment's matching field has been nulled.
   */
  private View viewImgBack;

  private View viewTvCancel;

  private View viewTvBack;

  private View viewTvClear;

  private View viewTvDelete;

  private View viewTvPlaceOrder;

  private View viewTvNext;

  /**
   * source is the root view to search; each Utils lookup throws if the id is missing or the view
   * is not of the expected class, and the quoted description is used in that error message.
   */
  @UiThread
  public OrderSmsFragment_ViewBinding(final OrderSmsFragment target, View source) {
    this.target = target;

    View view;
    // The shared local view holds each clickable view between lookup, cast, caching and listener
    // setup, so these four steps must stay together.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before it resets, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are looked up and type-checked in one call and are not cached
    // here, because unbind only needs to null the fragment field.
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcSms = Utils.findRequiredViewAsType(source, R.id.rcSms, "field 'rcSms'", RecyclerView.class);
    target.rcTicketItems = Utils.findRequiredViewAsType(source, R.id.rcTicketItems, "field 'rcTicketItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalSms = Utils.findRequiredViewAsType(source, R.id.tvTotalSms, "field 'tvTotalSms'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.containerSmsOrder = Utils.findRequiredViewAsType(source, R.id.container_sms_order, "field 'containerSmsOrder'", LinearLayout.class);
    target.tvSummaryTotalSms = Utils.findRequiredViewAsType(source, R.id.tvSummaryTotalSms, "field 'tvSummaryTotalSms'", TextView.class);
    target.tvSummaryTotal = Utils.findRequiredViewAsType(source, R.id.tvSummaryTotal, "field 'tvSummaryTotal'", TextView.class);
    target.canvasLayout = Utils.findRequiredViewAsType(source, R.id.canvasLayout, "field 'canvasLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPlaceOrder, "field 'tvPlaceOrder' and method 'onViewClicked'");
    target.tvPlaceOrder = Utils.castView(view, R.id.tvPlaceOrder, "field 'tvPlaceOrder'", TextView.class);
    viewTvPlaceOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.containerSignature = Utils.findRequiredViewAsType(source, R.id.container_signature, "field 'containerSignature'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSummaryNextBillingDate = Utils.findRequiredViewAsType(source, R.id.tvSummaryNextBillingDate, "field 'tvSummaryNextBillingDate'", TextView.class);
    target.tvNextBillingDate = Utils.findRequiredViewAsType(source, R.id.tvNextBillingDate, "field 'tvNextBillingDate'", TextView.class);
  }

  /**
   * Nulls the fragment's bound fields, then detaches all seven click listeners. A second call
   * finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderSmsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work means a repeated call fails at the check above,
    // even if this call stops partway through.
    this.target = null;

    // Dropping these references lets the fragment outlive its view hierarchy without holding on to
    // it.
    target.imgBack = null;
    target.tvScreenName = null;
    target.tvCancel = null;
    target.rcSms = null;
    target.rcTicketItems = null;
    target.tvDelete = null;
    target.tvTotalSms = null;
    target.tvTotal = null;
    target.containerSmsOrder = null;
    target.tvSummaryTotalSms = null;
    target.tvSummaryTotal = null;
    target.canvasLayout = null;
    target.tvClear = null;
    target.tvPlaceOrder = null;
    target.tvBack = null;
    target.containerSignature = null;
    target.tvNext = null;
    target.tvSummaryNextBillingDate = null;
    target.tvNextBillingDate = null;

    // Listeners are removed through the cached views, because the fragment's fields were already
    // nulled above.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewTvPlaceOrder.setOnClickListener(null);
    viewTvPlaceOrder = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
