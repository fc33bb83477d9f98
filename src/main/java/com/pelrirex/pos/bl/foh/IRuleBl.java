/*
 * Declares checks and filters across functions, tickets, discounts, promotions, appointments,
 * attendance, refunds, payments and customers. Results come in two shapes: booleans, and Strings
 * that let a check hand back text. Some checks also return extra values through ParmOut arguments.
 * Many take an Android Context, and several declare throws Exception or the reflection exceptions,
 * which callers have to handle.
 */
package com.pelrirex.pos.bl.foh;

import android.content.Context;

import com.pelrirex.pos.bl.lookup.LookupWrapper;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.RoleBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;

import java.util.Date;
import java.util.List;

public interface IRuleBl {
    /**
     * The String key comes first here, while isFunctionAllowByRole takes the int first, so the
     * argument order differs between the two methods.
     */
    boolean getIsFunctionAllow(String key, int i);
    String isServiceAllowForEmployee(List<AppointmentServiceModel> appointmentServiceList, String employeeId);
    boolean isThereAnySentItems(TicketParm parm);
    /**
     * The index list selects items inside the TicketParm, as it does in the split, transfer,
     * discount, price and quantity checks.
     */
    boolean isThereSentItemsOnList(TicketParm parm, List<Integer> index);
    boolean isTicketPaid(TicketParm parm);
    boolean isAllowAddRetailItem(MenuItemType type, String employeeId, List<EmployeeBaseModel> workingEmployees) throws Exception;
    /**
     * Passes a UserInfoBaseModel and an AttendanceInfoBaseModel back through ParmOut, in addition
     * to the boolean.
     */
    boolean isAllowAddServiceItemForTicket(MenuItemType type, String employeeId, String context, ProductBaseModel product, ParmOut<UserInfoBaseModel> userInfo, ParmOut<AttendanceInfoBaseModel> employeeInfo) throws Exception;
    boolean isAllowSplitItem(TicketParm parm, List<Integer> index, Context context);
    boolean isAllowTransfer(TicketParm parm, List<Integer> index, Context ctx);
    List<TicketItemBaseModel> filterPayrollItems(String employeeId, List<TicketItemBaseModel> ticketItemList);
    boolean isAllowDiscountItem(TicketParm parm, List<Integer> itemsIndex, Context ctx);
    boolean isDiscountAllowForItem(String itemDiscountId, String currentItemProductTypeId);
    boolean isAllowAutoDiscount(MenuItemType type);
    List<DiscountBaseModel> getCurrentDiscountsForItem(List<TicketItemBaseModel> ticketItemList, List<Integer> itemsIndex);
    boolean isAllowResetAppointment(Context context, AppointmentServiceModel appt);
    boolean isAllowCheckInAppointment(Context context, AppointmentServiceModel appt);
    boolean isAllowCancelNoShowAppointment(Context context, AppointmentServiceModel appt);
    boolean isAllowConfirmAppointment(Context context, AppointmentServiceModel appt, AppointmentConfirmStatus key);
    List<RequestInfoBaseModel> getRequestsForItems(List<TicketItemBaseModel> items, List<Integer> tech);
    List<EPromotionBaseModel> getCurrentCouponsForTicket(List<DiscountInfoBaseModel> discountInfoList, List<EPromotionBaseModel> allPromotions);
    /**
     * The assumeValid flag is passed through to the implementation alongside the date.
     */
    boolean isDiscountValid(DiscountBaseModel discount, Date currSoftwareDate, boolean assumeValid);
    List<DiscountBaseModel> getCurrentDiscountsForTicket(List<DiscountInfoBaseModel> discountInfoList, List<DiscountBaseModel> allDiscounts);
    List<DiscountBaseModel> getDiscountsForTicket(List<DiscountBaseModel> allDiscounts, Date date);
    String isEnforceDurationGood(List<TicketItemBaseModel> ticketItemList, boolean isLog);
    /**
     * Reports its answer as a boolean and can hand back text through the error ParmOut.
     */
    boolean isThereTimeConflict(Context ctx, boolean bypassWarning, String customerKey, List<AppointmentServiceModel> newAppointmentServiceList, boolean isLog, ParmOut<String> error);
    String isAllowMultipleTicketsGood(TicketParm parm, List<Integer> itemList);
    boolean isAllowChangePrice(TicketParm parm, List<Integer> index, Context ctx);
    boolean isAllowChangeQty(TicketParm parm, List<Integer> index, Context ctx);
    boolean isFunctionAllowByUserId(String pin, int functionKey) throws Exception;
    /**
     * Unlike the ticket version, this check takes an appointment date and hands back a message
     * through ParmOut.
     */
    boolean isAllowAddServiceItemForAppt(MenuItemType type, String employeeId, String context, ProductBaseModel product, Date apptDate, ParmOut<UserInfoBaseModel> userInfo, ParmOut<String> message)throws Exception;
    String isAllowDeleteAttendance(String tag) throws IllegalAccessException, InstantiationException;
    boolean isAllowClockOut(Date forDate, String employeeId);
    boolean isAllowClockBackIn(Context context, AttendanceModel empAtt, Date forDate);
    /**
     * Returns a String and also passes a JobCodeBaseModel and an EmployeeBaseModel back through
     * ParmOut.
     */
    String isAllowClockIn(Context context, Date forDate, String employeeId, ParmOut<JobCodeBaseModel> jobCode, ParmOut<EmployeeBaseModel> emp);
    String isAllowModifyAttendance(Context context, String edtClockIn, Date clockInDate, Date clockOutDate, String employeeId, Date forDate) throws IllegalAccessException, InstantiationException;
    boolean isAllowViewPhoneEmail(String key);
    List<DiscountBaseModel> getAllowedItemDiscounts(List<String> productTypeIDs, Date refDate, List<ProductBaseModel> products, List<DiscountBaseModel> discounts);
    /**
     * The choice type is nested in RuleBl, so this interface refers directly to that class.
     */
    String getDefaultLogonUserType(Context context, LookupWrapper wrapper, RuleBl.DefaultLogonUserType choice);
    boolean isFunctionAllowByRole(int i, String key, List<RoleBaseModel> roles);
    boolean isFunctionAllowByPassword(Context ctx, String userPassword, int functionID);
    Date getAllowViewApptPriorDate();
    boolean isPlayGameToday(Date softwareDate);
    boolean isRefundAmountAllow(Context context, boolean errorFromBypass, double refundTicket, List<TicketPaymentBaseModel> paymentList);
    /**
     * Here employeeId is an int, while the other methods in this interface take employee ids as
     * Strings.
     */
    boolean isPaymentFromMe(Context ctx, int employeeId);
    boolean isAllowAppointmentPriorToday(Context context, Date datetime);
    /**
     * Returns a boolean and passes a Date back through ParmOut, whereas getAllowViewApptPriorDate
     * returns the Date directly.
     */
    boolean isAllowViewApptPriorDate(Date newDate, ParmOut<Date> date);
    boolean isShowGetCardInfoButton();
    String isAllowSendSurvey(SharedCustomerBaseModel customer, boolean release);
    String checkForDuplicateCustomer(Context context, String firstName, String lastName, String phone);
    /**
     * The final modifiers do not bind implementations, and storeStatus is a boxed Boolean, so null
     * is a possible argument.
     */
    boolean isRegisterZomo(final Boolean storeStatus, final String id);
    boolean isPaymentValid(Context context, boolean reqWarning, double ticketPaymentNeed);

}
