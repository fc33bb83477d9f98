/*
 * Binds the fragment's table view, its container, the employee list with its container, and the
 * min/max button found in the inflated layout. It routes that button's clicks to the fragment's
 * onViewClicked through a debouncing listener. unbind nulls the fields and detaches the listener,
 * and it throws if called twice.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;

public class ServiceProductFragment_ViewBinding implements Unbinder {
	private ServiceProductFragment target;

	/**
	 * Kept so unbind can remove the click listener from the same view it was set on.
	 */
	private View fabMinMaxView;

	@UiThread
	public ServiceProductFragment_ViewBinding(final ServiceProductFragment target, View source) {
		this.target = target;

		target.mTableView = Utils.findRequiredViewAsType(source, R.id.table_view1, "field 'mTableView'", TableView.class);
		target.containerTableView = Utils.findRequiredViewAsType(source, R.id.container_table_view, "field 'containerTableView'", RelativeLayout.class);
		target.rcEmployees = Utils.findRequiredViewAsType(source, R.id.rcEmployees, "field 'rcEmployees'", RecyclerView.class);
		target.containerEmployees = Utils.findRequiredViewAsType(source, R.id.container_employees, "field 'containerEmployees'", LinearLayout.class);
		View view;
		// One lookup serves both the field and the click handler, so the description names both
		// for the error message.
		view = Utils.findRequiredView(source, R.id.fabMinMax, "field 'fabMinMax' and method 'onViewClicked'");
		// castView throws if the found view is not a FloatingActionButton.
		target.fabMinMax = Utils.castView(view, R.id.fabMinMax, "field 'fabMinMax'", FloatingActionButton.class);
		fabMinMaxView = view;
		view.setOnClickListener(new FabMinMaxClickListener(target));
	}

	@Override
	@CallSuper
	public void unbind() {
		ServiceProductFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTableView = null;
		target.containerTableView = null;
		target.rcEmployees = null;
		target.containerEmployees = null;
		target.fabMinMax = null;

		// Detaching the listener drops its reference to the fragment, so the button no longer
		// keeps the fragment reachable.
		fabMinMaxView.setOnClickListener(null);
		fabMinMaxView = null;
	}

	/**
	 * Static, so it holds only the fragment it is given, not the binding. The debouncing base
	 * drops rapid repeat taps.
	 */
	private static class FabMinMaxClickListener extends DebouncingOnClickListener {
		public final ServiceProductFragment fragment;

		public FabMinMaxClickListener(ServiceProductFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public void doClick(View view) {
			fragment.onViewClicked(view);
		}
	}
}
