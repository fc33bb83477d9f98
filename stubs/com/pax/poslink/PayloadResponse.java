// Stand-in for the PAX POSLink SDK class com.pax.poslink.PayloadResponse (not in the first commit):
// the answer to a PayloadRequest, with the raw answer body.
package com.pax.poslink;

import com.pax.poslink.base.BaseResponse;

public class PayloadResponse extends BaseResponse<PayloadResponse> {
    public String ResultCode = "";
    public String ResultTxt = "";
    public String Payload = "";
}
