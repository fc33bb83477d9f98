// Stand-in for the PAX POSLink SDK class com.pax.poslink.ProcessTransResult (not in the first
// commit): the outcome of one ProcessTrans call.
package com.pax.poslink;

import java.util.ArrayList;
import java.util.List;

public class ProcessTransResult {

    public enum ProcessTransResultCode {
        OK,
        ERROR,
        TimeOut
    }

    public ProcessTransResultCode Code = ProcessTransResultCode.ERROR;
    public String Msg = "";
    /**
     * The raw response of a raw ProcessTrans(String) call.
     */
    public String Response = "";
    public List<String> Responses = new ArrayList<>();

    public ProcessTransResult() {
    }
}
