package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.LoyaltyLogModel;

import java.util.Comparator;

class TicketBl$2 implements Comparator<LoyaltyLogModel> {

   public TicketBl$2() {
   }

   // newest first
   @Override
   public int compare(LoyaltyLogModel first, LoyaltyLogModel second) {
      // The arguments are swapped to give descending order by create time. Equal times compare as
      // 0.
      return second.getCreateTime().compareTo(first.getCreateTime());
   }
}
