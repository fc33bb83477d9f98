/*
 * Acts as two kinds of stream callback over one shared list. As a Consumer, it casts each item by
 * type code and then appends it: 0 and 1 to TicketItemBaseModel, 2 to WaitingListItemBaseModel, 3
 * to QueueBaseModel, and anything else to TicketBaseModel. A mismatched item therefore fails
 * before it is added. As an IntPredicate, it ignores the type and passes the value and the list to
 * WaitItem.isSelected.
 */
package com.pelrirex.pos.ui.fixticket.adapter;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.IntPredicate;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.waitinglist.WaitItem;

import java.util.List;

public final class TicketItemCollector implements Consumer, IntPredicate {
   public final int type;
   public final List items;

   public TicketItemCollector(List items, int type) {
      this.type = type;
      this.items = items;
   }

   @Override
   public final void accept(Object item) {
      int type = this.type;
      List items = this.items;
      Object castItem;
      switch(type) {
      default:
         castItem = (TicketBaseModel)item;
         break;
      case 3:
         castItem = (QueueBaseModel)item;
         break;
      case 2:
         castItem = (WaitingListItemBaseModel)item;
         break;
      case 0:
      case 1:
         castItem = (TicketItemBaseModel)item;
      }

      items.add(castItem);
   }

   @Override
   public final boolean test(int value) {
      return WaitItem.isSelected(value, this.items);
   }
}
