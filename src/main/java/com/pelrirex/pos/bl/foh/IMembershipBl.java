/*
 * Declares a single factory that builds a membership record from a ticket id, a MembershipType, a
 * count of years and an amount.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.MembershipType;

public interface IMembershipBl {
    EMembershipBaseModel createMembership(String ticketId, MembershipType customerKey, int yearsFee, double amount);

}
