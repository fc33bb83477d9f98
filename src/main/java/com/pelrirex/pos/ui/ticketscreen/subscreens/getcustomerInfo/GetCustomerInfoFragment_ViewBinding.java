/*
 * Binds GetCustomerInfoFragment's views from its layout and routes taps on tvSkip to onViewClicked
 * through a debouncing listener. The constructor looks up five views by id and throws if any is
 * missing or has another type. unbind nulls those fields, detaches the skip click listener, and
 * can run only once.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class GetCustomerInfoFragment_ViewBinding implements Unbinder {
  private GetCustomerInfoFragment target;

  /**
   * Holds the skip view so unbind can still remove its click listener after the fragment reference
   * has been dropped.
   */
  private View view7f0a0641;

  @UiThread
  public GetCustomerInfoFragment_ViewBinding(final GetCustomerInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTabletStatus = Utils.findRequiredViewAsType(source, R.id.tvTabletStatus, "field 'tvTabletStatus'", TextView.class);
    // tvSkip is looked up as a plain View first, because it serves both as a field and as the
    // click source. It is then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    view7f0a0641 = view;
    view.setOnClickListener(new TvSkipClickListener(target));
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.rcWaitingList = Utils.findRequiredViewAsType(source, R.id.rcWaitingList, "field 'rcWaitingList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCustomerInfoFragment target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTabletStatus = null;
    target.tvSkip = null;
    target.tvPhoneNumber = null;
    target.rcWaitingList = null;

    view7f0a0641.setOnClickListener(null);
    view7f0a0641 = null;
  }

  /**
   * This is a static class, so it holds only the fragment and no reference to the binding object.
   * The DebouncingOnClickListener base suppresses rapid repeated clicks before calling doClick.
   */
  private static class TvSkipClickListener extends DebouncingOnClickListener {
    public final GetCustomerInfoFragment target;

    public TvSkipClickListener(GetCustomerInfoFragment fragment) {
      target = fragment;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked();
    }
  }
}
