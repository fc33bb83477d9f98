// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.ProtocolCheckRequest (not in the
// first commit): packs the request that asks a terminal which protocol it speaks.
package com.pax.poslink.internal;

import com.pax.poslink.POSLinkCommon;

import java.util.List;

public class ProtocolCheckRequest {
    public static final String COMMAND = "A88";

    public static void pack(List<String> requestList) {
        String body = COMMAND + "\u001c" + "1.61" + "\u0003";
        requestList.add("\u0002" + body + POSLinkCommon.lrc(body));
    }
}
