/*
 * Declares the conversions between the app's ticket, ticket item, payment, customer, kit,
 * discount, request, queue and payroll models and their DTO or string forms. Many methods come in
 * pairs that run in opposite directions, such as makeTicketString with parseTicket,
 * makeCustomerString with parseCustomer, and getPayrollHistoryString with parsePayrollHistory. A
 * change to the field layout on one side of a pair has to be matched in its partner. Other methods
 * move data between VoidItemModel and TicketItemBaseModel, and between QueueModel and
 * QueueBaseModel.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.Jobs.PayrollDataWrapper;
import com.pelrirex.pos.model.KitBaseModel;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.PayrollDailyCalcModel;
import com.pelrirex.pos.model.PayrollDailyItemModel;
import com.pelrirex.pos.model.PayrollHistoryBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoModel;
import com.pelrirex.pos.model.TicketDtoSaveBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.VoidItemModel;
import com.pelrirex.pos.model.dto.PayrollAttendanceDto;
import com.pelrirex.pos.model.dto.PayrollDailySurchargeDto;
import com.pelrirex.pos.model.dto.TicketParm;

import java.util.Date;
import java.util.List;

public interface IDtoMakerBl {
    /**
     * Returns void, so its result can only reach the caller through the TicketParm or
     * TicketDtoBaseModel passed in, or through state the implementation shares.
     */
    void parseTicket(TicketParm parm, TicketDtoBaseModel ticketDto);

    TicketDtoBaseModel makeTicketString(TicketBaseModel ticket, List<TicketItemBaseModel> ticketItems, List<TicketPaymentBaseModel> payments);

    /**
     * Takes the same (key, ticketId, subKey, info) parameter list as parseTicketInfoString, so one
     * split record can be handed to either method.
     */
    TicketItemBaseModel parseTicketItemString(String key, String ticketId, String subKey, List<String> info);

    TicketPaymentBaseModel parseTicketPaymentString(String id, String ticketId, List<String> info);

    String getKit(KitBaseModel kit);

    DiscountInfoBaseModel parseDiscountInfoString(String info);

    SharedCustomerBaseModel parseCustomer(SharedCustomerDtoBaseModel customerDto);

    SharedCustomerDtoBaseModel makeCustomerString(SharedCustomerBaseModel customer);

    List<VoidItemModel> convertToRealtimeVoidItems(List<TicketItemBaseModel> items);

    TicketDtoModel convertToRealTimeTicketDto(TicketDtoBaseModel ticketDto);

    TicketDtoBaseModel convertSaveTicketToTicketDto(TicketDtoSaveBaseModel ticketSaveDto);

    TicketDtoSaveBaseModel makeTicketSaveString(TicketDtoBaseModel ticketDto);

    RequestInfoBaseModel parseRequestString(String info);

    KitBaseModel parseKit(String info);

    TicketBaseModel parseTicketInfoString(String key, String ticketId, String subKey, List<String> info);

    /**
     * Unlike the reverse method convertToRealtimeVoidItems, this direction needs ticketId and
     * storeId as arguments.
     */
    List<TicketItemBaseModel> convertToFirestoreTicketItems(List<VoidItemModel> items, String ticketId, String storeId);

    PayrollDailyItemModel makePayrollItemDto(Date forDate, String empId, PayrollAttendanceDto attendance, PayrollDailySurchargeDto surcharge, List<TicketItemBaseModel> ticketItems);

    PayrollDailyCalcModel makePayrollDailyCalcModel(PayrollCalcBaseModel calcObj, Date forDate, String empId);

    PayrollHistoryBaseModel getPayrollHistoryString(PayrollCalcBaseModel calc);

    PayrollCalcBaseModel parsePayrollHistory(PayrollHistoryBaseModel dto);

    PayrollCalcBaseModel parsePayrollDailyCalcModel(PayrollDailyCalcModel model);

    QueueModel makeQueueModel(QueueBaseModel firestoreModel);

    /**
     * Takes a key and storeId alongside the QueueModel, while the reverse method makeQueueModel
     * takes only the base model.
     */
    QueueBaseModel makeQueueBaseModel(QueueModel realtimeModel, String key, String storeId);

    String getPayrollAttendance(PayrollAttendanceDto timeClock);

    String getPayrollDailySurcharge(PayrollDailySurchargeDto sc);

    /**
     * Works on a whole list and returns a single PayrollDataWrapper, whereas makePayrollItemDto
     * builds one item at a time; the caller supplies the two next-sequence strings.
     */
    PayrollDataWrapper parseDailyPayrollItemDto(List<PayrollDailyItemModel> payrollItems, String nextSurchargeSeq, String nextTimeClockSeq);
}
