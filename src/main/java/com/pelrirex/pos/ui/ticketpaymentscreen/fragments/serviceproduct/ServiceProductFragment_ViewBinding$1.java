package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards fab clicks to the fragment, and the debouncing base suppresses rapid repeated clicks.
 */
class ServiceProductFragment_ViewBinding$1 extends DebouncingOnClickListener {
	public final ServiceProductFragment fragment;

	public ServiceProductFragment_ViewBinding$1(ServiceProductFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onViewClicked(view);
	}
}
