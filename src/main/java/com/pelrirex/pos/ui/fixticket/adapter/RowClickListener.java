/*
 * Routes a row click to one of two holder handlers, chosen by a kind code fixed at construction.
 * Kind 0 calls the static handleRowClick of FixTicketListItemAdapter.MyViewHolder, and any other
 * value calls onItemClick on a TicketListItemAdapter.MyViewHolder. Both holders are cast to the
 * type their branch expects, so holders from the other adapter throw ClassCastException.
 */
package com.pelrirex.pos.ui.fixticket.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.ui.ticketscreen.adapter.TicketListItemAdapter;

public final class RowClickListener implements View.OnClickListener {
   public final int kind;
   public final RecyclerView.ViewHolder holder;
   public final TicketItemBaseModel model;
   public final RecyclerView.ViewHolder otherHolder;

   public RowClickListener(RecyclerView.ViewHolder holder, TicketItemBaseModel model, RecyclerView.ViewHolder otherHolder, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.model = model;
      this.otherHolder = otherHolder;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      TicketItemBaseModel model = this.model;
      RecyclerView.ViewHolder otherHolder = this.otherHolder;
      RecyclerView.ViewHolder holder = this.holder;
      switch(kind) {
      default:
         ((TicketListItemAdapter.MyViewHolder) holder).onItemClick(model, (TicketListItemAdapter.MyViewHolder) otherHolder, view);
         break;
      case 0:
         FixTicketListItemAdapter.MyViewHolder.handleRowClick((FixTicketListItemAdapter.MyViewHolder) holder, model, (FixTicketListItemAdapter.MyViewHolder) otherHolder, view);
      }
   }
}
