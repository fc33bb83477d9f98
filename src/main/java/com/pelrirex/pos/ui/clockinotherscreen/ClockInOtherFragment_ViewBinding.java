/*
 * Looks up the fragment's list, back image and cancel text in the inflated view and stores them in
 * the fragment's fields. It routes clicks on the back image and cancel text to onViewClicked. The
 * two clickable views are kept here so unbind can clear their listeners. Unbinding nulls every
 * field it set and may happen only once.
 */
package com.pelrirex.pos.ui.clockinotherscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class ClockInOtherFragment_ViewBinding implements Unbinder {
  private ClockInOtherFragment target;

  private View imgBackView;

  private View tvCancelView;

  @UiThread
  public ClockInOtherFragment_ViewBinding(final ClockInOtherFragment target, View source) {
    this.target = target;

    target.rcClockInOther = Utils.findRequiredViewAsType(source, R.id.rcClockInOther, "field 'rcClockInOther'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one tap cannot run onViewClicked twice.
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
    ClockInOtherFragment target = this.target;
    // Because target is cleared on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcClockInOther = null;
    target.imgBack = null;
    target.tvCancel = null;

    // Removing the listeners drops their hold on the fragment, which they capture as target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
