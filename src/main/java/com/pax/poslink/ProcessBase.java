package com.pax.poslink;

import com.pax.poslink.internal.ProtocolInfo;
import com.pax.poslink.internal.ProtocolType;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class ProcessBase {
    public ProcessTransResult   transResult        = new ProcessTransResult();
    public ProtocolType         protocolType       = ProtocolType.PROTOCOL_TYPE_OLD;
    public int                  timeout            = 45000;
    public int                  initTimeout        = -1;
    public int                  lastPackageRecvTimeout = -1;
    private MTimer              timer              = null;
    public int                  transDeadline      = -1;
    public int                  packageRecvDeadline = -1;
    public ArrayList<String>    requestList        = new ArrayList<String>();
    public String               response           = "";
    public List<String>         responses          = new ArrayList<String>();
    public int                  cancelState        = 0;
    public int                  reportedStatus     = -1;
    public boolean              hasReportedStatus  = false;
    public AbstractPosLink.ReportStatusListener reportStatusListener;
    private LogStaticWrapper.ILog mLog;

    public static boolean isValidResponse(String response) {
        if (StringUtil.isNullOrEmpty(response)) {
            return false;
        }
        String[] dataSplit = response.split("");
        return dataSplit.length >= 3 && "".equals(dataSplit[0])
                && !"000000".equals(dataSplit[2]);
    }

    /**
     * Appends the LRC character to the buffer.
     */
    public static void appendLrc(StringBuffer sb) {
        char lrcChar = POSLinkCommon.lrc("");
        sb.append(lrcChar + "");
    }

    public abstract ProcessTransResult process()
            throws IOException, InterruptedException;

    public void CancelTrans() {
        cancelState = 1;
    }

    public int GetReportedStatus() {
        if (hasReportedStatus) {
            hasReportedStatus = false;
            return reportedStatus;
        } else {
            return -1;
        }
    }

    public void close() throws IOException {
        cancelState = 0;
    }

    /**
     * Returns the current tick count of the timer, or 0 if there is no timer.
     */
    public final int getElapsedTicks() {
        if (timer == null) {
            return 0;
        }
        return timer.getTick();
    }

    public LogStaticWrapper.ILog getLog() {
        if (mLog == null) {
            return LogStaticWrapper.getLog();
        }

        return mLog;
    }

    public ArrayList<String> getRequestList() {
        return requestList;
    }

    public String getResponse() {
        return response;
    }

    public List<String> getResponses() {
        return responses;
    }

    public ProcessTransResult getTransResult() {
        return transResult;
    }

    /**
     * Actually sets and resets timer start values.
     */
    public final void resetTimeouts() {
        transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
        reportedStatus = -1;
        hasReportedStatus = false;

        if (timer == null || initTimeout == -1) { // -1 means unlimited
            this.transDeadline = Integer.MAX_VALUE;
            this.initTimeout = Integer.MAX_VALUE;
        } else { // timeout is in milliseconds
            timer.setTick(0); // reset local counter so it matches deadline values
            this.transDeadline = timer.getTick() + (this.initTimeout / 100);
        }

        if (lastPackageRecvTimeout != -1) { // -1 is disabled/unlimited
            this.packageRecvDeadline = this.lastPackageRecvTimeout / 100;
        } else { // has been disabled/set to -1
            this.packageRecvDeadline = this.transDeadline;
        }
    }

    /**
     * Checks to see if total transaction time has expired.
     *
     * @return True if time limit expired.
     */
    public final boolean isTransTimedOut() {
        if (timer != null && transDeadline < timer.getTick()) {
            transResult.Code = ProcessTransResult.ProcessTransResultCode.TimeOut;
            transResult.Msg = "TIME OUT";
            return true;
        } else {
            return false;
        }
    }

    /**
     * To set a timer, pass both args. Timer can be overwritten by a different value at any time.
     *
     * @param timer
     * @param defaultTimeout timeout in milliseconds
     */
    public void initTimer(MTimer timer, int defaultTimeout) {
        this.timer = timer;
        this.initTimeout = defaultTimeout;
    }

    /**
     * Checks to see if package receive time has timed out.
     *
     * @return True if the last time we received a response is too old.
     */
    public final boolean isPackageRecvTimedOut() {
        if (timer != null && packageRecvDeadline < timer.getTick()) {
            transResult.Code = ProcessTransResult.ProcessTransResultCode.TimeOut;
            transResult.Msg = "TIME OUT";
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets local 100 ms timer counter back to 0;
     */
    public final void resetTimer() {
        if (timer != null) {
            timer.setTick(0);
        }
    }

    /**
     * Stores the given timer and cancels it.
     */
    public void purgeAndCancel(MTimer timer) {
        this.timer = timer;
        if(timer != null) {
            timer.purgeAndCancel();
        }
    }

    /**
     * Sets timeout.
     *
     * @param s raw value in units of 100 ms, stored in milliseconds. Values outside 200..9999 fall back to 1200.
     */
    public void setLastPackageRecvTimeout(String s) {
        int temp = StringUtil.parseInt(s);
        if (temp < 200 || temp > 9999) {
            temp = 1200;
        }
        lastPackageRecvTimeout = temp * 100;
    }

    public void setLog(LogStaticWrapper.ILog log) {
        this.mLog = log;
    }

    public void setProtocolType(ProtocolInfo protocolInfo) {
        protocolType = protocolInfo.protocolType;
        int iTimeout = StringUtil.parseInt(protocolInfo.timeout);
        if (iTimeout != 0) {
            timeout = (iTimeout / 4) * 3;
        }
    }

    public void setReportedStatusListener(AbstractPosLink.ReportStatusListener listener) {
        this.reportStatusListener = listener;
    }

    public void setRequestList(ArrayList<String> requestList) {
        this.requestList = requestList;
    }

    public void setResponses(List<String> responses) {
        this.responses = responses;
    }

    public void setTransResult(ProcessTransResult transResult) {
        this.transResult = transResult;
    }


}
