package com.pelrirex.pos.bl.foh;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.appointment.IAppointmentBl;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.DepartmentBaseModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;
import com.pelrirex.pos.model.PayrollDailyCalcModel;
import com.pelrirex.pos.model.PayrollDailyItemModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketCounterModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.VoidItemModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IActivityLogRtRepository;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.IProductRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.ISendSurveyQueueRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.repository.IVoidItemRepository;
import com.pelrirex.pos.services.IDBService;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.Utilities;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Ticket business logic for the front of house. Each collaborator is injected through the
 * constructor and held in a final field.
 */
public class TicketBl implements ITicketBl {
    private final ITicketItemBl ticketItemBl;
    private final ITicketPaymentBl ticketPaymentBl;
    private final ITotalBl totalBl;
    private final IRuleBl ruleBl;
    private final IGiftCardAccountBl giftCardAccountBl;
    private final ILogBl logBl;
    private final IAppointmentBl appointmentBl;
    private final ICustomerBl customerBl;
    private final IDiscountBl discountBl;
    private final ILoyaltyBl loyaltyBl;
    private final IDBService dbService;
    private final IDtoMakerBl dtoMakerBl;
    private final IPayrollBl payrollBl;
    private final IWaitingListBl waitingListBl;
    private final ITicketDtoRepository ticketDtoRepository;
    private final IDailySurchargeRtRepository dailySurchargeRtRepository;
    private final IAttendanceRtRepository attendanceRtRepository;
    private final ITicketItemRepository ticketItemRepository;
    private final IGiftCardLogRtRepository giftCardLogRtRepository;
    private final IGiftCardAccountRepository giftCardAccountRepository;
    private final ISendSurveyQueueRepository sendSurveyQueueRepository;
    private final ILoyaltyLogRtRepository loyaltyLogRtRepository;
    private final IPromotionClaimLogRepository promotionClaimLogRepository;
    private final IMiscRepository miscRepository;
    private final IProductRepository productRepository;
    private final IActivityLogRtRepository activityLogRtRepository;
    private final ITicketDtoRtRepository ticketDtoRtRepository;
    private final IVoidItemRepository voidItemRepository;

    @Inject
    public TicketBl(
            @Named("ticketItemBl") ITicketItemBl ticketItemBl,
            @Named("ticketPaymentBl") ITicketPaymentBl ticketPaymentBl,
            @Named("totalBl") ITotalBl totalBl,
            @Named("ruleBl") IRuleBl ruleBl,
            @Named("giftCardAccountBl") IGiftCardAccountBl giftCardAccountBl,
            @Named("logBl") ILogBl logBl,
            @Named("appointmentBl") IAppointmentBl appointmentBl,
            @Named("customerBl") ICustomerBl customerBl,
            @Named("discountBl") IDiscountBl discountBl,
            @Named("loyaltyBl") ILoyaltyBl loyaltyBl,
            @Named("DBService") IDBService dbService,
            @Named("dtoMakerBl") IDtoMakerBl dtoMakerBl, @Named("payrollBl") IPayrollBl payrollBl, @Named("waitingListBl") IWaitingListBl waitingListBl,
            @Named("ticketDtoRepository") ITicketDtoRepository ticketDtoRepository,
            @Named("dailySurchargeRtRepository") IDailySurchargeRtRepository dailySurchargeRtRepository,
            @Named("attendanceRtRepository") IAttendanceRtRepository attendanceRtRepository,
            @Named("ticketItemRepository") ITicketItemRepository ticketItemRepository,
            @Named("giftCardLogRtRepository") IGiftCardLogRtRepository giftCardLogRtRepository,
            @Named("giftCardAccountRepository") IGiftCardAccountRepository giftCardAccountRepository,
            @Named("sendSurveyQueueRepository") ISendSurveyQueueRepository sendSurveyQueueRepository,
            @Named("loyaltyLogRtRepository") ILoyaltyLogRtRepository loyaltyLogRtRepository,
            @Named("promotionClaimLogRepository") IPromotionClaimLogRepository promotionClaimLogRepository,
            @Named("miscRepository") IMiscRepository miscRepository,
            @Named("productRepository") IProductRepository productRepository,
            @Named("activityLogRtRepository") IActivityLogRtRepository activityLogRtRepository,
            @Named("ticketDtoRtRepository") ITicketDtoRtRepository ticketDtoRtRepository,
            @Named("voidItemRepository") IVoidItemRepository voidItemRepository) {

        this.ticketItemBl = ticketItemBl;
        this.ticketPaymentBl = ticketPaymentBl;
        this.totalBl = totalBl;
        this.ruleBl = ruleBl;
        this.giftCardAccountBl = giftCardAccountBl;
        this.logBl = logBl;
        this.appointmentBl = appointmentBl;
        this.customerBl = customerBl;
        this.discountBl = discountBl;
        this.loyaltyBl = loyaltyBl;
        this.dbService = dbService;
        this.dtoMakerBl = dtoMakerBl;
        this.payrollBl = payrollBl;
        this.waitingListBl = waitingListBl;
        this.ticketDtoRepository = ticketDtoRepository;
        this.dailySurchargeRtRepository = dailySurchargeRtRepository;
        this.attendanceRtRepository = attendanceRtRepository;
        this.ticketItemRepository = ticketItemRepository;
        this.giftCardLogRtRepository = giftCardLogRtRepository;
        this.giftCardAccountRepository = giftCardAccountRepository;
        this.sendSurveyQueueRepository = sendSurveyQueueRepository;
        this.loyaltyLogRtRepository = loyaltyLogRtRepository;
        this.promotionClaimLogRepository = promotionClaimLogRepository;
        this.miscRepository = miscRepository;
        this.productRepository = productRepository;
        this.activityLogRtRepository = activityLogRtRepository;
        this.ticketDtoRtRepository = ticketDtoRtRepository;
        this.voidItemRepository = voidItemRepository;
    }

