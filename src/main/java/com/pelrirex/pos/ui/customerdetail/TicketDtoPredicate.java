/*
 * Puts two ticket tests behind one annimon Stream Predicate, with the test chosen once by the code
 * given to the constructor.
 */
package com.pelrirex.pos.ui.customerdetail;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.TicketDtoBaseModel;

// Filters tickets: 0 keeps closed ones, anything else keeps those that are not void
public final class TicketDtoPredicate implements Predicate {
   public final int type;

   public TicketDtoPredicate(int type) {
      super();
      this.type = type;
   }

   @Override
   public final boolean test(Object ticket) {
      boolean result;
      switch(this.type) {
      case 0:
         result = ((TicketDtoBaseModel)ticket).getIsClose();
         break;
      default:
         // The void check itself lives in CustomerDetailPresenter.isNotVoid and is reached for any
         // code besides 0.
         result = CustomerDetailPresenter.isNotVoid((TicketDtoBaseModel)ticket);
      }

      return result;
   }
}
