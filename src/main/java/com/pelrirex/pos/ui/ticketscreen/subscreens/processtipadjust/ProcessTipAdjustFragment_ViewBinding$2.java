package com.pelrirex.pos.ui.ticketscreen.subscreens.processtipadjust;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards tvPrintSlip clicks to onViewClicked. A click before the shared debounce resets is
 * dropped.
 */
class ProcessTipAdjustFragment_ViewBinding$2 extends DebouncingOnClickListener
{
	public final ProcessTipAdjustFragment target;

	public ProcessTipAdjustFragment_ViewBinding$2(ProcessTipAdjustFragment fragment)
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
