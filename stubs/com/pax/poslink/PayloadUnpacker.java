// Stand-in for the PAX POSLink SDK class com.pax.poslink.PayloadUnpacker (not in the first commit):
// keeps the raw answer of a PayloadRequest with its result code and text.
package com.pax.poslink;

class PayloadUnpacker {

    public int unpack(int retCode, String[] tokens, PayloadResponse response) {
        if (tokens.length < 4) {
            return -1;
        }
        response.ResultCode = tokens[2];
        response.ResultTxt = tokens[3];
        response.Payload = String.join("\u001c", tokens);
        return 0;
    }
}
