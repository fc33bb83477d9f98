// Stand-in for the PAX POSLink SDK class com.pax.poslink.MultipleCommandsRequest (not in the first
// commit): several requests sent to the terminal in one M00 message.
package com.pax.poslink;

import com.pax.poslink.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class MultipleCommandsRequest extends BaseRequest<MultipleCommandsRequest> {
    /**
     * PaymentRequest, ManageRequest, BatchRequest or ReportRequest objects, in order.
     */
    public List<Object> Commands = new ArrayList<>();
}
