/*
 * Binds DeleteSaleFragment's thirteen view fields to views found by id in an inflated layout.
 * Eight of those views also get a listener that forwards the click to the fragment's
 * onViewClicked. The constructor does all the lookups, casts and listener setup in one pass.
 * unbind reverses it by nulling the fragment's fields, removing each listener and dropping the
 * stored views, and it may run only once per binding.
 */
package com.pelrirex.pos.ui.deleteallsales;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class DeleteSaleFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null value marks the binding as cleared and makes a second unbind
   * throw.
   */
  private DeleteSaleFragment target;

  /**
   * Each click-view field keeps a view that holds a forwarding listener, only so unbind can remove
   * that listener later.
   */
  private View imgBackClickView;

  private View tvCancelClickView;

  private View cbDeleteCustomerClickView;

  private View cbDeleteGiftCardsClickView;

  private View tvDeleteClickView;

  private View cbDeleteAppointmentsClickView;

  private View cbResetPointsClickView;

  private View cbResetSpendClickView;

  /**
   * Must run on the UI thread. findRequiredView fails when the id is missing from source, and
   * castView fails when the view has the wrong type; each error message quotes the description
   * string naming the field.
   */
  @UiThread
  public DeleteSaleFragment_ViewBinding(final DeleteSaleFragment target, View source) {
    this.target = target;

    View view;
    // imgBack and tvCancel each get their own listener, but both end in onViewClicked, which
    // treats them the same way.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new ImgBackClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new TvCancelClickListener(target));
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step and stores no extra reference.
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tvBusinessName, "field 'tvBusinessName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCorpStoreNumber = Utils.findRequiredViewAsType(source, R.id.tvCorpStoreNumber, "field 'tvCorpStoreNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbDeleteCustomer, "field 'cbDeleteCustomer' and method 'onViewClicked'");
    target.cbDeleteCustomer = Utils.castView(view, R.id.cbDeleteCustomer, "field 'cbDeleteCustomer'", CheckBox.class);
    cbDeleteCustomerClickView = view;
    view.setOnClickListener(new CbDeleteCustomerClickListener(target));
    view = Utils.findRequiredView(source, R.id.cbDeleteGiftCards, "field 'cbDeleteGiftCards' and method 'onViewClicked'");
    target.cbDeleteGiftCards = Utils.castView(view, R.id.cbDeleteGiftCards, "field 'cbDeleteGiftCards'", CheckBox.class);
    cbDeleteGiftCardsClickView = view;
    view.setOnClickListener(new CbDeleteGiftCardsClickListener(target));
    target.etStatus = Utils.findRequiredViewAsType(source, R.id.etStatus, "field 'etStatus'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteClickView = view;
    view.setOnClickListener(new TvDeleteClickListener(target));
    view = Utils.findRequiredView(source, R.id.cbDeleteAppointments, "field 'cbDeleteAppointments' and method 'onViewClicked'");
    target.cbDeleteAppointments = Utils.castView(view, R.id.cbDeleteAppointments, "field 'cbDeleteAppointments'", CheckBox.class);
    cbDeleteAppointmentsClickView = view;
    view.setOnClickListener(new CbDeleteAppointmentsClickListener(target));
    view = Utils.findRequiredView(source, R.id.cbResetPoints, "field 'cbResetPoints' and method 'onViewClicked'");
    target.cbResetPoints = Utils.castView(view, R.id.cbResetPoints, "field 'cbResetPoints'", CheckBox.class);
    cbResetPointsClickView = view;
    view.setOnClickListener(new CbResetPointsClickListener(target));
    view = Utils.findRequiredView(source, R.id.cbResetSpend, "field 'cbResetSpend' and method 'onViewClicked'");
    target.cbResetSpend = Utils.castView(view, R.id.cbResetSpend, "field 'cbResetSpend'", CheckBox.class);
    cbResetSpendClickView = view;
    view.setOnClickListener(new CbResetSpendClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local first, so the fragment's fields can still be cleared after the
    // binding is marked as cleared.
    DeleteSaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else makes any repeat call fail at the check above
    // instead of running the clean-up twice.
    this.target = null;

    // The fragment stops holding views from the destroyed layout; it gets new ones only through a
    // fresh bind in the next onCreateView.
    target.imgBack = null;
    target.tvCancel = null;
    target.tvScreenName = null;
    target.tvBusinessName = null;
    target.tvAddress = null;
    target.tvCorpStoreNumber = null;
    target.cbDeleteCustomer = null;
    target.cbDeleteGiftCards = null;
    target.etStatus = null;
    target.tvDelete = null;
    target.cbDeleteAppointments = null;
    target.cbResetPoints = null;
    target.cbResetSpend = null;

    // Removing each listener cuts the view's link to the listener, which would otherwise keep the
    // fragment reachable from the view. The stored view is then dropped.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    cbDeleteCustomerClickView.setOnClickListener(null);
    cbDeleteCustomerClickView = null;
    cbDeleteGiftCardsClickView.setOnClickListener(null);
    cbDeleteGiftCardsClickView = null;
    tvDeleteClickView.setOnClickListener(null);
    tvDeleteClickView = null;
    cbDeleteAppointmentsClickView.setOnClickListener(null);
    cbDeleteAppointmentsClickView = null;
    cbResetPointsClickView.setOnClickListener(null);
    cbResetPointsClickView = null;
    cbResetSpendClickView.setOnClickListener(null);
    cbResetSpendClickView = null;
  }

  /**
   * Each listener is a static nested class that holds the fragment in a field rather than an inner
   * class. DebouncingOnClickListener calls doClick and drops repeat clicks that arrive before the
   * main thread has handled the previous one.
   */
  private static class ImgBackClickListener extends DebouncingOnClickListener {
    public ImgBackClickListener(DeleteSaleFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }

    /**
     * This reference lasts as long as the view keeps the listener, which is until unbind replaces
     * it with null.
     */
    public final DeleteSaleFragment target;
  }

  /**
   * The cancel text behaves exactly like the back image; onViewClicked sends both back to the
   * dashboard.
   */
  private static class TvCancelClickListener extends DebouncingOnClickListener {
    public TvCancelClickListener(DeleteSaleFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }

    public final DeleteSaleFragment target;
  }

  /**
   * This runs after the CheckBox has already toggled, so the forwarded click reflects the new
   * checked state.
   */
  private static class CbDeleteCustomerClickListener extends DebouncingOnClickListener {
    public CbDeleteCustomerClickListener(DeleteSaleFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }

    public final DeleteSaleFragment target;
  }

  private static class CbDeleteGiftCardsClickListener extends DebouncingOnClickListener {
    public CbDeleteGiftCardsClickListener(DeleteSaleFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }

    public final DeleteSaleFragment target;
  }

  /**
   * The only route to confirmDelete; debouncing filters a repeat tap that arrives before the main
   * thread has processed the first.
   */
  private static class TvDeleteClickListener extends DebouncingOnClickListener {
    public TvDeleteClickListener(DeleteSaleFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }

    public final DeleteSaleFragment target;
  }

  /**
   * The appointments checkbox forwards only a refresh. Its effect on the preview depends on
   * whether the customer checkbox is also set.
   */
  private static class CbDeleteAppointmentsClickListener extends DebouncingOnClickListener {
    public CbDeleteAppointmentsClickListener(DeleteSaleFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }

    public final DeleteSaleFragment target;
  }

  private static class CbResetPointsClickListener extends DebouncingOnClickListener {
    public CbResetPointsClickListener(DeleteSaleFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }

    public final DeleteSaleFragment target;
  }

  /**
   * The last of the eight forwarders; a new clickable view needs its own listener class, a stored
   * view field, and a clean-up line in unbind.
   */
  private static class CbResetSpendClickListener extends DebouncingOnClickListener {
    public CbResetSpendClickListener(DeleteSaleFragment target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }

    public final DeleteSaleFragment target;
  }
}
