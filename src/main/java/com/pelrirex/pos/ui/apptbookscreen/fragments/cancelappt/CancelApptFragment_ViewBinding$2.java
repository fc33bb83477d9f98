package com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for tvRebook. The debouncing base filters rapid repeat clicks before doClick runs.
 */
class CancelApptFragment_ViewBinding$2 extends DebouncingOnClickListener {
  public final CancelApptFragment target;

  public CancelApptFragment_ViewBinding$2(CancelApptFragment target) {
    super();
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
