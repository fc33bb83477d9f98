// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.BatchPacker (not in the first
// commit): the ExtData pairs shared by the batch and report packers.
package com.pax.poslink.internal;

import com.pax.poslink.entity.MultiMerchant;

public class BatchPacker {

    /**
     * "MM_ID=id US MM_NAME=name US" for the ids that are set ("" when none is).
     */
    public static String packField(MultiMerchant multiMerchant) {
        if (multiMerchant == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (multiMerchant.Id != null && !multiMerchant.Id.isEmpty()) {
            sb.append("MM_ID=").append(multiMerchant.Id).append('\u001f');
        }
        if (multiMerchant.Name != null && !multiMerchant.Name.isEmpty()) {
            sb.append("MM_NAME=").append(multiMerchant.Name).append('\u001f');
        }
        return sb.toString();
    }

    /**
     * The pairs without the trailing separators.
     */
    public static String packField(String pairs) {
        if (pairs == null) {
            return "";
        }
        int end = pairs.length();
        while (end > 0 && pairs.charAt(end - 1) == '\u001f') {
            end--;
        }
        return pairs.substring(0, end);
    }
}
