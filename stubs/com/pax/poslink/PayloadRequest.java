// Stand-in for the PAX POSLink SDK class com.pax.poslink.PayloadRequest (not in the first commit):
// a ready-made POSLink message body (cmd FS version FS ...) that is framed and sent as it is.
package com.pax.poslink;

import com.pax.poslink.base.BaseRequest;

public class PayloadRequest extends BaseRequest<PayloadRequest> {
    public String Payload = "";
}
