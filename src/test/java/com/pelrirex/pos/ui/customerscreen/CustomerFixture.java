/*
 * Builds seed data for the customer-screen tests: one customer record, and closed, paid tickets
 * that each hold a single item. Each builder fills a model through StoreFixture.document and sets
 * its dates relative to today. It then hands the model to DtoMakerBl, so the result is the same
 * DTO the app would write. realtime turns such a ticket into the Realtime Database form, so a test
 * can seed either store with the same ticket.
 */
package com.pelrirex.pos.ui.customerscreen;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.GenderType;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.RecordType;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.ServiceChargeType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.testsupport.Documents;
import com.pelrirex.pos.testsupport.StoreFixture;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/** A customer of the seeded store and closed tickets, made as the app saves them (DtoMakerBl's strings). */
public final class CustomerFixture {
    /**
     * A fixed id shared by helen(), the tickets' customer field and the tests' lookups.
     */
    public static final String HELEN_ID = StoreFixture.id("cust-helen");

    private CustomerFixture() {
    }

    /** Helen Lo, a customer of the store since last month. */
    public static SharedCustomerDtoBaseModel helen() throws Exception {
        // Only the create date is real, 30 days before today. The visit and check-in dates get the
        // default date, the same value the other tests use for times that have not happened.
        SharedCustomerBaseModel customer = StoreFixture.document(new SharedCustomerBaseModel(), HELEN_ID);
        customer.setFirstName("Helen");
        customer.setLastName("Lo");
        customer.setFullName("Helen Lo");
        customer.setCellPhone("5557778888");
        customer.setIsCellPhone(true);
        customer.setGender(GenderType.FEMALE);
        customer.setIsActive(true);
        customer.setCreateDate(DateUtils.add(DateUtils.today(), Calendar.DATE, -30));
        customer.setFirstVisit(DateUtils.getDefaultDate());
        customer.setLastVisit(DateUtils.getDefaultDate());
        customer.setLastFBCheckIn(DateUtils.getDefaultDate());
        return new DtoMakerBl().makeCustomerString(customer);
    }

    /** A paid, closed ticket of daysAgo for the customer, with one item by Anna, as Firestore keeps it. */
    public static TicketDtoBaseModel ticket(String name, int number, int daysAgo, String customerId, String service, double price) throws Exception {
        // Defaults the item's employee to Anna, whose nick name the customer's item rows then
        // show.
        return ticket(name, number, daysAgo, customerId, service, price, StoreFixture.EMPLOYEE_ANNA_ID, StoreFixture.ANNA_NICK);
    }

    /** As {@link #ticket(String, int, int, String, String, double)}, the item done by the given employee. */
    public static TicketDtoBaseModel ticket(String name, int number, int daysAgo, String customerId, String service, double price,
                                            String employeeId, String nickName) throws Exception {
        // With daysAgo=3 this is three days before today. Every time on the ticket and its item is
        // set to this one date, so the ticket shows under that day.
        Date businessDate = DateUtils.add(DateUtils.today(), Calendar.DATE, -daysAgo);
        TicketBaseModel ticket = Documents.complete(StoreFixture.document(new TicketBaseModel(), StoreFixture.id(name)));
        ticket.setBusinessDate(businessDate);
        ticket.setCreateTime(businessDate);
        ticket.setCloseTime(businessDate);
        ticket.setTicketNum(number);
        ticket.setIsClose(true);
        ticket.setIsPaid(true);
        ticket.setRetentionType(RetentionType.NON_REQUEST);
        ticket.setTipType(TipType.NONE);
        ticket.getCustomerInfo().setId(customerId);
        ticket.getInServiceInfo().setServiceStartTime(businessDate);
        ticket.getInServiceInfo().setServiceEndTime(businessDate);
        ticket.getInServiceInfo().setServiceStatus(ServiceStatus.DONE);
        // Void, survey and appointment end times that never happened get the default date rather
        // than being left unset.
        ticket.getVoidTicketInfo().setCreateTime(DateUtils.getDefaultDate());
        ticket.getAttendanceInfo().setClockInTime(businessDate);
        ticket.getSurveyRequest().setRequestTime(DateUtils.getDefaultDate());
        // Subtotal, total and payment total all equal the price, so the ticket carries no tax or
        // tip and nothing is left to pay. A 20.00 Manicure shows as $20.00.
        ticket.getTicketTotals().setSubTotal(price);
        ticket.getTicketTotals().setTotal(price);
        ticket.getTicketTotals().setPaymentTotal(price);
        // The item's id is the ticket's name plus "-1", so tickets with different names never
        // share an item id.
        TicketItemBaseModel item = Documents.complete(StoreFixture.document(new TicketItemBaseModel(), StoreFixture.id(name + "-1")));
        // The item links back to its ticket by id and number. Below, it gets qty 1, and its
        // amount, total amount and commission price all equal the price.
        item.setTicketId(ticket.getId());
        item.setTicketNum(number);
        item.setBusinessDate(businessDate);
        item.setCreateTime(businessDate);
        item.setServiceStartTime(businessDate);
        item.setServiceEndTime(businessDate);
        item.setApptServiceEndTime(DateUtils.getDefaultDate());
        item.setIsClose(true);
        item.setIsPaid(true);
        item.setItemName(service);
        item.setMenuItemType(MenuItemType.SERVICE);
        item.setServiceStatus(ServiceStatus.DONE);
        item.setApptServiceStatus(ServiceStatus.DONE);
        item.setRetentionType(RetentionType.NON_REQUEST);
        item.setRecordType(RecordType.MENU_ITEM);
        item.setGiftCardLogType(GiftCardLogType.ACTIVATE_NEW);
        item.setPackageUsageType(PackageUsageType.NONE);
        item.setCommissionByType(CommissionByType.NONE);
        item.setCommissionByTypeLoyalty(CommissionByType.NONE);
        item.setServiceChargeType(ServiceChargeType.NONE);
        item.getCustomerInfo().setId(customerId);
        item.getAttendanceInfo().setClockInTime(businessDate);
        item.getVoidItemInfo().setCreateTime(DateUtils.getDefaultDate());
        // The employee's nick name set here is what CustomerScreenTest expects in the item row's
        // tech column.
        item.getUserInfo().setId(employeeId);
        item.getUserInfo().setNickName(nickName);
        item.getItemNumbers().setQty(1.0);
        item.getItemNumbers().setAmount(price);
        item.getItemNumbers().setTotalAmount(price);
        item.getItemNumbers().setCommissionPrice(price);
        // makeTicketString receives the single item and an empty second list, and returns the
        // Firestore form of the ticket.
        return new DtoMakerBl().makeTicketString(ticket, Collections.singletonList(item), new ArrayList<>());
    }

    /** The same ticket as the Realtime Database's copy keeps it. */
    public static TicketDtoModel realtime(TicketDtoBaseModel ticket) {
        return new DtoMakerBl().convertToRealTimeTicketDto(ticket);
    }
}
