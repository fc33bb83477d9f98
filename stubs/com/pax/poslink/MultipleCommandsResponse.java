// Stand-in for the PAX POSLink SDK class com.pax.poslink.MultipleCommandsResponse (not in the first
// commit): the answers to a MultipleCommandsRequest, in request order.
package com.pax.poslink;

import com.pax.poslink.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MultipleCommandsResponse extends BaseResponse<MultipleCommandsResponse> {
    public String ResultCode = "";
    public String ResultTxt = "";
    /**
     * PaymentResponse, ManageResponse, BatchResponse or ReportResponse objects.
     */
    public List<Object> Responses = new ArrayList<>();
}
