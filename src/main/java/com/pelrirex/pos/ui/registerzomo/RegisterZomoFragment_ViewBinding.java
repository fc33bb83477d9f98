/*
 * Connects RegisterZomoFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in the fragment's fields. Clicks on five text views are
 * routed to onViewClicked through debouncing listeners. The clicked views are also kept here, so
 * unbind can detach their listeners after it nulls the fragment's fields. A view missing from the
 * layout, or of the wrong type, makes the constructor throw with the field named in the message.
 */
package com.pelrirex.pos.ui.registerzomo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

public class RegisterZomoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this to detect a second call.
   */
  private RegisterZomoFragment target;

  /**
   * Kept only so unbind can remove this listener; the fragment's tvNo field is cleared separately.
   */
  private View tvNoClickView;

  private View tvYesClickView;

  private View tvCancelClickView;

  private View tvNextClickView;

  private View tvDoneClickView;

  @UiThread
  public RegisterZomoFragment_ViewBinding(final RegisterZomoFragment target, View source) {
    this.target = target;

    View view;
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
    // findRequiredView plus castView is used here, instead of findRequiredViewAsType, because the
    // same view is needed both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tvNo, "field 'tvNo' and method 'onViewClicked'");
    target.tvNo = Utils.castView(view, R.id.tvNo, "field 'tvNo'", TextView.class);
    tvNoClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // moved on, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = Utils.castView(view, R.id.tvYes, "field 'tvYes'", TextView.class);
    tvYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.containerAsk = Utils.findRequiredViewAsType(source, R.id.container_ask, "field 'containerAsk'", LinearLayout.class);
    target.tvCellPhone = Utils.findRequiredViewAsType(source, R.id.tvCellPhone, "field 'tvCellPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.containerPhone = Utils.findRequiredViewAsType(source, R.id.container_phone, "field 'containerPhone'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
    tvDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.containerDone = Utils.findRequiredViewAsType(source, R.id.container_done, "field 'containerDone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing the field lets the method still null the
    // fragment's views, while any later call sees the binding as gone.
    RegisterZomoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.numberKeyboard = null;
    target.tvNo = null;
    target.tvYes = null;
    target.containerAsk = null;
    target.tvCellPhone = null;
    target.tvCancel = null;
    target.tvNext = null;
    target.containerPhone = null;
    target.tvUserName = null;
    target.tvPassword = null;
    target.tvDone = null;
    target.containerDone = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which refer back
    // to the fragment.
    tvNoClickView.setOnClickListener(null);
    tvNoClickView = null;
    tvYesClickView.setOnClickListener(null);
    tvYesClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    tvDoneClickView.setOnClickListener(null);
    tvDoneClickView = null;
  }
}
