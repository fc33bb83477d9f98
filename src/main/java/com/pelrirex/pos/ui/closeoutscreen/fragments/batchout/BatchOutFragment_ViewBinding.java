/*
 * Binds the batch-out fragment's layout views into its fields and sends clicks on four of them to
 * the fragment's onViewClicked. unbind undoes all of this. The constructor needs an inflated
 * layout that holds every listed id, because each lookup is required and fails when a view is
 * missing or has the wrong type. unbind may run only once. The clickable views are also saved in
 * this object's own fields, so unbind can detach their listeners after the fragment's fields are
 * cleared.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.evrencoskun.tableview.TableView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;

public class BatchOutFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the bindings as already cleared.
   */
  private BatchOutFragment target;

  /**
   * Saved separately from the fragment's field so unbind can still reach this view to remove its
   * listener after that field is nulled.
   */
  private View tvAdjustTipsView;

  private View tvBatchSummaryView;

  private View tvBatchOutView;

  private View fabMinMaxView;

  @UiThread
  public BatchOutFragment_ViewBinding(final BatchOutFragment target, View source) {
    this.target = target;

    // The string passed with each id names the field for the error raised when the view is absent
    // or of another type.
    target.mTableView = Utils.findRequiredViewAsType(source, R.id.table_view1, "field 'mTableView'", TableView.class);
    target.tvTender = Utils.findRequiredViewAsType(source, R.id.tvTender, "field 'tvTender'", TextView.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
    View view;
    // The untyped view is kept for listener removal, while castView checks its type and fills the
    // typed fragment field.
    view = Utils.findRequiredView(source, R.id.tvAdjustTips, "field 'tvAdjustTips' and method 'onViewClicked'");
    target.tvAdjustTips = Utils.castView(view, R.id.tvAdjustTips, "field 'tvAdjustTips'", TextView.class);
    tvAdjustTipsView = view;
    // Butter Knife's DebouncingOnClickListener ignores repeat clicks that arrive in quick
    // succession; all four views share onViewClicked, which receives the clicked view to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBatchSummary, "field 'tvBatchSummary' and method 'onViewClicked'");
    target.tvBatchSummary = Utils.castView(view, R.id.tvBatchSummary, "field 'tvBatchSummary'", TextView.class);
    tvBatchSummaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBatchOut, "field 'tvBatchOut' and method 'onViewClicked'");
    target.tvBatchOut = Utils.castView(view, R.id.tvBatchOut, "field 'tvBatchOut'", TextView.class);
    tvBatchOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.containerSplitTips = Utils.findRequiredViewAsType(source, R.id.container_split_tips, "field 'containerSplitTips'", FrameLayout.class);
    target.containerTransList = Utils.findRequiredViewAsType(source, R.id.container_trans_list, "field 'containerTransList'", LinearLayout.class);
    target.containerKeypad = Utils.findRequiredViewAsType(source, R.id.container_keypad, "field 'containerKeypad'", LinearLayout.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tvSurcharge, "field 'tvSurcharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fabMinMax, "field 'fabMinMax' and method 'onViewClicked'");
    target.fabMinMax = Utils.castView(view, R.id.fabMinMax, "field 'fabMinMax'", FloatingActionButton.class);
    fabMinMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider views are bound as plain View, with no type cast.
    target.viewAdjustTipDivider = Utils.findRequiredView(source, R.id.viewAdjustTipDivider, "field 'viewAdjustTipDivider'");
    target.viewBatchSummaryDivider = Utils.findRequiredView(source, R.id.viewBatchSummaryDivider, "field 'viewBatchSummaryDivider'");
    target.svTransNumber = Utils.findRequiredViewAsType(source, R.id.svTransNumber, "field 'svTransNumber'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchOutFragment target = this.target;
    // target is nulled right after this check, so a second unbind always reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the view hierarchy, so the views are
    // not held after unbind.
    target.mTableView = null;
    target.tvTender = null;
    target.numberKeyboard = null;
    target.tvAdjustTips = null;
    target.tvBatchSummary = null;
    target.tvBatchOut = null;
    target.tvAmount = null;
    target.tvTips = null;
    target.tvTotal = null;
    target.containerSplitTips = null;
    target.containerTransList = null;
    target.containerKeypad = null;
    target.tvSurcharge = null;
    target.fabMinMax = null;
    target.viewAdjustTipDivider = null;
    target.viewBatchSummaryDivider = null;
    target.svTransNumber = null;

    // Listeners are removed through the saved views, not through the fragment's fields, which were
    // nulled just above.
    tvAdjustTipsView.setOnClickListener(null);
    tvAdjustTipsView = null;
    tvBatchSummaryView.setOnClickListener(null);
    tvBatchSummaryView = null;
    tvBatchOutView.setOnClickListener(null);
    tvBatchOutView = null;
    fabMinMaxView.setOnClickListener(null);
    fabMinMaxView = null;
  }
}
