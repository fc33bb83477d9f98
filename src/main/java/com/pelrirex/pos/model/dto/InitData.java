/*
 * Bundles forty-two lists, one per record type of the point-of-sale model, so a whole set of
 * records can be passed along as a single object. Every field starts as null and stays null until
 * its setter runs, so a reader has to tell "never filled" (null) apart from "filled but empty".
 * Getters return the stored list object itself and setters keep the caller's reference, so a list
 * changed elsewhere after a get or set changes here too. No method checks, copies, sorts or
 * deduplicates the contents.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.CommissionBaseModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.DepartmentBaseModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.EAdvertisingBaseModel;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.EmployeeQueueGroupBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardOrderBaseModel;
import com.pelrirex.pos.model.GiftCardPriceBaseModel;
import com.pelrirex.pos.model.GiftCardTemplateBaseModel;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.model.PromotionTemplateBaseModel;
import com.pelrirex.pos.model.PromotionTemplateCategoryBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.QueueModel;
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;
import com.pelrirex.pos.model.RoleBaseModel;
import com.pelrirex.pos.model.SchedulerBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SizeBaseModel;
import com.pelrirex.pos.model.TaxBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TurnLevelBaseModel;
import com.pelrirex.pos.model.VoidReasonBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;

import java.util.List;

public class InitData {

    /**
     * Holds TicketItemBaseModel records under the name voidItems. Its accessors are getVoidItems
     * and setVoidItems, not named after the element type as most of the other lists are.
     */
    private List<TicketItemBaseModel> voidItems;
    private List<TicketDtoBaseModel> ticketDtoBaseModels;
    private List<WaitingListBaseModel> waitingListBaseModels;
    private List<PromotionRequestBaseModel> promotionRequestBaseModels;
    /**
     * The element type is EPromotionBaseModel, while the field and accessors use the name
     * promotionBaseModels. Look up this list by that property name, not by its type.
     */
    private List<EPromotionBaseModel> promotionBaseModels;
    private List<GiftCardOrderBaseModel> giftCardOrderBaseModels;
    /**
     * These lists use types named without "Base". Each is still a plain list reference with no
     * default value.
     */
    private List<AppointmentServiceModel> appointmentServiceModels;
    private List<AttendanceModel> attendanceModels;
    private List<DailySurchargeModel> dailySurchargeModels;
    private List<DropCashModel> dropCashModels;
    private List<GiftCardLogModel> giftCardLogModels;
    private List<ActivityLogModel> activityLogModels;
    private List<BusinessDayBaseModel> businessDayBaseModels;
    /**
     * Holds SharedCompanyBaseModel records, but its property name is companyBaseModels.
     */
    private List<SharedCompanyBaseModel> companyBaseModels;
    private List<CategoryBaseModel> categoryBaseModels;
    private List<ProductBaseModel> productBaseModels;
    private List<CommissionBaseModel> commissionBaseModels;
    private List<DepartmentBaseModel> departmentBaseModels;
    private List<DiscountBaseModel> discountBaseModels;
    private List<EmployeeBaseModel> employeeBaseModels;
    private List<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModels;
    private List<JobCodeBaseModel> jobCodeBaseModels;
    private List<LoyaltyProgramBaseModel> loyaltyProgramBaseModels;
    private List<PaymentTypeBaseModel> paymentTypeBaseModels;
    private List<ProfileBaseModel> profileBaseModels;
    private List<RoleBaseModel> roleBaseModels;
    private List<SizeBaseModel> sizeBaseModels;
    private List<TaxBaseModel> taxBaseModels;
    private List<VoidReasonBaseModel> voidReasonBaseModels;
    private List<TurnLevelBaseModel> turnLevelBaseModels;
    private List<SchedulerBaseModel> schedulerBaseModels;
    /**
     * Holds EAdvertisingBaseModel records under the property name advertisingBaseModels.
     */
    private List<EAdvertisingBaseModel> advertisingBaseModels;
    private List<GiftCardTemplateBaseModel> giftCardTemplateBaseModels;
    private List<PromotionTemplateBaseModel> promotionTemplateBaseModels;
    private List<PromotionTemplateCategoryBaseModel> promotionTemplateCategoryBaseModels;
    private List<GiftCardPriceBaseModel> giftCardPriceBaseModels;
    private List<ReservedGiftCardAccountBaseModel> reservedGiftCardAccountBaseModels;
    /**
     * Queue groups and queues are kept as two separate lists; setting one leaves the other
     * untouched.
     */
    private List<QueueGroupModel> queueGroupModels;
    private List<QueueModel> queueModels;
    /**
     * Online gift card orders use their own type and list, separate from giftCardOrderBaseModels
     * above; filling one does not fill the other.
     */
    private List<OnlineGiftCardOrderModel> onlineGiftCardOrderModels;
    private List<PrePaidPackageModel> prePaidPackageModels;
    /**
     * Holds EMembershipBaseModel records under the property name membershipBaseModels.
     */
    private List<EMembershipBaseModel> membershipBaseModels;

    /**
     * Getters below run in alphabetical order of property name, not in the field order above. A
     * new list needs a field, a getter and a setter, each placed to match its neighbours.
     */
    public List<ActivityLogModel> getActivityLogModels() {
        return activityLogModels;
    }

    public List<EAdvertisingBaseModel> getAdvertisingBaseModels() {
        return advertisingBaseModels;
    }

    public List<AppointmentServiceModel> getAppointmentServiceModels() {
        return appointmentServiceModels;
    }

    public List<AttendanceModel> getAttendanceModels() {
        return attendanceModels;
    }

    public List<BusinessDayBaseModel> getBusinessDayBaseModels() {
        return businessDayBaseModels;
    }

    public List<CategoryBaseModel> getCategoryBaseModels() {
        return categoryBaseModels;
    }

    public List<CommissionBaseModel> getCommissionBaseModels() {
        return commissionBaseModels;
    }

    /**
     * Returns the SharedCompanyBaseModel list stored by setCompanyBaseModels, or null if that
     * setter was never called.
     */
    public List<SharedCompanyBaseModel> getCompanyBaseModels() {
        return companyBaseModels;
    }

    public List<DailySurchargeModel> getDailySurchargeModels() {
        return dailySurchargeModels;
    }

    public List<DepartmentBaseModel> getDepartmentBaseModels() {
        return departmentBaseModels;
    }

    public List<DiscountBaseModel> getDiscountBaseModels() {
        return discountBaseModels;
    }

    public List<DropCashModel> getDropCashModels() {
        return dropCashModels;
    }

    public List<EmployeeBaseModel> getEmployeeBaseModels() {
        return employeeBaseModels;
    }

    public List<EmployeeQueueGroupBaseModel> getEmployeeQueueGroupBaseModels() {
        return employeeQueueGroupBaseModels;
    }

    public List<GiftCardLogModel> getGiftCardLogModels() {
        return giftCardLogModels;
    }

    public List<GiftCardOrderBaseModel> getGiftCardOrderBaseModels() {
        return giftCardOrderBaseModels;
    }

    public List<GiftCardPriceBaseModel> getGiftCardPriceBaseModels() {
        return giftCardPriceBaseModels;
    }

    public List<GiftCardTemplateBaseModel> getGiftCardTemplateBaseModels() {
        return giftCardTemplateBaseModels;
    }

    public List<JobCodeBaseModel> getJobCodeBaseModels() {
        return jobCodeBaseModels;
    }

    public List<LoyaltyProgramBaseModel> getLoyaltyProgramBaseModels() {
        return loyaltyProgramBaseModels;
    }

    public List<EMembershipBaseModel> getMembershipBaseModels() {
        return membershipBaseModels;
    }

    public List<OnlineGiftCardOrderModel> getOnlineGiftCardOrderModels() {
        return onlineGiftCardOrderModels;
    }

    public List<PaymentTypeBaseModel> getPaymentTypeBaseModels() {
        return paymentTypeBaseModels;
    }

    public List<PrePaidPackageModel> getPrePaidPackageModels() {
        return prePaidPackageModels;
    }

    public List<ProductBaseModel> getProductBaseModels() {
        return productBaseModels;
    }

    public List<ProfileBaseModel> getProfileBaseModels() {
        return profileBaseModels;
    }

    public List<EPromotionBaseModel> getPromotionBaseModels() {
        return promotionBaseModels;
    }

    public List<PromotionRequestBaseModel> getPromotionRequestBaseModels() {
        return promotionRequestBaseModels;
    }

    public List<PromotionTemplateBaseModel> getPromotionTemplateBaseModels() {
        return promotionTemplateBaseModels;
    }

    public List<PromotionTemplateCategoryBaseModel> getPromotionTemplateCategoryBaseModels() {
        return promotionTemplateCategoryBaseModels;
    }

    public List<QueueGroupModel> getQueueGroupModels() {
        return queueGroupModels;
    }

    public List<QueueModel> getQueueModels() {
        return queueModels;
    }

    public List<ReservedGiftCardAccountBaseModel> getReservedGiftCardAccountBaseModels() {
        return reservedGiftCardAccountBaseModels;
    }

    public List<RoleBaseModel> getRoleBaseModels() {
        return roleBaseModels;
    }

    public List<SchedulerBaseModel> getSchedulerBaseModels() {
        return schedulerBaseModels;
    }

    public List<SizeBaseModel> getSizeBaseModels() {
        return sizeBaseModels;
    }

    public List<TaxBaseModel> getTaxBaseModels() {
        return taxBaseModels;
    }

    public List<TicketDtoBaseModel> getTicketDtoBaseModels() {
        return ticketDtoBaseModels;
    }

    public List<TurnLevelBaseModel> getTurnLevelBaseModels() {
        return turnLevelBaseModels;
    }

    /**
     * Returns the same list object last passed to setVoidItems. Adding to the returned list adds
     * to this bundle.
     */
    public List<TicketItemBaseModel> getVoidItems() {
        return voidItems;
    }

    public List<VoidReasonBaseModel> getVoidReasonBaseModels() {
        return voidReasonBaseModels;
    }

    public List<WaitingListBaseModel> getWaitingListBaseModels() {
        return waitingListBaseModels;
    }

    /**
     * Setters follow the same alphabetical order as the getters. Each one replaces the whole list
     * reference; none of them merges with an earlier list.
     */
    public void setActivityLogModels(List<ActivityLogModel> activityLogModels) {
        this.activityLogModels = activityLogModels;
    }

    public void setAdvertisingBaseModels(List<EAdvertisingBaseModel> advertisingBaseModels) {
        this.advertisingBaseModels = advertisingBaseModels;
    }

    public void setAppointmentServiceModels(List<AppointmentServiceModel> appointmentServiceModels) {
        this.appointmentServiceModels = appointmentServiceModels;
    }

    public void setAttendanceModels(List<AttendanceModel> attendanceModels) {
        this.attendanceModels = attendanceModels;
    }

    public void setBusinessDayBaseModels(List<BusinessDayBaseModel> businessDayBaseModels) {
        this.businessDayBaseModels = businessDayBaseModels;
    }

    public void setCategoryBaseModels(List<CategoryBaseModel> categoryBaseModels) {
        this.categoryBaseModels = categoryBaseModels;
    }

    public void setCommissionBaseModels(List<CommissionBaseModel> commissionBaseModels) {
        this.commissionBaseModels = commissionBaseModels;
    }

    public void setCompanyBaseModels(List<SharedCompanyBaseModel> companyBaseModels) {
        this.companyBaseModels = companyBaseModels;
    }

    public void setDailySurchargeModels(List<DailySurchargeModel> dailySurchargeModels) {
        this.dailySurchargeModels = dailySurchargeModels;
    }

    public void setDepartmentBaseModels(List<DepartmentBaseModel> departmentBaseModels) {
        this.departmentBaseModels = departmentBaseModels;
    }

    public void setDiscountBaseModels(List<DiscountBaseModel> discountBaseModels) {
        this.discountBaseModels = discountBaseModels;
    }

    public void setDropCashModels(List<DropCashModel> dropCashModels) {
        this.dropCashModels = dropCashModels;
    }

    /**
     * Passing null clears the employee list back to the unset state, which a getter caller cannot
     * tell apart from never having set it.
     */
    public void setEmployeeBaseModels(List<EmployeeBaseModel> employeeBaseModels) {
        this.employeeBaseModels = employeeBaseModels;
    }

    public void setEmployeeQueueGroupBaseModels(List<EmployeeQueueGroupBaseModel> employeeQueueGroupBaseModels) {
        this.employeeQueueGroupBaseModels = employeeQueueGroupBaseModels;
    }

    public void setGiftCardLogModels(List<GiftCardLogModel> giftCardLogModels) {
        this.giftCardLogModels = giftCardLogModels;
    }

    public void setGiftCardOrderBaseModels(List<GiftCardOrderBaseModel> giftCardOrderBaseModels) {
        this.giftCardOrderBaseModels = giftCardOrderBaseModels;
    }

    public void setGiftCardPriceBaseModels(List<GiftCardPriceBaseModel> giftCardPriceBaseModels) {
        this.giftCardPriceBaseModels = giftCardPriceBaseModels;
    }

    public void setGiftCardTemplateBaseModels(List<GiftCardTemplateBaseModel> giftCardTemplateBaseModels) {
        this.giftCardTemplateBaseModels = giftCardTemplateBaseModels;
    }

    public void setJobCodeBaseModels(List<JobCodeBaseModel> jobCodeBaseModels) {
        this.jobCodeBaseModels = jobCodeBaseModels;
    }

    public void setLoyaltyProgramBaseModels(List<LoyaltyProgramBaseModel> loyaltyProgramBaseModels) {
        this.loyaltyProgramBaseModels = loyaltyProgramBaseModels;
    }

    public void setMembershipBaseModels(List<EMembershipBaseModel> membershipBaseModels) {
        this.membershipBaseModels = membershipBaseModels;
    }

    public void setOnlineGiftCardOrderModels(List<OnlineGiftCardOrderModel> onlineGiftCardOrderModels) {
        this.onlineGiftCardOrderModels = onlineGiftCardOrderModels;
    }

    public void setPaymentTypeBaseModels(List<PaymentTypeBaseModel> paymentTypeBaseModels) {
        this.paymentTypeBaseModels = paymentTypeBaseModels;
    }

    public void setPrePaidPackageModels(List<PrePaidPackageModel> prePaidPackageModels) {
        this.prePaidPackageModels = prePaidPackageModels;
    }

    public void setProductBaseModels(List<ProductBaseModel> productBaseModels) {
        this.productBaseModels = productBaseModels;
    }

    public void setProfileBaseModels(List<ProfileBaseModel> profileBaseModels) {
        this.profileBaseModels = profileBaseModels;
    }

    public void setPromotionBaseModels(List<EPromotionBaseModel> promotionBaseModels) {
        this.promotionBaseModels = promotionBaseModels;
    }

    public void setPromotionRequestBaseModels(List<PromotionRequestBaseModel> promotionRequestBaseModels) {
        this.promotionRequestBaseModels = promotionRequestBaseModels;
    }

    public void setPromotionTemplateBaseModels(List<PromotionTemplateBaseModel> promotionTemplateBaseModels) {
        this.promotionTemplateBaseModels = promotionTemplateBaseModels;
    }

    public void setPromotionTemplateCategoryBaseModels(List<PromotionTemplateCategoryBaseModel> promotionTemplateCategoryBaseModels) {
        this.promotionTemplateCategoryBaseModels = promotionTemplateCategoryBaseModels;
    }

    public void setQueueGroupModels(List<QueueGroupModel> queueGroupModels) {
        this.queueGroupModels = queueGroupModels;
    }

    public void setQueueModels(List<QueueModel> queueModels) {
        this.queueModels = queueModels;
    }

    public void setReservedGiftCardAccountBaseModels(List<ReservedGiftCardAccountBaseModel> reservedGiftCardAccountBaseModels) {
        this.reservedGiftCardAccountBaseModels = reservedGiftCardAccountBaseModels;
    }

    public void setRoleBaseModels(List<RoleBaseModel> roleBaseModels) {
        this.roleBaseModels = roleBaseModels;
    }

    public void setSchedulerBaseModels(List<SchedulerBaseModel> schedulerBaseModels) {
        this.schedulerBaseModels = schedulerBaseModels;
    }

    public void setSizeBaseModels(List<SizeBaseModel> sizeBaseModels) {
        this.sizeBaseModels = sizeBaseModels;
    }

    public void setTaxBaseModels(List<TaxBaseModel> taxBaseModels) {
        this.taxBaseModels = taxBaseModels;
    }

    public void setTicketDtoBaseModels(List<TicketDtoBaseModel> ticketDtoBaseModels) {
        this.ticketDtoBaseModels = ticketDtoBaseModels;
    }

    public void setTurnLevelBaseModels(List<TurnLevelBaseModel> turnLevelBaseModels) {
        this.turnLevelBaseModels = turnLevelBaseModels;
    }

    /**
     * Stores the caller's list directly. A list reused by the caller after this call is shared
     * with this object.
     */
    public void setVoidItems(List<TicketItemBaseModel> voidItems) {
        this.voidItems = voidItems;
    }

    public void setVoidReasonBaseModels(List<VoidReasonBaseModel> voidReasonBaseModels) {
        this.voidReasonBaseModels = voidReasonBaseModels;
    }

    public void setWaitingListBaseModels(List<WaitingListBaseModel> waitingListBaseModels) {
        this.waitingListBaseModels = waitingListBaseModels;
    }

}
