/*
 * Declares builders for log records covering gift cards, appointments, activities, loyalty,
 * promotion claims and customer visits. Each method returns its model rather than void, so the
 * caller decides what to do with the result. addGiftCardLog and addCustomerVisitLog declare the
 * reflection exceptions IllegalAccessException and InstantiationException.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.ApptLogType;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.LoyaltyLogType;
import com.pelrirex.pos.model.PromotionClaimLogBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.VisitLogModel;

import java.util.Date;

public interface ILogBl {
    GiftCardLogModel changeTicketInfo(String refIDReceipt, String id, Integer ticketId);

    /**
     * Arguments bind by position and type, not by name. The eighth slot, named userId, takes a
     * GiftCardLogType, and the ninth, named note, takes a UserInfoBaseModel. The two adjacent
     * doubles, emailSendStatus and amount, would compile even if swapped.
     */
    GiftCardLogModel addGiftCardLog(String ticketId, int typeId, String id, String refID, double emailSendStatus, double amount, Date dateCreated, GiftCardLogType userId, UserInfoBaseModel note, String emailToken) throws IllegalAccessException, InstantiationException;

    ApptLogModel createApptLog(ApptLogType type, AppointmentServiceModel appt, UserInfoBaseModel userInfo);

    /**
     * Here userId is a UserInfoBaseModel, not a String.
     */
    ActivityLogModel createActivityLog(ActivityLogAction action, Date softwareDate, String customerId, int itemId, UserInfoBaseModel userId, String parm);

    /**
     * Three Strings lead the list, and points and transType are both ints, so swapped values still
     * compile. The slot named userId takes a LoyaltyLogType.
     */
    LoyaltyLogModel addLoyaltyLog(String ticketId, String customerId, String storeId, int points, Date dateCreated, int transType, LoyaltyLogType userId, String extRefId);

    PromotionClaimLogBaseModel addPromotionClaimLog(String ticketId, String customerId, int promotionId, Date claimDate, CustomerInfoBaseModel customer, double hourlyRate, double tips);

    VisitLogModel addCustomerVisitLog(String customerId, String storeId, int transType, Date dateCreated, boolean newVisit) throws IllegalAccessException, InstantiationException;
}
