package com.pelrirex.pos.ui.fixticket;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller used to scroll the ticket lists to a selected position.
 */
class TicketSmoothScroller extends LinearSmoothScroller {


  TicketSmoothScroller(Context context) {
    super(context);
  }

  /**
   * Overrides l() so that it always returns -1.
   */
  @Override
  public final int l() {
    return -1;
  }
}
