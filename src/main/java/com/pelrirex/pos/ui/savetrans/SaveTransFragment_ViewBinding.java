/*
 * Binds a SaveTransFragment's views from a root view. The constructor looks up eleven display-only
 * views and eight clickable views by resource id and stores each one in the fragment's matching
 * field. It also sends every click on the eight clickable views to the fragment's single
 * onViewClicked handler. unbind undoes this exactly once: it nulls the fragment's view fields,
 * detaches each click listener and drops its own references. The constructor must therefore run
 * before unbind, and a second unbind call throws.
 */
package com.pelrirex.pos.ui.savetrans;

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

public class SaveTransFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind call is
   * detected.
   */
  private SaveTransFragment target;

  /**
   * Each ...ClickView field keeps the clicked view itself, so unbind can still remove its listener
   * after the fragment's typed field has been nulled.
   */
  private View imgBackClickView;

  private View tvCancelClickView;

  private View fabMinMaxClickView;

  private View tvRestoreTicketClickView;

  private View tvSlipClickView;

  private View tvReceiptClickView;

  private View imgDateClickView;

  private View tvReconcileAllClickView;

  /**
   * Must run on the UI thread; source is the root under which every id is searched. The
   * required-view lookups fail here, at construction, when an id is missing from source, rather
   * than leaving a null field to be hit later.
   */
  @UiThread
  public SaveTransFragment_ViewBinding(final SaveTransFragment target, View source) {
    this.target = target;

    View view;
    // The quoted string only names the field in the failure message; the Class argument checks the
    // view's type, so a layout whose table_view1 is not a TableView fails here.
    target.mTableView = Utils.findRequiredViewAsType(source, R.id.table_view1, "field 'mTableView'", TableView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvSurcharge = Utils.findRequiredViewAsType(source, R.id.tvSurcharge, "field 'tvSurcharge'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.containerTransList = Utils.findRequiredViewAsType(source, R.id.container_trans_list, "field 'containerTransList'", LinearLayout.class);
    target.tvReceiptContent = Utils.findRequiredViewAsType(source, R.id.tvReceiptContent, "field 'tvReceiptContent'", TextView.class);
    target.containerReceipt = Utils.findRequiredViewAsType(source, R.id.container_receipt, "field 'containerReceipt'", LinearLayout.class);
    target.imgSignature = Utils.findRequiredViewAsType(source, R.id.imgSignature, "field 'imgSignature'", ImageView.class);
    target.containerSignature = Utils.findRequiredViewAsType(source, R.id.container_signature, "field 'containerSignature'", LinearLayout.class);
    // Clickable views are found untyped, then cast into the typed field, then kept in a
    // ...ClickView field; the same three steps repeat for each clickable view below.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked once. All eight views share onViewClicked, which must tell
    // them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabMinMax, "field 'fabMinMax' and method 'onViewClicked'");
    target.fabMinMax = Utils.castView(view, R.id.fabMinMax, "field 'fabMinMax'", FloatingActionButton.class);
    fabMinMaxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvScreenName sits among the clickable views but gets no listener, so it is display-only.
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRestoreTicket, "field 'tvRestoreTicket' and method 'onViewClicked'");
    target.tvRestoreTicket = Utils.castView(view, R.id.tvRestoreTicket, "field 'tvRestoreTicket'", TextView.class);
    tvRestoreTicketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSlip, "field 'tvSlip' and method 'onViewClicked'");
    target.tvSlip = Utils.castView(view, R.id.tvSlip, "field 'tvSlip'", TextView.class);
    tvSlipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReceipt, "field 'tvReceipt' and method 'onViewClicked'");
    target.tvReceipt = Utils.castView(view, R.id.tvReceipt, "field 'tvReceipt'", TextView.class);
    tvReceiptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDate, "field 'imgDate' and method 'onViewClicked'");
    target.imgDate = Utils.castView(view, R.id.imgDate, "field 'imgDate'", ImageView.class);
    imgDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReconcileAll, "field 'tvReconcileAll' and method 'onViewClicked'");
    target.tvReconcileAll = Utils.castView(view, R.id.tvReconcileAll, "field 'tvReconcileAll'", TextView.class);
    tvReconcileAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Tears the bindings down; CallSuper requires a subclass that overrides this to still call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    SaveTransFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // here instead of calling setOnClickListener on the nulled ...ClickView fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this object counts as unbound from this point on, even while the
    // remaining fields are being cleared.
    this.target = null;

    // Nulling all nineteen view fields stops the fragment from holding on to views it no longer
    // shows; fragment code that reads these fields after unbind gets null.
    target.mTableView = null;
    target.tvAmount = null;
    target.tvTips = null;
    target.tvSurcharge = null;
    target.tvTotal = null;
    target.containerTransList = null;
    target.tvReceiptContent = null;
    target.containerReceipt = null;
    target.imgSignature = null;
    target.containerSignature = null;
    target.imgBack = null;
    target.tvCancel = null;
    target.fabMinMax = null;
    target.tvScreenName = null;
    target.tvRestoreTicket = null;
    target.tvSlip = null;
    target.tvReceipt = null;
    target.imgDate = null;
    target.tvReconcileAll = null;

    // The listeners must be removed because each anonymous listener captures target; leaving them
    // attached would keep the fragment reachable through the views.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    fabMinMaxClickView.setOnClickListener(null);
    fabMinMaxClickView = null;
    tvRestoreTicketClickView.setOnClickListener(null);
    tvRestoreTicketClickView = null;
    tvSlipClickView.setOnClickListener(null);
    tvSlipClickView = null;
    tvReceiptClickView.setOnClickListener(null);
    tvReceiptClickView = null;
    imgDateClickView.setOnClickListener(null);
    imgDateClickView = null;
    tvReconcileAllClickView.setOnClickListener(null);
    tvReconcileAllClickView = null;
  }
}
