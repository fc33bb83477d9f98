/*
 * Connects AddTipFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields and routes clicks on the flat and percent buttons to
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it can run only
 * once per binding.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.addtips;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

public class AddTipFragment_ViewBinding implements Unbinder {
  private AddTipFragment target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View tvFlatAmountView;

  private View tvPercentView;

  @UiThread
  public AddTipFragment_ViewBinding(final AddTipFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
    view = Utils.findRequiredView(source, R.id.tvFlatAmount, "field 'tvFlatAmount' and method 'onViewClicked'");
    target.tvFlatAmount = Utils.castView(view, R.id.tvFlatAmount, "field 'tvFlatAmount'", TextView.class);
    tvFlatAmountView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPercent, "field 'tvPercent' and method 'onViewClicked'");
    target.tvPercent = Utils.castView(view, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    tvPercentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTipFragment target = this.target;
    // A second unbind fails this check, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAmount = null;
    target.numberKeyboard = null;
    target.tvFlatAmount = null;
    target.tvPercent = null;

    tvFlatAmountView.setOnClickListener(null);
    tvFlatAmountView = null;
    tvPercentView.setOnClickListener(null);
    tvPercentView = null;
  }
}
