/*
 * Holds one integer total balance on top of RTBaseModel. Firestore and Jackson both map it under
 * the same "totalBalance" key, so each serializer reads and writes one field.
 */
package com.pelrirex.pos.model.realtime;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.firebase.firestore.PropertyName;
import com.pelrirex.pos.model.RTBaseModel;

public class GiftCardAggregateModel extends RTBaseModel {
    @PropertyName("totalBalance")
    @JsonProperty("totalBalance")
    private int totalBalance;


    public GiftCardAggregateModel() {
        super();
    }

    /**
     * The key is repeated on the getter and setter so Firestore, which maps through accessors,
     * uses it too.
     */
    @PropertyName("totalBalance")
    public int getTotalBalance() {
        return totalBalance;
    }


    @PropertyName("totalBalance")
    public void setTotalBalance(int totalBalance) {
        this.totalBalance = totalBalance;
    }
}
