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
   * Always returns SNAP_TO_START.
   */
  @Override
  public final int getVerticalSnapPreference() {
    return SNAP_TO_START;
  }
}
