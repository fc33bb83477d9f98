package com.pax.poslink.base;

import com.pax.poslink.ManageResponse;
import com.pax.poslink.ProcessTransResult;

public abstract class BaseResponse<T> {

    /**
     * Result code and text default to "" rather than null. processTransResult stays null until it
     * is set.
     */
    public String resultCode = "";
    public String resultTxt = "";
    public ProcessTransResult processTransResult;

    public ProcessTransResult getProcessTransResult() {
        return processTransResult;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public String getResultTxt() {
        return this.resultTxt;
    }

    public void setProcessTransResult(ProcessTransResult processTransResult) {
        this.processTransResult = processTransResult;
    }

    /**
     * Copies the fields of the terminal response; responses filled by their callers keep this one,
     * which copies nothing.
     */
    public void unpack(ManageResponse response) {
    }
}
