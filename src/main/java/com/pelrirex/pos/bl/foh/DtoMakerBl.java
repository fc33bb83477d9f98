/*
 * Converts point-of-sale models (tickets, ticket items, payments, discounts, requests, customers,
 * kits, queue entries and payroll figures) to and from flat strings in which every field is
 * followed by a pipe, and wraps those strings in DTO objects. Each writer (the get…String and
 * make… methods) has a matching parser (the parse… methods) that splits on the pipe and reads
 * fields by fixed position, so the append order in a writer and the index order in its parser must
 * change together. Nested parts such as user, attendance, customer and void info are written by
 * shared helpers and read back inline at the matching offsets. Parsers of the larger records check
 * the array length before their trailing fields and fill defaults when a shorter record is read.
 * The class holds no state beyond two constants.
 */
package com.pelrirex.pos.bl.foh;

import android.text.TextUtils;

import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ApplyTaxOption;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.CategoryInfoBaseModel;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.CreditCardInfoBaseModel;
import com.pelrirex.pos.model.CreditCardType;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DepartmentInfoBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.GenderType;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.GiftCardType;
import com.pelrirex.pos.model.InServiceInfoBaseModel;
import com.pelrirex.pos.model.ItemDetailBaseModel;
import com.pelrirex.pos.model.ItemDtoBaseModel;
import com.pelrirex.pos.model.ItemNumberBaseModel;
import com.pelrirex.pos.model.ItemNumberBaseModel2;
import com.pelrirex.pos.model.Jobs.PayrollDataWrapper;
import com.pelrirex.pos.model.KitBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.PaxCommType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.model.PayrollDailyCalcModel;
import com.pelrirex.pos.model.PayrollDailyItemModel;
import com.pelrirex.pos.model.PayrollDailyTotalBaseModel;
import com.pelrirex.pos.model.PayrollHistoryBaseModel;
import com.pelrirex.pos.model.PayrollType;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueInfoBaseModel;
import com.pelrirex.pos.model.QueueModel;
import com.pelrirex.pos.model.QueueTicketInfoBaseModel;
import com.pelrirex.pos.model.RecordType;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.ServiceChargeType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.SurveyRequestBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoModel;
import com.pelrirex.pos.model.TicketDtoSaveBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.TicketTotalBaseModel;
import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.VoidInfoBaseModel;
import com.pelrirex.pos.model.VoidItemModel;
import com.pelrirex.pos.model.dto.PayrollAttendanceDto;
import com.pelrirex.pos.model.dto.PayrollDailySurchargeDto;
import com.pelrirex.pos.model.dto.TicketParm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Implements IDtoMakerBl; every public method other than the constructor is an interface override,
 * and no fields are kept between calls.
 */
public class DtoMakerBl implements IDtoMakerBl{

    /**
     * Separator written after every field, including the last, so a record of N fields ends with a
     * pipe and splits into N+1 pieces, the last one empty. stripDelChar uses it with
     * String.replace, which matches it literally.
     */
    private static final String delimeter = "|";
    /**
     * Regex form of the separator for TextUtils.split, which treats its pattern as a regular
     * expression in which a bare pipe would match the empty string between every character.
     * Android's TextUtils.split keeps trailing empty strings and returns a zero-length array for
     * an empty input, which is why the parsers' length checks compare against the field count plus
     * one.
     */
    private static final String delimeterSplit = "\\|";

    /**
     * Injectable no-argument constructor; instances carry no fields, so any number of injected
     * copies behave the same.
     */
    @Inject
    public DtoMakerBl() {
    }

    /**
     * Writes attendance as four fields: id, clock-in time as epoch milliseconds, job title and
     * queue group id. Readers take them back at four consecutive positions, for example 34-37 in
     * the ticket header. A null clock-in time throws NullPointerException.
     */
    private String getAttendanceInfoString(AttendanceInfoBaseModel attendanceInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(attendanceInfo.getId()).append(delimeter);
        sb.append(attendanceInfo.getClockInTime().getTime()).append(delimeter);
        sb.append(attendanceInfo.getJobTitle()).append(delimeter);
        sb.append(attendanceInfo.getQueueGroupId()).append(delimeter);
        return sb.toString();
    }

    /**
     * Two fields, the id and then the category name, read back as a pair by parseTicketItemString.
     */
    private String getCategoryInfoString(CategoryInfoBaseModel categoryInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(categoryInfo.getId()).append(delimeter);
        sb.append(categoryInfo.getCategoryName()).append(delimeter);
        return sb.toString();
    }

    /**
     * Writes the 27 credit card fields that sit at positions 22-48 of a payment record. Booleans
     * and the card type enum go out through their string forms, and the batch date goes out as
     * epoch milliseconds, so it must be non-null.
     */
    private String getCreditCardInfoString(CreditCardInfoBaseModel creditCardInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(creditCardInfo.getTransId()).append(delimeter);
        sb.append(creditCardInfo.getPnRefId()).append(delimeter);
        sb.append(creditCardInfo.getCardHolderName()).append(delimeter);
        sb.append(creditCardInfo.getCardName()).append(delimeter);
        sb.append(creditCardInfo.getCardType()).append(delimeter);
        // Writes an empty sixth field. parseTicketPaymentString reads this slot into the CVV, so
        // the card's CVV is never written and comes back as an empty string.
        sb.append(delimeter);
        sb.append(creditCardInfo.getAuthCode()).append(delimeter);
        sb.append(creditCardInfo.getBatchNum()).append(delimeter);
        sb.append(creditCardInfo.getTerminalBatchNum()).append(delimeter);
        sb.append(creditCardInfo.getTerminalNum()).append(delimeter);
        sb.append(creditCardInfo.getIsSuccess()).append(delimeter);
        sb.append(creditCardInfo.getIsOffline()).append(delimeter);
        sb.append(creditCardInfo.getIsForced()).append(delimeter);
        sb.append(creditCardInfo.getIsStraightSale()).append(delimeter);
        sb.append(creditCardInfo.getIsBatch()).append(delimeter);
        sb.append(creditCardInfo.getBatchDate().getTime()).append(delimeter);
        sb.append(creditCardInfo.getSignature()).append(delimeter);
        sb.append(creditCardInfo.getEntryMode()).append(delimeter);
        sb.append(creditCardInfo.getHostCode()).append(delimeter);
        sb.append(creditCardInfo.getTc()).append(delimeter);
        sb.append(creditCardInfo.getTvr()).append(delimeter);
        sb.append(creditCardInfo.getAid()).append(delimeter);
        sb.append(creditCardInfo.getTsi()).append(delimeter);
        sb.append(creditCardInfo.getAtc()).append(delimeter);
        sb.append(creditCardInfo.getApplab()).append(delimeter);
        sb.append(creditCardInfo.getApppn()).append(delimeter);
        sb.append(creditCardInfo.getCvm()).append(delimeter);
        return sb.toString();
    }

    /**
     * Five customer fields in the order id, phone, email, first name and last name. The ticket and
     * item parsers read them back in that same order.
     */
    private String getCustomerInfoString(CustomerInfoBaseModel customerInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(customerInfo.getId()).append(delimeter);
        sb.append(customerInfo.getPhone()).append(delimeter);
        sb.append(customerInfo.getEmail()).append(delimeter);
        sb.append(customerInfo.getFirstName()).append(delimeter);
        sb.append(customerInfo.getLastName()).append(delimeter);
        return sb.toString();
    }

    /**
     * Builds the 40-field detail string of a shared customer, which parseCustomerString reads back
     * at the same positions. Only email, member id, first, last and full names and notes pass
     * through stripDelChar, so those free-text fields cannot add separators, and each of them
     * throws if null. The five date fields are written as epoch milliseconds and must be non-null.
     */
    private String getCustomerString(SharedCustomerBaseModel customer) {
        StringBuilder sb = new StringBuilder();
        sb.append(customer.getLoyaltyProgramId()).append(delimeter);
        sb.append(customer.getCellPhone()).append(delimeter);
        sb.append(customer.getOtherPhone()).append(delimeter);
        sb.append(stripDelChar(customer.getEmail())).append(delimeter);
        sb.append(customer.getIsEmail()).append(delimeter);
        sb.append(customer.getIsCellPhone()).append(delimeter);
        sb.append(customer.getIsReminderSms()).append(delimeter);
        sb.append(customer.getIsReminderEmail()).append(delimeter);
        sb.append(customer.getIsReminderCall()).append(delimeter);
        sb.append(customer.getGender()).append(delimeter);
        sb.append(customer.getRollUpAvgRating()).append(delimeter);
        sb.append(stripDelChar(customer.getMemberId())).append(delimeter);
        sb.append(stripDelChar(customer.getFirstName())).append(delimeter);
        sb.append(stripDelChar(customer.getLastName())).append(delimeter);
        sb.append(customer.getDobMonth()).append(delimeter);
        sb.append(customer.getDobDay()).append(delimeter);
        sb.append(stripDelChar(customer.getNotes())).append(delimeter);
        sb.append(customer.getCreateFromStation()).append(delimeter);
        sb.append(customer.getECorpCustomerId()).append(delimeter);
        sb.append(customer.getCreateDate().getTime()).append(delimeter);
        sb.append(customer.getFirstVisit().getTime()).append(delimeter);
        sb.append(customer.getLastVisit().getTime()).append(delimeter);
        sb.append(customer.getVisitCount()).append(delimeter);
        sb.append(customer.getTotalSpent()).append(delimeter);
        sb.append(customer.getPointsBalance()).append(delimeter);
        sb.append(customer.getPointsEarned()).append(delimeter);
        sb.append(customer.getPointsRedeemed()).append(delimeter);
        sb.append(customer.getLastUsedPoints()).append(delimeter);
        sb.append(customer.getIsEmailUnSubscribe()).append(delimeter);
        sb.append(customer.getIsSMSUnSubscribe()).append(delimeter);
        sb.append(customer.getLastFBCheckIn().getTime()).append(delimeter);
        sb.append(customer.getIsActive()).append(delimeter);
        sb.append(customer.getIsSelected()).append(delimeter);
        sb.append(customer.getApptNoShowCount()).append(delimeter);
        sb.append(customer.getApptCancelCount()).append(delimeter);
        sb.append(customer.getECustomerAccountId()).append(delimeter);
        sb.append(customer.getLastSurveyVisitCount()).append(delimeter);
        sb.append(customer.getIsUnpaid()).append(delimeter);
        sb.append(stripDelChar(customer.getFullName())).append(delimeter);
        // Last of the 40 fields. parseCustomerString treats the final three (unpaid, full name,
        // undeliverable) as optional when it reads shorter strings.
        sb.append(customer.getIsUndeliverable()).append(delimeter);


        return sb.toString();
    }

    private String getDepartmentInfoString(DepartmentInfoBaseModel departmentInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(departmentInfo.getId()).append(delimeter);
        sb.append(departmentInfo.getDepartmentName()).append(delimeter);
        return sb.toString();
    }

    /**
     * Writes a discount as 25 fields, with the embedded user info at positions 14-17, for
     * parseDiscountInfoString. Example: a full record yields 26 pieces after the split (the extra
     * one is the empty text after the final pipe), which passes that parser's length > 22 check.
     */
    private String getDiscountInfoString(DiscountInfoBaseModel discountInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(discountInfo.getTicketNum()).append(delimeter);
        sb.append(discountInfo.getPromotionClaimLogId()).append(delimeter);
        sb.append(discountInfo.getCreateTime().getTime()).append(delimeter);
        sb.append(discountInfo.getName()).append(delimeter);
        sb.append(discountInfo.getDiscountId()).append(delimeter);
        sb.append(discountInfo.getSetupAmount()).append(delimeter);
        sb.append(discountInfo.getAmount()).append(delimeter);
        sb.append(discountInfo.getTax()).append(delimeter);
        sb.append(discountInfo.getTotalAmount()).append(delimeter);
        sb.append(discountInfo.getTotalTax()).append(delimeter);
        sb.append(discountInfo.getRoundAmountDiff()).append(delimeter);
        sb.append(discountInfo.getQty()).append(delimeter);
        sb.append(discountInfo.getDiscountMethod()).append(delimeter);
        sb.append(discountInfo.getTaxOption()).append(delimeter);
        // No separator is appended here, because getUserInfoString already ends each of its four
        // fields with one, or writes four bare separators when the user is null.
        sb.append(getUserInfoString(discountInfo.getUserInfo()));
        sb.append(discountInfo.getIsForItem()).append(delimeter);
        sb.append(discountInfo.getIsPromotion()).append(delimeter);
        sb.append(discountInfo.getIsMembership()).append(delimeter);
        sb.append(discountInfo.getCommissionByType()).append(delimeter);
        sb.append(discountInfo.getCommissionByTypeEmployeePct()).append(delimeter);
        sb.append(discountInfo.getCommissionTypeAmountDiscountPrice()).append(delimeter);
        sb.append(discountInfo.getCommissionTypeAmountPercent()).append(delimeter);

        return sb.toString();
    }

    /**
     * Ten fields: the user's id and three names, then status, the not-done flag, item name, start
     * and end as epoch milliseconds, and total minutes. It reads getUserInfo() directly, so a null
     * user throws instead of being padded as getUserInfoString would pad it.
     */
    private String getInServiceInfoDtoString(InServiceInfoBaseModel info) {
        StringBuilder sb = new StringBuilder();

        sb.append(info.getUserInfo().getId()).append(delimeter);
        sb.append(info.getUserInfo().getFirstName()).append(delimeter);
        sb.append(info.getUserInfo().getLastName()).append(delimeter);
        sb.append(info.getUserInfo().getNickName()).append(delimeter);
        sb.append(info.getServiceStatus()).append(delimeter);
        sb.append(info.getIsServiceNotDone()).append(delimeter);
        sb.append(info.getItemName()).append(delimeter);
        sb.append(info.getServiceStartTime().getTime()).append(delimeter);
        sb.append(info.getServiceEndTime().getTime()).append(delimeter);
        sb.append(info.getTotalMinutes()).append(delimeter);

        return sb.toString();
    }

    /**
     * Eleven fields, beginning with the business date in epoch milliseconds.
     * parsePayrollHistoryDailyTotalString reads them back and defaults the last one, the daily
     * total sale, when a string carries only the first ten.
     */
    private String getPayrollHistoryDailyTotalString(PayrollDailyTotalBaseModel model) {
        StringBuilder sb = new StringBuilder();

        sb.append(model.getBusinessDate().getTime()).append(delimeter);
        sb.append(model.getDailyPay()).append(delimeter);
        sb.append(model.getHourlyPay()).append(delimeter);
        sb.append(model.getDailyCommission()).append(delimeter);
        sb.append(model.getDailyNonCashTip()).append(delimeter);
        sb.append(model.getRegularHours()).append(delimeter);
        sb.append(model.getOverTimeHours()).append(delimeter);
        sb.append(model.getRegularPay()).append(delimeter);
        sb.append(model.getOverTimePay()).append(delimeter);
        sb.append(model.getIsWorking()).append(delimeter);
        sb.append(model.getDailyTotalSale()).append(delimeter);

        return sb.toString();
    }

