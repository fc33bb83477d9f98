/*
 * Connects SplitTipFragment's seven view fields to the views in the given layout and sends clicks
 * on five of them to the fragment's onViewClicked. The constructor must receive the inflated
 * layout before any field is read. unbind undoes both steps once, and a second unbind throws
 * IllegalStateException.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.splittip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class SplitTipFragment_ViewBinding implements Unbinder {
  private SplitTipFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can detach its listener after the
   * fragment's fields are nulled.
   */
  private View viewEvenSplit;

  private View viewPercentSplit;

  private View viewSelectEmployees;

  private View viewResetTips;

  private View viewConfirmSplit;

  @UiThread
  public SplitTipFragment_ViewBinding(final SplitTipFragment target, View source) {
    this.target = target;

    View view;
    target.rcSplitTip = Utils.findRequiredViewAsType(source, R.id.rc_split_tip, "field 'rcSplitTip'", RecyclerView.class);
    target.tvTipBalance = Utils.findRequiredViewAsType(source, R.id.tvTipBalance, "field 'tvTipBalance'", TextView.class);
    // Found as a plain View first and cast afterwards, so the same object is stored both in the
    // fragment field and here for the listener.
    view = Utils.findRequiredView(source, R.id.tvEvenSplit, "field 'tvEvenSplit' and method 'onViewClicked'");
    target.tvEvenSplit = Utils.castView(view, R.id.tvEvenSplit, "field 'tvEvenSplit'", TextView.class);
    viewEvenSplit = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, and every
    // such listener shares that flag. So a quick double tap, say on Even Split then Confirm,
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPercentSplit, "field 'tvPercentSplit' and method 'onViewClicked'");
    target.tvPercentSplit = Utils.castView(view, R.id.tvPercentSplit, "field 'tvPercentSplit'", TextView.class);
    viewPercentSplit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectEmployees, "field 'tvSelectEmployees' and method 'onViewClicked'");
    target.tvSelectEmployees = Utils.castView(view, R.id.tvSelectEmployees, "field 'tvSelectEmployees'", TextView.class);
    viewSelectEmployees = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResetTips, "field 'tvResetTips' and method 'onViewClicked'");
    target.tvResetTips = Utils.castView(view, R.id.tvResetTips, "field 'tvResetTips'", TextView.class);
    viewResetTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirmSplit, "field 'tvConfirmSplit' and method 'onViewClicked'");
    target.tvConfirmSplit = Utils.castView(view, R.id.tvConfirmSplit, "field 'tvConfirmSplit'", TextView.class);
    viewConfirmSplit = view;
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
    SplitTipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any cleanup, so a repeat call fails the guard above even if the cleanup below
    // throws.
    this.target = null;

    target.rcSplitTip = null;
    target.tvTipBalance = null;
    target.tvEvenSplit = null;
    target.tvPercentSplit = null;
    target.tvSelectEmployees = null;
    target.tvResetTips = null;
    target.tvConfirmSplit = null;

    // Each listener holds the fragment, so it is detached to keep the views from pinning the
    // fragment after unbind.
    viewEvenSplit.setOnClickListener(null);
    viewEvenSplit = null;
    viewPercentSplit.setOnClickListener(null);
    viewPercentSplit = null;
    viewSelectEmployees.setOnClickListener(null);
    viewSelectEmployees = null;
    viewResetTips.setOnClickListener(null);
    viewResetTips = null;
    viewConfirmSplit.setOnClickListener(null);
    viewConfirmSplit = null;
  }
}
