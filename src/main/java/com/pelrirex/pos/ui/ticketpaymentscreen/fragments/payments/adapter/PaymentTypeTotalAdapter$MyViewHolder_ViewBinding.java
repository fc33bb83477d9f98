/*
 * Binds the payment row holder's five view fields to views found by ID in the row and clears them
 * again on unbind. The constructor fills the fields, and unbind may run only once per binding,
 * since a second call throws.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class PaymentTypeTotalAdapter$MyViewHolder_ViewBinding implements Unbinder {
	/**
	 * Held only until unbind; a null value marks the binding as already cleared.
	 */
	private PaymentTypeTotalAdapter.MyViewHolder target;

	@UiThread
	public PaymentTypeTotalAdapter$MyViewHolder_ViewBinding(PaymentTypeTotalAdapter.MyViewHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the ID is missing from source or the view has another
		// type; the quoted text names the field in that error.
		target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
		target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
		target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
		target.tvTipAmount = Utils.findRequiredViewAsType(source, R.id.tvTipAmount, "field 'tvTipAmount'", TextView.class);
		target.containerPaymentTypeTotal = Utils.findRequiredViewAsType(source, R.id.container_payment_type_total, "field 'containerPaymentTypeTotal'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PaymentTypeTotalAdapter.MyViewHolder target = this.target;
		// Reading and nulling target before clearing the fields makes a repeated unbind fail with
		// IllegalStateException instead of touching the holder again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvInitial = null;
		target.tvPaymentType = null;
		target.tvAmount = null;
		target.tvTipAmount = null;
		target.containerPaymentTypeTotal = null;
	}
}
