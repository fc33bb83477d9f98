// Stand-in for the PAX POSLink SDK multiple-commands packer (not in the first commit).
// Wire: M00 FS version FS count FS body1 GS body2 ..., where each body is a packed request body
// (without STX/ETX/LRC) whose FS separators are sent as RS.
package com.pax.poslink;

import com.pax.poslink.util.LogStaticWrapper;

import java.util.ArrayList;

class MultipleCommandsPacker {
    static final char GS = '\u001d';
    static final char RS = '\u001e';

    public static int packMultiple(MultipleCommandsRequest request, ArrayList<String> requestList,
                                   LogStaticWrapper.ILog log) {
        if (request == null || request.Commands == null || request.Commands.isEmpty()) {
            return -998;
        }
        StringBuilder bodies = new StringBuilder();
        for (Object command : request.Commands) {
            ArrayList<String> packed = new ArrayList<>();
            int result;
            if (command instanceof PaymentRequest) {
                result = PaymentPacker.pack((PaymentRequest) command, packed);
            } else if (command instanceof ManageRequest) {
                result = PackFormatter.packManage((ManageRequest) command, packed);
            } else if (command instanceof BatchRequest) {
                result = BatchPacker.packBatch((BatchRequest) command, packed);
            } else if (command instanceof ReportRequest) {
                result = ReportPacker.packReport((ReportRequest) command, packed);
            } else {
                log.e("packMultiple, unsupported request " + command);
                return -1002;
            }
            if (result < 0) {
                return result;
            }
            for (String frame : packed) {
                if (bodies.length() > 0) {
                    bodies.append(GS);
                }
                // strip STX ... ETX LRC
                bodies.append(frame.substring(1, frame.length() - 2).replace('\u001c', RS));
            }
        }
        String body = "M00" + '\u001c' + PackFormatter.VERSION + '\u001c' + request.Commands.size() + '\u001c' + bodies;
        requestList.add(PackFormatter.frame(body));
        return 0;
    }
}
