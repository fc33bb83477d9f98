/*
 * Wires a WaitTicketFragment to its layout with Butter Knife: the constructor looks up fourteen
 * views under a source view, stores them in the fragment's fields, and attaches a debouncing click
 * listener to five of them. The five click-target views are also kept here so unbind can detach
 * their listeners. Each listener calls the fragment's single onViewClicked method. unbind clears
 * the fragment's fields and these views, and can run only once per binding.
 */
package com.pelrirex.pos.ui.ticketscreen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class WaitTicketFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-unbound marker.
   */
  private WaitTicketFragment target;

  /**
   * This and the four fields below keep the raw clickable views only so unbind can remove their
   * listeners without looking the views up again.
   */
  private View tvWaitPayView;

  private View tvWaitCancelView;

  private View imgBackView;

  private View tvOkView;

  private View tvCancelCustomerView;

  @UiThread
  public WaitTicketFragment_ViewBinding(final WaitTicketFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so the same instance can be cast, stored and given a
    // listener.
    View view;
    // Throws IllegalStateException naming the field if the id is absent from source, or if the
    // view is not a FrameLayout, so a layout change fails at bind time.
    target.containerWaitCustomer = Utils.findRequiredViewAsType(source, R.id.container_wait_customer, "field 'containerWaitCustomer'", FrameLayout.class);
    target.rcWaitItems = Utils.findRequiredViewAsType(source, R.id.rcWaitItems, "field 'rcWaitItems'", RecyclerView.class);
    target.containerLeftSide = Utils.findRequiredViewAsType(source, R.id.container_left_side, "field 'containerLeftSide'", LinearLayout.class);
    target.containerWaitMenuItems = Utils.findRequiredViewAsType(source, R.id.container_wait_menu_items, "field 'containerWaitMenuItems'", FrameLayout.class);
    target.waitScreenContainer = Utils.findRequiredViewAsType(source, R.id.wait_screen_container, "field 'waitScreenContainer'", LinearLayout.class);
    // Looked up untyped first because the plain View is needed for storage and the listener, and
    // is then cast separately for the fragment's field.
    view = Utils.findRequiredView(source, R.id.tvWaitPay, "field 'tvWaitPay' and method 'onViewClicked'");
    target.tvWaitPay = Utils.castView(view, R.id.tvWaitPay, "field 'tvWaitPay'", TextView.class);
    tvWaitPayView = view;
    view.setOnClickListener(new TvWaitPayClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvWaitCancel, "field 'tvWaitCancel' and method 'onViewClicked'");
    target.tvWaitCancel = Utils.castView(view, R.id.tvWaitCancel, "field 'tvWaitCancel'", TextView.class);
    tvWaitCancelView = view;
    view.setOnClickListener(new TvWaitCancelClickListener(target));
    target.containerWaitChildScreen = Utils.findRequiredViewAsType(source, R.id.container_wait_child_screen, "field 'containerWaitChildScreen'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new ImgBackClickListener(target));
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    // Stored as a plain View, so no cast step is needed.
    target.viewFirstDivider = Utils.findRequiredView(source, R.id.viewFirstDivider, "field 'viewFirstDivider'");
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new TvOkClickListener(target));
    target.viewOkDivider = Utils.findRequiredView(source, R.id.viewOkDivider, "field 'viewOkDivider'");
    view = Utils.findRequiredView(source, R.id.tvCancelCustomer, "field 'tvCancelCustomer' and method 'onViewClicked'");
    target.tvCancelCustomer = Utils.castView(view, R.id.tvCancelCustomer, "field 'tvCancelCustomer'", TextView.class);
    tvCancelCustomerView = view;
    view.setOnClickListener(new TvCancelCustomerClickListener(target));
  }

  /**
   * Must be called after the fragment's views are gone so it no longer references them; subclasses
   * overriding it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    WaitTicketFragment target = this.target;
    // A second call on the same binding throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked unbound even though later steps run on
    // the local copy.
    this.target = null;

    target.containerWaitCustomer = null;
    target.rcWaitItems = null;
    target.containerLeftSide = null;
    target.containerWaitMenuItems = null;
    target.waitScreenContainer = null;
    target.tvWaitPay = null;
    target.tvWaitCancel = null;
    target.containerWaitChildScreen = null;
    target.imgBack = null;
    target.tvScreenName = null;
    target.viewFirstDivider = null;
    target.tvOk = null;
    target.viewOkDivider = null;
    target.tvCancelCustomer = null;

    // Removing each listener drops the view's reference to the fragment held inside the listener.
    tvWaitPayView.setOnClickListener(null);
    tvWaitPayView = null;
    tvWaitCancelView.setOnClickListener(null);
    tvWaitCancelView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCancelCustomerView.setOnClickListener(null);
    tvCancelCustomerView = null;
  }

  /**
   * Static nested class, so it holds the fragment only through its own field and not through this
   * binding. Its base class ignores a repeat click that arrives before the previous one has been
   * reset.
   */
  private static class TvWaitPayClickListener extends DebouncingOnClickListener {
    public final WaitTicketFragment target;

    public TvWaitPayClickListener(WaitTicketFragment fragment) {
      target = fragment;
    }

    @Override
    public void doClick(View view) {
      // Passes the clicked view, which is the only thing that tells onViewClicked which of the
      // five buttons fired.
      target.onViewClicked(view);
    }
  }

  private static class TvWaitCancelClickListener extends DebouncingOnClickListener {
    public final WaitTicketFragment target;

    public TvWaitCancelClickListener(WaitTicketFragment fragment) {
      target = fragment;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  private static class ImgBackClickListener extends DebouncingOnClickListener {
    public final WaitTicketFragment target;

    public ImgBackClickListener(WaitTicketFragment fragment) {
      target = fragment;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  private static class TvOkClickListener extends DebouncingOnClickListener {
    public final WaitTicketFragment target;

    public TvOkClickListener(WaitTicketFragment fragment) {
      target = fragment;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  private static class TvCancelCustomerClickListener extends DebouncingOnClickListener {
    public final WaitTicketFragment target;

    public TvCancelCustomerClickListener(WaitTicketFragment fragment) {
      target = fragment;
    }

    @Override
    public void doClick(View view) {
      // Same routing as the other four listeners: cancel-customer clicks also reach onViewClicked.
      target.onViewClicked(view);
    }
  }
}
