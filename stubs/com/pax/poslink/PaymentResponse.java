// Stand-in for the PAX POSLink SDK class com.pax.poslink.PaymentResponse (not in the first commit):
// the answer to a PaymentRequest, filled by PaymentUnpacker. Amounts are in cents as the terminal
// sends them; ExtData holds &lt;Tag&gt;value&lt;/Tag&gt; pairs.
package com.pax.poslink;

import com.pax.poslink.base.BaseResponse;

public class PaymentResponse extends BaseResponse<PaymentResponse> {
    public String ResultCode = "";
    public String ResultTxt = "";
    public String AuthCode = "";
    public String ApprovedAmount = "";
    public String AvsResponse = "";
    public String BogusAccountNum = "";
    public String CardType = "";
    public String CvResponse = "";
    public String HostCode = "";
    public String HostResponse = "";
    public String Message = "";
    public String RefNum = "";
    public String RawResponse = "";
    public String RemainingBalance = "";
    public String ExtraBalance = "";
    public String RequestedAmount = "";
    public String Timestamp = "";
    public String SigFileName = "";
    public String SignData = "";
    public String ExtData = "";
}
