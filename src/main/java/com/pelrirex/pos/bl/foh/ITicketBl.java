/*
 * Contract for ticket operations. Most methods take a TicketParm as the ticket they act on and
 * return void. Item selections travel as List<Integer> indexes. Several methods declare checked
 * exceptions that callers must handle: IllegalAccessException and InstantiationException, or plain
 * Exception.
 */
package com.pelrirex.pos.bl.foh;

import android.content.Context;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.CreditCardType;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.VoidInfoBaseModel;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.TicketParm;

import java.util.Date;
import java.util.List;

public interface ITicketBl {
    /**
     * Declares IllegalAccessException and InstantiationException; the same pair appears on
     * returnCustomerSpend, saveTicket and updateSpentGiftCard.
     */
    void addCustomerSpend(TicketParm parm) throws IllegalAccessException, InstantiationException;

    /**
     * Returns a List<Object>, the same type that changePrice and changeQty take as logTicketList.
     */
    List<Object> addMenuItemRow(TicketParm parm, ProductBaseModel product, MenuItemType menuItemType, boolean allowQuantity, boolean allowPriceChange, String department, GiftCardLogType giftIssueInfo, String openItemName, double openItemPrice, String giftCardOrPackageNumber, String packageId, PackageUsageType packageUsageType, double packageValue, UserInfoBaseModel appointedUser, AttendanceInfoBaseModel attendantUser, int appointmentNumber, boolean isReturnItem, String originTransactionId);

    void addRequest(TicketParm parm, String requestId, double price, double tax, int position);

    /**
     * Takes and returns a List<Integer> of item indexes.
     */
    List<Integer> addServiceGroupIndexToList(List<TicketItemBaseModel> ticketItems, List<Integer> indexList);

    /**
     * The amount is applied to the items at the indexes in indexList.
     */
    void changePrice(List<Object> logTicketList, TicketParm ticketParm, double amount, List<Integer> indexList, UserInfoBaseModel userInfo);

    void changeQty(List<Object> logTicketList, TicketParm ticketParm, double qty, List<Integer> indexList, UserInfoBaseModel userInfo);

    List<String> combineTickets(TicketParm parm, List<TicketBaseModel> models, UserInfoBaseModel userInfoBaseModel);

    /**
     * Declares plain Exception, as do removeGiftAndPrepaidPackages, startTicket and
     * startTicketAppointment.
     */
    void createNewTicket(TicketParm parm, String waitingListId, String appointmentId, String goAgainAttendanceId, RetentionType retentionType, boolean isReturn, CustomerInfoBaseModel customerInfoBaseModel, Date businessDate, boolean useNextNumber) throws Exception;

    VoidInfoBaseModel createVoidInfo(int ticketNum, double amount, String reasonCode, String note, UserInfoBaseModel userInfoBaseModel);

    void decrementQty(List<TicketItemBaseModel> ticketItemBaseModels);

    List<EmployeeTipDto> getEmployeesForSplitTips(TicketParm ticketParm, double creditTipPct, List<String> userIdsToUse);

    boolean getIsPaidFlag(TicketParm ticketParm);

    /**
     * Returns indexes in the List<Integer> form that changePrice, changeQty,
     * addServiceGroupIndexToList and transferItems accept.
     */
    List<Integer> getSelectedItemIndexes(TicketParm ticketParm);

    void incrementQty(List<TicketItemBaseModel> items);

    boolean prepareTicket(TicketParm ticketParm, ProcType procType, String userId, String attendanceId, String attendanceJobTitle, String attendanceQueueGroupId);

    void processCashPayment(TicketParm ticketParm, PaymentAmountParm paymentAmountParm);

    void processOfflineCreditCardPayment(TicketParm ticketParm, PaymentAmountParm paymentAmountParm, String paymentRef, CreditCardType cardType);

    /**
     * One of the few methods here that takes no TicketParm; it takes a date range and a user
     * instead.
     */
    void reconcileTickets(Date systemNow, Date fromDate, Date toDate, UserInfoBaseModel userInfoModel, String description);

    void removeGiftAndPrepaidPackages(JobCombo jobCombo, List<String> giftLogIds, List<String> prepaidPackageIds, List<String> promotionClaimIds, List<String> membershipIds, UserInfoBaseModel userInfoModel, Date systemNow) throws Exception;

    void removePayment(TicketParm ticketParm, int index, boolean isVoidPayment);

    void returnCustomerSpend(TicketParm ticketParm, double amount) throws IllegalAccessException, InstantiationException;

    /**
     * The only method here that takes an Android Context; shouldRecalculate, isClose and forLock
     * are independent flags.
     */
    TicketDtoBaseModel saveTicket(TicketParm parm, boolean shouldRecalculate, boolean isClose, boolean forLock , Context context) throws IllegalAccessException, InstantiationException;

    boolean sendSurveyRequest(JobCombo jobs, TicketBaseModel ticketBase, boolean isNotCreateImmediately);

    void setTicketUserInfo(TicketParm parm);

    /**
     * Returns a String and takes a ProcType, the same type that prepareTicket takes.
     */
    String startTicket(TicketParm parm, String ticketId, String waitingListId, boolean useCurrentAttendance , boolean skipSurvey, ProcType procType ) throws Exception;

    void startTicketAppointment(TicketParm ticketParm, String selectApptId, String customerId, String appointmentGroupId, RetentionType retentionType) throws Exception;

    /**
     * Takes a source ticket, its selected indexes and a target ticket, and returns a List<String>.
     */
    List<String> transferItems(TicketParm ticketFrom, List<Integer> selectedList, TicketParm ticketTo, UserInfoBaseModel userInfo);

    void updateChangeAmount(TicketParm ticketParm, double totalAmount, double totalPayment);

    void updateEmployeeTips(TicketParm mTicketData, String tipAmount, double tipCashAmount, double cashRate);

    void updateFinishTickets(TicketParm ticketParm);

    void updateSpentGiftCard(TicketParm ticketParm) throws IllegalAccessException, InstantiationException;
}
