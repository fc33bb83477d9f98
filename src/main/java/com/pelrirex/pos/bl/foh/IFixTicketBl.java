/*
 * Declares edits to an existing ticket held in a TicketParm: changing prices and technicians,
 * voiding items, adding and removing ticket-level and item-level discounts, and saving the result.
 * Items are picked by index into the ticket, either as a List<Integer> or as a single int i, and
 * most calls also take the acting user. Every method returns void, so changes can only reach the
 * caller through the arguments or shared state. Only changeTechnicianFixTicket and saveTicketFix
 * declare throws Exception.
 */
package com.pelrirex.pos.bl.foh;

import android.content.Context;

import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;

import java.util.List;

public interface IFixTicketBl {
    void changePriceFixTicket(TicketParm parm, double newPrice, List<Integer> itemsIndex, UserInfoBaseModel userInfo);
    void changeTechnicianFixTicket(TicketParm parm, List<Integer> itemsIndex, AttendanceModel techAtt, UserInfoBaseModel userInfo) throws Exception;
    void voidItemSaveToList(TicketParm parm, List<Integer> itemsIndex, String code, String note);
    void saveTicketFix(TicketParm parm, SharedCustomerBaseModel cust, SharedCustomerBaseModel oldCust, UserInfoBaseModel user, double discountAmount, Context context) throws Exception;
    void removeTicketDiscountFixTicket(TicketParm parm, String discountId, UserInfoBaseModel user);
    void removeItemDiscountFixTicket(TicketParm parm, int i, String itemDiscountId, UserInfoBaseModel user);
    void addTicketDiscountFixTicket(TicketParm parm, DiscountBaseModel discount, CommissionByType strategy, double amount, boolean autoDiscount, boolean replaceManualDiscount, UserInfoBaseModel user);
    void addItemDiscountFixTicket(TicketParm parm, int i, DiscountBaseModel discount, CommissionByType strategy, double amount, boolean autoDiscount, boolean replaceManualDiscount, UserInfoBaseModel user);
}
