/*
 * Connects a ProcessTipAdjustFragment to its inflated layout: the constructor looks up each view
 * by ID, assigns it to the fragment's field, and gives the void, print-slip and get-tips views
 * debouncing click listeners that all call the fragment's onViewClicked. unbind reverses this,
 * nulling the fragment's fields and detaching the listeners; the fragment keeps this Unbinder and
 * calls it when its view is destroyed.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processtipadjust;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

public class ProcessTipAdjustFragment_ViewBinding implements Unbinder
{
	private ProcessTipAdjustFragment target;

	/**
	 * The three clickable views are kept here so unbind can still remove their listeners after the
	 * fragment's own fields are nulled.
	 */
	private View tvVoidBinding;
	private View tvPrintSlipBinding;
	private View tvGetTipsBinding;

	@UiThread
	public ProcessTipAdjustFragment_ViewBinding(ProcessTipAdjustFragment target, View source)
	{
		this.target = target;

		// Each lookup takes a description naming the field, and for clickable views the method,
		// which goes into the error raised when the ID is missing or the view has the wrong type.
		target.tvTenderTips = Utils.findRequiredViewAsType(source, R.id.tvTenderTips, "field 'tvTenderTips'", TextView.class);
		target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
		// The void view is found once, then cast and given its listener; the same variable is
		// reused for the next two buttons.
		View view =
				Utils.findRequiredView(source, R.id.tvVoid, "field 'tvVoid' and method 'onViewClicked'");
		target.tvVoid = Utils.castView(view, R.id.tvVoid, "field 'tvVoid'", TextView.class);
		tvVoidBinding = view;
		view.setOnClickListener(new TvVoidClickListener(target));
		view = Utils.findRequiredView(source, R.id.tvPrintSlip, "field 'tvPrintSlip' and method 'onViewClicked'");
		target.tvPrintSlip = Utils.castView(view, R.id.tvPrintSlip, "field 'tvPrintSlip'", TextView.class);
		tvPrintSlipBinding = view;
		view.setOnClickListener(new TvPrintSlipClickListener(target));
		view = Utils.findRequiredView(source, R.id.tvGetTips, "field 'tvGetTips' and method 'onViewClicked'");
		target.tvGetTips = Utils.castView(view, R.id.tvGetTips, "field 'tvGetTips'", TextView.class);
		tvGetTipsBinding = view;
		view.setOnClickListener(new TvGetTipsClickListener(target));
		target.imgSignature = Utils.findRequiredViewAsType(source, R.id.imgSignature, "field 'imgSignature'", ImageView.class);
		target.containerSignature = Utils.findRequiredViewAsType(source, R.id.container_signature, "field 'containerSignature'", LinearLayout.class);
		target.tvTabletStatus = Utils.findRequiredViewAsType(source, R.id.tvTabletStatus, "field 'tvTabletStatus'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		ProcessTipAdjustFragment target = this.target;
		// Clearing target first makes a second unbind throw instead of running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTenderTips = null;
		target.numberKeyboard = null;
		target.tvVoid = null;
		target.tvPrintSlip = null;
		target.tvGetTips = null;
		target.imgSignature = null;
		target.containerSignature = null;
		target.tvTabletStatus = null;

		// Removing the listeners drops their references to the fragment.
		tvVoidBinding.setOnClickListener(null);
		tvVoidBinding = null;
		tvPrintSlipBinding.setOnClickListener(null);
		tvPrintSlipBinding = null;
		tvGetTipsBinding.setOnClickListener(null);
		tvGetTipsBinding = null;
	}

	/**
	 * Each listener holds the fragment and passes the clicked view on, so onViewClicked tells the
	 * three buttons apart by view ID.
	 */
	private static class TvVoidClickListener extends DebouncingOnClickListener
	{
		public final ProcessTipAdjustFragment target;

		public TvVoidClickListener(ProcessTipAdjustFragment fragment)
		{
			super();
			this.target = fragment;
		}

		@Override
		public void doClick(View p0)
		{
			target.onViewClicked(p0);
		}
	}

	private static class TvPrintSlipClickListener extends DebouncingOnClickListener
	{
		public final ProcessTipAdjustFragment target;

		public TvPrintSlipClickListener(ProcessTipAdjustFragment fragment)
		{
			super();
			this.target = fragment;
		}

		@Override
		public void doClick(View p0)
		{
			target.onViewClicked(p0);
		}
	}

	private static class TvGetTipsClickListener extends DebouncingOnClickListener
	{
		public final ProcessTipAdjustFragment target;

		public TvGetTipsClickListener(ProcessTipAdjustFragment fragment)
		{
			super();
			this.target = fragment;
		}

		@Override
		public void doClick(View p0)
		{
			target.onViewClicked(p0);
		}
	}
}
