/*
 * Contract for building display text from single models or lists. Most methods return a String,
 * while getPayrollSummary returns a PayrollDto and getRatingComment returns a StringBuilder.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.creditproc.TerminalInfoDto;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.TerminalPaxBaseModel;
import com.pelrirex.pos.model.dto.PayrollCalcDetailDto;
import com.pelrirex.pos.model.dto.PayrollDto;

import java.util.List;

public interface IThermalShowBl {
    String getAuditReport(QueueBaseModel queue);

    String getApptLogHistory(List<ApptLogModel> apptLogModelList);

    String getPaxSetting(String myIpAddress, TerminalPaxBaseModel terminalPaxBaseModel);

    PayrollDto getPayrollSummary(PayrollCalcDetailDto payrollCalcDetailDto);

    StringBuilder getRatingComment(CustomerInfoBaseModel customerInfoModel, double rating, String comment);

    /**
     * Takes no arguments, so its text comes only from state the implementation holds.
     */
    String getRedemptionMatrix();

    String getTerminalInfo(TerminalInfoDto terminalInfoDto);
}
