/*
 * Declares the ticket-item operations: building menu and open item rows, copying a row, pricing
 * and taxing items, applying item and ticket discounts, and setting service and appointment
 * status. Most methods that change a ticket take a TicketParm and return void, so their results
 * show only through the state that object carries. The pricing helpers getItemPrice,
 * getItemTaxRate and getItemTax take a ProductBaseModel or plain values and return a double, with
 * no TicketParm.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.ApplyTaxOption;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.NotificationDto;
import com.pelrirex.pos.model.dto.TicketParm;

import java.util.Date;
import java.util.List;

public interface ITicketItemBl {
    /**
     * The commission type, the employee percentage and the acting user are passed in beside the
     * discount, and logList is a list the caller owns.
     */
    void addItemDiscount(List<Object> logList, TicketParm ticketParm, DiscountBaseModel discount, int index, boolean isPromotion, boolean isMembership, CommissionByType commissionType, double commissionByTypeEmployeePct, UserInfoBaseModel user);

    /**
     * The needServiceDone and isImport flags are the only inputs besides the ticket, and the
     * result is visible only through ticketParm.
     */
    void calculateEachTicketItems(TicketParm ticketParm, boolean needServiceDone, boolean isImport);

    TicketItemBaseModel copyMenuItemRow(TicketItemBaseModel ticketItemBaseModel);

    /**
     * The parameters are long and positional, and neighbours often share a type (String, double),
     * so swapped arguments still compile; match each name when calling.
     */
    TicketItemBaseModel createMenuItemRow(MenuItemType menuItemType, boolean removeTax, String ticketId, int ticketNum, Date businessDate, int fromStationNum, String giftCardNumber, GiftCardLogType giftCardLogType, String servicePackageItemGroupId, String itemChildName, String packageChildItemName, double qty, double packagePrice, double packageReplaceAmount, String packageUsageMapId, PackageUsageType packageUsageType, double usedPackageCount, UserInfoBaseModel performedByUser, AttendanceInfoBaseModel serviceByAttendanceInfo, ProductBaseModel p, String appointmentId);

    /**
     * Open items take quantity and price directly instead of a ProductBaseModel, plus flags for
     * commission and inventory tracking.
     */
    TicketItemBaseModel createOpenItemRow(boolean removeTax, String ticketId, int ticketNum, Date businessDate, int fromStationNum, double quantity, double price, MenuItemType menuItemType, boolean isCommission, boolean isTrackInventory, UserInfoBaseModel performedByUser, AttendanceInfoBaseModel serviceByAttendanceInfo);

    /**
     * Returns one NotificationDto for a ticket number, an item and a customer;
     * IWebApiBl.sendStartNotification takes a list of these.
     */
    NotificationDto createStartServiceNotification(int ticketNum, TicketItemBaseModel ticketItem, CustomerInfoBaseModel customerInfoBaseModel);

    /**
     * This is the only method here that is declared to throw a checked Exception, so callers must
     * catch or rethrow it.
     */
    double getItemPrice(ProductBaseModel m, int level) throws Exception;

    double getItemTax(boolean isTaxable, double taxRate, double amount);

    double getItemTaxRate(ProductBaseModel m);

    void setAppointmentDoneStatus(String appointmentId, TicketItemBaseModel menuItem);

    void setServiceStatus(TicketItemBaseModel menuItem, ServiceStatus serviceStatus);

    /**
     * Receives both a discountAmount and a totalDiscountAmount, along with the employee commission
     * percentage and a maximum cap.
     */
    void updateTicketDiscountForTicketItems(TicketParm ticketParm, DiscountMethod discountMethod, ApplyTaxOption taxOption, double discountAmount, double totalDiscountAmount, CommissionByType commissionByType, double commissionByTypeEmployeePct, double commissionByTypeEmployeeMaxCap);
}
