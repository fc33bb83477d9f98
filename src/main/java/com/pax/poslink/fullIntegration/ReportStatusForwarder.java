/*
 * Relays report-status codes to the singleton InputAccount's listener from
 * setReportStatusListener, for the direct non-AIDL path; codes are dropped if no listener is set.
 */
package com.pax.poslink.fullIntegration;

import com.pax.poslink.AbstractPosLink;

class ReportStatusForwarder implements AbstractPosLink.ReportStatusListener {
    @Override
    public void onReportStatus(int status) {
        if (InputAccount.getReportStatusListener(InputAccount.getInstance()) != null) {
            InputAccount.getReportStatusListener(InputAccount.getInstance()).onReportStatus(status);
        }
    }
}
