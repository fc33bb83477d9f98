/*
 * Binds the payment screen's views into a PaymentFragment and connects its tappable labels to the
 * fragment's one click handler. The constructor finds each view by resource id inside the given
 * root, casts it to the expected widget type and stores it in a fragment field. Eight of those
 * views also get a debounced click listener that forwards to onViewClicked. Those eight views are
 * kept in this object's own fields so that unbind can later detach their listeners and clear every
 * fragment field it set.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

public class PaymentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. Null afterwards marks the bindings as cleared, which is
   * how a second unbind is detected.
   */
  private PaymentFragment target;

  /**
   * This field and the seven click-view fields below hold the views that got listeners, so unbind
   * can reach them after the fragment's own fields are nulled.
   */
  private View cashDrawerClickView;

  private View printClickView;

  private View printSlipClickView;

  private View voidPreviousClickView;

  private View discountTicketClickView;

  private View couponClickView;

  private View gameAmountClickView;

  private View membershipClickView;

  /**
   * Must run on the UI thread. Each lookup is required: a missing id or a view of the wrong type
   * fails at once with an exception whose message uses the quoted field description.
   */
  @UiThread
  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance gets the fragment field, the kept
    // reference and the listener.
    View view;
    target.rcPaymentType = Utils.findRequiredViewAsType(source, R.id.rc_payment_type, "field 'rcPaymentType'", RecyclerView.class);
    target.tvAmountDue = Utils.findRequiredViewAsType(source, R.id.tvAmountDue, "field 'tvAmountDue'", TextView.class);
    target.tvTenderAmount = Utils.findRequiredViewAsType(source, R.id.tvTenderAmount, "field 'tvTenderAmount'", TextView.class);
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
    target.tvPaymentDescr = Utils.findRequiredViewAsType(source, R.id.tvPaymentDescr, "field 'tvPaymentDescr'", TextView.class);
    target.rcPayment = Utils.findRequiredViewAsType(source, R.id.rc_payment, "field 'rcPayment'", RecyclerView.class);
    // For clickable views the lookup and the cast are separate steps, and the description names
    // both the field and the method, so a missing view is reported against both bindings.
    view = Utils.findRequiredView(source, R.id.tvCashDrawer, "field 'tvCashDrawer' and method 'onViewClicked'");
    target.tvCashDrawer = Utils.castView(view, R.id.tvCashDrawer, "field 'tvCashDrawer'", TextView.class);
    cashDrawerClickView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method and pass the tapped view, so the handler can
        // only tell the buttons apart by that view.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrint, "field 'tvPrint' and method 'onViewClicked'");
    target.tvPrint = Utils.castView(view, R.id.tvPrint, "field 'tvPrint'", TextView.class);
    printClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrintSlip, "field 'tvPrintSlip' and method 'onViewClicked'");
    target.tvPrintSlip = Utils.castView(view, R.id.tvPrintSlip, "field 'tvPrintSlip'", TextView.class);
    printSlipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVoidPrevious, "field 'tvVoidPrevious' and method 'onViewClicked'");
    target.tvVoidPrevious = Utils.castView(view, R.id.tvVoidPrevious, "field 'tvVoidPrevious'", TextView.class);
    voidPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDiscountTicket, "field 'tvDiscountTicket' and method 'onViewClicked'");
    target.tvDiscountTicket = Utils.castView(view, R.id.tvDiscountTicket, "field 'tvDiscountTicket'", TextView.class);
    discountTicketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon' and method 'onViewClicked'");
    target.tvCoupon = Utils.castView(view, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    couponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, so it is not among the views unbind detaches.
    target.containerPayments = Utils.findRequiredViewAsType(source, R.id.container_payments, "field 'containerPayments'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGameAmount, "field 'tvGameAmount' and method 'onViewClicked'");
    target.tvGameAmount = Utils.castView(view, R.id.tvGameAmount, "field 'tvGameAmount'", TextView.class);
    gameAmountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMembership, "field 'tvMembership' and method 'onViewClicked'");
    target.tvMembership = Utils.castView(view, R.id.tvMembership, "field 'tvMembership'", TextView.class);
    membershipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two bindings are plain lookups with no click handling.
    target.tvAmountWithSurcharge = Utils.findRequiredViewAsType(source, R.id.tvAmountWithSurcharge, "field 'tvAmountWithSurcharge'", TextView.class);
    target.containerAmountWithSurcharge = Utils.findRequiredViewAsType(source, R.id.container_amount_with_surcharge, "field 'containerAmountWithSurcharge'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before anything else, so a repeated call fails at the check above even if
    // an earlier call stopped partway.
    this.target = null;

    target.rcPaymentType = null;
    target.tvAmountDue = null;
    target.tvTenderAmount = null;
    target.numberKeyboard = null;
    target.tvPaymentDescr = null;
    target.rcPayment = null;
    target.tvCashDrawer = null;
    target.tvPrint = null;
    target.tvPrintSlip = null;
    target.tvVoidPrevious = null;
    target.tvDiscountTicket = null;
    target.tvCoupon = null;
    target.containerPayments = null;
    target.tvGameAmount = null;
    target.tvMembership = null;
    target.tvAmountWithSurcharge = null;
    target.containerAmountWithSurcharge = null;

    // Removing each listener stops the retained views from holding the anonymous listeners, which
    // reference the fragment and would otherwise keep it reachable from the view tree.
    cashDrawerClickView.setOnClickListener(null);
    cashDrawerClickView = null;
    printClickView.setOnClickListener(null);
    printClickView = null;
    printSlipClickView.setOnClickListener(null);
    printSlipClickView = null;
    voidPreviousClickView.setOnClickListener(null);
    voidPreviousClickView = null;
    discountTicketClickView.setOnClickListener(null);
    discountTicketClickView = null;
    couponClickView.setOnClickListener(null);
    couponClickView = null;
    gameAmountClickView.setOnClickListener(null);
    gameAmountClickView = null;
    membershipClickView.setOnClickListener(null);
    membershipClickView = null;
  }
}
