/*
 * Gathers everything one ticket operation needs into a single object: the ticket itself, its items
 * and payments, the customer, a job combo, separate item, payment and promotion-claim-log lists
 * for voiding or removal, activity logs, station and drawer numbers, the current user and
 * attendance, the business date, settings, a process type and a rating. It has no behavior of its
 * own: a caller fills it through setters, and the code that receives it reads the pieces back. The
 * list fields start as empty ArrayLists, and getters hand out the stored list itself, so callers
 * can add to it directly.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.PromotionClaimLogBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TicketParm {
    private TicketBaseModel ticketBaseModel;
    /**
     * Initialized empty so getTicketPayments returns a usable list even if setTicketPayments is
     * never called; passing null to a setter removes that guarantee for that list.
     */
    private List<TicketPaymentBaseModel> ticketPayments = new ArrayList<>();
    private List<TicketItemBaseModel> ticketItems = new ArrayList<>();
    private SharedCustomerBaseModel customerBaseModel;
    private JobCombo jobCombo;
    private List<String> oldAttendanceIdOnTicket = new ArrayList<>();
    /**
     * Tip amount and percentage are stored apart from the ticket model, and both default to 0.0
     * when never set.
     */
    private double originalTipAmount;
    private double originalTipPct;
    /**
     * Voided items and payments are held in lists separate from ticketItems and ticketPayments.
     * This class never moves entries between them, so callers keep each pair consistent.
     */
    private List<TicketItemBaseModel>voidTicketItems = new ArrayList<>();
    /**
     * Explicitly null, the same as the field default; unlike the lists, getWaitingListBaseModel
     * returns null until a value is set.
     */
    private WaitingListBaseModel waitingListBaseModel = null;
    /**
     * Station and drawer numbers default to 0 when never set, so 0 cannot be told apart from an
     * unset value here.
     */
    private int stationNum;
    private int drawerId;
    /**
     * The current user and the current attendance are separate references, and this class enforces
     * no link between them.
     */
    private UserInfoBaseModel currentUserInfo;

    private AttendanceInfoBaseModel currentAttendanceInfo;
    private List<ActivityLogModel>activityLogs = new ArrayList<>();
    /**
     * The Date reference is stored and returned as is, so changing that Date after setBusinessDate
     * also changes what getBusinessDate returns.
     */
    private Date businessDate;
    private List<TicketPaymentBaseModel>voidPayments = new ArrayList<>();
    private List<PromotionClaimLogBaseModel>removePromotionClaimLogs = new ArrayList<>();
    /**
     * Starts false, and only setIsSendSurvey changes it.
     */
    private boolean isSendSurvey = false;
    private SettingData settingData;
    private ProcType procType;
    /**
     * A plain double with no range check, defaulting to 0.0.
     */
    private double rollUpAvgRating;

    public List<ActivityLogModel> getActivityLogs() {
        return activityLogs;
    }

    public Date getBusinessDate() {
        return businessDate;
    }

    public AttendanceInfoBaseModel getCurrentAttendanceInfo() {
        return currentAttendanceInfo;
    }

    public UserInfoBaseModel getCurrentUserInfo() {
        return currentUserInfo;
    }

    public SharedCustomerBaseModel getCustomerBaseModel() {
        return customerBaseModel;
    }

    public int getDrawerId() {
        return drawerId;
    }

    public boolean getIsSendSurvey() {
        return isSendSurvey;
    }

    public JobCombo getJobCombo() {
        return jobCombo;
    }

    public List<String> getOldAttendanceIdOnTicket() {
        return oldAttendanceIdOnTicket;
    }

    public double getOriginalTipAmount() {
        return originalTipAmount;
    }

    public double getOriginalTipPct() {
        return originalTipPct;
    }

    public ProcType getProcType() {
        return procType;
    }

    public List<PromotionClaimLogBaseModel> getRemovePromotionClaimLogs() {
        return removePromotionClaimLogs;
    }

    public double getRollUpAvgRating() {
        return rollUpAvgRating;
    }

    public SettingData getSettingData() {
        return settingData;
    }

    public int getStationNum() {
        return stationNum;
    }

    public TicketBaseModel getTicketBaseModel() {
        return ticketBaseModel;
    }

    public List<TicketItemBaseModel> getTicketItems() {
        return ticketItems;
    }

    public List<TicketPaymentBaseModel> getTicketPayments() {
        return ticketPayments;
    }

    public List<TicketPaymentBaseModel> getVoidPayments() {
        return voidPayments;
    }

    public List<TicketItemBaseModel> getVoidTicketItems() {
        return voidTicketItems;
    }

    public WaitingListBaseModel getWaitingListBaseModel() {
        return waitingListBaseModel;
    }

    /**
     * Setters store the given list reference without copying it, so later changes the caller makes
     * to that list show up here, and the field holds null if null is passed.
     */
    public void setActivityLogs(List<ActivityLogModel> activityLogs) {
        this.activityLogs = activityLogs;
    }

    public void setBusinessDate(Date businessDate) {
        this.businessDate = businessDate;
    }

    public void setCurrentAttendanceInfo(AttendanceInfoBaseModel currentAttendanceInfo) {
        this.currentAttendanceInfo = currentAttendanceInfo;
    }

    public void setCurrentUserInfo(UserInfoBaseModel currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }

    public void setCustomerBaseModel(SharedCustomerBaseModel customerBaseModel) {
        this.customerBaseModel = customerBaseModel;
    }

    public void setDrawerId(int drawerId) {
        this.drawerId = drawerId;
    }

    public void setIsSendSurvey(boolean sendSurvey) {
        isSendSurvey = sendSurvey;
    }

    public void setJobCombo(JobCombo jobCombo) {
        this.jobCombo = jobCombo;
    }

    public void setOldAttendanceIdOnTicket(List<String> oldAttendanceIdOnTicket) {
        this.oldAttendanceIdOnTicket = oldAttendanceIdOnTicket;
    }

    public void setOriginalTipAmount(double originalTipAmount) {
        this.originalTipAmount = originalTipAmount;
    }

    public void setOriginalTipPct(double originalTipPct) {
        this.originalTipPct = originalTipPct;
    }

    public void setProcType(ProcType procType) {
        this.procType = procType;
    }

    public void setRemovePromotionClaimLogs(List<PromotionClaimLogBaseModel> removePromotionClaimLogs) {
        this.removePromotionClaimLogs = removePromotionClaimLogs;
    }

    public void setRollUpAvgRating(double rollUpAvgRating) {
        this.rollUpAvgRating = rollUpAvgRating;
    }

    public void setSettingData(SettingData settingData) {
        this.settingData = settingData;
    }

    public void setStationNum(int stationNum) {
        this.stationNum = stationNum;
    }

    public void setTicketBaseModel(TicketBaseModel ticketBaseModel) {
        this.ticketBaseModel = ticketBaseModel;
    }

    public void setTicketItems(List<TicketItemBaseModel> ticketItems) {
        this.ticketItems = ticketItems;
    }

    public void setTicketPayments(List<TicketPaymentBaseModel> ticketPayments) {
        this.ticketPayments = ticketPayments;
    }

    public void setVoidPayments(List<TicketPaymentBaseModel> voidPayments) {
        this.voidPayments = voidPayments;
    }

    public void setVoidTicketItems(List<TicketItemBaseModel> voidTicketItems) {
        this.voidTicketItems = voidTicketItems;
    }

    public void setWaitingListBaseModel(WaitingListBaseModel waitingListBaseModel) {
        this.waitingListBaseModel = waitingListBaseModel;
    }
}
