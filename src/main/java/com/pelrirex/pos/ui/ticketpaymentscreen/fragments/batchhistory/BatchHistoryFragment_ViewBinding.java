/*
 * Wires the batch history fragment's view fields to the views inside an inflated layout and routes
 * clicks on the min/max floating button to the fragment's onViewClicked. The constructor does all
 * lookups at once, and unbind reverses them. Call unbind once when the fragment's views go away,
 * after which the fragment's view fields are null.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;

public class BatchHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs. Once it is null, any further unbind call fails.
   */
  private BatchHistoryFragment target;

  /**
   * Keeps the clicked view so that unbind can remove its listener after the fragment's field has
   * been nulled.
   */
  private View fabMinMaxView;

  @UiThread
  public BatchHistoryFragment_ViewBinding(final BatchHistoryFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from the layout, so a renamed or removed
    // layout view fails fast here rather than later as a null field. The quoted text appears only
    // in that error message.
    target.mTableView = Utils.findRequiredViewAsType(source, R.id.table_view1, "field 'mTableView'", TableView.class);
    target.tvReceiptContent = Utils.findRequiredViewAsType(source, R.id.tvReceiptContent, "field 'tvReceiptContent'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.containerTransList = Utils.findRequiredViewAsType(source, R.id.container_trans_list, "field 'containerTransList'", LinearLayout.class);
    target.containerReceipt = Utils.findRequiredViewAsType(source, R.id.container_receipt, "field 'containerReceipt'", LinearLayout.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tvSurcharge, "field 'tvSurcharge'", TextView.class);
    target.imgSignature = Utils.findRequiredViewAsType(source, R.id.imgSignature, "field 'imgSignature'", ImageView.class);
    target.containerSignature = Utils.findRequiredViewAsType(source, R.id.container_signature, "field 'containerSignature'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fabMinMax, "field 'fabMinMax' and method 'onViewClicked'");
    target.fabMinMax = Utils.castView(view, R.id.fabMinMax, "field 'fabMinMax'", FloatingActionButton.class);
    fabMinMaxView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled. This stops one tap from toggling the screen twice.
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
    BatchHistoryFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment fields so that the guard above trips on any repeat
    // call.
    this.target = null;

    target.mTableView = null;
    target.tvReceiptContent = null;
    target.tvAmount = null;
    target.tvTips = null;
    target.tvTotal = null;
    target.containerTransList = null;
    target.containerReceipt = null;
    target.tvSurcharge = null;
    target.imgSignature = null;
    target.containerSignature = null;
    target.fabMinMax = null;

    // The anonymous listener captures the fragment, so it is removed to stop the button from
    // keeping the fragment reachable.
    fabMinMaxView.setOnClickListener(null);
    fabMinMaxView = null;
  }
}
