/*
 * Connects TicketsFragment to the widgets in its inflated layout by looking each one up by id and
 * storing it in the fragment's fields. Both floating action buttons send their taps to the
 * fragment's single onViewClicked handler. The constructor performs all the lookups and wiring.
 * unbind reverses that work: it nulls the fields and detaches the listeners, and it may run only
 * once.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;

public class TicketsFragment_ViewBinding implements Unbinder {
  private TicketsFragment target;

  /**
   * Kept so that unbind can remove this button's click listener, because the fragment's own field
   * is nulled first.
   */
  private View fabEditView;

  private View fabMinMaxView;

  @UiThread
  public TicketsFragment_ViewBinding(final TicketsFragment target, View source) {
    this.target = target;

    target.mTableView = Utils.findRequiredViewAsType(source, R.id.table_view1, "field 'mTableView'", TableView.class);
    target.tvReceiptContent = Utils.findRequiredViewAsType(source, R.id.tvReceiptContent, "field 'tvReceiptContent'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout, and its description string
    // names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.fabEdit, "field 'fabEdit' and method 'onViewClicked'");
    target.fabEdit = Utils.castView(view, R.id.fabEdit, "field 'fabEdit'", FloatingActionButton.class);
    fabEditView = view;
    // The debouncing listener drops a rapid repeat tap, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabMinMax, "field 'fabMinMax' and method 'onViewClicked'");
    target.fabMinMax = Utils.castView(view, R.id.fabMinMax, "field 'fabMinMax'", FloatingActionButton.class);
    fabMinMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.containerReceipt = Utils.findRequiredViewAsType(source, R.id.container_receipt, "field 'containerReceipt'", LinearLayout.class);
    target.containerTableView = Utils.findRequiredViewAsType(source, R.id.container_table_view, "field 'containerTableView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketsFragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest of the work, so any later call to unbind hits the
    // check above.
    this.target = null;

    target.mTableView = null;
    target.tvReceiptContent = null;
    target.fabEdit = null;
    target.fabMinMax = null;
    target.containerReceipt = null;
    target.containerTableView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    fabEditView.setOnClickListener(null);
    fabEditView = null;
    fabMinMaxView.setOnClickListener(null);
    fabMinMaxView = null;
  }
}
