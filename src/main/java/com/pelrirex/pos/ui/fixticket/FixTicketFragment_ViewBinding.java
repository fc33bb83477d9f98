/*
 * Wires the views of a FixTicketFragment layout into that fragment's fields and sends clicks on 22
 * of them to the fragment's single onViewClicked(View) handler, then undoes all of it on unbind.
 * The constructor looks up each view by its R.id inside the given source view, checks it against
 * the field's declared type and stores it on the target. For each clickable view it also keeps its
 * own reference and attaches a debouncing listener. unbind() may run only once after construction:
 * it nulls the target's fields, then uses its own stored references to remove every listener.
 */
package com.pelrirex.pos.ui.fixticket;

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

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;
import com.pelrirex.pos.view.CustomViewPager;

/**
 * Each anonymous listener created below captures the constructor's target parameter, so until
 * unbind() runs, every clickable view holds a reference back to the fragment.
 */
public class FixTicketFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); a null value here is how unbind() detects that it
     * is being called a second time.
     */
    private FixTicketFragment target;

    /**
     * Each viewXXX field keeps one clickable view whose listener this binding set, so unbind() can
     * still reach it after the matching fragment field has been nulled; view7f0a0508 is the
     * tvAdjustTips view, and the others are assigned the same way in constructor order.
     */
    private View view7f0a0508;

    private View view7f0a0608;

    private View view7f0a0695;

    private View view7f0a0627;

    private View view7f0a0647;

    private View view7f0a05f6;

    private View view7f0a056e;

    private View view7f0a056b;

    private View view7f0a0582;

    private View view7f0a061d;

    private View view7f0a0521;

    private View view7f0a0607;

    private View view7f0a02f5;

    private View view7f0a0534;

    private View view7f0a05c7;

    private View view7f0a060c;

    private View view7f0a05d2;

    private View view7f0a0522;

    private View view7f0a0674;

    private View view7f0a0566;

    private View view7f0a0509;

    private View view7f0a0301;

    /**
     * Must run on the main thread, and source must already contain every id used below, because
     * each lookup searches only inside source.
     */
    @UiThread
    public FixTicketFragment_ViewBinding(final FixTicketFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing from source or the view is not of the requested class. A layout change
        // that drops or retypes any of these views therefore fails here, at bind time, rather than
        // later as a null field in the fragment.
        target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tvCouponName, "field 'tvCouponName'", TextView.class);
        target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tvCouponAmount, "field 'tvCouponAmount'", TextView.class);
        target.containerTicketCoupons = Utils.findRequiredViewAsType(source, R.id.container_ticket_coupons, "field 'containerTicketCoupons'", LinearLayout.class);
        target.tvTipsLabel = Utils.findRequiredViewAsType(source, R.id.tvTipsLabel, "field 'tvTipsLabel'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.tvTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
        target.containerTicketTips = Utils.findRequiredViewAsType(source, R.id.container_ticket_tips, "field 'containerTicketTips'", LinearLayout.class);
        target.tvTicketDiscountLabel = Utils.findRequiredViewAsType(source, R.id.tvTicketDiscountLabel, "field 'tvTicketDiscountLabel'", TextView.class);
        target.tvTicketDiscount = Utils.findRequiredViewAsType(source, R.id.tvTicketDiscount, "field 'tvTicketDiscount'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        target.containerTicketDiscounts = Utils.findRequiredViewAsType(source, R.id.container_ticket_discounts, "field 'containerTicketDiscounts'", LinearLayout.class);
        // view is reused as scratch for each clickable view: the view is found once, cast into the
        // fragment field, stored in the binding's own field and given a listener, in that order.
        View view;
        // The description names both the field and onViewClicked, so a missing-view failure points
        // at both bindings that depend on this id.
        view = Utils.findRequiredView(source, R.id.tvAdjustTips, "field 'tvAdjustTips' and method 'onViewClicked'");
        // castView only checks the view already found against TextView, without a second lookup;
        // the same View object ends up in both tvAdjustTips and view7f0a0508.
        target.tvAdjustTips = Utils.castView(view, R.id.tvAdjustTips, "field 'tvAdjustTips'", TextView.class);
        view7f0a0508 = view;
        // DebouncingOnClickListener turns onClick into doClick and ignores a click that arrives
        // too soon after an earlier debounced click, so a fast double tap does not run the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls this same handler and passes itself as p0, so
                // onViewClicked has to tell the buttons apart from the view it receives.
                target.onViewClicked(p0);
            }
        });
        // The TabLayout is bound as a field only; no tab listener is attached here.
        target.tabFixTicket = Utils.findRequiredViewAsType(source, R.id.tab_fix_ticket, "field 'tabFixTicket'", TabLayout.class);
        // Typed as CustomViewPager, so the layout must use that class, or a subclass, at
        // fix_ticket_viewPager, otherwise the type check throws at bind time.
        target.fixTicketViewPager = Utils.findRequiredViewAsType(source, R.id.fix_ticket_viewPager, "field 'fixTicketViewPager'", CustomViewPager.class);
        target.tvTicketPayment = Utils.findRequiredViewAsType(source, R.id.tvTicketPayment, "field 'tvTicketPayment'", TextView.class);
        target.tvAmountDue = Utils.findRequiredViewAsType(source, R.id.tvAmountDue, "field 'tvAmountDue'", TextView.class);
        // Same find, cast, keep and listen sequence as tvAdjustTips; view7f0a0608 keeps this view
        // for unbind().
        view = Utils.findRequiredView(source, R.id.tvRecalcTotal, "field 'tvRecalcTotal' and method 'onViewClicked'");
        target.tvRecalcTotal = Utils.castView(view, R.id.tvRecalcTotal, "field 'tvRecalcTotal'", TextView.class);
        view7f0a0608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvVoidItem, tvSave and each later clickable view repeat this sequence, each with its own
        // viewXXX field, so adding one here also needs a matching removal in unbind().
        view = Utils.findRequiredView(source, R.id.tvVoidItem, "field 'tvVoidItem' and method 'onViewClicked'");
        target.tvVoidItem = Utils.castView(view, R.id.tvVoidItem, "field 'tvVoidItem'", TextView.class);
        view7f0a0695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
        view7f0a0627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // containerSplitTips is the one FrameLayout binding; the layout must declare a FrameLayout
        // or subclass at this id.
        target.containerSplitTips = Utils.findRequiredViewAsType(source, R.id.container_split_tips, "field 'containerSplitTips'", FrameLayout.class);
        target.containerMain = Utils.findRequiredViewAsType(source, R.id.container_main, "field 'containerMain'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSplitTip, "field 'tvSplitTip' and method 'onViewClicked'");
        target.tvSplitTip = Utils.castView(view, R.id.tvSplitTip, "field 'tvSplitTip'", TextView.class);
        view7f0a0647 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // RecyclerView here is the androidx class, so both rcTicketItems and rcTickets must be
        // androidx RecyclerViews in the layout. The binding attaches no adapter or layout manager.
        target.rcTicketItems = Utils.findRequiredViewAsType(source, R.id.rcTicketItems, "field 'rcTicketItems'", RecyclerView.class);
        target.containerTicket = Utils.findRequiredViewAsType(source, R.id.container_ticket, "field 'containerTicket'", LinearLayout.class);
        target.containerTicketItem = Utils.findRequiredViewAsType(source, R.id.container_ticket_item, "field 'containerTicketItem'", LinearLayout.class);
        target.containerPayments = Utils.findRequiredViewAsType(source, R.id.container_payments, "field 'containerPayments'", LinearLayout.class);
        target.rcTickets = Utils.findRequiredViewAsType(source, R.id.rcTickets, "field 'rcTickets'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onViewClicked'");
        target.tvPrice = Utils.castView(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        view7f0a05f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDiscountTicket, "field 'tvDiscountTicket' and method 'onViewClicked'");
        target.tvDiscountTicket = Utils.castView(view, R.id.tvDiscountTicket, "field 'tvDiscountTicket'", TextView.class);
        view7f0a056e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDiscountItem, "field 'tvDiscountItem' and method 'onViewClicked'");
        target.tvDiscountItem = Utils.castView(view, R.id.tvDiscountItem, "field 'tvDiscountItem'", TextView.class);
        view7f0a056b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFixTax, "field 'tvFixTax' and method 'onViewClicked'");
        target.tvFixTax = Utils.castView(view, R.id.tvFixTax, "field 'tvFixTax'", TextView.class);
        view7f0a0582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRestorePayment, "field 'tvRestorePayment' and method 'onViewClicked'");
        target.tvRestorePayment = Utils.castView(view, R.id.tvRestorePayment, "field 'tvRestorePayment'", TextView.class);
        view7f0a061d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        view7f0a0521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRecalcStatus, "field 'tvRecalcStatus' and method 'onViewClicked'");
        target.tvRecalcStatus = Utils.castView(view, R.id.tvRecalcStatus, "field 'tvRecalcStatus'", TextView.class);
        view7f0a0607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // imgBack and imgDate are the clickable views checked against ImageView instead of
        // TextView.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        view7f0a02f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvScreenName sits between two clickable views but gets only the field, with no listener.
        target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvClockIn, "field 'tvClockIn' and method 'onViewClicked'");
        target.tvClockIn = Utils.castView(view, R.id.tvClockIn, "field 'tvClockIn'", TextView.class);
        view7f0a0534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNewTicket, "field 'tvNewTicket' and method 'onViewClicked'");
        target.tvNewTicket = Utils.castView(view, R.id.tvNewTicket, "field 'tvNewTicket'", TextView.class);
        view7f0a05c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReconcile, "field 'tvReconcile' and method 'onViewClicked'");
        target.tvReconcile = Utils.castView(view, R.id.tvReconcile, "field 'tvReconcile'", TextView.class);
        view7f0a060c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
        view7f0a05d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancelCustomer, "field 'tvCancelCustomer' and method 'onViewClicked'");
        target.tvCancelCustomer = Utils.castView(view, R.id.tvCancelCustomer, "field 'tvCancelCustomer'", TextView.class);
        view7f0a0522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four divider fields are bound as plain View with no type check, so any view class at
        // these ids is accepted.
        target.viewOkDivider = Utils.findRequiredView(source, R.id.viewOkDivider, "field 'viewOkDivider'");
        target.viewClockInDivider = Utils.findRequiredView(source, R.id.viewClockInDivider, "field 'viewClockInDivider'");
        target.viewNewTicketDivider = Utils.findRequiredView(source, R.id.viewNewTicketDivider, "field 'viewNewTicketDivider'");
        target.viewReconcileDivider = Utils.findRequiredView(source, R.id.viewReconcileDivider, "field 'viewReconcileDivider'");
        view = Utils.findRequiredView(source, R.id.tvTicketView, "field 'tvTicketView' and method 'onViewClicked'");
        target.tvTicketView = Utils.castView(view, R.id.tvTicketView, "field 'tvTicketView'", TextView.class);
        view7f0a0674 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDetailView, "field 'tvDetailView' and method 'onViewClicked'");
        target.tvDetailView = Utils.castView(view, R.id.tvDetailView, "field 'tvDetailView'", TextView.class);
        view7f0a0566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdvamceMode, "field 'tvAdvamceMode' and method 'onViewClicked'");
        target.tvAdvamceMode = Utils.castView(view, R.id.tvAdvamceMode, "field 'tvAdvamceMode'", TextView.class);
        view7f0a0509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDate, "field 'imgDate' and method 'onViewClicked'");
        target.imgDate = Utils.castView(view, R.id.imgDate, "field 'imgDate'", ImageView.class);
        view7f0a0301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last two image views are display-only: they get no listener, so unbind() only nulls
        // their fields.
        target.imgTicketView = Utils.findRequiredViewAsType(source, R.id.imgTicketView, "field 'imgTicketView'", ImageView.class);
        target.imgDetailView = Utils.findRequiredViewAsType(source, R.id.imgDetailView, "field 'imgDetailView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so this.target can be nulled before the fields are cleared,
        // while the local still reaches them.
        FixTicketFragment target = this.target;
        // The first call nulls this.target on the next line, so a second call throws here instead
        // of touching views it already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields in the order they were bound; after this, any fragment
        // code that reads one of these fields gets null.
        target.tvCouponName = null;
        target.tvCouponAmount = null;
        target.containerTicketCoupons = null;
        target.tvTipsLabel = null;
        target.tvTips = null;
        target.tvTax = null;
        target.containerTicketTips = null;
        target.tvTicketDiscountLabel = null;
        target.tvTicketDiscount = null;
        target.tvTotal = null;
        target.containerTicketDiscounts = null;
        target.tvAdjustTips = null;
        target.tabFixTicket = null;
        target.fixTicketViewPager = null;
        target.tvTicketPayment = null;
        target.tvAmountDue = null;
        target.tvRecalcTotal = null;
        target.tvVoidItem = null;
        target.tvSave = null;
        target.containerSplitTips = null;
        target.containerMain = null;
        target.tvSplitTip = null;
        target.rcTicketItems = null;
        target.containerTicket = null;
        target.containerTicketItem = null;
        target.containerPayments = null;
        target.rcTickets = null;
        target.tvPrice = null;
        target.tvDiscountTicket = null;
        target.tvDiscountItem = null;
        target.tvFixTax = null;
        target.tvRestorePayment = null;
        target.tvCancel = null;
        target.tvRecalcStatus = null;
        target.imgBack = null;
        target.tvScreenName = null;
        target.tvClockIn = null;
        target.tvNewTicket = null;
        target.tvReconcile = null;
        target.tvOk = null;
        target.tvCancelCustomer = null;
        target.viewOkDivider = null;
        target.viewClockInDivider = null;
        target.viewNewTicketDivider = null;
        target.viewReconcileDivider = null;
        target.tvTicketView = null;
        target.tvDetailView = null;
        target.tvAdvamceMode = null;
        target.imgDate = null;
        target.imgTicketView = null;
        target.imgDetailView = null;

        // Listeners are removed through the binding's own view references, because the fragment
        // fields were already nulled above. Each removal drops an anonymous listener that holds
        // the fragment, and then the reference itself is cleared.
        view7f0a0508.setOnClickListener(null);
        view7f0a0508 = null;
        view7f0a0608.setOnClickListener(null);
        view7f0a0608 = null;
        view7f0a0695.setOnClickListener(null);
        view7f0a0695 = null;
        view7f0a0627.setOnClickListener(null);
        view7f0a0627 = null;
        view7f0a0647.setOnClickListener(null);
        view7f0a0647 = null;
        view7f0a05f6.setOnClickListener(null);
        view7f0a05f6 = null;
        view7f0a056e.setOnClickListener(null);
        view7f0a056e = null;
        view7f0a056b.setOnClickListener(null);
        view7f0a056b = null;
        view7f0a0582.setOnClickListener(null);
        view7f0a0582 = null;
        view7f0a061d.setOnClickListener(null);
        view7f0a061d = null;
        view7f0a0521.setOnClickListener(null);
        view7f0a0521 = null;
        view7f0a0607.setOnClickListener(null);
        view7f0a0607 = null;
        view7f0a02f5.setOnClickListener(null);
        view7f0a02f5 = null;
        view7f0a0534.setOnClickListener(null);
        view7f0a0534 = null;
        view7f0a05c7.setOnClickListener(null);
        view7f0a05c7 = null;
        view7f0a060c.setOnClickListener(null);
        view7f0a060c = null;
        view7f0a05d2.setOnClickListener(null);
        view7f0a05d2 = null;
        view7f0a0522.setOnClickListener(null);
        view7f0a0522 = null;
        view7f0a0674.setOnClickListener(null);
        view7f0a0674 = null;
        view7f0a0566.setOnClickListener(null);
        view7f0a0566 = null;
        view7f0a0509.setOnClickListener(null);
        view7f0a0509 = null;
        // imgDate was the last clickable view bound, so its listener is the last one removed;
        // every viewXXX field gets the same pair of lines here.
        view7f0a0301.setOnClickListener(null);
        view7f0a0301 = null;
    }
}