    // Static forwarders to the lambda bodies used by this class.

    public static boolean updateEmployeeTipsEmployeeFilter(TicketParm parm, String s, int i) {
        return _lambda$updateEmployeeTips$39(parm, s, i);
    }

    public static String startTicketItemKey(TicketItemBaseModel model) {
        return _lambda$startTicket$5(model);
    }

    public static boolean startTicketDtoFilter(String s, TicketDtoBaseModel model) {
        return _lambda$startTicket$4(s, model);
    }

    /**
     * Comparator used when sorting appointment services while a ticket is started from an
     * appointment.
     */
    public static int compareAppointmentServices(AppointmentServiceModel model, AppointmentServiceModel model1) {
        return _lambda$startTicketAppointment$8(model, model1);
    }

    public static boolean reconcileTicketsFirstAttendanceFilter(Date date, AttendanceModel model) {
        return _lambda$reconcileTickets$59(date, model);
    }

    public static boolean reconcileTicketsItemFilter(TicketItemBaseModel model) {
        return _lambda$reconcileTickets$63(model);
    }

    public static boolean selectedItemIndexSecondFilter(TicketParm parm, int i) {
        return _lambda$getSelectedItemIndexes$1(parm, i);
    }

    public static boolean spentGiftCardFirstPaymentFilter(TicketPaymentBaseModel model) {
        return _lambda$updateSpentGiftCard$46(model);
    }

    public static boolean customerLoyaltyProgramFilter(SharedCustomerBaseModel model, LoyaltyProgramBaseModel model1) {
        return _lambda$getTotalSpentAndLoyaltyPoints$48(model, model1);
    }

    public static boolean selectedItemIndexFirstFilter(TicketParm parm, int i) {
        return _lambda$getSelectedItemIndexes$0(parm, i);
    }

    public static boolean updateEmployeeTipsSecondIndexFilter(TicketParm parm, int i) {
        return _lambda$updateEmployeeTips$43(parm, i);
    }

    public static boolean ticketUserInfoIndexFilter(TicketParm parm, int i) {
        return _lambda$setTicketUserInfo$3(parm, i);
    }

    public static boolean reconcileTicketsSurchargeFilter(Date date, DailySurchargeModel model) {
        return _lambda$reconcileTickets$60(date, model);
    }

    public static boolean reconcileTicketsDateItemFilter(Date date, TicketItemBaseModel model) {
        return _lambda$reconcileTickets$58(date, model);
    }

    /**
     * Gives the amount that one item adds to the customer's total spent.
     */
    public static double totalSpentItemAmount(TicketItemBaseModel model) {
        return _lambda$getTotalSpentAndLoyaltyPoints$54(model);
    }

    public static boolean splitTipsThirdEmployeeItemFilter(String s, TicketItemBaseModel model) {
        return _lambda$getEmployeesForSplitTips$34(s, model);
    }

    public static boolean appointmentServiceFilter(String s, AppointmentServiceModel model) {
        return _lambda$startTicketAppointment$7(s, model);
    }

