/*
 * Binds the views of a FastTicketFragment's layout with ButterKnife. The constructor looks up each
 * view in source by resource id and assigns it to the matching field of target. For eleven
 * clickable views it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener that forwards every click to the single target.onViewClicked. unbind
 * reverses this by nulling the target's fields and detaching those listeners, and may run only
 * once per binding.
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

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;

public class FastTicketFragment_ViewBinding
  implements Unbinder
{
  /**
   * Non-null from construction until unbind. Setting it to null marks the binding as cleared,
   * which makes any second unbind call throw.
   */
  private FastTicketFragment target;
  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still reach
   * them to remove their listeners after it has nulled the target's references.
   */
  private View tvPayView;
  private View tvCancelView;
  private View tvTipsLabelView;
  private View tvAddRemoveTaxView;
  private View imgHelpView;
  private View tvVoidTicketView;
  private View imgBackView;
  private View tvDoneView;
  private View tvOkView;
  private View tvCancelCustomerView;
  private View tvCombineView;
  
  @UiThread
  public FastTicketFragment_ViewBinding(final FastTicketFragment target, View source)
  {
    this.target = target;
    View view;
    target.containerCustomer = Utils.findRequiredViewAsType(source, R.id.container_customer, "field 'containerCustomer'", FrameLayout.class);
    target.containerMenuItems = Utils.findRequiredViewAsType(source, R.id.container_menu_items, "field 'containerMenuItems'", FrameLayout.class);
    target.containerChildScreen = Utils.findRequiredViewAsType(source, R.id.container_child_screen, "field 'containerChildScreen'", FrameLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
    target.tvTicketDiscount = Utils.findRequiredViewAsType(source, R.id.tvTicketDiscount, "field 'tvTicketDiscount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    // Clickable views follow a four-step pattern: find the raw view, cast it into the target
    // field, keep it in this binding, then attach the listener. The description names both the
    // field and onViewClicked, so a missing view's error points to both.
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    this.tvPayView = view;
    // Every clickable view forwards to the same onViewClicked, which has to tell the buttons apart
    // by clickedView. The debouncing base class drops rapid repeat clicks, so one tap cannot
    // trigger an action twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    this.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTipsLabel, "field 'tvTipsLabel' and method 'onViewClicked'");
    target.tvTipsLabel = Utils.castView(view, R.id.tvTipsLabel, "field 'tvTipsLabel'", TextView.class);
    this.tvTipsLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // The discount label, totals, tips, discounts and coupon views are looked up only and get no
    // click handling.
    target.tvTicketDiscountLabel = Utils.findRequiredViewAsType(source, R.id.tvTicketDiscountLabel, "field 'tvTicketDiscountLabel'", TextView.class);
    target.containerTicketTotals = Utils.findRequiredViewAsType(source, R.id.container_ticket_totals, "field 'containerTicketTotals'", LinearLayout.class);
    target.containerTicketTips = Utils.findRequiredViewAsType(source, R.id.container_ticket_tips, "field 'containerTicketTips'", LinearLayout.class);
    target.containerTicketDiscounts = Utils.findRequiredViewAsType(source, R.id.container_ticket_discounts, "field 'containerTicketDiscounts'", LinearLayout.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tvCouponName, "field 'tvCouponName'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tvCouponAmount, "field 'tvCouponAmount'", TextView.class);
    target.containerTicketCoupons = Utils.findRequiredViewAsType(source, R.id.container_ticket_coupons, "field 'containerTicketCoupons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAddRemoveTax, "field 'tvAddRemoveTax' and method 'onViewClicked'");
    target.tvAddRemoveTax = Utils.castView(view, R.id.tvAddRemoveTax, "field 'tvAddRemoveTax'", TextView.class);
    this.tvAddRemoveTaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // The RecyclerView is only bound here; its adapter and layout manager are not set in this
    // class.
    target.rcTicketItems = Utils.findRequiredViewAsType(source, R.id.rcTicketItems, "field 'rcTicketItems'", RecyclerView.class);
    target.containerLeftSide = Utils.findRequiredViewAsType(source, R.id.container_left_side, "field 'containerLeftSide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgHelp, "field 'imgHelp' and method 'onViewClicked'");
    target.imgHelp = Utils.castView(view, R.id.imgHelp, "field 'imgHelp'", ImageView.class);
    this.imgHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // The searchable spinner comes from a third-party widget library and is bound by type like any
    // other view.
    target.spSearchMenuItem = Utils.findRequiredViewAsType(source, R.id.spSearchMenuItem, "field 'spSearchMenuItem'", SearchableSpinner.class);
    view = Utils.findRequiredView(source, R.id.tvVoidTicket, "field 'tvVoidTicket' and method 'onViewClicked'");
    target.tvVoidTicket = Utils.castView(view, R.id.tvVoidTicket, "field 'tvVoidTicket'", TextView.class);
    this.tvVoidTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    this.imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.containerChildFullScreen = Utils.findRequiredViewAsType(source, R.id.container_child_full_screen, "field 'containerChildFullScreen'", FrameLayout.class);
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
    this.tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // The divider is bound as a plain View, so no cast is needed and findRequiredView is used
    // directly.
    target.viewDoneDivider = Utils.findRequiredView(source, R.id.viewDoneDivider, "field 'viewDoneDivider'");
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    this.tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.viewOkDivider = Utils.findRequiredView(source, R.id.viewOkDivider, "field 'viewOkDivider'");
    view = Utils.findRequiredView(source, R.id.tvCancelCustomer, "field 'tvCancelCustomer' and method 'onViewClicked'");
    target.tvCancelCustomer = Utils.castView(view, R.id.tvCancelCustomer, "field 'tvCancelCustomer'", TextView.class);
    this.tvCancelCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCombine, "field 'tvCombine' and method 'onViewClicked'");
    target.tvCombine = Utils.castView(view, R.id.tvCombine, "field 'tvCombine'", TextView.class);
    this.tvCombineView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    // Last lookup; if any earlier required view is missing, the constructor throws before reaching
    // this line and leaves target partly bound.
    target.viewFirstDivider = Utils.findRequiredView(source, R.id.viewFirstDivider, "field 'viewFirstDivider'");
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    FastTicketFragment target = this.target;
    // A second unbind call finds target already null and throws instead of failing on the null
    // listener fields below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before the views are released, so the binding counts as unbound even if
    // a later step throws.
    this.target = null;
    // Nulling every bound field lets the fragment drop its references to the old view hierarchy,
    // so the views can be garbage collected after the fragment's view is destroyed.
    target.containerCustomer = null;
    target.containerMenuItems = null;
    target.containerChildScreen = null;
    target.tvTips = null;
    target.tvTax = null;
    target.tvTicketDiscount = null;
    target.tvTotal = null;
    target.tvPay = null;
    target.tvCancel = null;
    target.tvTipsLabel = null;
    target.tvTicketDiscountLabel = null;
    target.containerTicketTotals = null;
    target.containerTicketTips = null;
    target.containerTicketDiscounts = null;
    target.tvCouponName = null;
    target.tvCouponAmount = null;
    target.containerTicketCoupons = null;
    target.tvAddRemoveTax = null;
    target.rcTicketItems = null;
    target.containerLeftSide = null;
    target.imgHelp = null;
    target.spSearchMenuItem = null;
    target.tvVoidTicket = null;
    target.imgBack = null;
    target.containerChildFullScreen = null;
    target.tvScreenName = null;
    target.tvDone = null;
    target.viewDoneDivider = null;
    target.tvOk = null;
    target.viewOkDivider = null;
    target.tvCancelCustomer = null;
    target.tvCombine = null;
    target.viewFirstDivider = null;
    // The anonymous listeners capture target. Removing them stops a view that outlives the
    // fragment from keeping the fragment reachable or delivering clicks to it after unbind.
    this.tvPayView.setOnClickListener(null);
    this.tvPayView = null;
    this.tvCancelView.setOnClickListener(null);
    this.tvCancelView = null;
    this.tvTipsLabelView.setOnClickListener(null);
    this.tvTipsLabelView = null;
    this.tvAddRemoveTaxView.setOnClickListener(null);
    this.tvAddRemoveTaxView = null;
    this.imgHelpView.setOnClickListener(null);
    this.imgHelpView = null;
    this.tvVoidTicketView.setOnClickListener(null);
    this.tvVoidTicketView = null;
    this.imgBackView.setOnClickListener(null);
    this.imgBackView = null;
    this.tvDoneView.setOnClickListener(null);
    this.tvDoneView = null;
    this.tvOkView.setOnClickListener(null);
    this.tvOkView = null;
    this.tvCancelCustomerView.setOnClickListener(null);
    this.tvCancelCustomerView = null;
    this.tvCombineView.setOnClickListener(null);
    this.tvCombineView = null;
  }
}