    /**
     * Builds the 45-field payroll copy of a ticket item: identity and name fields at 0-5, the 34
     * figures from getItemNumbers() at 6-39 and five figures from getItemNumbers2() at 40-44.
     * parseDailyPayrollItemDtoString reads it back. Unlike getTicketItemString it does not create
     * a missing ItemNumbers2, so both number holders must be set.
     */
    private String getPayrollItemString(TicketItemBaseModel item) {
        StringBuilder sb = new StringBuilder();

        sb.append(item.getTicketId()).append(delimeter);
        sb.append(item.getId()).append(delimeter);
        sb.append(item.getTicketNum()).append(delimeter);
        sb.append(item.getItemName()).append(delimeter);
        sb.append(item.getMenuItemType()).append(delimeter);
        sb.append(item.getIsPaid()).append(delimeter);
        sb.append(item.getItemNumbers().getTaxRate()).append(delimeter);
        sb.append(item.getItemNumbers().getQty()).append(delimeter);
        sb.append(item.getItemNumbers().getNonCashTip()).append(delimeter);
        sb.append(item.getItemNumbers().getSupplyCharge()).append(delimeter);
        sb.append(item.getItemNumbers().getStaffFee()).append(delimeter);
        sb.append(item.getItemNumbers().getCommissionPrice()).append(delimeter);
        sb.append(item.getItemNumbers().getCommissionAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getCreditPaymentAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getNonCreditPaymentAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getTurnCredit()).append(delimeter);
        sb.append(item.getItemNumbers().getServiceChargePrice()).append(delimeter);
        sb.append(item.getItemNumbers().getServiceChargeTotal()).append(delimeter);
        sb.append(item.getItemNumbers().getCreditTipAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getBonusAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getBonusTotal()).append(delimeter);
        sb.append(item.getItemNumbers().getPackagePrice()).append(delimeter);
        sb.append(item.getItemNumbers().getUnitCost()).append(delimeter);
        sb.append(item.getItemNumbers().getAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getTax()).append(delimeter);
        sb.append(item.getItemNumbers().getTotalPackageAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getTotalAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getTotalTax()).append(delimeter);
        sb.append(item.getItemNumbers().getTicketDiscountTotalEmployeeAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getTicketDiscountTotalAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getTicketDiscountTotalTax()).append(delimeter);
        sb.append(item.getItemNumbers().getRoundTicketDiscountTotalAmountDiff()).append(delimeter);
        sb.append(item.getItemNumbers().getRoundAmountDiff()).append(delimeter);
        sb.append(item.getItemNumbers().getRoundTaxDiff()).append(delimeter);
        sb.append(item.getItemNumbers().getRoundTicketDiscountTotalTaxDiff()).append(delimeter);
        sb.append(item.getItemNumbers().getRollUpItemDiscountEmployeeAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getRollUpItemDiscountAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getRollUpItemDiscountTax()).append(delimeter);
        sb.append(item.getItemNumbers().getRollUpItemRequestAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getRollUpItemRequestTax()).append(delimeter);
        sb.append(item.getItemNumbers2().getLoyaltyPaymentEmployeeAmount()).append(delimeter);
        sb.append(item.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice()).append(delimeter);
        sb.append(item.getItemNumbers2().getRollUpItemCommissionTypePercent()).append(delimeter);
        sb.append(item.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice()).append(delimeter);
        sb.append(item.getItemNumbers2().getRollUpTicketCommissionTypePercent()).append(delimeter);

        return sb.toString();
    }

    /**
     * Turns one queue ticket entry into a QueueInfoBaseModel that holds a 13-field summary string
     * plus one 6-field string per item detail, in list order. parseQueueTicketInfo reverses both
     * parts.
     */
    private QueueInfoBaseModel getQueueTicketInfoString(QueueTicketInfoBaseModel info) {
        QueueInfoBaseModel info2 = new QueueInfoBaseModel();

        //summary
        StringBuilder sb = new StringBuilder();
        sb.append(info.getOrder()).append(delimeter);
        sb.append(info.getAppointmentId()).append(delimeter);
        sb.append(info.getRetentionType()).append(delimeter);
        sb.append(info.getIsGoAgain()).append(delimeter);
        sb.append(info.getTicketId()).append(delimeter);
        sb.append(info.getTicketNum()).append(delimeter);
        sb.append(info.getServiceCount()).append(delimeter);
        sb.append(info.getTotalSale()).append(delimeter);
        sb.append(info.getRegularItemTotal()).append(delimeter);
        sb.append(info.getBonusItemTotal()).append(delimeter);
        sb.append(info.getLeftOver()).append(delimeter);
        sb.append(info.getStartTime().getTime()).append(delimeter);
        sb.append(info.getDoneTime().getTime()).append(delimeter);
        info2.setSummary(sb.toString());

        //detail
        info2.setDetails(new ArrayList<>());
        // Each detail becomes its own list element rather than being joined into the summary, so
        // the record needs no count field and any number of details, including none, round-trips.
        for (ItemDetailBaseModel itemDetailBaseModel : info.getItemDetails()) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(itemDetailBaseModel.getTicketItemId()).append(delimeter);
            sb2.append(itemDetailBaseModel.getTurnLevelId()).append(delimeter);
            sb2.append(itemDetailBaseModel.getItemName()).append(delimeter);
            sb2.append(String.valueOf(itemDetailBaseModel.getRegularAmount())).append(delimeter);
            sb2.append(String.valueOf(itemDetailBaseModel.getBonusAmount())).append(delimeter);
            sb2.append(String.valueOf(itemDetailBaseModel.getIsNotCountTurn())).append(delimeter);
            info2.getDetails().add(sb2.toString());
        }

