package com.pelrirex.pos.ui.apptbookscreen.fragments.blocktime;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener for tvFromTime. The debouncing base filters rapid repeat clicks before doClick runs.
 */
class BlockTimeFragment_ViewBinding$3 extends DebouncingOnClickListener {
  public final BlockTimeFragment target;

  public BlockTimeFragment_ViewBinding$3(BlockTimeFragment target) {
    super();
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
