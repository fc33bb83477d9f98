/*
 * Declares company-scoped payment reads by attendance, by business date, or by business date and
 * terminal, and overrides save with an attendance id as its third argument.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.TicketPaymentBaseModel;

import java.util.Date;
import java.util.List;

public interface ITicketPaymentRepository extends IBaseRepository<TicketPaymentBaseModel> {

    @Override
    String save(TicketPaymentBaseModel model, String companyId, String attendanceId);

    List<TicketPaymentBaseModel> getPaymentByAttendance(String attendanceId, String companyId);

    List<TicketPaymentBaseModel> getUnBatchCreditPayments(Date businessDate, String companyId);

    /**
     * The terminal id here is an int, while the other repositories here pass terminal ids as
     * String.
     */
    List<TicketPaymentBaseModel> getUnBatchCreditPaymentsByTerminal(Date businessDate, int terminalId, String companyId);

    List<TicketPaymentBaseModel> getAll(String companyId);
}
