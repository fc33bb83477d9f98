/*
 * Orders loyalty log entries by descending create time, so sorting a list with this comparator
 * puts the most recent entry first.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.LoyaltyLogModel;

import java.util.Comparator;

class LoyaltyLogNewestFirstComparator implements Comparator<LoyaltyLogModel> {

   public LoyaltyLogNewestFirstComparator() {
   }

   // newest first
   @Override
   public int compare(LoyaltyLogModel first, LoyaltyLogModel second) {
      return second.getCreateTime().compareTo(first.getCreateTime());
   }
}
