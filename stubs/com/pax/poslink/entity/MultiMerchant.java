// Stand-in for the PAX POSLink SDK class com.pax.poslink.entity.MultiMerchant (not in the first
// commit): the multi-merchant ids packed into a request's ExtData.
package com.pax.poslink.entity;

import com.pax.poslink.internal.model.ExtDataName;

import java.io.Serializable;

public class MultiMerchant implements Serializable {
    @ExtDataName("MM_ID")
    public String Id = "";

    @ExtDataName("MM_NAME")
    public String Name = "";
}