        return info2;
    }

    /**
     * Eight request fields, in the order parseRequestString reads them: name, then amount, tax,
     * totals, the two rounding differences and quantity.
     */
    private String getRequestString(RequestInfoBaseModel request) {
        StringBuilder sb = new StringBuilder();
        sb.append(request.getName()).append(delimeter);
        sb.append(request.getAmount()).append(delimeter);
        sb.append(request.getTax()).append(delimeter);
        sb.append(request.getTotalAmount()).append(delimeter);
        sb.append(request.getTotalTax()).append(delimeter);
        sb.append(request.getRoundAmountDiff()).append(delimeter);
        sb.append(request.getRoundTaxDiff()).append(delimeter);
        sb.append(request.getQty()).append(delimeter);

        return sb.toString();
    }

    /**
     * Four survey fields, with the request time in epoch milliseconds. The rating is parsed back
     * as a double and the comment as raw text.
     */
    private String getSurveyRequestString(SurveyRequestBaseModel surveyRequest) {
        StringBuilder sb = new StringBuilder();
        sb.append(surveyRequest.getRequestTime().getTime()).append(delimeter);
        sb.append(surveyRequest.getIsRequested()).append(delimeter);
        sb.append(surveyRequest.getRating()).append(delimeter);
        sb.append(surveyRequest.getComment()).append(delimeter);
        return sb.toString();
    }

    /**
     * Builds the 78-field ticket header string read by parseTicketInfoString. Fields 0-13 are
     * scalars. Fields 14-58 come from the nested helpers in this order: in-service info, void
     * info, attendance, user, customer, reopen user, close user and survey. Field 59 is the void
     * flag, 60-72 the totals and 73-77 the trailing fields. Example: a full header splits into 79
     * pieces, so all three optional checks in the parser (length > 76, > 77, > 78) pass.
     */
    private String getTicketInfoString(TicketBaseModel ticket) {
        StringBuilder sb = new StringBuilder();
        sb.append(ticket.getAppointmentId()).append(delimeter);
        sb.append(ticket.getWaitingListId()).append(delimeter);
        sb.append(ticket.getRetentionType()).append(delimeter);
        sb.append(ticket.getGoAgainAttendanceId()).append(delimeter);
        sb.append(ticket.getBusinessDate().getTime()).append(delimeter);
        sb.append(ticket.getCreateTime().getTime()).append(delimeter);
        sb.append(ticket.getTicketNum()).append(delimeter);
        sb.append(ticket.getIsPaid()).append(delimeter);
        sb.append(ticket.getIsClose()).append(delimeter);
        sb.append(ticket.getIsTaxExempt()).append(delimeter);
        sb.append(ticket.getTipType()).append(delimeter);
        sb.append(ticket.getCloseTime().getTime()).append(delimeter);
        sb.append(ticket.getIsReturn()).append(delimeter);
        sb.append(ticket.getLockStationNum()).append(delimeter);
        sb.append(getInServiceInfoDtoString(ticket.getInServiceInfo()));
        // The parser reads void info at positions 24-33 without a length check. A ticket written
        // here therefore needs non-null void ticket info for every later position to line up with
        // what parseTicketInfoString expects.
        sb.append(getVoidInfoString(ticket.getVoidTicketInfo()));
        sb.append(getAttendanceInfoString(ticket.getAttendanceInfo()));
        sb.append(getUserInfoString(ticket.getUserInfo()));
        sb.append(getCustomerInfoString(ticket.getCustomerInfo()));
        sb.append(getUserInfoString(ticket.getReOpenUserInfo()));
        sb.append(getUserInfoString(ticket.getCloseUserInfo()));
        sb.append(getSurveyRequestString(ticket.getSurveyRequest()));
        sb.append(ticket.getIsVoid()).append(delimeter);

        // Thirteen totals at positions 60-72. The issue and redeem point counts are read back with
        // Integer.parseInt, so they must be written without a decimal part; the rest are read with
        // Double.parseDouble.
        sb.append(ticket.getTicketTotals().getTipPct()).append(delimeter);
        sb.append(ticket.getTicketTotals().getTipAmt()).append(delimeter);
        sb.append(ticket.getTicketTotals().getTax()).append(delimeter);
        sb.append(ticket.getTicketTotals().getSubTotal()).append(delimeter);
        sb.append(ticket.getTicketTotals().getTotal()).append(delimeter);
        sb.append(ticket.getTicketTotals().getPaymentTotal()).append(delimeter);
        sb.append(ticket.getTicketTotals().getChangeTotal()).append(delimeter);
        sb.append(ticket.getTicketTotals().getRollUpTicketDiscountAmount()).append(delimeter);
        sb.append(ticket.getTicketTotals().getRollUpTicketDiscountTax()).append(delimeter);
        sb.append(ticket.getTicketTotals().getRollUpGiftCardTotal()).append(delimeter);
        sb.append(ticket.getTicketTotals().getRollUpIssuePoints()).append(delimeter);
        sb.append(ticket.getTicketTotals().getRollUpRedeemPoints()).append(delimeter);
        sb.append(ticket.getTicketTotals().getRollUpSurcharge()).append(delimeter);

        // The last three fields written here (membership id, owner attendance id and cash rebate)
        // are the ones parseTicketInfoString treats as optional.
        sb.append(ticket.getIsSelected()).append(delimeter);
        sb.append(ticket.getFromStationNum()).append(delimeter);
        sb.append(ticket.getMembershipId()).append(delimeter);
        sb.append(ticket.getOwnerAttendanceId()).append(delimeter);
        sb.append(ticket.getRollUpCashRebate()).append(delimeter);

        return sb.toString();
    }

    /**
     * Builds the 120-field ticket item string read by parseTicketItemString, which is also stored
     * inside void item records. Positions 0-7 hold identity and flags, 8-12 the customer, 13-40
     * item settings, 41-62 department, attendance, category, user and void info, and 63-73 tax,
     * gift card and package fields. Positions 74-107 hold the item figures, 108-109 selection and
     * station, 110-114 membership and loyalty commission, and 115-119 the ItemNumbers2 figures.
     */
    private String getTicketItemString(TicketItemBaseModel item) {
        StringBuilder sb = new StringBuilder();
        // The id goes out as ModelHelper.formatIdFs(id, channels), while parseTicketItemString
        // stores field 0 back as the id unchanged. A round trip therefore yields whatever
        // formatIdFs returned rather than the bare id.
        sb.append(ModelHelper.formatIdFs(item.getId(), item.getChannels())).append(delimeter);
        sb.append(item.getTicketId()).append(delimeter);
        sb.append(item.getTicketNum()).append(delimeter);
        sb.append(item.getBusinessDate().getTime()).append(delimeter);
        sb.append(item.getIsTicketVoid()).append(delimeter);
        sb.append(item.getIsClose()).append(delimeter);
        sb.append(item.getIsPaid()).append(delimeter);
        sb.append(item.getIsReturn()).append(delimeter);
        sb.append(getCustomerInfoString(item.getCustomerInfo()));
        sb.append(item.getAppointmentId()).append(delimeter);
        sb.append(item.getRetentionType()).append(delimeter);
        sb.append(item.getGoAgainAttendanceId()).append(delimeter);
        sb.append(item.getApptServiceStatus()).append(delimeter);
        sb.append(item.getApptServiceEndTime().getTime()).append(delimeter);
        sb.append(item.getIsVoid()).append(delimeter);
        sb.append(item.getIsAllowLoyaltyPoints()).append(delimeter);
        sb.append(item.getIsEnforceDuration()).append(delimeter);
        sb.append(item.getMenuItemId()).append(delimeter);
        sb.append(item.getCreateTime().getTime()).append(delimeter);
        sb.append(item.getServiceStartTime().getTime()).append(delimeter);
        sb.append(item.getServiceEndTime().getTime()).append(delimeter);
        sb.append(item.getDuration()).append(delimeter);
        sb.append(item.getItemName()).append(delimeter);
        sb.append(item.getIsOpenItem()).append(delimeter);
        sb.append(item.getMenuItemType()).append(delimeter);
        sb.append(item.getIsTrackInventory()).append(delimeter);
        sb.append(item.getSplitCount()).append(delimeter);
        sb.append(item.getRecordType()).append(delimeter);
        sb.append(item.getServiceStatus()).append(delimeter);
        sb.append(item.getCustomerCount()).append(delimeter);
        sb.append(item.getPos()).append(delimeter);
        sb.append(item.getCommissionByType()).append(delimeter);
        sb.append(item.getCommissionByTypeEmployeePct()).append(delimeter);
        sb.append(item.getServiceChargeType()).append(delimeter);
        sb.append(item.getIsAllowCommission()).append(delimeter);
        sb.append(item.getIsNotCountTurn()).append(delimeter);
        sb.append(item.getIsUseTurnCredit()).append(delimeter);
        sb.append(getDepartmentInfoString(item.getDepartmentInfo()));
        sb.append(getAttendanceInfoString(item.getAttendanceInfo()));
        sb.append(getCategoryInfoString(item.getCategoryInfo()));
        sb.append(getUserInfoString(item.getUserInfo()));
        // The same rule applies to items: parseTicketItemString reads void item info at 53-62
        // without a length check. A null void item info writes nothing here, and the parse then
        // falls back to an error row.
        sb.append(getVoidInfoString(item.getVoidItemInfo()));              //Void Item ***
        sb.append(item.getIsTaxable()).append(delimeter);
        sb.append(item.getIsAllowItemDiscount()).append(delimeter);
        sb.append(item.getIsAllowTicketDiscount()).append(delimeter);
        sb.append(item.getServicePackageItemGroupId()).append(delimeter);
        sb.append(item.getGiftCardNumber()).append(delimeter);
        sb.append(item.getGiftCardLogId()).append(delimeter);
        sb.append(item.getGiftCardLogType()).append(delimeter);
        sb.append(item.getIsSent()).append(delimeter);
        sb.append(item.getPackageMapId()).append(delimeter);
        sb.append(item.getPackageUsageType()).append(delimeter);
        sb.append(item.getPackageUsageCount()).append(delimeter);

        sb.append(item.getItemNumbers().getTaxRate()).append(delimeter);
        sb.append(item.getItemNumbers().getQty()).append(delimeter);
        sb.append(item.getItemNumbers().getNonCashTip()).append(delimeter);
        sb.append(item.getItemNumbers().getSupplyCharge()).append(delimeter);
        sb.append(item.getItemNumbers().getStaffFee()).append(delimeter);
        sb.append(item.getItemNumbers().getCommissionPrice()).append(delimeter);
        sb.append(item.getItemNumbers().getCommissionAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getCreditPaymentAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getNonCreditPaymentAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getTurnCredit()).append(delimeter);
        sb.append(item.getItemNumbers().getServiceChargePrice()).append(delimeter);
        sb.append(item.getItemNumbers().getServiceChargeTotal()).append(delimeter);
        sb.append(item.getItemNumbers().getCreditTipAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getBonusAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getBonusTotal()).append(delimeter);
        sb.append(item.getItemNumbers().getPackagePrice()).append(delimeter);
        sb.append(item.getItemNumbers().getUnitCost()).append(delimeter);
        sb.append(item.getItemNumbers().getAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getTax()).append(delimeter);
        sb.append(item.getItemNumbers().getTotalPackageAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getTotalAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getTotalTax()).append(delimeter);
        sb.append(item.getItemNumbers().getTicketDiscountTotalEmployeeAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getTicketDiscountTotalAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getTicketDiscountTotalTax()).append(delimeter);
        sb.append(item.getItemNumbers().getRoundTicketDiscountTotalAmountDiff()).append(delimeter);
        sb.append(item.getItemNumbers().getRoundAmountDiff()).append(delimeter);
        sb.append(item.getItemNumbers().getRoundTaxDiff()).append(delimeter);
        sb.append(item.getItemNumbers().getRoundTicketDiscountTotalTaxDiff()).append(delimeter);
        sb.append(item.getItemNumbers().getRollUpItemDiscountEmployeeAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getRollUpItemDiscountAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getRollUpItemDiscountTax()).append(delimeter);
        sb.append(item.getItemNumbers().getRollUpItemRequestAmount()).append(delimeter);
        sb.append(item.getItemNumbers().getRollUpItemRequestTax()).append(delimeter);
        sb.append(item.getIsSelected()).append(delimeter);
        sb.append(item.getFromStationNum()).append(delimeter);

        sb.append(item.getTurnLevelId()).append(delimeter);
        sb.append(item.getIsInMembershipProgram()).append(delimeter);
        sb.append(item.getMembershipId()).append(delimeter);
        sb.append(item.getCommissionByTypeLoyalty()).append(delimeter);
        sb.append(item.getCommissionByTypeEmployeePctLoyalty()).append(delimeter);

        // Creates a default ItemNumbers2 on the caller's item when it is missing, so the five
        // reads below do not throw. The item keeps this new object after the call returns.
        if (item.getItemNumbers2()==null){
            item.setItemNumbers2(new ItemNumberBaseModel2());
        }

        sb.append(item.getItemNumbers2().getLoyaltyPaymentEmployeeAmount()).append(delimeter);
        sb.append(item.getItemNumbers2().getRollUpItemCommissionTypeDiscountPrice()).append(delimeter);
        sb.append(item.getItemNumbers2().getRollUpItemCommissionTypePercent()).append(delimeter);
        sb.append(item.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice()).append(delimeter);
        sb.append(item.getItemNumbers2().getRollUpTicketCommissionTypePercent()).append(delimeter);


        return sb.toString();
    }

    /**
     * Builds the 63-field payment string read by parseTicketPaymentString. Positions 0-21 hold
     * payment fields, 22-48 credit card info, 49-52 attendance and 53-56 the user. Positions 57-62
     * hold selection, surcharge, comm type, total payment amount, cash rebate and token. Any
     * exception while building, such as a null nested object or date, is printed and rethrown
     * wrapped in IllegalStateException, which ends the enclosing makeTicketString call.
     */
    private String getTicketPaymentString(TicketPaymentBaseModel payment) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(ModelHelper.formatIdFs(payment.getId(), payment.getChannels())).append(delimeter);
            sb.append(payment.getTicketId()).append(delimeter);
            sb.append(payment.getTicketNum()).append(delimeter);
            sb.append(payment.getBusinessDate().getTime()).append(delimeter);
            sb.append(payment.getIsClose()).append(delimeter);
            sb.append(payment.getIsTicketVoid()).append(delimeter);
            sb.append(payment.getIsVoid()).append(delimeter);
            sb.append(payment.getDrawerId()).append(delimeter);
            sb.append(payment.getStationNum()).append(delimeter);
            sb.append(payment.getAmount()).append(delimeter);
            sb.append(payment.getTip()).append(delimeter);
            sb.append(payment.getTax()).append(delimeter);
            sb.append(payment.getCardNumber()).append(delimeter);
            sb.append(payment.getCardExpDate()).append(delimeter);
            sb.append(payment.getCreateTime().getTime()).append(delimeter);
            sb.append(payment.getIsAllowTip()).append(delimeter);
            sb.append(payment.getUsedPoints()).append(delimeter);
            sb.append(payment.getEmail()).append(delimeter);
            sb.append(payment.getBalance()).append(delimeter);
            sb.append(payment.getPaymentName()).append(delimeter);
            sb.append(payment.getGiftCardType()).append(delimeter);
            sb.append(payment.getPaymentType()).append(delimeter);
            sb.append(getCreditCardInfoString(payment.getCreditCardInfo()));
            sb.append(getAttendanceInfoString(payment.getAttendanceInfo()));
            sb.append(getUserInfoString(payment.getUserInfo()));
            sb.append(payment.getIsSelected()).append(delimeter);
            sb.append(payment.getSurcharge()).append(delimeter);
            sb.append(payment.getCommType()).append(delimeter);
            sb.append(payment.getTotalPaymentAmount()).append(delimeter);
            sb.append(payment.getCashRebate()).append(delimeter);
            sb.append(payment.getToken()).append(delimeter);

            return sb.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Passed on so the save fails instead of storing an empty payment that no load can read.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Four user fields: id, first name, last name and nick name. When the user is null it writes
     * four bare separators instead, so the record keeps its field count and the parser reads four
     * empty strings at those positions.
     */
    private String getUserInfoString(UserInfoBaseModel user) {
        StringBuilder sb = new StringBuilder();
        if (user != null) {
            sb.append(user.getId()).append(delimeter);
            sb.append(user.getFirstName()).append(delimeter);
            sb.append(user.getLastName()).append(delimeter);
            sb.append(user.getNickName()).append(delimeter);
        } else {
            sb.append(delimeter).append(delimeter).append(delimeter).append(delimeter);
        }
        return sb.toString();
    }

    /**
     * Writes ten fields (six void fields, then the user through getUserInfoString) when void info
     * is present, and returns an empty string when it is null. The create time must be non-null.
     */
    private String getVoidInfoString(VoidInfoBaseModel voidInfo) {
        StringBuilder sb = new StringBuilder();
        if (voidInfo != null) {
            sb.append(voidInfo.getTicketNum()).append(delimeter);
            sb.append(voidInfo.getAmount()).append(delimeter);
            sb.append(voidInfo.getReasonId()).append(delimeter);
            sb.append(voidInfo.getReason()).append(delimeter);
            sb.append(voidInfo.getIsForItem()).append(delimeter);
            sb.append(voidInfo.getCreateTime().getTime()).append(delimeter);
            sb.append(getUserInfoString(voidInfo.getUserInfo()));
        }
        return sb.toString();
    }

    /**
     * Builds the placeholder item that parseTicketItemString returns when a stored item string
     * cannot be parsed. The uid argument becomes the ticket id and listUid the item's uid list.
     * Every nested object (customer, void, department, category, attendance, user and both number
     * holders) is created and filled with empty strings, zeros, false flags or default dates, so
     * code that later reads or rewrites the row does not meet a null sub-object.
     */
    private TicketItemBaseModel createErrorRow(String uid, String channels, List<String> list) {
        TicketItemBaseModel item = new TicketItemBaseModel();
        item.setChannels(channels);
        item.setUid(list);
        // The id is formatIdFs applied to an empty string, so the row carries the
        // channel-formatted form of an empty id rather than any real item id.
        item.setId(ModelHelper.formatIdFs("", channels));
        item.setTicketId(uid);
        item.setTicketNum(0);
        item.setBusinessDate(DateUtils.today());
        item.setFromStationNum(0);
        item.setTurnLevelId("");
        item.setIsInMembershipProgram(false);
        item.setMembershipId("");

        item.setIsTicketVoid(false);
        item.setIsClose(false);
        item.setIsPaid(false);
        item.setIsReturn(false);

        CustomerInfoBaseModel cm = new CustomerInfoBaseModel();
        cm.setId("");
        cm.setFirstName("");
        cm.setLastName("");
        cm.setPhone("");
        cm.setEmail("");
        item.setCustomerInfo(cm);

        VoidInfoBaseModel vi = new VoidInfoBaseModel();
        vi.setTicketNum(0);
        vi.setAmount(0.0);
        vi.setReasonId("");
        vi.setReason("");
        vi.setIsForItem(false);
        vi.setCreateTime(DateUtils.getDefaultDate());

        UserInfoBaseModel um = new UserInfoBaseModel();
        um.setId("");
        um.setFirstName("");
        um.setLastName("");
        um.setNickName("");
        vi.setUserInfo(um);

        item.setVoidItemInfo(vi);

        item.setAppointmentId("");
        item.setRetentionType(RetentionType.NEW_CUSTOMER);
        item.setGoAgainAttendanceId("");
        item.setApptServiceStatus(ServiceStatus.WAIT);
        item.setApptServiceEndTime(DateUtils.getDefaultDate());
        item.setIsVoid(false);
        item.setIsAllowLoyaltyPoints(true);
        item.setIsEnforceDuration(false);
        item.setMenuItemId(new UUID(0, 0).toString());
        item.setCreateTime(DateUtils.now());
        item.setServiceStartTime(DateUtils.getDefaultDate());
        item.setServiceEndTime(DateUtils.getDefaultDate());
        item.setDuration(0);
        item.setMenuItemType(MenuItemType.NONE);
        item.setServicePackageItemGroupId("");
        item.setPackageMapId("");
        item.setPackageUsageType(PackageUsageType.NONE);
        item.setPackageUsageCount(0.0);
        item.setIsOpenItem(true);
        item.setIsTrackInventory(false);
        item.setSplitCount(0);
        item.setRecordType(RecordType.MENU_ITEM);
        item.setServiceStatus(ServiceStatus.WAIT);
        item.setCustomerCount(0);
        item.setPos(0);
        item.setCommissionByType(CommissionByType.ORIGINAL_PRICE);
        item.setCommissionByTypeEmployeePct(0.0);
        item.setGiftCardNumber("");
        item.setGiftCardLogId("");
        item.setGiftCardLogType(GiftCardLogType.ACTIVATE_NEW);

        item.setServiceChargeType(ServiceChargeType.NONE);
        item.setIsAllowCommission(false);
        item.setIsNotCountTurn(false);

        // The item name is the visible marker that this row came from a failed parse; every amount
        // set below is zero.
        item.setItemName("=== ROW PARSE ERROR ===");

        DepartmentInfoBaseModel dm = new DepartmentInfoBaseModel();
        dm.setId("");
        dm.setDepartmentName("");
        item.setDepartmentInfo(dm);

        CategoryInfoBaseModel cm2 = new CategoryInfoBaseModel();
        cm2.setId("");
        cm2.setCategoryName("");
        item.setCategoryInfo(cm2);

        AttendanceInfoBaseModel am = new AttendanceInfoBaseModel();
        am.setId("");
        am.setJobTitle("");
        am.setClockInTime(DateUtils.now());
        am.setQueueGroupId("");
        item.setAttendanceInfo(am);

        UserInfoBaseModel um2 = new UserInfoBaseModel();
        um2.setId("");
        um2.setFirstName("");
        um2.setLastName("");
        um2.setNickName("");
        item.setUserInfo(um2);

        item.setIsTaxable(false);
        item.setIsAllowItemDiscount(false);
        item.setIsAllowTicketDiscount(false);


        item.setIsSelected(false);
        item.setIsSent(true);

        item.setItemDiscounts(new ArrayList<>());
        item.setRequests(new ArrayList<>());

        ItemNumberBaseModel nbm = new ItemNumberBaseModel();
        nbm.setUnitCost(0.0);
        nbm.setAmount(0.0);
        nbm.setPackagePrice(0.0);
        nbm.setQty(0.0);
        nbm.setTaxRate(0.0);

        nbm.setTotalPackageAmount(0.0);
        nbm.setTotalAmount(0.0);
        nbm.setRoundAmountDiff(0.0);
        nbm.setTax(0.0);
        nbm.setTotalTax(0.0);
        nbm.setRoundTaxDiff(0.0);

        nbm.setNonCashTip(0.0);

        nbm.setCreditPaymentAmount(0.0);
        nbm.setNonCreditPaymentAmount(0.0);
        nbm.setTurnCredit(0.0);

        nbm.setServiceChargePrice(0.0);
        nbm.setServiceChargeTotal(0.0);

        nbm.setCreditTipAmount(0.0);

        nbm.setBonusAmount(0.0);
        nbm.setBonusTotal(0.0);

        nbm.setRollUpItemDiscountAmount(0.0);
        nbm.setRollUpItemDiscountEmployeeAmount(0.0);
        nbm.setRollUpItemDiscountTax(0.0);

        nbm.setRollUpItemRequestAmount(0.0);
        nbm.setRollUpItemRequestTax(0.0);

        nbm.setTicketDiscountTotalAmount(0.0);
        nbm.setTicketDiscountTotalEmployeeAmount(0.0);
        nbm.setTicketDiscountTotalTax(0.0);


        nbm.setSupplyCharge(0.0);
        nbm.setStaffFee(0.0);
        nbm.setCommissionAmount(0.0);
        nbm.setCommissionPrice(0.0);
        item.setItemNumbers(nbm);

        item.setCommissionByTypeLoyalty(CommissionByType.NONE);
        item.setCommissionByTypeEmployeePctLoyalty(0.0);

        ItemNumberBaseModel2 nbs2 = new ItemNumberBaseModel2();
        nbs2.setLoyaltyPaymentEmployeeAmount(0.0);
        nbs2.setRollUpItemCommissionTypeDiscountPrice(0.0);
        nbs2.setRollUpItemCommissionTypePercent(0.0);
        nbs2.setRollUpTicketCommissionTypeDiscountPrice(0.0);
        nbs2.setRollUpTicketCommissionTypePercent(0.0);
        item.setItemNumbers2(nbs2);
        return item;
    }

    /**
     * Replaces each pipe with a space and trims both ends, so free text cannot introduce extra
     * fields. Example: "Ann|Lee " becomes "Ann Lee". String.replace matches literally, unlike
     * split, which is why the plain delimiter is used here. A null argument throws
     * NullPointerException.
     */
    private String stripDelChar(String str) {
        return str.replace(delimeter, " ").trim();
    }

    @Override
    public TicketDtoBaseModel convertSaveTicketToTicketDto(TicketDtoSaveBaseModel ticket) {
        TicketDtoBaseModel ticketDto = new TicketDtoBaseModel();
        try {
            ticketDto.setUid(ticket.getUid());
            ticketDto.setChannels(ticket.getChannels());
            ticketDto.setId(ticket.getTicketId());
            ticketDto.setCustomerId(ticket.getCustomerId());
            ticketDto.setBusinessDate(ticket.getBusinessDate());
            ticketDto.setTicketNum(ticket.getTicketNum());
            ticketDto.setLockStationNum(ticket.getLockStationNum());
            ticketDto.setIsClose(ticket.getIsClose());
            ticketDto.setIsReturn(ticket.getIsReturn());
            ticketDto.setIsVoid(ticket.getIsVoid());
            ticketDto.setFromStationNum(ticket.getFromStationNum());
            ticketDto.setTicketInfo(ticket.getTicketInfo());

            ticketDto.setTicketItems(new ArrayList<>());
            ticketDto.setTicketPayments(new ArrayList<>());
            ticketDto.setTicketDiscounts(new ArrayList<>());
            for (String ticketDiscount : ticket.getTicketDiscounts()) {
                ticketDto.getTicketDiscounts().add(ticketDiscount);
            }

            // Each item DTO is recreated rather than reused, so the two ticket models do not share
            // ItemDtoBaseModel objects.
            for (ItemDtoBaseModel itemDto : ticket.getTicketItems()) {
                ItemDtoBaseModel itemDto2 = new ItemDtoBaseModel();
                itemDto2.setDiscounts(new ArrayList<>());
                itemDto2.setRequests(new ArrayList<>());
                itemDto2.setItem(itemDto.getItem());
                for (String dischount : itemDto.getDiscounts()) {
                    itemDto2.getDiscounts().add(dischount);
                }
                for (String request : itemDto.getRequests()) {
                    itemDto2.getRequests().add(request);
                }
                ticketDto.getTicketItems().add(itemDto2);
            }
            for (String payment : ticket.getTicketPayments()) {
                ticketDto.getTicketPayments().add(payment);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ticketDto;
    }

    @Override
    public List<TicketItemBaseModel> convertToFirestoreTicketItems(List<VoidItemModel> voidItemModels, String channels, String uid) {
        List<TicketItemBaseModel> list = new ArrayList<>();
        List<String> uids = new ArrayList<>();
        uids.add(uid);
        for (VoidItemModel voidItemModel : voidItemModels) {
            for (ItemDtoBaseModel itemDtoBaseModel : voidItemModel.getTicketItems()) {
                if (TextUtils.isEmpty(itemDtoBaseModel.getItem())) {
                    continue;
                }
                TicketItemBaseModel item = parseTicketItemString("", itemDtoBaseModel.getItem(), channels, uids);
                // parseTicketItemString returns either the parsed item or an error row, so failed
                // parses reach the result list as error rows rather than being dropped here.
                if (item != null) {
                    // Fresh lists replace whatever the parsed item held, and then the discounts
                    // and requests are added in stored order.
                    item.setItemDiscounts(new ArrayList<>());
                    item.setRequests(new ArrayList<>());

                    for (String discountStr : itemDtoBaseModel.getDiscounts()) {
                        DiscountInfoBaseModel di = parseDiscountInfoString(discountStr);
                        item.getItemDiscounts().add(di);
                    }

                    for (String requestStr : itemDtoBaseModel.getRequests()) {
                        RequestInfoBaseModel ri = parseRequestString(requestStr);
                        item.getRequests().add(ri);
                    }
                    list.add(item);
                }
            }
        }
        return list;
    }

    @Override
    public TicketDtoModel convertToRealTimeTicketDto(TicketDtoBaseModel ticket) {
        TicketDtoModel ticketDto = new TicketDtoModel();
        ticketDto.setId(ticket.getId());
        ticketDto.setBusinessDate(DateUtils.format(ticket.getBusinessDate(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        ticketDto.setBusinessDateNum((double) ticket.getBusinessDate().getTime());
        ticketDto.setTicketNum(ticket.getTicketNum());
        ticketDto.setCustomerId(ticket.getCustomerId());
        ticketDto.setFromStationNum(ticket.getFromStationNum());

        ticketDto.setIsVoid(ticket.getIsVoid());
        ticketDto.setIsClose(ticket.getIsClose());
        ticketDto.setIsReturn(ticket.getIsReturn());

        ticketDto.setTicketInfo(ticket.getTicketInfo());
        ticketDto.setTicketDiscounts(ticket.getTicketDiscounts());
        ticketDto.setTicketItems(ticket.getTicketItems());
        ticketDto.setTicketPayments(ticket.getTicketPayments());
        ticketDto.setServicePicUrl(ticket.getServicePicUrl());
        return ticketDto;
    }

    @Override
    public List<VoidItemModel> convertToRealtimeVoidItems(List<TicketItemBaseModel> ticketItems) {
        List<VoidItemModel> voidItemModels = new ArrayList<>();

        for (TicketItemBaseModel ticketItemBaseModel : ticketItems) {
            VoidItemModel item = new VoidItemModel();
            item.setId(ticketItemBaseModel.getId().replace(".", "_"));
            item.setBusinessDate(DateUtils.format(ticketItemBaseModel.getBusinessDate(), "yyyy-MM-dd HH:mm:ss", Locale.US));
            item.setBusinessDateNum((double) ticketItemBaseModel.getBusinessDate().getTime());
            item.setTicketItems(new ArrayList<>());

            ItemDtoBaseModel iT = new ItemDtoBaseModel();
            iT.setDiscounts(new ArrayList<>());
            iT.setRequests(new ArrayList<>());
            iT.setItem(getTicketItemString(ticketItemBaseModel));
            for (DiscountInfoBaseModel discountInfoBaseModel : ticketItemBaseModel.getItemDiscounts()) {
                String s = getDiscountInfoString(discountInfoBaseModel);
                iT.getDiscounts().add(s);
            }

            for (RequestInfoBaseModel requestInfoBaseModel : ticketItemBaseModel.getRequests()) {
                String s = getRequestString(requestInfoBaseModel);
                iT.getRequests().add(s);
            }
            item.getTicketItems().add(iT);
            voidItemModels.add(item);
        }
        return voidItemModels;
    }

    @Override
    public String getKit(KitBaseModel kit) {
        StringBuilder sb = new StringBuilder();
        sb.append(kit.getId()).append(delimeter);
        sb.append(kit.getKitName()).append(delimeter);
        sb.append(kit.getDescription()).append(delimeter);
        sb.append(kit.getKitNumber()).append(delimeter);
        return sb.toString();
    }

    @Override
    public String getPayrollAttendance(PayrollAttendanceDto dto) {
        StringBuilder sb = new StringBuilder();
        sb.append(dto.getTotalPay()).append(delimeter);
        sb.append(dto.getRegularPay()).append(delimeter);
        sb.append(dto.getOvertimePay()).append(delimeter);
        sb.append(dto.getRegularHour()).append(delimeter);
        sb.append(dto.getOvertimeHour()).append(delimeter);
        return sb.toString();
    }

    @Override
    public String getPayrollDailySurcharge(PayrollDailySurchargeDto dto) {
        StringBuilder sb = new StringBuilder();
        sb.append(dto.getIsWorking()).append(delimeter);
        sb.append(dto.getWorkHours()).append(delimeter);
        sb.append(dto.getSurcharge()).append(delimeter);
        return sb.toString();

    }

    @Override
    public PayrollHistoryBaseModel getPayrollHistoryString(PayrollCalcBaseModel info) {
        PayrollHistoryBaseModel model = new PayrollHistoryBaseModel();
        model.setDailyHistory(new ArrayList<>());
        StringBuilder sb = new StringBuilder();
        sb.append(info.getPayDate().getTime()).append(delimeter);
        sb.append(info.getFromDate().getTime()).append(delimeter);
        sb.append(info.getToDate().getTime()).append(delimeter);
        sb.append(info.getTotalSale()).append(delimeter);
        sb.append(info.getNonCashTips()).append(delimeter);
        sb.append(info.getTotalCommission()).append(delimeter);
        sb.append(info.getHourlyPay()).append(delimeter);
        sb.append(info.getNetCashPayment()).append(delimeter);
        sb.append(info.getNetCheckPayment()).append(delimeter);
        sb.append(info.getStartingTotal()).append(delimeter);
        sb.append(info.getTicketDiscountEmployeePart()).append(delimeter);
        sb.append(info.getItemDiscountEmployeePart()).append(delimeter);
        sb.append(info.getServiceCharge()).append(delimeter);
        sb.append(info.getSupplyCharge()).append(delimeter);
        sb.append(info.getDailySurcharge()).append(delimeter);
        sb.append(info.getPayLoan()).append(delimeter);
        sb.append(info.getCashTax()).append(delimeter);
        sb.append(info.getCashBonus()).append(delimeter);
        sb.append(info.getCheckBonus()).append(delimeter);
        sb.append(info.getItemBonus()).append(delimeter);
        sb.append(info.getTotalPayout()).append(delimeter);
        sb.append(info.getIsAddHourlyToCommission()).append(delimeter);
        sb.append(info.getPayrollType()).append(delimeter);
        sb.append(info.getIsUseCommission()).append(delimeter);
        // getUserInfoString pads four empty fields for a null user, so the staff fee and the
        // fields after it stay at positions 28-32.
        sb.append(getUserInfoString(info.getUserInfo()));
        sb.append(info.getStaffFee()).append(delimeter);
        sb.append(info.getProductTotal()).append(delimeter);
        sb.append(info.getServiceTotal()).append(delimeter);
        sb.append(info.getProductCommission()).append(delimeter);
        sb.append(info.getServiceCommission()).append(delimeter);

        model.setPayroll(sb.toString());

        for (PayrollDailyTotalBaseModel dailyTotalBaseModel : info.getPayrollDailyTotals()) {
            String dailyHistory = getPayrollHistoryDailyTotalString(dailyTotalBaseModel);
            model.getDailyHistory().add(dailyHistory);
        }

        return model;
    }

    @Override
    public SharedCustomerDtoBaseModel makeCustomerString(SharedCustomerBaseModel customer) {
        SharedCustomerDtoBaseModel model = new SharedCustomerDtoBaseModel();

        model.setUid(customer.getUid());
        model.setChannels(customer.getChannels());
        model.setId(customer.getId());
        model.setCellPhone(customer.getCellPhone());
        model.setOtherPhone(customer.getOtherPhone());
        model.setEmail(customer.getEmail());
        model.setFirstName(customer.getFirstName());
        model.setLastName(customer.getLastName());
        model.setFullName(customer.getFullName());
        model.setIsActive(customer.getIsActive());
        model.setDeleted(customer.isDeleted());
        model.setIsUndeliverable(customer.getIsUndeliverable());

        //Customer detail
        model.setCustomerItem(getCustomerString(customer));

        //Customer kits
        model.setKits(new ArrayList<>());
        for (KitBaseModel kit : customer.getKits()) {
            String s = getKit(kit);
            model.getKits().add(s);
        }
        return model;
    }

    @Override
    public PayrollDailyCalcModel makePayrollDailyCalcModel(PayrollCalcBaseModel payrollCalcBaseModel, Date date, String uid) {
        PayrollDailyCalcModel model = new PayrollDailyCalcModel();
        model.setId(ModelHelper.formatPayrollId(DateUtils.format(date, "MM/dd/yyyy", Locale.US), uid));
        model.setBusinessDateNum((double) date.getTime());
        model.setBusinessDate(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss", Locale.US));
        model.setUserId(uid);

        StringBuilder sb = new StringBuilder();
        sb.append(payrollCalcBaseModel.getTotalSale()).append(delimeter);
        sb.append(payrollCalcBaseModel.getNonCashTips()).append(delimeter);
        sb.append(payrollCalcBaseModel.getTotalCommission()).append(delimeter);
        sb.append(payrollCalcBaseModel.getHourlyPay()).append(delimeter);
        sb.append(payrollCalcBaseModel.getNetCashPayment()).append(delimeter);
        sb.append(payrollCalcBaseModel.getNetCheckPayment()).append(delimeter);
        sb.append(payrollCalcBaseModel.getStartingTotal()).append(delimeter);
        sb.append(payrollCalcBaseModel.getTicketDiscountEmployeePart()).append(delimeter);
        sb.append(payrollCalcBaseModel.getItemDiscountEmployeePart()).append(delimeter);
        sb.append(payrollCalcBaseModel.getServiceCharge()).append(delimeter);
        sb.append(payrollCalcBaseModel.getSupplyCharge()).append(delimeter);
        sb.append(payrollCalcBaseModel.getDailySurcharge()).append(delimeter);
        sb.append(payrollCalcBaseModel.getPayLoan()).append(delimeter);
        sb.append(payrollCalcBaseModel.getCashTax()).append(delimeter);
        sb.append(payrollCalcBaseModel.getCashBonus()).append(delimeter);
        sb.append(payrollCalcBaseModel.getCheckBonus()).append(delimeter);
        sb.append(payrollCalcBaseModel.getItemBonus()).append(delimeter);
        sb.append(payrollCalcBaseModel.getTotalPayout()).append(delimeter);
        sb.append(payrollCalcBaseModel.getIsUseCommission()).append(delimeter);
        sb.append(payrollCalcBaseModel.getStaffFee()).append(delimeter);
        sb.append(payrollCalcBaseModel.getProductTotal()).append(delimeter);
        sb.append(payrollCalcBaseModel.getServiceTotal()).append(delimeter);
        sb.append(payrollCalcBaseModel.getProductCommission()).append(delimeter);
        sb.append(payrollCalcBaseModel.getServiceCommission()).append(delimeter);
        sb.append(payrollCalcBaseModel.getCreditPct()).append(delimeter);
        sb.append(payrollCalcBaseModel.getNonCreditPct()).append(delimeter);

        model.setPayrollInfo(sb.toString());

        sb = new StringBuilder();
        // Only element 0 is written, and its business date is left out; parsePayrollDailyCalcModel
        // sets that date from the record's numeric business date.
        sb.append(payrollCalcBaseModel.getPayrollDailyTotals().get(0).getDailyPay()).append(delimeter);
        sb.append(payrollCalcBaseModel.getPayrollDailyTotals().get(0).getHourlyPay()).append(delimeter);
        sb.append(payrollCalcBaseModel.getPayrollDailyTotals().get(0).getDailyCommission()).append(delimeter);
        sb.append(payrollCalcBaseModel.getPayrollDailyTotals().get(0).getDailyNonCashTip()).append(delimeter);
        sb.append(payrollCalcBaseModel.getPayrollDailyTotals().get(0).getRegularHours()).append(delimeter);
        sb.append(payrollCalcBaseModel.getPayrollDailyTotals().get(0).getOverTimeHours()).append(delimeter);
        sb.append(payrollCalcBaseModel.getPayrollDailyTotals().get(0).getRegularPay()).append(delimeter);
        sb.append(payrollCalcBaseModel.getPayrollDailyTotals().get(0).getOverTimePay()).append(delimeter);
        sb.append(payrollCalcBaseModel.getPayrollDailyTotals().get(0).getIsWorking()).append(delimeter);
        sb.append(payrollCalcBaseModel.getPayrollDailyTotals().get(0).getDailyTotalSale()).append(delimeter);

        model.setPayrollDailyInfo(sb.toString());

        return model;
    }

    @Override
    public PayrollDailyItemModel makePayrollItemDto(Date date, String uid, PayrollAttendanceDto payrollAttendanceDto, PayrollDailySurchargeDto payrollDailySurchargeDto, List<TicketItemBaseModel> items) {
        PayrollDailyItemModel model = new PayrollDailyItemModel();
        model.setId(ModelHelper.formatPayrollId(DateUtils.format(date, "MM/dd/yyyy", Locale.US), uid));
        model.setBusinessDate(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss", Locale.US));
        model.setBusinessDateNum((double) date.getTime());
        model.setUserId(uid);

        //attendance
        model.setAttendance(getPayrollAttendance(payrollAttendanceDto));

        //daily surcharge
        model.setDailySurcharge(getPayrollDailySurcharge(payrollDailySurchargeDto));

        //item
        model.setItems(new ArrayList<>());
        for (TicketItemBaseModel item : items) {
            // Only closed items on tickets that are not voided, and that are not voided
            // themselves, are written. For example, an item with close true, ticket void false and
            // item void false is kept, while one with close true and item void true is skipped.
            if (item.getIsClose() && !item.getIsTicketVoid() && !item.getIsVoid()) {
                String s = getPayrollItemString(item);
                model.getItems().add(s);
            }
        }
        return model;
    }

    @Override
    public QueueBaseModel makeQueueBaseModel(QueueModel queueModel, String channels, String uid) {
        QueueBaseModel model = new QueueBaseModel();
        model.setChannels(channels);
        model.setUid(new ArrayList<>());
        model.getUid().add(uid);
        model.setId(queueModel.getId());
        model.setAttendanceId(queueModel.getAttendanceId());
        model.setGroupId(queueModel.getQueueGroupId());
        model.setTurnLevelId(queueModel.getTurnLevelId());
        model.setIsWorking(queueModel.getIsWorking());
        // longValue turns the double copy back into epoch milliseconds; the result is exact for
        // any millisecond count below 2^53.
        model.setBusinessDate(new Date(queueModel.getBusinessDateNum().longValue()));

        // There is no length check, so the info string must carry all 27 fields; a missing field
        // or non-numeric text throws out of this method.
        String[] data = TextUtils.split(queueModel.getInfo(), delimeterSplit);
        model.setCustomerFacingName(data[0]);
        model.setBackColor(Integer.parseInt(data[1]));
        model.setForeColor(Integer.parseInt(data[2]));
        model.setPhoto(data[3]);
        model.setGroupName(data[4]);
        model.setIsDefaultForAppointment(Boolean.parseBoolean(data[5]));
        model.setIsAddToQueue(Boolean.parseBoolean(data[6]));
        model.setIsPerformService(Boolean.parseBoolean(data[7]));
        model.setIsSellProduct(Boolean.parseBoolean(data[8]));
        model.setIsGoAgain(Boolean.parseBoolean(data[9]));
        model.setPosition(Integer.parseInt(data[10]));
        model.setLastServiceAmount(Double.parseDouble(data[11]));
        model.setLastDoneTime(new Date(Long.parseLong(data[12])));
        model.setRollUpServiceCount(Double.parseDouble(data[13]));
        model.setRollUpTotalSale(Double.valueOf(data[14]));
        model.setServiceStatus(ServiceStatus.fromValue(data[15]));
        model.setIsFirstRound(Boolean.parseBoolean(data[16]));
        model.setMvoveToPos(Integer.parseInt(data[17]));
        model.setIsCollapse(Boolean.parseBoolean(data[18]));

        model.setAttendanceInfo(new AttendanceInfoBaseModel());
        model.getAttendanceInfo().setId(data[19]);
        model.getAttendanceInfo().setClockInTime(new Date(Long.parseLong(data[20])));
        model.getAttendanceInfo().setJobTitle(data[21]);
        model.getAttendanceInfo().setQueueGroupId(data[22]);

        model.setUserInfo(new UserInfoBaseModel());
        model.getUserInfo().setId(data[23]);
        model.getUserInfo().setFirstName(data[24]);
        model.getUserInfo().setLastName(data[25]);
        model.getUserInfo().setNickName(data[26]);

        for (QueueInfoBaseModel queueInfoBaseModel : queueModel.getPenaltyTicketInfo()) {
            QueueTicketInfoBaseModel glInfo = parseQueueTicketInfo(queueInfoBaseModel);
            model.getPenaltyTicketInfo().add(glInfo);
        }
        for (QueueInfoBaseModel queueInfoBaseModel : queueModel.getQueueTicketInfo()) {
            QueueTicketInfoBaseModel glInfo = parseQueueTicketInfo(queueInfoBaseModel);
            model.getQueueTicketInfo().add(glInfo);
        }

        return model;
    }

    @Override
    public QueueModel makeQueueModel(QueueBaseModel queue) {
        QueueModel model = new QueueModel();
        model.setId(queue.getId());
        model.setAttendanceId(queue.getAttendanceInfo().getId());
        model.setUserId(queue.getUserInfo().getId());
        model.setQueueGroupId(queue.getGroupId());
        model.setIsWorking(queue.getIsWorking());
        model.setTurnLevelId(queue.getTurnLevelId());
        model.setBusinessDate(DateUtils.format(queue.getBusinessDate(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        model.setBusinessDateNum((double) queue.getBusinessDate().getTime());

        StringBuilder sb = new StringBuilder();
        sb.append(queue.getCustomerFacingName()).append(delimeter);
        sb.append(queue.getBackColor()).append(delimeter);
        sb.append(queue.getForeColor()).append(delimeter);
        sb.append(queue.getPhoto()).append(delimeter);
        sb.append(queue.getGroupName()).append(delimeter);
        sb.append(queue.getIsDefaultForAppointment()).append(delimeter);
        sb.append(queue.getIsAddToQueue()).append(delimeter);
        sb.append(queue.getIsPerformService()).append(delimeter);
        sb.append(queue.getIsSellProduct()).append(delimeter);
        sb.append(queue.getIsGoAgain()).append(delimeter);
        sb.append(queue.getPosition()).append(delimeter);
        sb.append(queue.getLastServiceAmount()).append(delimeter);
        // Needs a non-null last done time; it is stored as epoch milliseconds and parsed back with
        // Long.parseLong.
        sb.append(queue.getLastDoneTime().getTime()).append(delimeter);
        sb.append(queue.getRollUpServiceCount()).append(delimeter);
        sb.append(queue.getRollUpTotalSale()).append(delimeter);
        sb.append(queue.getServiceStatus()).append(delimeter);
        sb.append(queue.getIsFirstRound()).append(delimeter);
        sb.append(queue.getMvoveToPos()).append(delimeter);
        sb.append(queue.getIsCollapse()).append(delimeter);

        sb.append(getAttendanceInfoString(queue.getAttendanceInfo()));
        sb.append(getUserInfoString(queue.getUserInfo()));

        model.setInfo(sb.toString());

        // The order of penalty and queue entries is kept, and makeQueueBaseModel reads them back
        // into the same two lists.
        for (QueueTicketInfoBaseModel info : queue.getPenaltyTicketInfo()) {
            QueueInfoBaseModel model2 = getQueueTicketInfoString(info);
            model.getPenaltyTicketInfo().add(model2);
        }
        for (QueueTicketInfoBaseModel info : queue.getQueueTicketInfo()) {
            QueueInfoBaseModel model2 = getQueueTicketInfoString(info);
            model.getQueueTicketInfo().add(model2);
        }
        return model;
    }

    @Override
    public TicketDtoSaveBaseModel makeTicketSaveString(TicketDtoBaseModel ticket) {
        TicketDtoSaveBaseModel ticketSave = new TicketDtoSaveBaseModel();
        try {
            ticketSave.setUid(ticket.getUid());
            ticketSave.setChannels(ticket.getChannels());
            ticketSave.setTicketId(ticket.getId());
            ticketSave.setCustomerId(ticket.getCustomerId());
            ticketSave.setBusinessDate(ticket.getBusinessDate());
            ticketSave.setTicketNum(ticket.getTicketNum());
            ticketSave.setLockStationNum(ticket.getLockStationNum());
            ticketSave.setIsClose(ticket.getIsClose());
            ticketSave.setIsReturn(ticket.getIsReturn());
            ticketSave.setIsVoid(ticket.getIsVoid());
            ticketSave.setFromStationNum(ticket.getFromStationNum());
            ticketSave.setTicketInfo(ticket.getTicketInfo());

            ticketSave.setTicketItems(new ArrayList<>());
            ticketSave.setTicketPayments(new ArrayList<>());
            ticketSave.setTicketDiscounts(new ArrayList<>());
            for (String ticketDiscount : ticket.getTicketDiscounts()) {
                ticketSave.getTicketDiscounts().add(ticketDiscount);
            }

            for (ItemDtoBaseModel itemDto : ticket.getTicketItems()) {
                ItemDtoBaseModel itemDto2 = new ItemDtoBaseModel();
                itemDto2.setDiscounts(new ArrayList<>());
                itemDto2.setRequests(new ArrayList<>());
                itemDto2.setItem(itemDto.getItem());
                for (String dischount : itemDto.getDiscounts()) {
                    itemDto2.getDiscounts().add(dischount);
                }
                for (String request : itemDto.getRequests()) {
                    itemDto2.getRequests().add(request);
                }
                ticketSave.getTicketItems().add(itemDto2);
            }
            for (String payment : ticket.getTicketPayments()) {
                ticketSave.getTicketPayments().add(payment);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ticketSave;
    }

    @Override
    public TicketDtoBaseModel makeTicketString(TicketBaseModel ticketModel, List<TicketItemBaseModel> items, List<TicketPaymentBaseModel> payments) {
        TicketDtoBaseModel ticket = new TicketDtoBaseModel();
        ticket.setUid(ticketModel.getUid());
        ticket.setChannels(ticketModel.getChannels());
        ticket.setId(ticketModel.getId());
        // The top-level customer id is the nested customer info id; the same id is also written
        // inside the header string at position 42.
        ticket.setCustomerId(ticketModel.getCustomerInfo().getId());
        ticket.setBusinessDate(ticketModel.getBusinessDate());
        ticket.setTicketNum(ticketModel.getTicketNum());
        ticket.setLockStationNum(ticketModel.getLockStationNum());
        ticket.setIsClose(ticketModel.getIsClose());
        ticket.setIsReturn(ticketModel.getIsReturn());
        ticket.setIsVoid(ticketModel.getIsVoid());
        ticket.setFromStationNum(ticketModel.getFromStationNum());


        ticket.setTicketInfo(getTicketInfoString(ticketModel));

        ticket.setTicketItems(new ArrayList<>());
        ticket.setTicketPayments(new ArrayList<>());
        ticket.setTicketDiscounts(new ArrayList<>());
        for (DiscountInfoBaseModel discountInfoBaseModel : ticketModel.getTicketDiscounts()) {
            String s = getDiscountInfoString(discountInfoBaseModel);
            ticket.getTicketDiscounts().add(s);
        }

        if (items != null) {
            for (TicketItemBaseModel itemBaseModel : items) {
                ItemDtoBaseModel iT = new ItemDtoBaseModel();
                iT.setDiscounts(new ArrayList<>());
                iT.setRequests(new ArrayList<>());

                iT.setItem(getTicketItemString(itemBaseModel));

                for (DiscountInfoBaseModel discountInfoBaseModel : itemBaseModel.getItemDiscounts()) {
                    String s = getDiscountInfoString(discountInfoBaseModel);
                    iT.getDiscounts().add(s);
                }
                for (RequestInfoBaseModel requestInfoBaseModel : itemBaseModel.getRequests()) {
                    String s = getRequestString(requestInfoBaseModel);
                    iT.getRequests().add(s);
                }

                ticket.getTicketItems().add(iT);
            }
        }

        if (payments != null) {

            for (TicketPaymentBaseModel paymentBaseModel : payments) {
                String paymentString = getTicketPaymentString(paymentBaseModel);
                ticket.getTicketPayments().add(paymentString);
            }
        }

        return ticket;
    }

    @Override
    public SharedCustomerBaseModel parseCustomer(SharedCustomerDtoBaseModel sharedCustomerDto) {
        SharedCustomerBaseModel sharedCustomer = parseCustomerString(sharedCustomerDto.getCustomerItem(), sharedCustomerDto.getChannels(), sharedCustomerDto.getId(), sharedCustomerDto.getUid());
        sharedCustomer.setKits(new ArrayList<>());

        // A null kit list throws here rather than giving an empty kit list.
        if (sharedCustomerDto.getKits().size() > 0) {
            for (String str : sharedCustomerDto.getKits()) {
                // Whitespace-only kit strings are skipped. The trim is used only for this test;
                // the kit itself is parsed from the untrimmed string.
                if (TextUtils.isEmpty(str.trim())) {
                    continue;
                }
                KitBaseModel kit = parseKit(str);
                sharedCustomer.getKits().add(kit);
            }
        }

        return sharedCustomer;
    }

    @Override
    public PayrollDataWrapper parseDailyPayrollItemDto(List<PayrollDailyItemModel> list, String channels, String uid) {
        PayrollDataWrapper pdw = new PayrollDataWrapper();
        pdw.setTicketItemBaseModels(new ArrayList<>());
        pdw.setPayrollAttendanceDtos(new ArrayList<>());
        pdw.setPayrollDailySurchargeDtos(new ArrayList<>());
        for (PayrollDailyItemModel dailyItemModel : list) {
            // The numeric date is the double written by the make methods; longValue turns it back
            // into epoch milliseconds.
            Date date = new Date(dailyItemModel.getBusinessDateNum().longValue());
            for (String itemStr : dailyItemModel.getItems()) {
                if (TextUtils.isEmpty(itemStr)) {
                    continue;
                }

                TicketItemBaseModel item = parseDailyPayrollItemDtoString(itemStr, date, dailyItemModel.getUserId(), channels, uid);
                pdw.getTicketItemBaseModels().add(item);

            }
            if (!TextUtils.isEmpty(dailyItemModel.getAttendance())) {
                PayrollAttendanceDto att = parsePayrollAttendanceString(dailyItemModel.getAttendance(), date, dailyItemModel.getUserId());
                pdw.getPayrollAttendanceDtos().add(att);
            }
            if (!TextUtils.isEmpty(dailyItemModel.getDailySurcharge())) {
                PayrollDailySurchargeDto sur = parsePayrollDailySurchargeString(dailyItemModel.getDailySurcharge(), date, dailyItemModel.getUserId());
                pdw.getPayrollDailySurchargeDtos().add(sur);
            }
        }
        return pdw;
    }

    @Override
    public DiscountInfoBaseModel parseDiscountInfoString(String str) {
        DiscountInfoBaseModel discountInfo = new DiscountInfoBaseModel();
        String[] data = TextUtils.split(str, delimeterSplit);
        discountInfo.setTicketNum(Integer.parseInt(data[0]));
        discountInfo.setPromotionClaimLogId(data[1]);
        discountInfo.setCreateTime(new Date(Long.parseLong(data[2])));
        discountInfo.setName(data[3]);
        discountInfo.setDiscountId(data[4]);
        discountInfo.setSetupAmount(Double.parseDouble(data[5]));
        discountInfo.setAmount(Double.parseDouble(data[6]));
        discountInfo.setTax(Double.parseDouble(data[7]));
        discountInfo.setTotalAmount(Double.parseDouble(data[8]));
        discountInfo.setTotalTax(Double.parseDouble(data[9]));
        discountInfo.setRoundAmountDiff(Double.parseDouble(data[10]));
        discountInfo.setQty(Double.parseDouble(data[11]));
        // Enum fields are read with fromValue, which must accept the text that
        // StringBuilder.append produced from the enum when the record was written.
        discountInfo.setDiscountMethod(DiscountMethod.fromValue(data[12]));
        discountInfo.setTaxOption(ApplyTaxOption.fromValue(data[13]));
        discountInfo.setUserInfo(new UserInfoBaseModel());
        discountInfo.getUserInfo().setId(data[14]);
        discountInfo.getUserInfo().setFirstName(data[15]);
        discountInfo.getUserInfo().setLastName(data[16]);
        discountInfo.getUserInfo().setNickName(data[17]);
        discountInfo.setIsForItem(Boolean.parseBoolean(data[18]));
        discountInfo.setIsPromotion(Boolean.parseBoolean(data[19]));
        // Example: a full 25-field record splits into 26 pieces and takes this branch. A 21-field
        // record splits into 22 pieces and goes to the else branch, where the membership flag at
        // 20 is still read.
        if (data.length > 22) {
            discountInfo.setIsMembership(Boolean.parseBoolean(data[20]));
            discountInfo.setCommissionByType(CommissionByType.fromValue(data[21]));
            discountInfo.setCommissionByTypeEmployeePct(Double.parseDouble(data[22]));
            discountInfo.setCommissionTypeAmountDiscountPrice(Double.parseDouble(data[23]));
            discountInfo.setCommissionTypeAmountPercent(Double.parseDouble(data[24]));
        } else {
            if (data.length > 21) {
                discountInfo.setIsMembership(Boolean.parseBoolean(data[20]));
            } else discountInfo.setIsMembership(false);
            discountInfo.setCommissionByType(CommissionByType.NONE);
            discountInfo.setCommissionByTypeEmployeePct(0.0);
            discountInfo.setCommissionTypeAmountDiscountPrice(0.0);
            discountInfo.setCommissionTypeAmountPercent(0.0);
        }

        return discountInfo;
    }

    @Override
    public KitBaseModel parseKit(String str) {
        KitBaseModel kitBaseModel = new KitBaseModel();
        String[] data = TextUtils.split(str, delimeterSplit);
        kitBaseModel.setId(data[0]);
        kitBaseModel.setKitName(data[1]);
        kitBaseModel.setDescription(data[2]);
        kitBaseModel.setKitNumber(data[3]);
        return kitBaseModel;
    }

    @Override
    public PayrollCalcBaseModel parsePayrollDailyCalcModel(PayrollDailyCalcModel payrollDailyCalcModel) {
        PayrollCalcBaseModel model = new PayrollCalcBaseModel();

        Date date = new Date(payrollDailyCalcModel.getBusinessDateNum().longValue());
        model.setPayDate(date);
        model.setFromDate(date);
        model.setToDate(date);

        String[] data = TextUtils.split(payrollDailyCalcModel.getPayrollInfo(), delimeterSplit);

        model.setTotalSale(Double.parseDouble(data[0]));
        model.setNonCashTips(Double.parseDouble(data[1]));
        model.setTotalCommission(Double.parseDouble(data[2]));
        model.setHourlyPay(Double.parseDouble(data[3]));
        model.setNetCashPayment(Double.parseDouble(data[4]));
        model.setNetCheckPayment(Double.parseDouble(data[5]));
        model.setStartingTotal(Double.parseDouble(data[6]));
        model.setTicketDiscountEmployeePart(Double.parseDouble(data[7]));
        model.setItemDiscountEmployeePart(Double.parseDouble(data[8]));
        model.setServiceCharge(Double.parseDouble(data[9]));
        model.setSupplyCharge(Double.parseDouble(data[10]));
        model.setDailySurcharge(Double.parseDouble(data[11]));
        model.setPayLoan(Double.parseDouble(data[12]));
        model.setCashTax(Double.parseDouble(data[13]));
        model.setCashBonus(Double.parseDouble(data[14]));
        model.setCheckBonus(Double.parseDouble(data[15]));
        model.setItemBonus(Double.parseDouble(data[16]));
        model.setTotalPayout(Double.parseDouble(data[17]));
        model.setIsUseCommission(Boolean.parseBoolean(data[18]));
        model.setStaffFee(Double.parseDouble(data[19]));
        model.setProductTotal(Double.parseDouble(data[20]));
        model.setServiceTotal(Double.parseDouble(data[21]));
        model.setProductCommission(Double.parseDouble(data[22]));
        model.setServiceCommission(Double.parseDouble(data[23]));
        model.setCreditPct(Double.parseDouble(data[24]));
        model.setNonCreditPct(Double.parseDouble(data[25]));

        String[] data2 = TextUtils.split(payrollDailyCalcModel.getPayrollDailyInfo(), delimeterSplit);
        model.setPayrollDailyTotals(new ArrayList<>());
        PayrollDailyTotalBaseModel dto = new PayrollDailyTotalBaseModel();
        dto.setBusinessDate(date);
        dto.setDailyPay(Double.parseDouble(data2[0]));
        dto.setHourlyPay(Double.parseDouble(data2[1]));
        dto.setDailyCommission(Double.parseDouble(data2[2]));
        dto.setDailyNonCashTip(Double.parseDouble(data2[3]));
        dto.setRegularHours(Double.parseDouble(data2[4]));
        dto.setOverTimeHours(Double.parseDouble(data2[5]));
        dto.setRegularPay(Double.parseDouble(data2[6]));
        dto.setOverTimePay(Double.parseDouble(data2[7]));
        dto.setIsWorking(Boolean.parseBoolean(data2[8]));
        dto.setDailyTotalSale(Double.parseDouble(data2[9]));

        model.getPayrollDailyTotals().add(dto);

        return model;
    }

    @Override
    public PayrollCalcBaseModel parsePayrollHistory(PayrollHistoryBaseModel payrollHistory) {
        PayrollCalcBaseModel model = parsePayrollHistoryString(payrollHistory.getPayroll());

        model.setPayrollDailyTotals(new ArrayList<>());

        for (String his : payrollHistory.getDailyHistory()) {
            PayrollDailyTotalBaseModel dto = parsePayrollHistoryDailyTotalString(his);
            model.getPayrollDailyTotals().add(dto);
        }
        return model;
    }

    @Override
    public RequestInfoBaseModel parseRequestString(String str) {
        RequestInfoBaseModel request = new RequestInfoBaseModel();
        String[] data = TextUtils.split(str, delimeterSplit);

        request.setName(data[0]);
        request.setAmount(Double.parseDouble(data[1]));
        request.setTax(Double.parseDouble(data[2]));
        request.setTotalAmount(Double.parseDouble(data[3]));
        request.setTotalTax(Double.parseDouble(data[4]));
        request.setRoundAmountDiff(Double.parseDouble(data[5]));
        request.setRoundTaxDiff(Double.parseDouble(data[6]));
        request.setQty(Double.parseDouble(data[7]));
        return request;
    }

    @Override
    public void parseTicket(TicketParm ticket, TicketDtoBaseModel ticketDto) {
        ticket.setTicketItems(new ArrayList<>());
        ticket.setTicketPayments(new ArrayList<>());

        if (TextUtils.isEmpty(ticketDto.getTicketInfo())) {
            return;
        }

        // The DTO id becomes the ticket id and the DTO uid list the ticket's uid list.
        // parseTicketInfoString has no catch, so a malformed header throws here.
        TicketBaseModel ticketBaseModel = parseTicketInfoString(ticketDto.getTicketInfo(), ticketDto.getChannels(), ticketDto.getId(), ticketDto.getUid());

        if (ticketBaseModel != null) {
            ticketBaseModel.setTicketDiscounts(new ArrayList<>());
            for (String discountStr : ticketDto.getTicketDiscounts()) {
                DiscountInfoBaseModel di = parseDiscountInfoString(discountStr);
                ticketBaseModel.getTicketDiscounts().add(di);
            }
            ticket.setTicketBaseModel(ticketBaseModel);

            for (ItemDtoBaseModel itemDtoBaseModel : ticketDto.getTicketItems()) {
                if (TextUtils.isEmpty(itemDtoBaseModel.getItem())) {
                    continue;
                }
                // The ticket id passed here is used only if the item string fails to parse, where
                // it becomes the error row's ticket id.
                TicketItemBaseModel item = parseTicketItemString(ticketBaseModel.getId(), itemDtoBaseModel.getItem(), ticketDto.getChannels(), ticketDto.getUid());
                if (item != null) {
                    item.setItemDiscounts(new ArrayList<>());
                    item.setRequests(new ArrayList<>());

                    for (String discountStr : itemDtoBaseModel.getDiscounts()) {
                        DiscountInfoBaseModel di = parseDiscountInfoString(discountStr);
                        item.getItemDiscounts().add(di);
                    }

                    for (String requestStr : itemDtoBaseModel.getRequests()) {
                        RequestInfoBaseModel ri = parseRequestString(requestStr);
                        item.getRequests().add(ri);
                    }
                    ticket.getTicketItems().add(item);
                }
            }

            for (String paymentStr : ticketDto.getTicketPayments()) {
                TicketPaymentBaseModel payment = parseTicketPaymentString(paymentStr, ticketDto.getChannels(), ticketDto.getUid());
                ticket.getTicketPayments().add(payment);
            }
        }
    }

    @Override
    public TicketBaseModel parseTicketInfoString(String str, String channels, String uid, List<String> listUid) {
        TicketBaseModel ticket = new TicketBaseModel();
        String[] data = TextUtils.split(str, delimeterSplit);
        ticket.setChannels(channels);
        ticket.setUid(listUid);
        ticket.setId(uid);

        ticket.setAppointmentId(data[0]);
        ticket.setWaitingListId(data[1]);
        ticket.setRetentionType(RetentionType.fromValue(data[2]));
        ticket.setGoAgainAttendanceId(data[3]);
        ticket.setBusinessDate(new Date(Long.parseLong(data[4])));
        ticket.setCreateTime(new Date(Long.parseLong(data[5])));
        ticket.setTicketNum(Integer.parseInt(data[6]));
        ticket.setIsPaid(Boolean.parseBoolean(data[7]));
        ticket.setIsClose(Boolean.parseBoolean(data[8]));
        ticket.setIsTaxExempt(Boolean.parseBoolean(data[9]));
        ticket.setTipType(TipType.fromValue(data[10]));
        ticket.setCloseTime(new Date(Long.parseLong(data[11])));
        ticket.setIsReturn(Boolean.parseBoolean(data[12]));
        ticket.setLockStationNum(Integer.parseInt(data[13]));

        ticket.setInServiceInfo(new InServiceInfoBaseModel());
        ticket.getInServiceInfo().setUserInfo(new UserInfoBaseModel());
        ticket.getInServiceInfo().getUserInfo().setId(data[14]);
        ticket.getInServiceInfo().getUserInfo().setFirstName(data[15]);
        ticket.getInServiceInfo().getUserInfo().setLastName(data[16]);
        ticket.getInServiceInfo().getUserInfo().setNickName(data[17]);
        ticket.getInServiceInfo().setServiceStatus(ServiceStatus.fromValue(data[18]));
        ticket.getInServiceInfo().setIsServiceNotDone(Boolean.parseBoolean(data[19]));
        ticket.getInServiceInfo().setItemName(data[20]);
        ticket.getInServiceInfo().setServiceStartTime(new Date(Long.parseLong(data[21])));
        ticket.getInServiceInfo().setServiceEndTime(new Date(Long.parseLong(data[22])));
        ticket.getInServiceInfo().setTotalMinutes(Integer.parseInt(data[23]));

        // Void info is always created and filled, even for tickets that were never voided, so the
        // header must carry these ten fields.
        ticket.setVoidTicketInfo(new VoidInfoBaseModel());
        ticket.getVoidTicketInfo().setTicketNum(Integer.parseInt(data[24]));
        ticket.getVoidTicketInfo().setAmount(Double.parseDouble(data[25]));
        ticket.getVoidTicketInfo().setReasonId(data[26]);
        ticket.getVoidTicketInfo().setReason(data[27]);
        ticket.getVoidTicketInfo().setIsForItem(Boolean.parseBoolean(data[28]));
        ticket.getVoidTicketInfo().setCreateTime(new Date(Long.parseLong(data[29])));
        ticket.getVoidTicketInfo().setUserInfo(new UserInfoBaseModel());
        ticket.getVoidTicketInfo().getUserInfo().setId(data[30]);
        ticket.getVoidTicketInfo().getUserInfo().setFirstName(data[31]);
        ticket.getVoidTicketInfo().getUserInfo().setLastName(data[32]);
        ticket.getVoidTicketInfo().getUserInfo().setNickName(data[33]);

        ticket.setAttendanceInfo(new AttendanceInfoBaseModel());
        ticket.getAttendanceInfo().setId(data[34]);
        ticket.getAttendanceInfo().setClockInTime(new Date(Long.parseLong(data[35])));
        ticket.getAttendanceInfo().setJobTitle(data[36]);
        ticket.getAttendanceInfo().setQueueGroupId(data[37]);

        ticket.setUserInfo(new UserInfoBaseModel());
        ticket.getUserInfo().setId(data[38]);
        ticket.getUserInfo().setFirstName(data[39]);
        ticket.getUserInfo().setLastName(data[40]);
        ticket.getUserInfo().setNickName(data[41]);

        ticket.setCustomerInfo(new CustomerInfoBaseModel());
        ticket.getCustomerInfo().setId(data[42]);
        ticket.getCustomerInfo().setPhone(data[43]);
        ticket.getCustomerInfo().setEmail(data[44]);
        ticket.getCustomerInfo().setFirstName(data[45]);
        ticket.getCustomerInfo().setLastName(data[46]);

        ticket.setReOpenUserInfo(new UserInfoBaseModel());
        ticket.getReOpenUserInfo().setId(data[47]);
        ticket.getReOpenUserInfo().setFirstName(data[48]);
        ticket.getReOpenUserInfo().setLastName(data[49]);
        ticket.getReOpenUserInfo().setNickName(data[50]);

        ticket.setCloseUserInfo(new UserInfoBaseModel());
        ticket.getCloseUserInfo().setId(data[51]);
        ticket.getCloseUserInfo().setFirstName(data[52]);
        ticket.getCloseUserInfo().setLastName(data[53]);
        ticket.getCloseUserInfo().setNickName(data[54]);

        ticket.setSurveyRequest(new SurveyRequestBaseModel());
        ticket.getSurveyRequest().setRequestTime(new Date(Long.parseLong(data[55])));
        ticket.getSurveyRequest().setIsRequested(Boolean.parseBoolean(data[56]));
        ticket.getSurveyRequest().setRating(Double.parseDouble(data[57]));
        ticket.getSurveyRequest().setComment(data[58]);

        ticket.setIsVoid(Boolean.parseBoolean(data[59]));

        ticket.setTicketTotals(new TicketTotalBaseModel());
        ticket.getTicketTotals().setTipPct(Double.parseDouble(data[60]));
        ticket.getTicketTotals().setTipAmt(Double.parseDouble(data[61]));
        ticket.getTicketTotals().setTax(Double.parseDouble(data[62]));
        ticket.getTicketTotals().setSubTotal(Double.parseDouble(data[63]));
        ticket.getTicketTotals().setTotal(Double.parseDouble(data[64]));
        ticket.getTicketTotals().setPaymentTotal(Double.parseDouble(data[65]));
        ticket.getTicketTotals().setChangeTotal(Double.parseDouble(data[66]));
        ticket.getTicketTotals().setRollUpTicketDiscountAmount(Double.parseDouble(data[67]));
        ticket.getTicketTotals().setRollUpTicketDiscountTax(Double.parseDouble(data[68]));
        ticket.getTicketTotals().setRollUpGiftCardTotal(Double.parseDouble(data[69]));
        ticket.getTicketTotals().setRollUpIssuePoints(Integer.parseInt(data[70]));
        ticket.getTicketTotals().setRollUpRedeemPoints(Integer.parseInt(data[71]));
        ticket.getTicketTotals().setRollUpSurcharge(Double.parseDouble(data[72]));

        ticket.setIsSelected(Boolean.parseBoolean(data[73]));
        ticket.setFromStationNum(Integer.parseInt(data[74]));
        if (data.length > 76) {
            ticket.setMembershipId(data[75]);
        } else {
            ticket.setMembershipId("");
        }
        if (data.length > 77) {
            ticket.setOwnerAttendanceId(data[76]);
        } else {
            ticket.setOwnerAttendanceId("");
        }

        if (data.length > 78) {
            ticket.setRollUpCashRebate(Double.parseDouble(data[77]));
        } else {
            ticket.setRollUpCashRebate(0.0);
        }

        return ticket;
    }

    /**
     * Parses the 40-field customer detail string. Positions 0-36 are required. The last three are
     * optional, each read only when the split has one more piece than its index, and they
     * otherwise default to false, empty and false. Example: a 38-field string splits into 39
     * pieces, so the unpaid flag is read while the full name and undeliverable flag take their
     * defaults.
     */
    private SharedCustomerBaseModel parseCustomerString(String str, String channels, String id, List<String> uid) {
        SharedCustomerBaseModel customer = new SharedCustomerBaseModel();
        customer.setKits(new ArrayList<>());

        String[] data = TextUtils.split(str, delimeterSplit);
        customer.setChannels(channels);
        customer.setUid(uid);
        customer.setId(id);

        customer.setLoyaltyProgramId(data[0]);
        customer.setCellPhone(data[1]);
        customer.setOtherPhone(data[2]);
        customer.setEmail(data[3]);
        customer.setIsEmail(Boolean.parseBoolean(data[4]));
        customer.setIsCellPhone(Boolean.parseBoolean(data[5]));
        customer.setIsReminderSms(Boolean.parseBoolean(data[6]));
        customer.setIsReminderEmail(Boolean.parseBoolean(data[7]));
        customer.setIsReminderCall(Boolean.parseBoolean(data[8]));
        customer.setGender(GenderType.fromValue(data[9]));
        customer.setRollUpAvgRating(Double.parseDouble(data[10]));
        customer.setMemberId(data[11]);
        customer.setFirstName(data[12]);
        customer.setLastName(data[13]);

        // Month, day, station, counts and points are parsed as integers; any non-numeric text,
        // including "null" written for a missing value, throws NumberFormatException.
        customer.setDobMonth(Integer.parseInt(data[14]));
        customer.setDobDay(Integer.parseInt(data[15]));

        customer.setNotes(data[16]);
        customer.setCreateFromStation(Integer.parseInt(data[17]));

        customer.setECorpCustomerId(data[18]);

        customer.setCreateDate(new Date(Long.parseLong(data[19])));
        customer.setFirstVisit(new Date(Long.parseLong(data[20])));
        customer.setLastVisit(new Date(Long.parseLong(data[21])));
        customer.setVisitCount(Integer.parseInt(data[22]));
        customer.setTotalSpent(Double.parseDouble(data[23]));

        customer.setPointsBalance(Integer.parseInt(data[24]));
        customer.setPointsEarned(Integer.parseInt(data[25]));
        customer.setPointsRedeemed(Integer.parseInt(data[26]));
        customer.setLastUsedPoints(Integer.parseInt(data[27]));

        customer.setIsEmailUnSubscribe(Boolean.parseBoolean(data[28]));
        customer.setIsSMSUnSubscribe(Boolean.parseBoolean(data[29]));
        customer.setLastFBCheckIn(new Date(Long.parseLong(data[30])));

        customer.setIsActive(Boolean.parseBoolean(data[31]));
        customer.setIsSelected(Boolean.parseBoolean(data[32]));

        customer.setApptNoShowCount(Integer.parseInt(data[33]));
        customer.setApptCancelCount(Integer.parseInt(data[34]));
        customer.setECustomerAccountId(data[35]);
        customer.setLastSurveyVisitCount(Integer.parseInt(data[36]));

        if (data.length > 38) {
            customer.setIsUnpaid(Boolean.parseBoolean(data[37]));
        } else {
            customer.setIsUnpaid(false);
        }


        if (data.length > 39) {
            customer.setFullName(data[38]);
        } else {
            customer.setFullName("");
        }

        if (data.length > 40) {
            customer.setIsUndeliverable(Boolean.parseBoolean(data[39]));
        } else {
            customer.setIsUndeliverable(false);
        }


        return customer;
    }

    /**
     * Parses the 45-field payroll item string from getPayrollItemString. The date, channels, uid
     * and user id come from the arguments, not from the string, and the user info holds only the
     * id. The five ItemNumbers2 figures are read when the split has more than 41 pieces and are
     * 0.0 otherwise. For example, a 40-field string gives 41 pieces and takes the zero branch,
     * while a full 45-field string gives 46. There is no catch, so a malformed item throws out of
     * parseDailyPayrollItemDto.
     */
    private TicketItemBaseModel parseDailyPayrollItemDtoString(String str, Date date, String userId, String channels, String uid) {
        TicketItemBaseModel item = new TicketItemBaseModel();
        String[] data = TextUtils.split(str, delimeterSplit);
        item.setChannels(channels);
        item.setUid(new ArrayList<>());
        item.getUid().add(uid);
        item.setBusinessDate(date);

        item.setUserInfo(new UserInfoBaseModel());
        item.getUserInfo().setId(userId);

        item.setTicketId(data[0]);
        // Field 1 is the raw item id; unlike the id in the ticket item string, it was not passed
        // through formatIdFs.
        item.setId(data[1]);
        item.setTicketNum(Integer.parseInt(data[2]));
        item.setItemName(data[3]);
        item.setMenuItemType(MenuItemType.fromValue(data[4]));
        item.setIsPaid(Boolean.parseBoolean(data[5]));

        item.setItemNumbers(new ItemNumberBaseModel());
        item.getItemNumbers().setTaxRate(Double.parseDouble(data[6]));
        item.getItemNumbers().setQty(Double.parseDouble(data[7]));
        item.getItemNumbers().setNonCashTip(Double.parseDouble(data[8]));
        item.getItemNumbers().setSupplyCharge(Double.parseDouble(data[9]));
        item.getItemNumbers().setStaffFee(Double.parseDouble(data[10]));
        item.getItemNumbers().setCommissionPrice(Double.parseDouble(data[11]));
        item.getItemNumbers().setCommissionAmount(Double.parseDouble(data[12]));
        item.getItemNumbers().setCreditPaymentAmount(Double.parseDouble(data[13]));
        item.getItemNumbers().setNonCreditPaymentAmount(Double.parseDouble(data[14]));
        item.getItemNumbers().setTurnCredit(Double.parseDouble(data[15]));
        item.getItemNumbers().setServiceChargePrice(Double.parseDouble(data[16]));
        item.getItemNumbers().setServiceChargeTotal(Double.parseDouble(data[17]));
        item.getItemNumbers().setCreditTipAmount(Double.parseDouble(data[18]));
        item.getItemNumbers().setBonusAmount(Double.parseDouble(data[19]));
        item.getItemNumbers().setBonusTotal(Double.parseDouble(data[20]));
        item.getItemNumbers().setPackagePrice(Double.parseDouble(data[21]));
        item.getItemNumbers().setUnitCost(Double.parseDouble(data[22]));
        item.getItemNumbers().setAmount(Double.parseDouble(data[23]));
        item.getItemNumbers().setTax(Double.parseDouble(data[24]));
        item.getItemNumbers().setTotalPackageAmount(Double.parseDouble(data[25]));
        item.getItemNumbers().setTotalAmount(Double.parseDouble(data[26]));
        item.getItemNumbers().setTotalTax(Double.parseDouble(data[27]));
        item.getItemNumbers().setTicketDiscountTotalEmployeeAmount(Double.parseDouble(data[28]));
        item.getItemNumbers().setTicketDiscountTotalAmount(Double.parseDouble(data[29]));
        item.getItemNumbers().setTicketDiscountTotalTax(Double.parseDouble(data[30]));
        item.getItemNumbers().setRoundTicketDiscountTotalAmountDiff(Double.parseDouble(data[31]));
        item.getItemNumbers().setRoundAmountDiff(Double.parseDouble(data[32]));
        item.getItemNumbers().setRoundTaxDiff(Double.parseDouble(data[33]));
        item.getItemNumbers().setRoundTicketDiscountTotalTaxDiff(Double.parseDouble(data[34]));
        item.getItemNumbers().setRollUpItemDiscountEmployeeAmount(Double.parseDouble(data[35]));
        item.getItemNumbers().setRollUpItemDiscountAmount(Double.parseDouble(data[36]));
        item.getItemNumbers().setRollUpItemDiscountTax(Double.parseDouble(data[37]));
        item.getItemNumbers().setRollUpItemRequestAmount(Double.parseDouble(data[38]));
        item.getItemNumbers().setRollUpItemRequestTax(Double.parseDouble(data[39]));

        item.setItemNumbers2(new ItemNumberBaseModel2());
        if (data.length > 41) {
            item.getItemNumbers2().setLoyaltyPaymentEmployeeAmount(Double.parseDouble(data[40]));
            item.getItemNumbers2().setRollUpItemCommissionTypeDiscountPrice(Double.parseDouble(data[41]));
            item.getItemNumbers2().setRollUpItemCommissionTypePercent(Double.parseDouble(data[42]));
            item.getItemNumbers2().setRollUpTicketCommissionTypeDiscountPrice(Double.parseDouble(data[43]));
            item.getItemNumbers2().setRollUpTicketCommissionTypePercent(Double.parseDouble(data[44]));
        } else {
            item.getItemNumbers2().setLoyaltyPaymentEmployeeAmount(0.0);
            item.getItemNumbers2().setRollUpItemCommissionTypeDiscountPrice(0.0);
            item.getItemNumbers2().setRollUpItemCommissionTypePercent(0.0);
            item.getItemNumbers2().setRollUpTicketCommissionTypeDiscountPrice(0.0);
            item.getItemNumbers2().setRollUpTicketCommissionTypePercent(0.0);
        }

        // Selection is not stored in the payroll string, so it is always cleared.
        item.setIsSelected(false);
        return item;
    }

    /**
     * Reads the five pay figures and stamps them with the given date and user, which the string
     * itself does not carry.
     */
    private PayrollAttendanceDto parsePayrollAttendanceString(String str, Date date, String userId) {
        PayrollAttendanceDto dto = new PayrollAttendanceDto();
        String[] data = TextUtils.split(str, delimeterSplit);
        dto.setTotalPay(Double.parseDouble(data[0]));
        dto.setRegularPay(Double.parseDouble(data[1]));
        dto.setOvertimePay(Double.parseDouble(data[2]));
        dto.setRegularHour(Double.parseDouble(data[3]));
        dto.setOvertimeHour(Double.parseDouble(data[4]));
        dto.setBusinessDate(date);
        dto.setUserId(userId);
        return dto;
    }

    /**
     * Reads the working flag, hours and surcharge, then stamps the given date and user.
     */
    private PayrollDailySurchargeDto parsePayrollDailySurchargeString(String str, Date date, String userId) {
        PayrollDailySurchargeDto dto = new PayrollDailySurchargeDto();
        String[] data = TextUtils.split(str, delimeterSplit);
        dto.setIsWorking(Boolean.parseBoolean(data[0]));
        dto.setWorkHours(Double.parseDouble(data[1]));
        dto.setSurcharge(Double.parseDouble(data[2]));
        dto.setBusinessDate(date);
        dto.setUserId(userId);
        return dto;
    }

    /**
     * Parses one daily total from getPayrollHistoryDailyTotalString. Fields 0-9 are required. The
     * daily total sale at 10 is read only when the split has more than 11 pieces, as an 11-field
     * string does; a 10-field string (11 pieces) gets 0.0.
     */
    private PayrollDailyTotalBaseModel parsePayrollHistoryDailyTotalString(String str) {
        String[] data = TextUtils.split(str, delimeterSplit);
        PayrollDailyTotalBaseModel model = new PayrollDailyTotalBaseModel();
        model.setBusinessDate(new Date(Long.parseLong(data[0])));
        model.setDailyPay(Double.parseDouble(data[1]));
        model.setHourlyPay(Double.parseDouble(data[2]));
        model.setDailyCommission(Double.parseDouble(data[3]));
        model.setDailyNonCashTip(Double.parseDouble(data[4]));
        model.setRegularHours(Double.parseDouble(data[5]));
        model.setOverTimeHours(Double.parseDouble(data[6]));
        model.setRegularPay(Double.parseDouble(data[7]));
        model.setOverTimePay(Double.parseDouble(data[8]));
        model.setIsWorking(Boolean.parseBoolean(data[9]));
        if (data.length > 11) {
            model.setDailyTotalSale(Double.parseDouble(data[10]));
        } else {
            model.setDailyTotalSale(0.0);
        }
        return model;
    }

    /**
     * Parses the 33-field payroll string from getPayrollHistoryString; positions 0-27 are
     * required. Staff fee is read when the split has more than 29 pieces, and the product and
     * service totals and commissions when it has more than 30; otherwise each defaults to 0.0.
     * Example: a 29-field string splits into 30 pieces, so staff fee is read and the other four
     * are 0.0.
     */
    private PayrollCalcBaseModel parsePayrollHistoryString(String str) {
        String[] data = TextUtils.split(str, delimeterSplit);
        new PayrollHistoryBaseModel().setDailyHistory(new ArrayList<>());
        PayrollCalcBaseModel model = new PayrollCalcBaseModel();
        model.setPayDate(new Date(Long.parseLong(data[0])));
        model.setFromDate(new Date(Long.parseLong(data[1])));
        model.setToDate(new Date(Long.parseLong(data[2])));
        model.setTotalSale(Double.parseDouble(data[3]));
        model.setNonCashTips(Double.parseDouble(data[4]));
        model.setTotalCommission(Double.parseDouble(data[5]));
        model.setHourlyPay(Double.parseDouble(data[6]));
        model.setNetCashPayment(Double.parseDouble(data[7]));
        model.setNetCheckPayment(Double.parseDouble(data[8]));
        model.setStartingTotal(Double.parseDouble(data[9]));
        model.setTicketDiscountEmployeePart(Double.parseDouble(data[10]));
        model.setItemDiscountEmployeePart(Double.parseDouble(data[11]));
        model.setServiceCharge(Double.parseDouble(data[12]));
        model.setSupplyCharge(Double.parseDouble(data[13]));
        model.setDailySurcharge(Double.parseDouble(data[14]));
        model.setPayLoan(Double.parseDouble(data[15]));
        model.setCashTax(Double.parseDouble(data[16]));
        model.setCashBonus(Double.parseDouble(data[17]));
        model.setCheckBonus(Double.parseDouble(data[18]));
        model.setItemBonus(Double.parseDouble(data[19]));
        model.setTotalPayout(Double.parseDouble(data[20]));
        model.setIsAddHourlyToCommission(Boolean.parseBoolean(data[21]));
        model.setPayrollType(PayrollType.fromValue(data[22]));
        model.setIsUseCommission(Boolean.parseBoolean(data[23]));

        model.setUserInfo(new UserInfoBaseModel());
        model.getUserInfo().setId(data[24]);
        model.getUserInfo().setFirstName(data[25]);
        model.getUserInfo().setLastName(data[26]);
        model.getUserInfo().setNickName(data[27]);

        if (data.length > 29) {
            model.setStaffFee(Double.parseDouble(data[28]));
        } else {
            model.setStaffFee(0.0);
        }
        if (data.length > 30) {
            model.setProductTotal(Double.parseDouble(data[29]));
            model.setServiceTotal(Double.parseDouble(data[30]));
            model.setProductCommission(Double.parseDouble(data[31]));
            model.setServiceCommission(Double.parseDouble(data[32]));
        } else {
            model.setProductTotal(0.0);
            model.setServiceTotal(0.0);
            model.setProductCommission(0.0);
            model.setServiceCommission(0.0);
        }
        return model;
    }

    /**
     * Parses a queue ticket entry from getQueueTicketInfoString. The 13-field summary gives the
     * ticket figures and the start and done times, and each detail string becomes one
     * ItemDetailBaseModel in list order. No length checks are made, so every summary and detail
     * string must carry all of its fields.
     */
    private QueueTicketInfoBaseModel parseQueueTicketInfo(QueueInfoBaseModel queueInfo) {
        QueueTicketInfoBaseModel info = new QueueTicketInfoBaseModel();
        String[] data = TextUtils.split(queueInfo.getSummary(), delimeterSplit);

        info.setOrder(Integer.parseInt(data[0]));
        info.setAppointmentId(data[1]);
        info.setRetentionType(RetentionType.fromValue(data[2]));
        info.setIsGoAgain(Boolean.parseBoolean(data[3]));
        info.setTicketId(data[4]);
        info.setTicketNum(Integer.parseInt(data[5]));
        info.setServiceCount(Double.parseDouble(data[6]));
        info.setTotalSale(Double.parseDouble(data[7]));
        info.setRegularItemTotal(Double.parseDouble(data[8]));
        info.setBonusItemTotal(Double.parseDouble(data[9]));
        info.setLeftOver(Double.parseDouble(data[10]));
        info.setStartTime(new Date(Long.parseLong(data[11])));
        info.setDoneTime(new Date(Long.parseLong(data[12])));

        info.setItemDetails(new ArrayList<>());
        for (String detailStr : queueInfo.getDetails()) {
            String[] detData = TextUtils.split(detailStr, delimeterSplit);
            ItemDetailBaseModel det = new ItemDetailBaseModel();
            det.setTicketItemId(detData[0]);
            det.setTurnLevelId(detData[1]);
            det.setItemName(detData[2]);
            det.setRegularAmount(Double.parseDouble(detData[3]));
            det.setBonusAmount(Double.parseDouble(detData[4]));
            det.setIsNotCountTurn(Boolean.parseBoolean(detData[5]));
            info.getItemDetails().add(det);
        }
        return info;
    }

    @Override
    public TicketItemBaseModel parseTicketItemString(String uid, String str, String channels, List<String> listUid) {
        try {
            TicketItemBaseModel ticketItem = new TicketItemBaseModel();
            String[] data = TextUtils.split(str, delimeterSplit);
            ticketItem.setChannels(channels);
            ticketItem.setUid(listUid);
            ticketItem.setId(data[0]);
            ticketItem.setTicketId(data[1]);
            ticketItem.setTicketNum(Integer.parseInt(data[2]));
            ticketItem.setBusinessDate(new Date(Long.parseLong(data[3])));

            ticketItem.setIsTicketVoid(Boolean.parseBoolean(data[4]));
            ticketItem.setIsClose(Boolean.parseBoolean(data[5]));
            ticketItem.setIsPaid(Boolean.parseBoolean(data[6]));
            ticketItem.setIsReturn(Boolean.parseBoolean(data[7]));

            ticketItem.setCustomerInfo(new CustomerInfoBaseModel());
            ticketItem.getCustomerInfo().setId(data[8]);
            ticketItem.getCustomerInfo().setPhone(data[9]);
            ticketItem.getCustomerInfo().setEmail(data[10]);
            ticketItem.getCustomerInfo().setFirstName(data[11]);
            ticketItem.getCustomerInfo().setLastName(data[12]);

            ticketItem.setAppointmentId(data[13]);
            ticketItem.setRetentionType(RetentionType.fromValue(data[14]));
            ticketItem.setGoAgainAttendanceId(data[15]);
            ticketItem.setApptServiceStatus(ServiceStatus.fromValue(data[16]));
            ticketItem.setApptServiceEndTime(new Date(Long.parseLong(data[17])));
            ticketItem.setIsVoid(Boolean.parseBoolean(data[18]));
            ticketItem.setIsAllowLoyaltyPoints(Boolean.parseBoolean(data[19]));
            ticketItem.setIsEnforceDuration(Boolean.parseBoolean(data[20]));
            ticketItem.setMenuItemId(data[21]);
            ticketItem.setCreateTime(new Date(Long.parseLong(data[22])));
            ticketItem.setServiceStartTime(new Date(Long.parseLong(data[23])));
            ticketItem.setServiceEndTime(new Date(Long.parseLong(data[24])));
            ticketItem.setDuration(Integer.parseInt(data[25]));

            ticketItem.setItemName(data[26]);
            ticketItem.setIsOpenItem(Boolean.parseBoolean(data[27]));
            ticketItem.setMenuItemType(MenuItemType.fromValue(data[28]));
            ticketItem.setIsTrackInventory(Boolean.parseBoolean(data[29]));
            ticketItem.setSplitCount(Integer.parseInt(data[30]));
            ticketItem.setRecordType(RecordType.fromValue(data[31]));
            ticketItem.setServiceStatus(ServiceStatus.fromValue(data[32]));
            ticketItem.setCustomerCount(Integer.parseInt(data[33]));
            ticketItem.setPos(Integer.parseInt(data[34]));
            ticketItem.setCommissionByType(CommissionByType.fromValue(data[35]));
            ticketItem.setCommissionByTypeEmployeePct(Double.valueOf(data[36]));
            ticketItem.setServiceChargeType(ServiceChargeType.fromValue(data[37]));
            ticketItem.setIsAllowCommission(Boolean.parseBoolean(data[38]));
            ticketItem.setIsNotCountTurn(Boolean.parseBoolean(data[39]));
            ticketItem.setIsUseTurnCredit(Boolean.parseBoolean(data[40]));

            ticketItem.setDepartmentInfo(new DepartmentInfoBaseModel());
            ticketItem.getDepartmentInfo().setId(data[41]);
            ticketItem.getDepartmentInfo().setDepartmentName(data[42]);

            ticketItem.setAttendanceInfo(new AttendanceInfoBaseModel());
            ticketItem.getAttendanceInfo().setId(data[43]);
            ticketItem.getAttendanceInfo().setClockInTime(new Date(Long.parseLong(data[44])));
            ticketItem.getAttendanceInfo().setJobTitle(data[45]);
            ticketItem.getAttendanceInfo().setQueueGroupId(data[46]);

            ticketItem.setCategoryInfo(new CategoryInfoBaseModel());
            ticketItem.getCategoryInfo().setId(data[47]);
            ticketItem.getCategoryInfo().setCategoryName(data[48]);

            ticketItem.setUserInfo(new UserInfoBaseModel());
            ticketItem.getUserInfo().setId(data[49]);
            ticketItem.getUserInfo().setFirstName(data[50]);
            ticketItem.getUserInfo().setLastName(data[51]);
            ticketItem.getUserInfo().setNickName(data[52]);

            ticketItem.setVoidItemInfo(new VoidInfoBaseModel());
            ticketItem.getVoidItemInfo().setUserInfo(new UserInfoBaseModel());
            ticketItem.getVoidItemInfo().setTicketNum(Integer.parseInt(data[53]));
            ticketItem.getVoidItemInfo().setAmount(Double.parseDouble(data[54]));
            ticketItem.getVoidItemInfo().setReasonId(data[55]);
            ticketItem.getVoidItemInfo().setReason(data[56]);
            ticketItem.getVoidItemInfo().setIsForItem(Boolean.parseBoolean(data[57]));
            ticketItem.getVoidItemInfo().setCreateTime(new Date(Long.parseLong(data[58])));
            ticketItem.getVoidItemInfo().getUserInfo().setId(data[59]);
            ticketItem.getVoidItemInfo().getUserInfo().setFirstName(data[60]);
            ticketItem.getVoidItemInfo().getUserInfo().setLastName(data[61]);
            ticketItem.getVoidItemInfo().getUserInfo().setNickName(data[62]);

            ticketItem.setIsTaxable(Boolean.parseBoolean(data[63]));
            ticketItem.setIsAllowItemDiscount(Boolean.parseBoolean(data[64]));
            ticketItem.setIsAllowTicketDiscount(Boolean.parseBoolean(data[65]));

            ticketItem.setServicePackageItemGroupId(data[66]);
            ticketItem.setGiftCardNumber(data[67]);
            ticketItem.setGiftCardLogId(data[68]);
            ticketItem.setGiftCardLogType(GiftCardLogType.fromValue(data[69]));

            ticketItem.setIsSent(Boolean.parseBoolean(data[70]));

            ticketItem.setPackageMapId(data[71]);
            ticketItem.setPackageUsageType(PackageUsageType.fromValue(data[72]));
            ticketItem.setPackageUsageCount(Double.parseDouble(data[73]));

            ticketItem.setItemNumbers(new ItemNumberBaseModel());
            ticketItem.getItemNumbers().setTaxRate(Double.parseDouble(data[74]));
            ticketItem.getItemNumbers().setQty(Double.parseDouble(data[75]));
            ticketItem.getItemNumbers().setNonCashTip(Double.parseDouble(data[76]));
            ticketItem.getItemNumbers().setSupplyCharge(Double.parseDouble(data[77]));
            ticketItem.getItemNumbers().setStaffFee(Double.parseDouble(data[78]));
            ticketItem.getItemNumbers().setCommissionPrice(Double.parseDouble(data[79]));
            ticketItem.getItemNumbers().setCommissionAmount(Double.parseDouble(data[80]));
            ticketItem.getItemNumbers().setCreditPaymentAmount(Double.parseDouble(data[81]));
            ticketItem.getItemNumbers().setNonCreditPaymentAmount(Double.parseDouble(data[82]));
            ticketItem.getItemNumbers().setTurnCredit(Double.parseDouble(data[83]));
            ticketItem.getItemNumbers().setServiceChargePrice(Double.parseDouble(data[84]));
            ticketItem.getItemNumbers().setServiceChargeTotal(Double.parseDouble(data[85]));
            ticketItem.getItemNumbers().setCreditTipAmount(Double.parseDouble(data[86]));
            ticketItem.getItemNumbers().setBonusAmount(Double.parseDouble(data[87]));
            ticketItem.getItemNumbers().setBonusTotal(Double.parseDouble(data[88]));
            ticketItem.getItemNumbers().setPackagePrice(Double.parseDouble(data[89]));
            ticketItem.getItemNumbers().setUnitCost(Double.parseDouble(data[90]));
            ticketItem.getItemNumbers().setAmount(Double.parseDouble(data[91]));
            ticketItem.getItemNumbers().setTax(Double.parseDouble(data[92]));
            ticketItem.getItemNumbers().setTotalPackageAmount(Double.parseDouble(data[93]));
            ticketItem.getItemNumbers().setTotalAmount(Double.parseDouble(data[94]));
            ticketItem.getItemNumbers().setTotalTax(Double.parseDouble(data[95]));
            ticketItem.getItemNumbers().setTicketDiscountTotalEmployeeAmount(Double.parseDouble(data[96]));
            ticketItem.getItemNumbers().setTicketDiscountTotalAmount(Double.parseDouble(data[97]));
            ticketItem.getItemNumbers().setTicketDiscountTotalTax(Double.parseDouble(data[98]));
            ticketItem.getItemNumbers().setRoundTicketDiscountTotalAmountDiff(Double.parseDouble(data[99]));
            ticketItem.getItemNumbers().setRoundAmountDiff(Double.parseDouble(data[100]));
            ticketItem.getItemNumbers().setRoundTaxDiff(Double.parseDouble(data[101]));
            ticketItem.getItemNumbers().setRoundTicketDiscountTotalTaxDiff(Double.parseDouble(data[102]));
            ticketItem.getItemNumbers().setRollUpItemDiscountEmployeeAmount(Double.parseDouble(data[103]));
            ticketItem.getItemNumbers().setRollUpItemDiscountAmount(Double.parseDouble(data[104]));
            ticketItem.getItemNumbers().setRollUpItemDiscountTax(Double.parseDouble(data[105]));
            ticketItem.getItemNumbers().setRollUpItemRequestAmount(Double.parseDouble(data[106]));
            ticketItem.getItemNumbers().setRollUpItemRequestTax(Double.parseDouble(data[107]));
            ticketItem.setIsSelected(Boolean.parseBoolean(data[108]));
            ticketItem.setFromStationNum(Integer.parseInt(data[109]));

            // Example: a full 120-field item splits into 121 pieces and takes this branch. A
            // 112-field item gives 113 pieces, so the else branch reads the turn level and
            // membership flag and leaves the membership id empty.
            if (data.length > 114) {
                ticketItem.setTurnLevelId(data[110]);
                ticketItem.setIsInMembershipProgram(Boolean.parseBoolean(data[111]));
                ticketItem.setMembershipId(data[112]);
                ticketItem.setCommissionByTypeLoyalty(CommissionByType.fromValue(data[113]));
                ticketItem.setCommissionByTypeEmployeePctLoyalty(Double.parseDouble(data[114]));

                ticketItem.setItemNumbers2(new ItemNumberBaseModel2());
                ticketItem.getItemNumbers2().setLoyaltyPaymentEmployeeAmount(Double.parseDouble(data[115]));
                ticketItem.getItemNumbers2().setRollUpItemCommissionTypeDiscountPrice(Double.parseDouble(data[116]));
                ticketItem.getItemNumbers2().setRollUpItemCommissionTypePercent(Double.parseDouble(data[117]));
                ticketItem.getItemNumbers2().setRollUpTicketCommissionTypeDiscountPrice(Double.parseDouble(data[118]));
                ticketItem.getItemNumbers2().setRollUpTicketCommissionTypePercent(Double.parseDouble(data[119]));
            } else {
                if (data.length > 111) {
                    ticketItem.setTurnLevelId(data[110]);
                } else ticketItem.setTurnLevelId("");
                if (data.length > 112) {
                    ticketItem.setIsInMembershipProgram(Boolean.parseBoolean(data[111]));
                } else ticketItem.setIsInMembershipProgram(false);
                if (data.length > 113) {
                    ticketItem.setMembershipId(data[112]);
                } else ticketItem.setMembershipId("");

                ticketItem.setCommissionByTypeLoyalty(CommissionByType.NONE);
                ticketItem.setCommissionByTypeEmployeePctLoyalty(0.0);

                ticketItem.setItemNumbers2(new ItemNumberBaseModel2());
                ticketItem.getItemNumbers2().setLoyaltyPaymentEmployeeAmount(0.0);
                ticketItem.getItemNumbers2().setRollUpItemCommissionTypeDiscountPrice(0.0);
                ticketItem.getItemNumbers2().setRollUpItemCommissionTypePercent(0.0);
                ticketItem.getItemNumbers2().setRollUpTicketCommissionTypeDiscountPrice(0.0);
                ticketItem.getItemNumbers2().setRollUpTicketCommissionTypePercent(0.0);
            }


            return ticketItem;
        } catch (Exception ex) {
            return createErrorRow(uid, channels, listUid);
        }
    }

    @Override
    public TicketPaymentBaseModel parseTicketPaymentString(String str, String channels, List<String> uid) {
        TicketPaymentBaseModel payment = new TicketPaymentBaseModel();
        String[] data = TextUtils.split(str, delimeterSplit);
        payment.setChannels(channels);
        payment.setUid(uid);
        payment.setId(data[0]);
        payment.setTicketId(data[1]);
        payment.setTicketNum(Integer.parseInt(data[2]));
        payment.setBusinessDate(new Date(Long.parseLong(data[3])));
        payment.setIsClose(Boolean.parseBoolean(data[4]));
        payment.setIsTicketVoid(Boolean.parseBoolean(data[5]));
        payment.setIsVoid(Boolean.parseBoolean(data[6]));

        payment.setDrawerId(Integer.parseInt(data[7]));
        payment.setStationNum(Integer.parseInt(data[8]));
        payment.setAmount(Double.parseDouble(data[9]));
        payment.setTip(Double.parseDouble(data[10]));
        payment.setTax(Double.parseDouble(data[11]));

        payment.setCardNumber(data[12]);
        payment.setCardExpDate(data[13]);
        payment.setCreateTime(new Date(Long.parseLong(data[14])));
        payment.setIsAllowTip(Boolean.parseBoolean(data[15]));
        payment.setUsedPoints(Integer.parseInt(data[16]));
        payment.setEmail(data[17]);
        payment.setBalance(Double.parseDouble(data[18]));
        payment.setPaymentName(data[19]);
        payment.setGiftCardType(GiftCardType.fromValue(data[20]));
        payment.setPaymentType(PaymentType.fromValue(data[21]));

        payment.setCreditCardInfo(new CreditCardInfoBaseModel());
        payment.getCreditCardInfo().setTransId(data[22]);
        payment.getCreditCardInfo().setPnRefId(data[23]);
        payment.getCreditCardInfo().setCardHolderName(data[24]);
        payment.getCreditCardInfo().setCardName(data[25]);
        payment.getCreditCardInfo().setCardType(CreditCardType.fromValue(data[26]));
        // Position 27 is the empty field getCreditCardInfoString writes, so the CVV is always set
        // to an empty string here.
        payment.getCreditCardInfo().setCvv(data[27]);
        payment.getCreditCardInfo().setAuthCode(data[28]);
        payment.getCreditCardInfo().setBatchNum(data[29]);
        payment.getCreditCardInfo().setTerminalBatchNum(data[30]);
        payment.getCreditCardInfo().setTerminalNum(Integer.parseInt(data[31]));
        payment.getCreditCardInfo().setIsSuccess(Boolean.parseBoolean(data[32]));
        payment.getCreditCardInfo().setIsOffline(Boolean.parseBoolean(data[33]));
        payment.getCreditCardInfo().setIsForced(Boolean.parseBoolean(data[34]));
        payment.getCreditCardInfo().setIsStraightSale(Boolean.parseBoolean(data[35]));
        payment.getCreditCardInfo().setIsBatch(Boolean.parseBoolean(data[36]));
        payment.getCreditCardInfo().setBatchDate(new Date(Long.parseLong(data[37])));
        payment.getCreditCardInfo().setSignature(data[38]);
        payment.getCreditCardInfo().setEntryMode(data[39]);
        payment.getCreditCardInfo().setHostCode(data[40]);
        payment.getCreditCardInfo().setTc(data[41]);
        payment.getCreditCardInfo().setTvr(data[42]);
        payment.getCreditCardInfo().setAid(data[43]);
        payment.getCreditCardInfo().setTsi(data[44]);
        payment.getCreditCardInfo().setAtc(data[45]);
        payment.getCreditCardInfo().setApplab(data[46]);
        payment.getCreditCardInfo().setApppn(data[47]);
        payment.getCreditCardInfo().setCvm(data[48]);

        payment.setAttendanceInfo(new AttendanceInfoBaseModel());
        payment.getAttendanceInfo().setId(data[49]);
        payment.getAttendanceInfo().setClockInTime(new Date(Long.parseLong(data[50])));
        payment.getAttendanceInfo().setJobTitle(data[51]);
        payment.getAttendanceInfo().setQueueGroupId(data[52]);

        payment.setUserInfo(new UserInfoBaseModel());
        payment.getUserInfo().setId(data[53]);
        payment.getUserInfo().setFirstName(data[54]);
        payment.getUserInfo().setLastName(data[55]);
        payment.getUserInfo().setNickName(data[56]);

        payment.setIsSelected(Boolean.parseBoolean(data[57]));
        payment.setSurcharge(Double.parseDouble(data[58]));

        // The optional tail keeps the same rule as the other parsers: length greater than index
        // plus one, because a full record ends with an empty piece after its last pipe.
        if (data.length > 60) {
            payment.setCommType(PaxCommType.fromValue(data[59]));
        } else payment.setCommType(PaxCommType.NONE);

        if (data.length > 61) {
            payment.setTotalPaymentAmount(Double.parseDouble(data[60]));
        } else payment.setTotalPaymentAmount(0.0);

        if (data.length > 62) {
            payment.setCashRebate(Double.parseDouble(data[61]));
        } else payment.setCashRebate(0.0);

        if (data.length > 63) {
            payment.setToken(data[62]);
        } else payment.setToken("");

        return payment;
    }


}
