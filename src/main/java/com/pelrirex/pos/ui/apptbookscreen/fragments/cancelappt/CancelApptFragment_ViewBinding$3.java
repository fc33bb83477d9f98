package com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for tvDeleteCancel. The debouncing base filters rapid repeat clicks before doClick
 * runs.
 */
class CancelApptFragment_ViewBinding$3 extends DebouncingOnClickListener {
  public final CancelApptFragment target;

  public CancelApptFragment_ViewBinding$3(CancelApptFragment target) {
    super();
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