    /**
     * Comparator for the payments merged by combineTickets.
     */
    public static int compareCombinedPayments(TicketPaymentBaseModel model, TicketPaymentBaseModel model1) {
        return _lambda$combineTickets$21(model, model1);
    }

    public static boolean splitTipsThirdItemFilter(TicketItemBaseModel model) {
        return _lambda$getEmployeesForSplitTips$33(model);
    }

    public static boolean autoDiscountFilter(String s, DiscountBaseModel model) {
        return _lambda$insertAutoDiscount$44(s, model);
    }

    public static boolean splitTipsSecondEmployeeItemFilter(String s, TicketItemBaseModel model) {
        return _lambda$getEmployeesForSplitTips$30(s, model);
    }

    public static boolean splitTipsFirstItemFilter(TicketItemBaseModel model) {
        return _lambda$getEmployeesForSplitTips$27(model);
    }

    public static boolean splitTipsFirstEmployeeItemFilter(String s, TicketItemBaseModel model) {
        return _lambda$getEmployeesForSplitTips$28(s, model);
    }

    public static String reconcileTicketsAttendanceKey(AttendanceModel model) {
        return _lambda$reconcileTickets$62(model);
    }

    public static boolean combineTicketsDtoFilter(TicketBaseModel model, TicketDtoBaseModel model1) {
        return _lambda$combineTickets$24(model, model1);
    }

    /**
     * The parameters here are (i, model), but the lambda receives them as (model, i).
     */
    public static boolean combineTicketsItemFilter(int i, TicketItemBaseModel model) {
        return _lambda$combineTickets$22(model, i);
    }

    public static boolean loyaltyLogFilter(LoyaltyLogModel model) {
        return _lambda$getTotalSpentAndLoyaltyPoints$49(model);
    }

    public static boolean splitTipsFourthEmployeeItemFilter(String s, TicketItemBaseModel model) {
        return _lambda$getEmployeesForSplitTips$36(s, model);
    }

    public static String appointmentItemKey(TicketItemBaseModel model) {
        return _lambda$startTicketAppointment$13(model);
    }

    public static boolean spentGiftCardSecondPaymentFilter(TicketPaymentBaseModel model) {
        return _lambda$updateSpentGiftCard$47(model);
    }

    public static boolean totalSpentFirstItemFilter(TicketItemBaseModel model) {
        return _lambda$getTotalSpentAndLoyaltyPoints$52(model);
    }

    public static boolean updateEmployeeTipsFirstIndexFilter(TicketParm parm, int i) {
        return _lambda$updateEmployeeTips$40(parm, i);
    }

    public static boolean splitTipsSecondItemFilter(TicketItemBaseModel model) {
        return _lambda$getEmployeesForSplitTips$29(model);
    }

    /**
     * Comparator for the items merged by combineTickets.
     */
    public static int compareCombinedItems(TicketItemBaseModel model, TicketItemBaseModel model1) {
        return _lambda$combineTickets$19(model, model1);
    }

    public static boolean startTicketPaymentFilter(TicketPaymentBaseModel model) {
        return _lambda$startTicket$6(model);
    }

    public static boolean splitTipsFourthItemFilter(TicketItemBaseModel model) {
        return _lambda$getEmployeesForSplitTips$35(model);
    }

    public static boolean productDepartmentFilter(ProductBaseModel model, DepartmentBaseModel model1) {
        return _lambda$reconcileTickets$57(model, model1);
    }

    public static boolean reconcileTicketsSecondAttendanceFilter(Date date, AttendanceModel model) {
        return _lambda$reconcileTickets$61(date, model);
    }

    public static boolean totalSpentSecondItemFilter(TicketItemBaseModel model) {
        return _lambda$getTotalSpentAndLoyaltyPoints$53(model);
    }

    public static boolean splitTipsEmployeeIndexFilter(TicketParm parm, String s, int i) {
        return _lambda$getEmployeesForSplitTips$26(parm, s, i);
    }

