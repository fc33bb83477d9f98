/*
 * Holds two integer running totals, points issued and points redeemed, on top of RTBaseModel. Each
 * field is bound to one shared key for Firestore and for Jackson, so documents and JSON use the
 * same names.
 */
package com.pelrirex.pos.model.realtime;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.firebase.firestore.PropertyName;
import com.pelrirex.pos.model.RTBaseModel;

public class LoyaltyPointsAggregateModel extends RTBaseModel {
    /**
     * The field and both of its accessors carry the same key, so every mapping path resolves to
     * one property.
     */
    @PropertyName("totalPointsIssued")
    @JsonProperty("totalPointsIssued")
    private int totalPointsIssued;
    @PropertyName("totalPointsRedeemed")
    @JsonProperty("totalPointsRedeemed")
    private int totalPointsRedeemed;

    /**
     * Firestore and Jackson need this no-argument constructor to build the object before they fill
     * its fields through the setters.
     */
    public LoyaltyPointsAggregateModel() {
        super();
    }

    @PropertyName("totalPointsIssued")
    public int getTotalPointsIssued() {
        return totalPointsIssued;
    }

    @PropertyName("totalPointsRedeemed")
    public int getTotalPointsRedeemed() {
        return totalPointsRedeemed;
    }


    @PropertyName("totalPointsIssued")
    public void setTotalPointsIssued(int totalPointsIssued) {
        this.totalPointsIssued = totalPointsIssued;
    }

    @PropertyName("totalPointsRedeemed")
    public void setTotalPointsRedeemed(int totalPointsRedeemed) {
        this.totalPointsRedeemed = totalPointsRedeemed;
    }
}
