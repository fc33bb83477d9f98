package com.pelrirex.pos.ui.ticketscreen;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Drops rapid repeat clicks on tvWaitCancel, then forwards to the fragment's onViewClicked.
 */
class WaitTicketFragment_ViewBinding$2 extends DebouncingOnClickListener {
  public final WaitTicketFragment target;

  public WaitTicketFragment_ViewBinding$2(WaitTicketFragment fragment) {
    target = fragment;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
