/*
 * Wires a FixPaymentFragment to its inflated layout with ButterKnife. The constructor looks up
 * each required view by id, stores it in the fragment's fields, and attaches click listeners to
 * three of them; unbind reverses all of it. The constructor needs the layout to exist already.
 * Unbind works once per binding, because a second call finds target cleared and throws.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments;

import android.view.View;
import android.widget.EditText;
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

public class FixPaymentFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can clear the fragment's fields; unbind sets it to null, which marks the
     * binding as spent.
     */
    private FixPaymentFragment target;

    /**
     * Kept apart from the fragment's fields so unbind can still remove each listener after those
     * fields are nulled.
     */
    private View viewTvCancel;
    private View viewTvOk;
    private View viewTvVoidTrans;

    @UiThread
    public FixPaymentFragment_ViewBinding(final FixPaymentFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, so a layout change
        // that drops one of these views fails here at bind time, with the field name in the
        // message.
        target.rcFixPaymentType = Utils.findRequiredViewAsType(source, R.id.rc_fix_payment_type, "field 'rcFixPaymentType'", RecyclerView.class);
        target.tvPaymentDescr = Utils.findRequiredViewAsType(source, R.id.tvPaymentDescr, "field 'tvPaymentDescr'", TextView.class);
        target.rcFixPayments = Utils.findRequiredViewAsType(source, R.id.rc_fix_payments, "field 'rcFixPayments'", RecyclerView.class);
        target.tvTenderAmount = Utils.findRequiredViewAsType(source, R.id.tvTenderAmount, "field 'tvTenderAmount'", TextView.class);
        target.tvTenderTip = Utils.findRequiredViewAsType(source, R.id.tvTenderTip, "field 'tvTenderTip'", TextView.class);
        target.tvLoyaltyBalance = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyBalance, "field 'tvLoyaltyBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
        viewTvOk = view;
        // OK, Cancel and Void all reach the same fragment method with the clicked view, which must
        // tell them apart by id; the debouncing wrapper filters out rapid repeat clicks so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.containerAdjustTip = Utils.findRequiredViewAsType(source, R.id.container_adjust_tip, "field 'containerAdjustTip'", LinearLayout.class);
        target.containerPayments = Utils.findRequiredViewAsType(source, R.id.container_payments, "field 'containerPayments'", LinearLayout.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
        target.etTip = Utils.findRequiredViewAsType(source, R.id.etTip, "field 'etTip'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvVoidTrans, "field 'tvVoidTrans' and method 'onViewClicked'");
        target.tvVoidTrans = Utils.castView(view, R.id.tvVoidTrans, "field 'tvVoidTrans'", TextView.class);
        viewTvVoidTrans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgSignature = Utils.findRequiredViewAsType(source, R.id.imgSignature, "field 'imgSignature'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FixPaymentFragment target = this.target;
        // Guards against a second unbind, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the view tree be freed while the fragment object lives on.
        target.rcFixPaymentType = null;
        target.tvPaymentDescr = null;
        target.rcFixPayments = null;
        target.tvTenderAmount = null;
        target.tvTenderTip = null;
        target.tvLoyaltyBalance = null;
        target.tvOk = null;
        target.tvCancel = null;
        target.containerAdjustTip = null;
        target.containerPayments = null;
        target.etAmount = null;
        target.etTip = null;
        target.tvVoidTrans = null;
        target.imgSignature = null;

        // Listeners are removed from the views themselves because each anonymous listener captures
        // the fragment and would otherwise keep it reachable from those views.
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvVoidTrans.setOnClickListener(null);
        viewTvVoidTrans = null;
    }
}
