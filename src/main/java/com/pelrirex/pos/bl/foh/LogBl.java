/*
 * Builds the log records the point-of-sale layer writes for customer visits, gift card and loyalty
 * transactions, promotion claims, station activity and appointment changes, and returns them to
 * the caller. The two injected repositories are only read from: one to skip duplicate visit logs
 * and one to reuse an existing gift card redemption or to load a log whose ticket is being
 * changed. Most dated records store each time twice, as a "yyyy-MM-dd HH:mm:ss" US-locale string
 * and as epoch milliseconds cast to double. Lookups are scoped to the current user id from
 * POSApplication.POSApp.
 */
package com.pelrirex.pos.bl.foh;

import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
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
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.IVisitLogRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public class LogBl implements ILogBl {

    /**
     * Read by addGiftCardLog to find an earlier redemption and by changeTicketInfo to load a log
     * by id.
     */
    private final IGiftCardLogRtRepository giftCardLogRtRepository;
    /**
     * Read only by addCustomerVisitLog, to check whether the visit is already logged.
     */
    private final IVisitLogRepository visitLogRepository;

    @Inject
    public LogBl(
            @Named("giftCardLogRtRepository") IGiftCardLogRtRepository giftCardLogRtRepository,
            @Named("visitLogRepository") IVisitLogRepository visitLogRepository) {
        this.giftCardLogRtRepository = giftCardLogRtRepository;
        this.visitLogRepository = visitLogRepository;
    }

    /**
     * Returns null when a visit log already exists for this customer and ticket under the current
     * user id, so callers must check for null before saving. Otherwise it returns a new model.
     */
    @Override
    public VisitLogModel addCustomerVisitLog(
            String customerId,
            String ticketId,
            int ticketNum,
            Date businessDate,
            boolean isFirstVisit) throws IllegalAccessException, InstantiationException {

        VisitLogModel customerVisitLog = null;

        // The result is expected to be a non-null list; a null return would throw on size().
        List<VisitLogModel> visits = this.visitLogRepository.getCustomerVisitLog(customerId, ticketId, POSApplication.POSApp.getUid());
        if(visits.size() == 0) {
            customerVisitLog = new VisitLogModel();
            // The business date keeps both forms: a Date at 1,500 ms past the epoch gives a
            // numeric value of 1500.0 next to its formatted string.
            customerVisitLog.setBusinessDate(DateUtils.format(businessDate, "yyyy-MM-dd HH:mm:ss", Locale.US));
            // DateUtils.now() is read separately for the string and the numeric create time.
            customerVisitLog.setCreateTime(DateUtils.format(DateUtils.now(), "yyyy-MM-dd HH:mm:ss", Locale.US));
            customerVisitLog.setBusinessDateNum((double) businessDate.getTime());
            customerVisitLog.setCreateTimeNum((double) DateUtils.now().getTime());
            customerVisitLog.setCustomerId(customerId);
            customerVisitLog.setTicketId(ticketId);
            customerVisitLog.setTicketNum(ticketNum);
            customerVisitLog.setIsFirstVisit(isFirstVisit);
        }

        return customerVisitLog;
    }

    /**
     * For a REDEEM with a non-empty transaction id, the first stored redemption for that
     * transaction and account is reused and then overwritten. Every other case starts from a new
     * model. Either way, all fields below are set from the arguments.
     */
    @Override
    public GiftCardLogModel addGiftCardLog(
            String transactionId,
            int ticketNum,
            String eGiftCardAccountId,
            String cardNumber,
            double currentBalance,
            double value,
            Date transactionDate,
            GiftCardLogType type,
            UserInfoBaseModel userInfo,
            String notes) throws IllegalAccessException, InstantiationException {

        GiftCardLogModel giftCardLog = new GiftCardLogModel();

        // The transaction id is tested first, so a null type is only dereferenced when the id is
        // non-empty.
        if ((transactionId != null && !TextUtils.isEmpty(transactionId)) && type.equals(GiftCardLogType.REDEEM)){
            List<GiftCardLogModel> redemption =  giftCardLogRtRepository.getGiftCardRedemption(transactionId, eGiftCardAccountId, POSApplication.POSApp.getUid());
            // With several matches, only the first one the repository returns is reused.
            if (redemption.size() > 0){
                giftCardLog = redemption.get(0);
            }
        }

        // A reused redemption passes its stored id here, while a new model passes whatever id it
        // starts with; both are combined with the current channel.
        giftCardLog.setId(ModelHelper.formatIdFs(giftCardLog.getId(), POSApplication.lookupWrapper.getChannel()));
        giftCardLog.setTicketId(transactionId);
        giftCardLog.setTicketNum(ticketNum);
        giftCardLog.setEGiftCardAccountId(eGiftCardAccountId);
        giftCardLog.setCardNumber(cardNumber);

        giftCardLog.setBalance(currentBalance);
        giftCardLog.setAmount(value);
        giftCardLog.setBusinessDate(DateUtils.format(transactionDate, "yyyy-MM-dd HH:mm:ss", Locale.US));
        giftCardLog.setCreateTime(DateUtils.format(DateUtils.now(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        giftCardLog.setBusinessDateNum((double) transactionDate.getTime());
        giftCardLog.setCreateTimeNum((double) DateUtils.now().getTime());

        giftCardLog.setUserInfo(userInfo);
        giftCardLog.setGiftCardLogType(type);
        // Reset to false on every call, including when a stored redemption is reused.
        giftCardLog.setIsIgnoreCloudFunction(false);
        giftCardLog.setReason(notes);

        return giftCardLog;
    }

    /**
     * Always builds a new record without a repository lookup; dates follow the same
     * string-plus-millisecond pattern as the gift card log.
     */
    @Override
    public LoyaltyLogModel addLoyaltyLog(
            String corpCustomerId,
            String cellPhone,
            String transactionId,
            int ticketNum,
            Date transactionDate,
            int loyaltyPoint,
            LoyaltyLogType type,
            String notes){

        LoyaltyLogModel giftCardLog = new LoyaltyLogModel();
        giftCardLog.setECorpCustomerId(corpCustomerId);
        giftCardLog.setCellPhone(cellPhone);
        giftCardLog.setTicketId(transactionId);
        giftCardLog.setTicketNum(ticketNum);
        giftCardLog.setBusinessDate(DateUtils.format(transactionDate, "yyyy-MM-dd HH:mm:ss", Locale.US));
        giftCardLog.setCreateTime(DateUtils.format(DateUtils.now(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        giftCardLog.setBusinessDateNum((double) transactionDate.getTime());
        giftCardLog.setCreateTimeNum((double) DateUtils.now().getTime());

        giftCardLog.setPoints(loyaltyPoint);
        giftCardLog.setLoyaltyLogType(type);
        giftCardLog.setIsIgnoreCloudFunction(false);
        giftCardLog.setReason(notes);

        return giftCardLog;
    }

    /**
     * Unlike the other logs, the business date and create time are stored as Date objects rather
     * than formatted strings.
     */
    @Override
    public PromotionClaimLogBaseModel addPromotionClaimLog(
            String promotionId,
            String transactionId,
            int ticketNum,
            Date transactionDate,
            CustomerInfoBaseModel customerInfo,
            double discountAmount,
            double totalSale) {

        PromotionClaimLogBaseModel promotionClaimLog = new PromotionClaimLogBaseModel();
        promotionClaimLog.setChannels(POSApplication.lookupWrapper.getChannel());
        // A fresh list is set first so the next line's add() has a list to append to; it ends up
        // holding only the current user id.
        promotionClaimLog.setUid(new ArrayList<String>());
        promotionClaimLog.getUid().add(POSApplication.POSApp.getUid());
        // Starts from an empty id, so the id comes only from formatIdFs and the channel.
        promotionClaimLog.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
        promotionClaimLog.setPromotionId(promotionId);
        promotionClaimLog.setTicketId(transactionId);
        promotionClaimLog.setTicketNum(ticketNum);
        promotionClaimLog.setBusinessDate(transactionDate);
        promotionClaimLog.setCreateTime(DateUtils.now());

        promotionClaimLog.setCustomerInfo(customerInfo);
        promotionClaimLog.setDiscountAmount(discountAmount);
        promotionClaimLog.setTotalSale(totalSale);

        return promotionClaimLog;
    }

    /**
     * Loads the log by id under the current user id and rewrites only its ticket id and number in
     * memory. Returns null when nothing is found; the change is not written back here.
     */
    @Override
    public GiftCardLogModel changeTicketInfo(String debtOrigLogsId,
                                             String newTicketId,
                                             Integer newTicketNum){
        GiftCardLogModel giftCardLogModel = (GiftCardLogModel) giftCardLogRtRepository.findById(debtOrigLogsId, POSApplication.POSApp.getUid(), GiftCardLogModel.class);
        GiftCardLogModel updatedGiftCard = null;
        if (giftCardLogModel != null) {
            giftCardLogModel.setTicketId(newTicketId);
            giftCardLogModel.setTicketNum(newTicketNum);

            updatedGiftCard = giftCardLogModel;

        }
        return updatedGiftCard;
    }

    /**
     * Builds a station activity entry. Original and new values are always empty strings, so only
     * the action, user and notes describe what happened.
     */
    @Override
    public ActivityLogModel createActivityLog(ActivityLogAction action,
                                              Date actionDate,
                                              String ticketId,
                                              int ticketNum,
                                              UserInfoBaseModel userInfoBaseModel,
                                              String activityLogNote){

        ActivityLogModel activityLogModel = new ActivityLogModel();
        activityLogModel.setTicketId(ticketId);
        activityLogModel.setTicketNum(ticketNum);
        activityLogModel.setBusinessDate(DateUtils.format(actionDate, "yyyy-MM-dd HH:mm:ss", Locale.US));
        activityLogModel.setCreateTime(DateUtils.format(DateUtils.now(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        activityLogModel.setBusinessDateNum((double) actionDate.getTime());
        activityLogModel.setCreateTimeNum((double) DateUtils.now().getTime());
        // Needs the lookup profile and its station profile to be loaded; a null anywhere in this
        // chain throws a NullPointerException.
        activityLogModel.setStationNum(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
        activityLogModel.setOriginalValue("");
        activityLogModel.setNewValue("");
        activityLogModel.setAction(action);
        activityLogModel.setUserInfo(userInfoBaseModel);
        activityLogModel.setNotes(activityLogNote);

        return activityLogModel;
    }

    /**
     * Copies chosen fields into new UserInfoBaseModel and CustomerInfoBaseModel objects, so the
     * log does not share those objects with the appointment or the current user.
     */
    @Override
    public ApptLogModel createApptLog(ApptLogType appLogType,
                                      AppointmentServiceModel appointmentServiceModel,
                                      UserInfoBaseModel currentUser) {

        ApptLogModel apptLog = new ApptLogModel();
        apptLog.setAppointmentItemId(appointmentServiceModel.getId());

        // The numeric appointment date is truncated to whole milliseconds; a null value throws
        // when longValue() is called.
        Date d = new Date((appointmentServiceModel.getAppointmentDateNum().longValue()));
        apptLog.setAppointmentDate(DateUtils.format(d, "yyyy-MM-dd HH:mm:ss", Locale.US));
        apptLog.setCreateTime(DateUtils.format(DateUtils.now(), "yyyy-MM-dd HH:mm:ss", Locale.US));
        apptLog.setAppointmentDateNum(appointmentServiceModel.getAppointmentDateNum());
        apptLog.setCreateTimeNum((double) DateUtils.now().getTime());
        apptLog.setStationNum(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());

        Date appStartDate = new Date((appointmentServiceModel.getServiceStartTimeNum().longValue()));
        // Gives a two-line label: an item "Haircut" starting at 14:30 becomes "Haircut\n2:30 PM".
        apptLog.setItemName(String.format("%s\n%s", appointmentServiceModel.getItemName(), DateUtils.format(appStartDate, "h:mm a", Locale.US)));

        apptLog.setUserInfo(new UserInfoBaseModel());
        // Only the id and the three name fields of the assigned user are copied.
        apptLog.getUserInfo().setId(appointmentServiceModel.getUserInfo().getId());
        apptLog.getUserInfo().setFirstName(appointmentServiceModel.getUserInfo().getFirstName());
        apptLog.getUserInfo().setLastName(appointmentServiceModel.getUserInfo().getLastName());
        apptLog.getUserInfo().setNickName(appointmentServiceModel.getUserInfo().getNickName());

        apptLog.setActionBy(new UserInfoBaseModel());
        apptLog.getActionBy().setId(currentUser.getId());
        apptLog.getActionBy().setFirstName(currentUser.getFirstName());
        apptLog.getActionBy().setLastName(currentUser.getLastName());
        apptLog.getActionBy().setNickName(currentUser.getNickName());

        apptLog.setCustomerInfo(new CustomerInfoBaseModel());
        // Only the customer's id, names, phone and email are copied.
        apptLog.getCustomerInfo().setId(appointmentServiceModel.getCustomerInfo().getId());
        apptLog.getCustomerInfo().setFirstName(appointmentServiceModel.getCustomerInfo().getFirstName());
        apptLog.getCustomerInfo().setLastName(appointmentServiceModel.getCustomerInfo().getLastName());
        apptLog.getCustomerInfo().setPhone(appointmentServiceModel.getCustomerInfo().getPhone());
        apptLog.getCustomerInfo().setEmail(appointmentServiceModel.getCustomerInfo().getEmail());

        apptLog.setAction(appLogType);

        return apptLog;
    }
}
