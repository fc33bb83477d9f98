/*
 * Routes each comparison to one of three CustomerDetailSorting methods by the code fixed at
 * construction, so one Comparator class serves all three list sorts.
 */
package com.pelrirex.pos.ui.customerdetail;

import com.pelrirex.pos.model.KitBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;

import java.util.Comparator;

// Sorts tickets (0), ticket items (1) or kits (anything else)
public final class SortComparator implements Comparator {
   public final int type;

   public SortComparator(int type) {
      super();
      this.type = type;
   }

   @Override
   public final int compare(Object first, Object second) {
      int result;
      switch(this.type) {
      case 0:
         result = CustomerDetailSorting.compareTickets((TicketBaseModel)first, (TicketBaseModel)second);
         break;
      case 1:
         result = CustomerDetailSorting.compareItems((TicketItemBaseModel)first, (TicketItemBaseModel)second);
         break;
      default:
         // Every code other than 0 and 1 lands here. A list of another type sorted with such a
         // code fails with ClassCastException at the first compare, not when the comparator is
         // built.
         result = CustomerDetailSorting.compareKits((KitBaseModel)first, (KitBaseModel)second);
      }

      return result;
   }
}
