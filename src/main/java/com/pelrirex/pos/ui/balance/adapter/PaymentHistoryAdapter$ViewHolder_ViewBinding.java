/*
 * Binds the five TextViews of one payment history row into a PaymentHistoryAdapter.ViewHolder and
 * later clears them. The constructor looks up each view by id in the row's root view. unbind nulls
 * the holder fields and drops the holder reference, so it can succeed only once per binding.
 */
package com.pelrirex.pos.ui.balance.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class PaymentHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PaymentHistoryAdapter.ViewHolder target;

    @UiThread
    public PaymentHistoryAdapter$ViewHolder_ViewBinding(PaymentHistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, and the quoted
        // field name goes into that error message.
        target.tvTicketNum = Utils.findRequiredViewAsType(source, R.id.tvTicketNum, "field 'tvTicketNum'", TextView.class);
        target.tvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tvPaymentDate, "field 'tvPaymentDate'", TextView.class);
        target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tvPaymentTime, "field 'tvPaymentTime'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvLogType = Utils.findRequiredViewAsType(source, R.id.tvLogType, "field 'tvLogType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentHistoryAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.tvTicketNum = null;
            target.tvPaymentDate = null;
            target.tvPaymentTime = null;
            target.tvAmount = null;
            target.tvLogType = null;
        }
    }
}
