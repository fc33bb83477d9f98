/*
 * Routes a click on a ticket row's view to one of six handler methods on a
 * TicketListItemAdapter.MyViewHolder, passing the stored position and second holder and the
 * clicked view on unchanged.
 */
package com.pelrirex.pos.ui.ticketscreen.adapter;

import android.view.View;

/**
 * A single click listener that forwards to one handler of
 * TicketListItemAdapter.MyViewHolder, picked by action; all arguments are fixed when it is built.
 */
public final class TicketItemClickListener implements View.OnClickListener {
  private final TicketListItemAdapter.MyViewHolder holder;

  private final int position;

  private final TicketListItemAdapter.MyViewHolder secondHolder;

  private final int action;

  public TicketItemClickListener(TicketListItemAdapter.MyViewHolder holder, int position,
                                 TicketListItemAdapter.MyViewHolder secondHolder, int action) {
    this.action = action;
    this.holder = holder;
    this.position = position;
    this.secondHolder = secondHolder;
  }

  @Override
  public final void onClick(View view) {
    // Actions 0 to 4 pick the done, start time, end time, in service and wait handlers in that
    // order.
    switch (action) {
      case 0:
        holder.onDoneClick(position, secondHolder, view);
        break;
      case 1:
        holder.onSetStartTimeClick(position, secondHolder, view);
        break;
      case 2:
        holder.onSetEndTimeClick(position, secondHolder, view);
        break;
      case 3:
        holder.onInServiceClick(position, secondHolder, view);
        break;
      case 4:
        holder.onWaitClick(position, secondHolder, view);
        break;
      // Any other action value, whether 5, negative or larger, goes to the notification handler,
      // so an unknown code never leaves the click unhandled.
      default:
        holder.onSendNotificationClick(position, secondHolder, view);
        break;
    }
  }
}