    /**
     * Returns the next ticket number from the shared counter, or from local storage when the
     * remote call fails or times out.
     */
    private int getNextTicketNumber() throws Exception {
        try {
            TicketCounterModel ticketCounterModel = new TicketCounterModel();
            // The counter is seeded with the start number of the first company model. An empty
            // company list throws here, and that error also passes through the catch below.
            ticketCounterModel.setTicketNum(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getTicketStartNum());
            // The counter id is the channel with every '.' replaced by '_', so channel "a.b" uses
            // id "a_b".
            ticketCounterModel.setId(POSApplication.lookupWrapper.getChannel().replace(".", "_"));
            // The repository returns the next ticket number for this counter id and user uid.
            return miscRepository.getNextTicketNumber(ticketCounterModel, POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            String message = ex.getMessage();
            // An exception with a null message makes this throw NullPointerException from the
            // catch block, so that case neither falls back nor reaches the rethrow below.
            Objects.requireNonNull(message);
            // Only transaction-failure and timeout messages fall back to local numbering; any
            // other error is rethrown as a plain Exception carrying just the message, so callers
            // never see the original exception type or its stack trace.
            if (!message.contains(GlobalConst.TRANS_FAIL) && !ex.getMessage().contains(GlobalConst.TRANS_TIME_OUT)) {
                throw new Exception(ex.getMessage());
            }
            // Remote counter unreachable: fall back to the locally kept ticket number
            BusinessDayBaseModel businessDay = (BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0);
            // The local counter is keyed by the current business date (offset 0) and this
            // station's number.
            return LocalStorage.getNextTicketNumber(businessDay.getBusinessDate(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
        }
    }

    /**
     * Removes, in one batched job, the reconcile tickets, daily item voids, payroll calculations
     * and payroll daily items that fall between beginDate and endDate for the current channel and
     * user.
     */
    private void deleteOldTickets(Date beginDate, Date endDate) throws IllegalAccessException, InstantiationException {

        JobCombo jobCombo = new JobCombo();

        List<TicketDtoModel> reconcileTickets = ticketDtoRtRepository.getRealtimeReconcileTickets(beginDate, endDate, POSApplication.POSApp.getUid(), POSApplication.lookupWrapper.getChannel(), true);
        if (reconcileTickets.size() > 0) {
            jobCombo.getRemoveObjects().addAll(reconcileTickets);
        }

        List<VoidItemModel> voidItemModels = voidItemRepository.getDailyItemVoid(beginDate, endDate, POSApplication.POSApp.getUid(), true);
        if (voidItemModels.size() > 0) {
            jobCombo.getRemoveObjects().addAll(voidItemModels);
        }

        List<PayrollDailyCalcModel> calcModels = payrollBl.getPayrollCalcByDate(beginDate, endDate);
        if (calcModels.size() > 0) {
            jobCombo.getRemoveObjects().addAll(calcModels);
        }

        List<PayrollDailyItemModel> dailyItemModels = payrollBl.getPayrollDailyItems(beginDate, endDate);
        if (dailyItemModels.size() > 0) {
            jobCombo.getRemoveObjects().addAll(dailyItemModels);
        }

        // Removals are saved in batches of at most 499 objects
        if (jobCombo.getRemoveObjects().size() <= 499) {
            // At 499 objects or fewer, everything is removed with a single save, including the
            // case where nothing was found.
            dbService.saveBatchCombo(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        } else {
            JobCombo jobCombo2 = new JobCombo();
            while (jobCombo.getRemoveObjects().size() > 0) {
                // Items move one at a time from the front of the source list until this batch
                // holds 499. A full batch is saved and emptied on an iteration that moves nothing,
                // so the loop ends only once the source is empty. For example, 1200 objects are
                // saved as 499, 499 and then 202 below.
                if (jobCombo2.getRemoveObjects().size() < 499) {
                    jobCombo2.getRemoveObjects().add(jobCombo.getRemoveObjects().get(0));
                    jobCombo.getRemoveObjects().remove(0);
                } else {
                    // The result of each batch save goes through Utilities.sleeper before the next
                    // batch is filled. The single-batch path above does not do this.
                    Utilities.sleeper(dbService.saveBatchCombo(jobCombo2, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                    jobCombo2.getRemoveObjects().clear();
                }
            }
            // This saves the last partial batch. When the total is an exact multiple of 499, the
            // batch is already empty here and no extra save happens.
            if (jobCombo2.getRemoveObjects().size() > 0) {
                Utilities.sleeper(dbService.saveBatchCombo(jobCombo2, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
            }
            jobCombo2.getRemoveObjects().clear();
        }

        // Only these three lists and the combo's removal list are cleared here; voidItemModels is
        // left as returned.
        reconcileTickets.clear();
        calcModels.clear();
        dailyItemModels.clear();
        jobCombo.getRemoveObjects().clear();
    }
}
