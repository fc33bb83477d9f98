// Stand-in for the PAX POSLink SDK class com.pax.poslink.PayloadPacker (not in the first commit):
// frames a PayloadRequest's message body.
package com.pax.poslink;

import java.util.ArrayList;

class PayloadPacker {

    public static int pack(PayloadRequest request, ArrayList<String> requestList) {
        if (request == null || request.Payload == null || request.Payload.isEmpty()) {
            return -998;
        }
        requestList.add(PackFormatter.frame(request.Payload));
        return 0;
    }
}
