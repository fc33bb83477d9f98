/*
 * Builds a membership model for a card number. It reuses the card's first active membership from
 * the lookup wrapper when there is one, and otherwise starts a new model stamped with the current
 * channel, the app uid and a freshly formatted id. In both cases the type, dates, period, charge
 * and payment fields are then reset, so the result is a fresh activation of the requested length
 * starting now.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.MembershipType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class MembershipBl implements IMembershipBl {
    @Inject
    public MembershipBl() {}

    @Override
    public EMembershipBaseModel createMembership(String cardNumber,
                                                 MembershipType membershipType,
                                                 int periodInMonths,
                                                 double chargeAmount) {
        EMembershipBaseModel membership = new EMembershipBaseModel();
        List<EMembershipBaseModel> currentMembership = POSApplication.lookupWrapper.getLookUpMembership().getActiveMembership(cardNumber);
        // When several active memberships come back, only the first is reused. A reused record
        // keeps its own id, channels and uid list, because those are set only in the else branch.
        if (currentMembership.size() > 0) {
            membership = currentMembership.get(0);
        } else {
            membership.setChannels(POSApplication.lookupWrapper.getChannel());
            membership.setUid(new ArrayList<>());
            membership.getUid().add(POSApplication.POSApp.getUid());
            membership.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
        }
        membership.setSubscriptionId("");
        membership.setCardNumber(cardNumber);
        membership.setMembershipType(membershipType);
        membership.setActivationDt(DateUtils.now());
        // Expiry is counted in whole months from DateUtils.today(), not from the activation
        // timestamp; a period of 12 gives a date twelve months after today.
        membership.setExpireDt(DateUtils.add(DateUtils.today(), Calendar.MONTH, periodInMonths));
        membership.setPeriodInMonths(periodInMonths);
        // Monthly limit and free lists, the subscription id and the payment card fields are
        // cleared even when an existing membership is reused.
        membership.setMonthlyLimits(new ArrayList<>());
        membership.setMonthlyFree(new ArrayList<>());
        membership.setChargeAmount(chargeAmount);
        membership.setPaymentCard("");
        membership.setPaymentExp("");

        return membership;
    }
}
