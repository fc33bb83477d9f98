/*
 * Turns a POSLink PRINTER transaction result into one listener callback, either run inline or
 * posted to the caller's handler. Success requires both an OK transaction and a response result
 * code containing "000000". Otherwise the error carries the response text, or the transaction
 * message when there is no response.
 */
package com.pax.poslink.peripheries;

import com.pax.poslink.ManageResponse;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

class PrintResultNotifier implements Runnable {
    public final ProcessTransResult result;
    public final PosLink link;
    public final POSLinkPrinter.PrintListener listener;

    public PrintResultNotifier(ProcessTransResult result, PosLink link, POSLinkPrinter.PrintListener listener) {
        this.result = result;
        this.link = link;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (result.Code == ProcessTransResult.ProcessTransResultCode.OK) {
            ManageResponse response = link.ManageResponse;
            if (response != null && response.ResultCode.contains("000000")) {
                listener.onSuccess();
            } else {
                listener.onError(new ProcessResult(
                        ProcessTransResult.ProcessTransResultCode.ERROR.name(),
                        response != null ? response.ResultTxt : result.Msg
                ));
            }
        } else {
            listener.onError(new ProcessResult(
                    result.Code.name(),
                    result.Msg
            ));
        }
    }
}
