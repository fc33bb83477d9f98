package com.pelrirex.pos.bl.foh;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.appointment.IAppointmentBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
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
import android.content.Context;
import android.text.TextUtils;
import app.helpers.HelperUtils;
import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.annimon.stream.Optional;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AppointmentTurnCountOption;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.CreditCardType;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DepartmentInfoBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.InServiceInfoBaseModel;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.LockModel;
import com.pelrirex.pos.model.LoyaltyIssuanceBaseModel;
import com.pelrirex.pos.model.LoyaltyLogType;
import com.pelrirex.pos.model.LoyaltyProgramType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.PromotionClaimLogBaseModel;
import com.pelrirex.pos.model.RecordStatusType;
import com.pelrirex.pos.model.RecordType;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.SendSurveyQueueBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.SurveyRequestBaseModel;
import com.pelrirex.pos.model.TicketTotalBaseModel;
import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.VoidInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.DateRangeListDto;
import com.pelrirex.pos.model.dto.DiscountDto;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.model.dto.PaymentAmountParm;
import com.pelrirex.pos.model.dto.PriceDto;
import com.pelrirex.pos.model.dto.SettingData;
import com.pelrirex.pos.util.RetroStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import org.apache.commons.lang.StringUtils;
import predicates.AppointmentMatchPredicate;
import predicates.KeyedListIntPredicate;

/**
 * Ticket business logic for the front of house. Each collaborator is injected through the
 * constructor and held in a final field.
 *
 * Ticket business rules: loyalty points earned on a ticket, auto-applied item discounts, and the
 * small predicates and totals used when filtering ticket items, payments, waiting lists and
 * attendance.
 *
 * Ticket operations for the front of house: combining tickets, creating a ticket, building void
 * info and decrementing product stock.
 *
 * Ticket business logic. Nothing here writes directly: every record to save or delete is queued on
 * the parm's JobCombo add or remove lists.
 *
 * Front-of-house ticket operations. Changes are not saved here; entities to insert or update go to
 * a ticket's job combo add list and entities to delete go to its remove list, for the caller to
 * persist.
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
        // The public static methods from here down are thin forwarders that give each filter, key
        // or comparator a stable name. Each only delegates to a check further down, so a change in
        // behavior belongs in the target method, and the forwarder must keep the target's argument
        // order.
        return isTipEntryForEmployee(parm, s, i);
    }

    public static String startTicketItemKey(TicketItemBaseModel model) {
        return getTicketItemName(model);
    }

    public static boolean startTicketDtoFilter(String s, TicketDtoBaseModel model) {
        return isTicketDtoForKey(s, model);
    }

    public static int compareAppointmentServices(AppointmentServiceModel model, AppointmentServiceModel model1) {
        // Orders appointment services ascending by their numeric service start time, so the
        // earlier service sorts first; it compares directly without going through another method.
        return model.getServiceStartTimeNum().compareTo(model1.getServiceStartTimeNum());
    }

    public static boolean reconcileTicketsFirstAttendanceFilter(Date date, AttendanceModel model) {
        // Exact business-date match for attendance: the stored business date number, read as a
        // double, must equal the date's millisecond value, so the same day at a different time of
        // day does not match.
        return E(date, model);
    }

    public static boolean reconcileTicketsItemFilter(TicketItemBaseModel model) {
        // Keeps items whose paid flag is false; see isUnreconciledItem.
        return isUnreconciledItem(model);
    }

    public static boolean selectedItemIndexSecondFilter(TicketParm parm, int i) {
        return isItemIndexSelected(parm, i);
    }

    public static boolean spentGiftCardFirstPaymentFilter(TicketPaymentBaseModel model) {
        // Meant to run before spentGiftCardSecondPaymentFilter on the same stream: it drops
        // payments whose gift card number is null, so the second filter's isEmpty call never sees
        // a null.
        return isSpentGiftCardPayment(model);
    }

    public static boolean customerLoyaltyProgramFilter(SharedCustomerBaseModel model, LoyaltyProgramBaseModel model1) {
        return isCustomerLoyaltyProgram(model, model1);
    }

    public static boolean selectedItemIndexFirstFilter(TicketParm parm, int i) {
        // Despite the different name, it keeps the same rows as isTicketItemIndex: those whose
        // record type is MENU_ITEM.
        return isItemIndexChosen(parm, i);
    }

    public static boolean updateEmployeeTipsSecondIndexFilter(TicketParm parm, int i) {
        return isTipIndexMatch(parm, i);
    }

    public static boolean ticketUserInfoIndexFilter(TicketParm parm, int i) {
        return isUserInfoIndex(parm, i);
    }

    public static boolean reconcileTicketsSurchargeFilter(Date date, DailySurchargeModel model) {
        return M(date, model);
    }

    public static boolean reconcileTicketsDateItemFilter(Date date, TicketItemBaseModel model) {
        // Uses Date.equals through N, so an item's business date must match the given date to the
        // millisecond.
        return N(date, model);
    }

    public static double totalSpentItemAmount(TicketItemBaseModel model) {
        // Line amount as unit subtotal price times quantity; see getItemSpentAmount for a worked
        // value.
        return getItemSpentAmount(model);
    }

    public static boolean splitTipsThirdEmployeeItemFilter(String s, TicketItemBaseModel model) {
        return isItemForEmployee(s, model);
    }

    public static boolean appointmentServiceFilter(String s, AppointmentServiceModel model) {
        return isAppointmentServiceMatch(s, model);
    }

    public static int compareCombinedPayments(TicketPaymentBaseModel model, TicketPaymentBaseModel model1) {
        return comparePayments(model, model1);
    }

    public static boolean splitTipsThirdItemFilter(TicketItemBaseModel model) {
        // Accepts SERVICE and SERVICE_PACKAGE_ITEM rows only, while splitTipsFirstItemFilter and
        // splitTipsSecondItemFilter also accept RETAIL; this difference is what separates tipping
        // with and without products.
        return isSplitTipItem(model);
    }

    public static boolean autoDiscountFilter(String s, DiscountBaseModel model) {
        return isAutoDiscountNamed(s, model);
    }

    public static boolean splitTipsSecondEmployeeItemFilter(String s, TicketItemBaseModel model) {
        return hasEmployeeTipItem(s, model);
    }

    public static boolean splitTipsFirstItemFilter(TicketItemBaseModel model) {
        // Accepts services, package services and retail rows, the set used when tips also apply to
        // products.
        return isSplitTipEligible(model);
    }

    public static boolean splitTipsFirstEmployeeItemFilter(String s, TicketItemBaseModel model) {
        return isItemOwnedBy(s, model);
    }

    public static String reconcileTicketsAttendanceKey(AttendanceModel model) {
        return getAttendanceKey(model);
    }

    public static boolean combineTicketsDtoFilter(TicketBaseModel model, TicketDtoBaseModel model1) {
        return isSameTicket(model, model1);
    }

    public static boolean combineTicketsItemFilter(int i, TicketItemBaseModel model) {
        return isCombinableItem(i, model);
    }

    public static boolean loyaltyLogFilter(LoyaltyLogModel model) {
        return isLoyaltyLogEntry(model);
    }

    public static boolean splitTipsFourthEmployeeItemFilter(String s, TicketItemBaseModel model) {
        return isItemForTipEmployee(s, model);
    }

    public static String appointmentItemKey(TicketItemBaseModel model) {
        return getItemKey(model);
    }

    public static boolean spentGiftCardSecondPaymentFilter(TicketPaymentBaseModel model) {
        // Second half of the gift card payment pair: isEmpty is called on the number, so a payment
        // with a null number throws here unless the null filter ran first.
        return isGiftCardPayment(model);
    }

    public static boolean totalSpentFirstItemFilter(TicketItemBaseModel model) {
        // First stage of the spend pair: keeps MENU_ITEM records, after which
        // totalSpentSecondItemFilter narrows to gift card rows.
        return isLoyaltyItem(model);
    }

    public static boolean updateEmployeeTipsFirstIndexFilter(TicketParm parm, int i) {
        return isTipEntryIndex(parm, i);
    }

    public static boolean splitTipsSecondItemFilter(TicketItemBaseModel model) {
        return isTipSplitItem(model);
    }

    public static int compareCombinedItems(TicketItemBaseModel model, TicketItemBaseModel model1) {
        // Orders ticket items ascending by their pos value, which keeps combined rows in their
        // original order.
        return compareItems(model, model1);
    }

    public static boolean startTicketPaymentFilter(TicketPaymentBaseModel model) {
        // Matches payments of type GIFT only.
        return matchesPayment(model);
    }

    public static boolean splitTipsFourthItemFilter(TicketItemBaseModel model) {
        return isEmployeeSplitItem(model);
    }

    public static boolean productDepartmentFilter(ProductBaseModel model, DepartmentBaseModel model1) {
        return isProductInDepartment(model, model1);
    }

    public static boolean reconcileTicketsSecondAttendanceFilter(Date date, AttendanceModel model) {
        // Same exact millisecond comparison as E and m, kept under a separate name for a second
        // attendance filter.
        return f0(date, model);
    }

    public static boolean totalSpentSecondItemFilter(TicketItemBaseModel model) {
        return isSpentItem(model);
    }

    public static boolean splitTipsEmployeeIndexFilter(TicketParm parm, String s, int i) {
        return isSplitTipForEmployee(parm, s, i);
    }

    private int getNextTicketNumber() throws Exception {
        // Seeds the counter with the first company's ticket start number and an id made from the
        // channel with dots turned into underscores, so channel a.b gives a_b; miscRepository then
        // returns the next number for this app uid.
        try {
            TicketCounterModel ticketCounterModel = new TicketCounterModel();
            ticketCounterModel.setTicketNum(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getTicketStartNum());
            ticketCounterModel.setId(POSApplication.lookupWrapper.getChannel().replace(".", "_"));
            return miscRepository.getNextTicketNumber(ticketCounterModel, POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            // A failure whose message contains TRANS_FAIL or TRANS_TIME_OUT falls back to the
            // locally stored counter for the current business date and this station. Any other
            // failure is rethrown as a plain Exception that keeps only the message text, and an
            // exception with no message ends in the NullPointerException from requireNonNull.
            String message = ex.getMessage();
            Objects.requireNonNull(message);
            if (!message.contains(GlobalConst.TRANS_FAIL) && !ex.getMessage().contains(GlobalConst.TRANS_TIME_OUT)) {
                throw new Exception(ex.getMessage());
            }
            // Remote counter unreachable: fall back to the locally kept ticket number
            BusinessDayBaseModel businessDay = (BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0);
            return LocalStorage.getNextTicketNumber(businessDay.getBusinessDate(), POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
        }
    }

    private void deleteOldTickets(Date beginDate, Date endDate) throws IllegalAccessException, InstantiationException {

        // Deletes the realtime records for one date range. Realtime reconcile ticket DTOs, daily
        // void items, payroll daily calcs and payroll daily items are gathered on a local
        // JobCombo's remove list and saved through dbService right away, not queued for a caller.
        // reconcileTickets calls this between building and saving its new records.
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
            dbService.saveBatchCombo(jobCombo, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
        } else {
            JobCombo jobCombo2 = new JobCombo();
            // With 1,200 removals the loop sends 499, then 499, then the remaining 202 after it
            // ends, while exactly 499 take the single-call branch above. When the second combo is
            // full, that pass saves and clears it without moving an object, so no object is
            // skipped.
            while (jobCombo.getRemoveObjects().size() > 0) {
                if (jobCombo2.getRemoveObjects().size() < 499) {
                    jobCombo2.getRemoveObjects().add(jobCombo.getRemoveObjects().get(0));
                    jobCombo.getRemoveObjects().remove(0);
                } else {
                    // The result of each batch save is passed to Utilities.sleeper before the next
                    // batch is filled.
                    Utilities.sleeper(dbService.saveBatchCombo(jobCombo2, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                    jobCombo2.getRemoveObjects().clear();
                }
            }
            if (jobCombo2.getRemoveObjects().size() > 0) {
                Utilities.sleeper(dbService.saveBatchCombo(jobCombo2, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
            }
            jobCombo2.getRemoveObjects().clear();
        }

        reconcileTickets.clear();
        calcModels.clear();
        dailyItemModels.clear();
        jobCombo.getRemoveObjects().clear();
    }

    private void getTotalSpentAndLoyaltyPoints(final TicketParm ticketParm, final SharedCustomerBaseModel sharedCustomerBaseModel, final ParmOut<Integer> totalSpent, final ParmOut<Integer> loyaltyPoints) throws IllegalAccessException, InstantiationException {
        // Computes two values for a customer. totalSpent receives the points used on LOYALTY
        // payments (the sum of getUsedPoints, cut to an int by the final cast), not a money
        // amount. loyaltyPoints receives the points this ticket earns, which stay 0 unless the
        // customer's loyalty program id names a non-deleted program in the lookup. Cash payment
        // amounts are summed to weight the day-of-week multipliers, and loyalty payment amounts
        // are taken off the qualifying spend.
        double points = 0;
        double usingLoyaltyPoints = 0;
        double amountSpent = 0;
        for (TicketPaymentBaseModel ticketPaymentBaseModel : ticketParm.getTicketPayments()) {
            if (ticketPaymentBaseModel.getPaymentType().equals(PaymentType.LOYALTY)) {
                points = points + ticketPaymentBaseModel.getUsedPoints();
                usingLoyaltyPoints = usingLoyaltyPoints + ticketPaymentBaseModel.getAmount();
            } else if (ticketPaymentBaseModel.getPaymentType().equals(PaymentType.CASH)) {
                amountSpent = amountSpent + ticketPaymentBaseModel.getAmount();
            }
        }

        Double addedLoyaltyPoints = 0.0;

        if (!TextUtils.isEmpty(sharedCustomerBaseModel.getLoyaltyProgramId())) {
            // Only the first program matching the id is used, even if the lookup holds more than
            // one.
            List<LoyaltyProgramBaseModel> loyaltyProgramBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpLoyaltyProgram().getLoyaltyProgramBaseModels()).filter(m -> m.getId().equals(sharedCustomerBaseModel.getLoyaltyProgramId())).filter(u -> !u.getIsDeleted()).collect(Collectors.toList());
            if (loyaltyProgramBaseModels.size() > 0) {
                // Visit programs issue no points again within the configured minutes after the last issuance
                boolean hasLoyaltyPoints = true;
                // Visit programs with a positive issuePointFromLastMin and a customer cell phone
                // read that phone's loyalty logs, keep ISSUANCE entries newest first, and withhold
                // points when DateUtils.subtractDateToSeconds from the newest entry to now is at
                // most the limit. With 30 minutes the limit is 1,800 seconds. Customers without a
                // cell phone skip this check.
                if (loyaltyProgramBaseModels.get(0).getProgramType().equals(LoyaltyProgramType.VISIT) && loyaltyProgramBaseModels.get(0).getIssuePointFromLastMin() > 0 && !TextUtils.isEmpty(sharedCustomerBaseModel.getCellPhone())) {
                    List<LoyaltyLogModel> loyaltyLogModels = loyaltyLogRtRepository.getLoyaltyLogByCell(sharedCustomerBaseModel.getCellPhone(), POSApplication.POSApp.getUid(), true);
                    if (loyaltyLogModels.size() > 0) {
                        List<LoyaltyLogModel> loyaltyLogIssuance = RetroStream.getStream(loyaltyLogModels).filter(l -> l.getLoyaltyLogType().equals(LoyaltyLogType.ISSUANCE)).sorted((arg0, arg1) -> arg1.getCreateTimeNum().compareTo(arg0.getCreateTimeNum())).collect(Collectors.toList());
                        if (loyaltyLogIssuance.size() > 0) {
                            if ((DateUtils.subtractDateToSeconds(new Date(loyaltyLogIssuance.get(0).getCreateTimeNum()), DateUtils.now()) <= (loyaltyProgramBaseModels.get(0).getIssuePointFromLastMin() * 60))) {
                                hasLoyaltyPoints = false;
                            }
                        }
                    }
                }

                // Points are considered only when getQualifySpendTotal reaches the program's
                // minimum spend; below it loyaltyPoints ends at 0.
                if (hasLoyaltyPoints && totalBl.getQualifySpendTotal(ticketParm) >= loyaltyProgramBaseModels.get(0).getMinimumSpend()) {

                    double ticketTotal = HelperUtils.getTicketTotal(ticketParm);

                    // Gift card rows are taken out of the qualifying spend in two sums.
                    // giftCardTicketSubtotal adds each gift card row's total plus its item and
                    // ticket discount shares, and giftPointAmount adds subtotal price times
                    // quantity for gift card rows that are menu items; both are subtracted below.
                    double giftCardTicketSubtotal = RetroStream.getStream(ticketParm.getTicketItems()).filter(TicketBl::isGiftCardItem).collect(Collectors.summingDouble(TicketBl::getGiftCardItemAmount));

                    double giftPointAmount = RetroStream.getStream(ticketParm.getTicketItems()).filter(item -> item.getRecordType().equals(RecordType.MENU_ITEM)).filter(TicketBl::isGiftCardItem).collect(Collectors.summingDouble(item -> item.getItemNumbers().getItemSubtotalPrice() * item.getItemNumbers().getQty()));

                    double rollUpTicketDiscountAmount = ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountAmount();
                    // The roll-up ticket discount amount is added to the ticket total before the
                    // deductions, so a total of 90 with a roll-up of 10 starts the qualifying
                    // spend at 100.
                    ticketTotal = ticketTotal + rollUpTicketDiscountAmount;

                    double qualifyLoyaltySpent = ticketTotal - usingLoyaltyPoints - giftCardTicketSubtotal - giftPointAmount;

                    // When the company excludes tax from points, the ticket tax is subtracted as
                    // well and a negative result is clamped to 0. Without that setting no clamp is
                    // applied, so the spend can stay negative.
                    if (POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getLoyaltyIssuance().getIsExcludeTaxForPoints()) {
                        qualifyLoyaltySpent = qualifyLoyaltySpent - ticketParm.getTicketBaseModel().getTicketTotals().getTax();
                        if (qualifyLoyaltySpent < 0) {
                            qualifyLoyaltySpent = 0.0;
                        }
                    }

                    // PRICE checks five inclusive bands in order 1 to 5 and takes the first that
                    // holds the spend: 25 with band 1 at 0 to 20 and band 2 at 20.01 to 50 earns
                    // band 2's points, and a spend outside every band earns 0. DOLLAR scales with
                    // the spend once it reaches dollarSpent, so 55 at 10 per point gives 5.5, not
                    // 5. VISIT earns the fixed visit points whatever the spend, and other types
                    // earn 0.
                    switch (loyaltyProgramBaseModels.get(0).getProgramType()) {
                        case PRICE:
                            if (qualifyLoyaltySpent >= loyaltyProgramBaseModels.get(0).getLevelFromPrice1() && qualifyLoyaltySpent <= loyaltyProgramBaseModels.get(0).getLevelToPrice1()) {
                                addedLoyaltyPoints = (double) loyaltyProgramBaseModels.get(0).getLevelPoint1();
                            } else if (qualifyLoyaltySpent >= loyaltyProgramBaseModels.get(0).getLevelFromPrice2() && qualifyLoyaltySpent <= loyaltyProgramBaseModels.get(0).getLevelToPrice2()) {
                                addedLoyaltyPoints = (double) loyaltyProgramBaseModels.get(0).getLevelPoint2();
                            } else if (qualifyLoyaltySpent >= loyaltyProgramBaseModels.get(0).getLevelFromPrice3() && qualifyLoyaltySpent <= loyaltyProgramBaseModels.get(0).getLevelToPrice3()) {
                                addedLoyaltyPoints = (double) loyaltyProgramBaseModels.get(0).getLevelPoint3();
                            } else if (qualifyLoyaltySpent >= loyaltyProgramBaseModels.get(0).getLevelFromPrice4() && qualifyLoyaltySpent <= loyaltyProgramBaseModels.get(0).getLevelToPrice4()) {
                                addedLoyaltyPoints = (double) loyaltyProgramBaseModels.get(0).getLevelPoint4();
                            } else if (qualifyLoyaltySpent >= loyaltyProgramBaseModels.get(0).getLevelFromPrice5() && qualifyLoyaltySpent <= loyaltyProgramBaseModels.get(0).getLevelToPrice5()) {
                                addedLoyaltyPoints = (double) loyaltyProgramBaseModels.get(0).getLevelPoint5();
                            }
                            break;
                        case DOLLAR:
                            if (qualifyLoyaltySpent >= loyaltyProgramBaseModels.get(0).getDollarSpent()) {
                                addedLoyaltyPoints = (qualifyLoyaltySpent / (double) loyaltyProgramBaseModels.get(0).getDollarSpent()) * (double) loyaltyProgramBaseModels.get(0).getDollarPoint();
                            }
                            break;
                        case VISIT:
                            addedLoyaltyPoints = (double) loyaltyProgramBaseModels.get(0).getVisitPoint();
                            break;
                        default:
                            addedLoyaltyPoints = 0.0;
                            break;
                    }

                    // The business date's weekday, as returned by DateUtils.getDayOfWeek with 7,
                    // selects which day's multiplier pair applies below.
                    DateUtils.DayOfWeekCustom dayOfWeekCustom = DateUtils.getDayOfWeek(ticketParm.getTicketBaseModel().getBusinessDate(), 7);

                    // Share of the qualifying spend that was paid in cash
                    double cashPercentage;
                    // 20 paid in cash against a qualifying spend of 80 gives 25; cash above the
                    // spend caps the share at 100, and a spend of 0 gives a share of 0.
                    if (qualifyLoyaltySpent != 0) {
                        if (amountSpent <= qualifyLoyaltySpent) {
                            cashPercentage = (amountSpent / qualifyLoyaltySpent) * 100;
                        } else {
                            cashPercentage = 100;
                        }
                    } else {
                        cashPercentage = 0.0;
                    }

                    // Day-of-week multipliers, weighted between cash and non-cash parts
                    LoyaltyIssuanceBaseModel loyaltyIssuanceBaseModel = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getLoyaltyIssuance();
                    // For an enabled day whose cash multiplier is 0 or more, points become the
                    // cash share times points times the cash multiplier plus the non-cash share
                    // times points times the non-cash multiplier, rounded to one decimal. 10
                    // points at 25 percent cash with multipliers 2 and 1 give 5 + 7.5 = 12.5. A
                    // negative cash multiplier applies the non-cash multiplier to all points, and
                    // a disabled day leaves points as they are. The seven cases repeat this
                    // formula with each day's own fields.
                    switch (dayOfWeekCustom) {
                        case MON:
                            if (loyaltyIssuanceBaseModel.getIsMon()) {
                                if (loyaltyIssuanceBaseModel.getMonCash() >= 0) {
                                    addedLoyaltyPoints = (double) Utilities.roundNumber(((cashPercentage / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getMonCash()) + (((100 - cashPercentage) / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getMonNonCash()), 1);
                                } else {
                                    addedLoyaltyPoints = addedLoyaltyPoints * loyaltyIssuanceBaseModel.getMonNonCash();
                                }
                            }
                            break;
                        case TUE:
                            if (loyaltyIssuanceBaseModel.getIsTues()) {
                                if (loyaltyIssuanceBaseModel.getTuesCash() >= 0) {
                                    addedLoyaltyPoints = (double) Utilities.roundNumber(((cashPercentage / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getTuesCash()) + (((100 - cashPercentage) / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getTuesNonCash()), 1);
                                } else {
                                    addedLoyaltyPoints = addedLoyaltyPoints * loyaltyIssuanceBaseModel.getTuesNonCash();
                                }
                            }
                            break;
                        case WED:
                            if (loyaltyIssuanceBaseModel.getIsWed()) {
                                if (loyaltyIssuanceBaseModel.getWedCash() >= 0) {
                                    addedLoyaltyPoints = (double) Utilities.roundNumber(((cashPercentage / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getWedCash()) + (((100 - cashPercentage) / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getWedNonCash()), 1);
                                } else {
                                    addedLoyaltyPoints = addedLoyaltyPoints * loyaltyIssuanceBaseModel.getWedNonCash();
                                }
                            }
                            break;
                        case THU:
                            if (loyaltyIssuanceBaseModel.getIsThurs()) {
                                if (loyaltyIssuanceBaseModel.getThursCash() >= 0) {
                                    addedLoyaltyPoints = (double) Utilities.roundNumber(((cashPercentage / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getThursCash()) + (((100 - cashPercentage) / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getThursNonCash()), 1);
                                } else {
                                    addedLoyaltyPoints = addedLoyaltyPoints * loyaltyIssuanceBaseModel.getThursNonCash();
                                }
                            }
                            break;
                        case FRI:
                            if (loyaltyIssuanceBaseModel.getIsFri()) {
                                if (loyaltyIssuanceBaseModel.getFriCash() >= 0) {
                                    addedLoyaltyPoints = (double) Utilities.roundNumber(((cashPercentage / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getFriCash()) + (((100 - cashPercentage) / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getFriNonCash()), 1);
                                } else {
                                    addedLoyaltyPoints = addedLoyaltyPoints * loyaltyIssuanceBaseModel.getFriNonCash();
                                }
                            }
                            break;
                        case SAT:
                            if (loyaltyIssuanceBaseModel.getIsSat()) {
                                if (loyaltyIssuanceBaseModel.getSatCash() >= 0) {
                                    addedLoyaltyPoints = (double) Utilities.roundNumber(((cashPercentage / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getSatCash()) + (((100 - cashPercentage) / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getSatNonCash()), 1);
                                } else {
                                    addedLoyaltyPoints = addedLoyaltyPoints * loyaltyIssuanceBaseModel.getSatNonCash();
                                }
                            }
                            break;
                        case SUN:
                            if (loyaltyIssuanceBaseModel.getIsSun()) {
                                if (loyaltyIssuanceBaseModel.getSunCash() >= 0) {
                                    addedLoyaltyPoints = (double) Utilities.roundNumber(((cashPercentage / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getSunCash()) + (((100 - cashPercentage) / 100) * addedLoyaltyPoints * loyaltyIssuanceBaseModel.getSunNonCash()), 1);
                                } else {
                                    addedLoyaltyPoints = addedLoyaltyPoints * loyaltyIssuanceBaseModel.getSunNonCash();
                                }
                            }
                            break;
                    }

                }
            }
        }

        // intValue drops the fraction, so 12.5 earned points store 12 and 0.9 stores 0.
        loyaltyPoints.setValue(addedLoyaltyPoints.intValue());
        totalSpent.setValue((int) points);
    }

    public static boolean isLoyaltyPayment(TicketPaymentBaseModel m) {
        return isCombinedLoyaltyPayment(m);
    }

    public static boolean isPaymentForTicket(TicketBaseModel ticketBaseModel, TicketPaymentBaseModel p) {
        return isPaymentOfCombinedTicket(ticketBaseModel, p);
    }

    private void insertAutoDiscount(List<Object> list, TicketParm ticketParm, int index, Date applyDateTime, ProductBaseModel parent) {
        // Applies a product's configured auto discounts to the row at index, and does nothing when
        // parent is null or lists no discount ids. Candidates are lookup discounts that are not
        // deleted, flagged auto-applied and ACTIVE. For each id on the product, the first
        // candidate found through FohHelper.filterByFieldValue with field code 0 is tried. It is
        // added through discountBl.addItemDiscount with the company's commission settings and the
        // current user only if ruleBl.isDiscountValid accepts it for applyDateTime, and that call
        // may append records to list.
        if (parent != null && parent.getAutoDiscounts().size() > 0) {
            List<DiscountBaseModel> discountBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpDiscount().getDiscountBaseModels()).filter(d -> !d.getIsDeleted()).filter(d -> d.getIsDiscountAutoApplied()).filter(d -> d.getRecordStatus().equals(RecordStatusType.ACTIVE)).collect(Collectors.toList());
            if (discountBaseModels.size() > 0) {
                for (String discountId : parent.getAutoDiscounts()) {
                    List<DiscountBaseModel> discountBaseModel = (List<DiscountBaseModel>) FohHelper.filterByFieldValue(discountId, 0, RetroStream.getStream(discountBaseModels)).collect(Collectors.toList());
                    if (discountBaseModel.size() > 0) {
                        if (ruleBl.isDiscountValid(discountBaseModel.get(0), applyDateTime, true)) {
                            discountBl.addItemDiscount(list, ticketParm, index, discountBaseModel.get(0), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getCommissionByType(), POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getCommissionByTypeEmployeePct(), false, false, ticketParm.getCurrentUserInfo());
                        }
                    }
                }
            }
        }
    }

    public static boolean isSameServicePackageGroup(List list, String servicePackageItemGroupId, int i) {
        return isListItemInServicePackageGroup(list, servicePackageItemGroupId, i);
    }

    public static boolean isGiftCardItem(TicketItemBaseModel item) {
        // Matches rows whose menu item type is GIFT_CARD.
        return isGiftCardMenuItem(item);
    }

    public static boolean isItemFinishable(TicketItemBaseModel t) {
        return isUpdateFinishTicketsItem(t);
    }

    public static Double getItemTotal(TicketItemBaseModel tm) {
        // Amount used to weight an employee's share of a split tip; see
        // getSplitTipsServiceOrRetailItemTotal.
        return getSplitTipsServiceOrRetailItemTotal(tm);
    }

    public static double toDoubleValue(Double d) {
        // Unboxes the Double; a null argument throws a NullPointerException during unboxing.
        return splitTipsServiceOrRetailTotalValue(d);
    }

    public static boolean isItemTipEligible(TicketParm ticketParm, final int i) {
        return isUpdateEmployeeTipsItem(ticketParm, i);
    }

    public static boolean acceptsStartAppointmentAttendance(AttendanceModel attendanceModel) {
        // Attendance whose clock-in time differs from the default date, that is, one with a
        // recorded clock-in.
        return isOpenAttendance(attendanceModel);
    }

    public static boolean checksStartAppointmentAttendance(AttendanceModel attendanceModel) {
        // Attendance whose clock-out is still the default date, that is, a shift not yet clocked
        // out.
        return isCurrentAttendance(attendanceModel);
    }

    /**
     * Rethrows any throwable without declaring it. Callers write "throw rethrow$(e)" so the
     * compiler treats the line as always throwing. It never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }

    // Checks that the stream dispatchers (TicketParmPredicate, TicketIntPredicate, DateFilter,
    // ModelFunctionSwitch, MultiFunctionDispatcher, StringFilterPredicate, StringRulePredicate,
    // TicketItemPredicate, ProductDepartmentPredicate) call by kind.

    public static boolean isTicketItemIndex(TicketParm ticketParm, int i) {
        // Index-based checks read ticketParm.getTicketItems() at i, so i must fall inside the
        // list; the pipelines here feed them IntStream.range over that list's size. This one
        // matches MENU_ITEM records.
        return ticketParm.getTicketItems().get(i).getRecordType().equals(RecordType.MENU_ITEM);
    }

    public static boolean isUserInfoIndex(TicketParm ticketParm, int i) {
        // True when the row at i has a non-empty user id; the row's user info must not be null.
        return !TextUtils.isEmpty(ticketParm.getTicketItems().get(i).getUserInfo().getId());
    }

    public static boolean isTipEntryForEmployee(TicketParm ticketParm, String employeeId, int i) {
        // matchesTicketEntry, isSplitTipForEmployee, isItemOwnedBy, hasEmployeeTipItem,
        // isItemForEmployee and isItemForTipEmployee all reduce to this same
        // FohHelper.isItemOwnedBy call, some by index and some by row.
        return FohHelper.isItemOwnedBy(ticketParm.getTicketItems().get(i), employeeId);
    }

    public static boolean matchesTicketEntry(TicketParm ticketParm, String employeeId, int i) {
        return FohHelper.isItemOwnedBy(ticketParm.getTicketItems().get(i), employeeId);
    }

    /**
     * With tips on products, services, package services and retail items share the tip.
     */
    public static boolean isTipEntryIndex(TicketParm ticketParm, int i) {
        return isSplitTipEligible(ticketParm.getTicketItems().get(i));
    }

    /**
     * Without tips on products, only services and package services share the tip.
     */
    private static boolean isUpdateEmployeeTipsItem(TicketParm ticketParm, int i) {
        return isSplitTipItem(ticketParm.getTicketItems().get(i));
    }

    /**
     * The fallback when no item of the employee qualifies: every tippable item of the ticket.
     */
    public static boolean isTipIndexMatch(TicketParm ticketParm, int i) {
        return isSplitTipEligible(ticketParm.getTicketItems().get(i));
    }

    public static boolean isItemCombinable(int i, TicketItemBaseModel item) {
        // Reads the discount at position i on the row and returns its promotion flag; the list
        // entry is cast to DiscountInfoBaseModel. isCombinableItem below is identical.
        return ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).getIsPromotion();
    }

    public static boolean isTicketDtoForKey(String ticketId, TicketDtoBaseModel ticketDtoBaseModel) {
        return ticketDtoBaseModel.getId().equals(ticketId);
    }

    /**
     * The attendance an item was rung up under.
     */
    public static String getTicketItemName(TicketItemBaseModel item) {
        return item.getAttendanceInfo().getId();
    }

    public static String getItemKey(TicketItemBaseModel item) {
        // Same key as getTicketItemName: rows are grouped by the attendance they were rung up
        // under.
        return item.getAttendanceInfo().getId();
    }

    public static boolean matchesPayment(TicketPaymentBaseModel payment) {
        return payment.getPaymentType().equals(PaymentType.GIFT);
    }

    public static boolean isAppointmentServiceMatch(String appointmentId, AppointmentServiceModel appointmentServiceModel) {
        return appointmentServiceModel.getAppointmentId().equals(appointmentId);
    }

    /**
     * Attendance on the business date, compared on the exact millisecond value.
     */
    public static boolean m(Date date, AttendanceModel attendanceModel) {
        return attendanceModel.getBusinessDateNum().doubleValue() == date.getTime();
    }

    public static boolean isOpenAttendance(AttendanceModel attendanceModel) {
        // The two clock times are stored as numbers and compared with the default date's
        // millisecond value as doubles, so only an exact match counts as unset.
        return attendanceModel.getClockInTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime();
    }

    public static boolean isCurrentAttendance(AttendanceModel attendanceModel) {
        return attendanceModel.getClockOutTimeNum().doubleValue() == DateUtils.getDefaultDate().getTime();
    }

    public static boolean isAppointmentAttendance(AppointmentServiceModel appointmentServiceModel, AttendanceModel attendanceModel) {
        // Matches the attendance belonging to the employee assigned to the appointment service, by
        // user id.
        return attendanceModel.getUserInfo().getId().equals(appointmentServiceModel.getUserInfo().getId());
    }

    public static boolean isAutoDiscountNamed(String discountId, DiscountBaseModel discountBaseModel) {
        return discountBaseModel.getId().equals(discountId);
    }

    public static boolean isSpentGiftCardPayment(TicketPaymentBaseModel payment) {
        // Only null is rejected; an empty gift card number still passes this check.
        return payment.getGiftCardNumber() != null;
    }

    public static boolean isGiftCardPayment(TicketPaymentBaseModel payment) {
        // Rejects empty numbers but throws on a null one, so the null check must come first.
        return !payment.getGiftCardNumber().isEmpty();
    }

    public static double getItemAmount(TicketItemBaseModel item) {
        return getGiftCardItemAmount(item);
    }

    public static boolean isLoyaltyItem(TicketItemBaseModel item) {
        return item.getRecordType().equals(RecordType.MENU_ITEM);
    }

    public static boolean isSpentItem(TicketItemBaseModel item) {
        return isGiftCardMenuItem(item);
    }

    public static double getItemSpentAmount(TicketItemBaseModel item) {
        // Unit subtotal price times quantity: 12.5 at quantity 2 gives 25, and a return row at
        // quantity -1 gives -12.5.
        return item.getItemNumbers().getItemSubtotalPrice() * item.getItemNumbers().getQty();
    }

    public static boolean isProductInDepartment(ProductBaseModel product, DepartmentBaseModel departmentBaseModel) {
        return departmentBaseModel.getId().equals(product.getDeptId());
    }

    public static boolean N(Date date, TicketItemBaseModel item) {
        // Date.equals compares the full timestamp, so the item's business date must be the exact
        // same instant.
        return item.getBusinessDate().equals(date);
    }

    public static boolean E(Date date, AttendanceModel attendanceModel) {
        // Exact business-date match for attendance, comparing the stored number as a double with
        // the date's millisecond value.
        return attendanceModel.getBusinessDateNum().doubleValue() == date.getTime();
    }

    public static boolean M(Date date, DailySurchargeModel dailySurchargeModel) {
        // Same exact millisecond comparison for a daily surcharge's business date.
        return dailySurchargeModel.getBusinessDateNum().doubleValue() == date.getTime();
    }

    public static boolean f0(Date date, AttendanceModel attendanceModel) {
        return attendanceModel.getBusinessDateNum().doubleValue() == date.getTime();
    }

    /**
     * The employee an attendance belongs to.
     */
    public static String getAttendanceKey(AttendanceModel attendanceModel) {
        return attendanceModel.getUserInfo().getId();
    }

    public static boolean isUnreconciledItem(TicketItemBaseModel item) {
        // Matches rows whose paid flag is false.
        return !item.getIsPaid();
    }

    public static boolean isInventoryItem(TicketItemBaseModel item) {
        // RETAIL rows are the only ones counted as stock; isInventoryItemToUpdate below is
        // identical.
        return item.getMenuItemType().equals(MenuItemType.RETAIL);
    }

    /**
     * Services and package services: the items whose start times make up the ticket's service.
     */
    private static boolean isUpdateFinishTicketsItem(TicketItemBaseModel item) {
        return item.getMenuItemType().equals(MenuItemType.SERVICE) || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    /**
     * A finished service or package service.
     */
    public static boolean isTimedServiceItem(TicketItemBaseModel item) {
        return isUpdateFinishTicketsItem(item) && ServiceStatus.DONE.equals(item.getServiceStatus());
    }

    private static boolean isListItemInServicePackageGroup(List list, String servicePackageItemGroupId, int i) {
        // The raw list entry is cast to TicketItemBaseModel; a row with a null group id throws on
        // equals.
        return ((TicketItemBaseModel) list.get(i)).getServicePackageItemGroupId().equals(servicePackageItemGroupId);
    }

    public static boolean matchesTicketPayment(TicketBaseModel ticketBaseModel, TicketPaymentBaseModel p) {
        return p.getTicketId().equals(ticketBaseModel.getId());
    }

    private static boolean isCombinedLoyaltyPayment(TicketPaymentBaseModel m) {
        return m.getPaymentType().equals(PaymentType.LOYALTY);
    }

    public static boolean isItemOfTicket(TicketBaseModel ticketBaseModel, TicketItemBaseModel item) {
        return item.getTicketId().equals(ticketBaseModel.getId());
    }

    public static int compareItems(TicketItemBaseModel item, TicketItemBaseModel other) {
        return item.getPos().compareTo(other.getPos());
    }

    private static boolean isPaymentOfCombinedTicket(TicketBaseModel ticketBaseModel, TicketPaymentBaseModel p) {
        return p.getTicketId().equals(ticketBaseModel.getId());
    }

    public static int comparePayments(TicketPaymentBaseModel p, TicketPaymentBaseModel other) {
        // Orders payments ascending by create time, oldest first.
        return p.getCreateTime().compareTo(other.getCreateTime());
    }

    public static boolean isCombinableItem(int i, TicketItemBaseModel item) {
        return ((DiscountInfoBaseModel) item.getItemDiscounts().get(i)).getIsPromotion();
    }

    public static boolean matchesWaitingList(TicketBaseModel ticketBaseModel, WaitingListBaseModel waitingListBaseModel) {
        return waitingListBaseModel.getId().equals(ticketBaseModel.getWaitingListId());
    }

    public static boolean isSameTicket(TicketBaseModel ticketBaseModel, TicketDtoBaseModel ticketDtoBaseModel) {
        return ticketDtoBaseModel.getId().equals(ticketBaseModel.getId());
    }

    public static boolean isInventoryItemToUpdate(TicketItemBaseModel item) {
        return item.getMenuItemType().equals(MenuItemType.RETAIL);
    }

    public static boolean isSplitTipForEmployee(TicketParm ticketParm, String employeeId, int i) {
        return FohHelper.isItemOwnedBy(ticketParm.getTicketItems().get(i), employeeId);
    }

    public static boolean isSplitTipEligible(TicketItemBaseModel item) {
        // Services, package services and retail rows; isTipSplitItem below accepts the same three
        // types.
        return item.getMenuItemType().equals(MenuItemType.SERVICE)
                || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)
                || item.getMenuItemType().equals(MenuItemType.RETAIL);
    }

    public static boolean isItemOwnedBy(String employeeId, TicketItemBaseModel item) {
        return FohHelper.isItemOwnedBy(item, employeeId);
    }

    public static boolean isTipSplitItem(TicketItemBaseModel item) {
        return item.getMenuItemType().equals(MenuItemType.SERVICE)
                || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)
                || item.getMenuItemType().equals(MenuItemType.RETAIL);
    }

    public static boolean hasEmployeeTipItem(String employeeId, TicketItemBaseModel item) {
        return FohHelper.isItemOwnedBy(item, employeeId);
    }

    private static Double getSplitTipsServiceOrRetailItemTotal(TicketItemBaseModel tm) {
        // Adds to the row's total the package price, the roll-up request amount and the roll-up
        // item discount amount; with values 40, 0, 5 and -4 the result is 41. getItemGroupKey
        // below computes the same sum.
        double itemSubtotalPrice = FohHelper.getItemTotalAmount(tm);
        itemSubtotalPrice = itemSubtotalPrice + tm.getItemNumbers().getPackagePrice();
        itemSubtotalPrice = itemSubtotalPrice + tm.getItemNumbers().getRollUpItemRequestAmount();
        itemSubtotalPrice = itemSubtotalPrice + tm.getItemNumbers().getRollUpItemDiscountAmount();

        return itemSubtotalPrice;
    }

    private static double splitTipsServiceOrRetailTotalValue(Double d) {
        return d;
    }

    public static boolean isSplitTipItem(TicketItemBaseModel item) {
        // Services and package services only, the set used when tips do not apply to products;
        // isEmployeeSplitItem is identical.
        return item.getMenuItemType().equals(MenuItemType.SERVICE)
                || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    public static boolean isItemForEmployee(String employeeId, TicketItemBaseModel item) {
        return FohHelper.isItemOwnedBy(item, employeeId);
    }

    public static boolean isEmployeeSplitItem(TicketItemBaseModel item) {
        return item.getMenuItemType().equals(MenuItemType.SERVICE)
                || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
    }

    public static boolean isItemForTipEmployee(String employeeId, TicketItemBaseModel item) {
        return FohHelper.isItemOwnedBy(item, employeeId);
    }

    public static Double getItemGroupKey(TicketItemBaseModel tm) {
        // Same sum as getSplitTipsServiceOrRetailItemTotal: row total plus package price, roll-up
        // request amount and roll-up item discount amount.
        double itemSubtotalPrice = FohHelper.getItemTotalAmount(tm);
        itemSubtotalPrice = itemSubtotalPrice + tm.getItemNumbers().getPackagePrice();
        itemSubtotalPrice = itemSubtotalPrice + tm.getItemNumbers().getRollUpItemRequestAmount();
        itemSubtotalPrice = itemSubtotalPrice + tm.getItemNumbers().getRollUpItemDiscountAmount();

        return itemSubtotalPrice;
    }

    public static double unboxTicketAmount(Double d) {
        return d;
    }

    public static boolean isItemIndexSelected(TicketParm ticketParm, int i) {
        // Reads the selected flag of the row at i.
        return ticketParm.getTicketItems().get(i).getIsSelected();
    }

    public static boolean isItemIndexChosen(TicketParm ticketParm, int i) {
        return ticketParm.getTicketItems().get(i).getRecordType().equals(RecordType.MENU_ITEM);
    }

    public static boolean isCustomerLoyaltyProgram(SharedCustomerBaseModel sharedCustomerBaseModel,
            LoyaltyProgramBaseModel loyaltyProgramBaseModel) {
        return loyaltyProgramBaseModel.getId().equals(sharedCustomerBaseModel.getLoyaltyProgramId());
    }

    public static boolean isLoyaltyLogEntry(LoyaltyLogModel loyaltyLogModel) {
        // Keeps only ISSUANCE entries, the ones the visit throttle measures time from.
        return loyaltyLogModel.getLoyaltyLogType().equals(LoyaltyLogType.ISSUANCE);
    }

    private static boolean isGiftCardMenuItem(TicketItemBaseModel item) {
        return item.getMenuItemType().equals(MenuItemType.GIFT_CARD);
    }

    private static double getGiftCardItemAmount(TicketItemBaseModel item) {
        // Row total plus its roll-up item discount and its share of ticket discounts; this is the
        // gift card amount removed from the loyalty qualifying spend.
        double itemTotal = FohHelper.getItemTotalAmount(item);
        itemTotal = itemTotal + item.getItemNumbers().getRollUpItemDiscountAmount();
        return itemTotal + item.getItemNumbers().getTicketDiscountTotalAmount();
    }

    /**
     * Records the customer side of closing a ticket on parm.getCustomerBaseModel(), which must be
     * set; saveTicket calls it only when a customer model is present. Both branches add the
     * ticket's payment total to the customer's total spent, store the redeemed points on the
     * ticket totals and on the customer, and queue a REDEMPTION loyalty log when points were
     * redeemed. The check-in branch stops there. The other branch also records the visit, issues
     * points through loyaltyBl and queues a visit log and an ISSUANCE log. returnCustomerSpend
     * undoes each branch.
     */
    @Override
    public void addCustomerSpend(TicketParm parm) throws IllegalAccessException, InstantiationException {
        var appSetting = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0);
        if (appSetting.getCompanySalon().getWaitingListSetting().getIsCheckInIssuePointSurvey())
        {
            var outTotalSpent = new ParmOut<Integer>();
            var outLoyaltyPoints = new ParmOut<Integer>();

            getTotalSpentAndLoyaltyPoints(parm, parm.getCustomerBaseModel(), outTotalSpent, outLoyaltyPoints);

            var totalSpent = parm.getTicketBaseModel().getTicketTotals().getPaymentTotal(); // total spent = payment total
            var loyaltyPointsRedeemed = outTotalSpent.getValue(); // loyalty points redeemed
            // On a return the redeemed points are negated, so 40 redeemed points are stored and
            // logged as -40.
            loyaltyPointsRedeemed = FohHelper.isReturn(parm) ? -1 * loyaltyPointsRedeemed : loyaltyPointsRedeemed;
            parm.getTicketBaseModel().getTicketTotals().setRollUpRedeemPoints(loyaltyPointsRedeemed); // store points redeemed

            // add spend to customer
            parm.getCustomerBaseModel().setTotalSpent(parm.getCustomerBaseModel().getTotalSpent() + totalSpent);

            parm.getCustomerBaseModel().setLastUsedPoints(loyaltyPointsRedeemed);
            // No redemption log is queued when no points were redeemed.
            if (loyaltyPointsRedeemed != 0) {
                var loyaltyLog = logBl.addLoyaltyLog(parm.getCustomerBaseModel().getECorpCustomerId(),
                        parm.getCustomerBaseModel().getCellPhone(), parm.getTicketBaseModel().getId(),
                        HelperUtils.getTicketNumber(parm),
                        parm.getTicketBaseModel().getBusinessDate(), loyaltyPointsRedeemed,
                        LoyaltyLogType.REDEMPTION, "");
                parm.getJobCombo().getAddObjects().add(loyaltyLog);
            }
        } else {

            var outTotalSpent = new ParmOut<Integer>();
            var outLoyaltyPoints = new ParmOut<Integer>();

            getTotalSpentAndLoyaltyPoints(parm, parm.getCustomerBaseModel(), outTotalSpent, outLoyaltyPoints);

            var totalSpent = parm.getTicketBaseModel().getTicketTotals().getPaymentTotal(); // total spent = payment total
            var loyaltyPointsRedeemed = outTotalSpent.getValue(); // loyalty points redeemed
            var loyaltyPointsIssued = outLoyaltyPoints.getValue(); // loyalty points issued

            var loyaltySignUp = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getLoyaltySignUp();
            // When sign-up settings block points with coupons, any ticket discount or row discount
            // with a non-empty coupon name sets the issued points to 0, while redeemed points
            // still count. Every discount's coupon name must be non-null for the length checks.
            if (loyaltySignUp.getIsNoPointWhenRedeemCoupon()) {
                var discounts = parm.getTicketBaseModel().getTicketDiscounts();
                var flag = RetroStream.getStream(discounts)
                        .filter(f -> f.getCouponName().length() > 0) //Only coupons
                        .count();
                var rItems = RetroStream.getStream(parm.getTicketItems())
                        .map(m -> m.getItemDiscounts())
                        .flatMap(l -> RetroStream.getStream(l))
                        .filter(f -> f.getCouponName().length() > 0) //Only coupons
                        .count();
                if (flag > 0 || rItems > 0)
                    loyaltyPointsIssued = 0;
            }

            // Return tickets negate both figures, so 30 issued and 10 redeemed become -30 and -10
            // before they are stored and logged.
            if (FohHelper.isReturn(parm)) {
                loyaltyPointsRedeemed = -1 * loyaltyPointsRedeemed;
                loyaltyPointsIssued = -1 * loyaltyPointsIssued;
            }
            parm.getTicketBaseModel().getTicketTotals().setRollUpRedeemPoints(loyaltyPointsRedeemed); // store points redeemed
            parm.getTicketBaseModel().getTicketTotals().setRollUpIssuePoints(loyaltyPointsIssued); // store points issued

            var firstVisit = false;
            // add visit count
            if (parm.getCustomerBaseModel().getFirstVisit().equals(DateUtils.getDefaultDate())) {
                parm.getCustomerBaseModel().setFirstVisit(DateUtils.now());
                firstVisit = true;
            }
            parm.getCustomerBaseModel().setLastVisit(DateUtils.now());
            parm.getCustomerBaseModel().setTotalSpent(parm.getCustomerBaseModel().getTotalSpent() + totalSpent);
            parm.getCustomerBaseModel().setVisitCount(parm.getCustomerBaseModel().getVisitCount() + 1);

            parm.getCustomerBaseModel().setLastUsedPoints(loyaltyPointsRedeemed);
            // loyaltyBl.recalculatePoints receives 0 and the issued points, and it updates the
            // customer's balance; redeemed points are recorded on the customer separately above.
            loyaltyBl.recalculatePoints(parm.getCustomerBaseModel(), 0, loyaltyPointsIssued);

            var visitLog = logBl.addCustomerVisitLog(parm.getCustomerBaseModel().getId(),
                    parm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(parm),
                    parm.getTicketBaseModel().getBusinessDate(), firstVisit);

            // A null visit log is not queued.
            if (visitLog != null)
                parm.getJobCombo().getAddObjects().add(visitLog);

            if (loyaltyPointsRedeemed != 0) {
                var loyaltyLog = logBl.addLoyaltyLog(parm.getCustomerBaseModel().getECorpCustomerId(),
                        parm.getCustomerBaseModel().getCellPhone(), parm.getTicketBaseModel().getId(),
                        HelperUtils.getTicketNumber(parm),
                        parm.getTicketBaseModel().getBusinessDate(), loyaltyPointsRedeemed,
                        LoyaltyLogType.REDEMPTION, "");
                parm.getJobCombo().getAddObjects().add(loyaltyLog);
            }
            if (loyaltyPointsIssued != 0) {
                var loyaltyLog = logBl.addLoyaltyLog(parm.getCustomerBaseModel().getECorpCustomerId(),
                        parm.getCustomerBaseModel().getCellPhone(), parm.getTicketBaseModel().getId(),
                        HelperUtils.getTicketNumber(parm),
                        parm.getTicketBaseModel().getBusinessDate(), loyaltyPointsIssued,
                        LoyaltyLogType.ISSUANCE, "");
                parm.getJobCombo().getAddObjects().add(loyaltyLog);
            }
        }
    }

    @Override
    public List<Object> addMenuItemRow(TicketParm parm, ProductBaseModel product, MenuItemType menuItemType,
                                       boolean allowQuantity, boolean allowPriceChange, String department,
                                       GiftCardLogType giftIssueInfo, String openItemName, double openItemPrice,
                                       String giftCardOrPackageNumber, String packageId, PackageUsageType packageUsageType,
                                       double packageValue, UserInfoBaseModel appointedUser, AttendanceInfoBaseModel attendantUser,
                                       int appointmentNumber, boolean isReturnItem, String originTransactionId) {
        // default value of 1
        var qty = 1.0;
        double basePrice = 0;
        String packageReferenceId = "";

        List<Object> jobs = new ArrayList<>();

        boolean isValid;
        switch (menuItemType) {
            case SERVICE:
            case RETAIL:
            case GIFT_CARD:
            case MEMBERSHIP:
            case PRE_PAID_PACKAGE:
            case SERVICE_PACKAGE:
            case PRE_PAID_PACKAGE_ITEM:
            case SERVICE_PACKAGE_ITEM:
                isValid = true;
                break;
            default:
                isValid = false;
                break;
        }

        // A return ticket rings rows at quantity -1, so their amounts and taxes come out negative.
        if (FohHelper.isReturn(parm))
            qty = -1;

        if (isValid) {
            if ((menuItemType == MenuItemType.SERVICE_PACKAGE_ITEM || (menuItemType == MenuItemType.PRE_PAID_PACKAGE_ITEM))) //Item in Pakage
            {
                basePrice = openItemPrice;
                openItemPrice = 0;
            } else if (menuItemType == MenuItemType.SERVICE) {
                if (!allowQuantity) {
                    if (!TextUtils.isEmpty(parm.getTicketBaseModel().getCustomerInfo().getId())) {
                        var referenceOut = new ParmOut<String>();
                        var valueOut = new ParmOut<Double>();

                        // The pre-paid package count is changed by -1.0 and may add records to
                        // jobs. A true result fills the package reference id and value, and a
                        // non-empty reference id later keeps auto discounts off this row.
                        if (customerBl.updatePrePaidPackageCount(jobs, parm.getTicketBaseModel().getCustomerInfo().getId(),
                                product.getId(), -1.0, referenceOut, valueOut)) {
                            packageReferenceId = referenceOut.getValue();
                            basePrice = valueOut.getValue();
                            // the service is covered by a pre-paid package
                            openItemPrice = 0;
                        }
                    }
                }
            }
            TicketItemBaseModel ticketItem;
            // On a return that allows quantity the row is an open item at openItemPrice with the
            // current user and attendance; every other row goes through createMenuItemRow with the
            // full set of product, package and appointment arguments.
            if (FohHelper.isReturn(parm) && allowQuantity) {
                ticketItem = ticketItemBl.createOpenItemRow(parm.getTicketBaseModel().getIsTaxExempt(), parm.getTicketBaseModel().getId(),
                        HelperUtils.getTicketNumber(parm), parm.getTicketBaseModel().getBusinessDate(), parm.getTicketBaseModel().getFromStationNum(), qty, openItemPrice, menuItemType, true, allowPriceChange,
                        parm.getCurrentUserInfo(), parm.getCurrentAttendanceInfo());
            } else {
                ticketItem = ticketItemBl.createMenuItemRow(menuItemType, parm.getTicketBaseModel().getIsTaxExempt(), parm.getTicketBaseModel().getId(),
                        HelperUtils.getTicketNumber(parm), parm.getTicketBaseModel().getBusinessDate(), parm.getTicketBaseModel().getFromStationNum(), department, giftIssueInfo, openItemName, packageId,
                        giftCardOrPackageNumber, qty, openItemPrice, basePrice, packageReferenceId, packageUsageType, packageValue, appointedUser, attendantUser, product, originTransactionId);
            }


            // A return item is inserted at appointmentNumber, which is also used as its pos, so
            // later rows shift right. Other rows are appended with pos equal to the old list size,
            // so a ticket holding rows 0 to 2 gives the new row pos 3.
            if (isReturnItem) {
                ticketItem.setPos(appointmentNumber);
                parm.getTicketItems().add(appointmentNumber, ticketItem);
            } else {
                ticketItem.setPos(parm.getTicketItems().size());
                parm.getTicketItems().add(ticketItem);
            }

            // Only the new row's amount and tax are added to the ticket totals; the ticket
            // discount is then re-spread and tips are recalculated in that order, matching the
            // other editing methods here.
            totalBl.calculateTotal(parm, FohHelper.getItemTotalAmount(ticketItem), ticketItem.getItemNumbers().getTotalTax());

            // recalculate roll up ticket discount amount after new item was added
            totalBl.recalculateTicketDiscount(parm);

            totalBl.recalculateTips(parm, parm.getSettingData().getIsTipOnService(), parm.getSettingData().getIsTipOnServicePackage(), parm.getSettingData().getIsTipOnProduct());

            // Auto discounts apply only on a non-return ticket when the last row allows item
            // discounts, ruleBl allows auto discounts for this type, and no pre-paid package
            // covered the row. They are dated to the current business date.
            if (!parm.getTicketBaseModel().getIsReturn() && parm.getTicketItems().get(parm.getTicketItems().size() - 1).getIsAllowItemDiscount() &&
                    ruleBl.isAllowAutoDiscount(menuItemType) && TextUtils.isEmpty(packageReferenceId)) {
                var business = (BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0);

                insertAutoDiscount(jobs, parm, parm.getTicketItems().size() - 1, business.getBusinessDate(), product);
            }
        }

        return jobs;
    }

    @Override
    public void addRequest(TicketParm parm, String requestId, double price, double tax, int position) {
        // The request copies the row's quantity, so a unit price of 5 on a row of quantity 2 gets
        // a total of 10. This method changes only the row; updating the ticket totals is left to
        // the caller.
        var qty = FohHelper.getItemQty(parm.getTicketItems().get(position));
        // Anonymous subclass with an instance initializer: the setters run while the object is
        // built, using the captured price, quantity, parm and position.
        RequestInfoBaseModel request = new RequestInfoBaseModel() {
            {
                setName(requestId);
                setAmount(price);
                setTotalAmount(price * qty);
                setQty(qty);
                setTicketNumber(parm.getTicketBaseModel().getTicketNum());
                setPos(position);
            }
        };

        // A row with no request list gets a new list holding this request; otherwise the request
        // is appended to the existing list.
        if (parm.getTicketItems().get(position).getRequests() == null) {
            var requests = new ArrayList<RequestInfoBaseModel>();
            requests.add(request);

            parm.getTicketItems().get(position).setRequests(requests);
        } else
            parm.getTicketItems().get(position).getRequests().add(request);

        // Row roll-ups are recomputed from all of the row's requests with the company's rounding
        // digits, not increased by this one request.
        var totalAmount = totalBl.getTotalItemRequest(parm.getTicketItems().get(position).getRequests(), parm.getSettingData().getRoundingDigits());
        var totalTax = totalBl.getTotalItemRequestTax(parm.getTicketItems().get(position).getRequests(), parm.getSettingData().getRoundingDigits());
        parm.getTicketItems().get(position).getItemNumbers().setRollUpItemRequestAmount(totalAmount);
        parm.getTicketItems().get(position).getItemNumbers().setRollUpItemRequestTax(totalTax);
    }

    @Override
    public List<Integer> addServiceGroupIndexToList(List<TicketItemBaseModel> ticketItems, List<Integer> indexList) {
        // Expands a selection so package service groups move as a whole. The distinct non-empty
        // group ids of the selected rows are collected, then every row index whose group matches
        // one of them, as picked by KeyedListIntPredicate with kind 4, is appended if missing.
        // Selecting row 1 when rows 1 and 3 share a group yields 1 and 3.
        ArrayList<String> serviceGroupIndex = new ArrayList<>();

        for (Integer index : indexList) {
            String serviceGroupId = ticketItems.get(index).getServicePackageItemGroupId();
            if (!TextUtils.isEmpty(serviceGroupId) && !serviceGroupIndex.contains(serviceGroupId)) {
                serviceGroupIndex.add(serviceGroupId);
            }
        }

        // for each service group, find all index and add to index list
        if (serviceGroupIndex.size() > 0) {
            for (String key : serviceGroupIndex) {
                List<Integer> list = IntStream.range(0, ticketItems.size())
                        .filter(new KeyedListIntPredicate(ticketItems, key, 4)).boxed().collect(Collectors.toList());
                if (list.size() > 0) {
                    for (int grpIdx : list) {
                        if (!indexList.contains(grpIdx)) {
                            indexList.add(grpIdx);
                        }
                    }
                }
            }
        }

        // indexList is sorted in place by MultiComparator(3) and the same list is returned, so the
        // caller's list is changed as well.
        Collections.sort(indexList, new MultiComparator(3));
        return indexList;
    }

    @Override
    public void changePrice(List<Object> logTicketList,
                            TicketParm ticketParm,
                            double amount,
                            List<Integer> indexList,
                            UserInfoBaseModel userInfo) {
        // Reprices each listed row to amount. An activity log naming the old and new price is
        // added to logTicketList only when userInfo is given. Each row's old totals are taken off
        // the ticket, the row and its discounts are recomputed, the new totals are added back, and
        // then the ticket discount and tips are recalculated for that row.
        for (Integer index : indexList) {
            if (userInfo != null) {
                String log = String.format("Change Price for '%s' from %s to %s", ticketParm.getTicketItems().get(index).getItemName().toUpperCase(), Utilities.printCurrency(ticketParm.getTicketItems().get(index).getItemNumbers().getAmount()), Utilities.printCurrency(amount));
                logTicketList.add(logBl.createActivityLog(ActivityLogAction.CHANGE_PRICE, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), userInfo, log));
            }

            // Subtract first, then add: a row moved from 20 to 25 takes 20 and its tax off the
            // ticket and later adds 25 and the new tax, keeping the running totals consistent.
            totalBl.subtractTotal(ticketParm, FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(index)), ticketParm.getTicketItems().get(index).getItemNumbers().getTotalTax());
            ticketParm.getTicketItems().get(index).getItemNumbers().setAmount(amount);
            if (!ticketParm.getTicketBaseModel().getIsTaxExempt()) {
                // Tax per unit comes from the row's taxable flag and rate at the new amount; on a
                // tax-exempt ticket the row keeps its current tax.
                ticketParm.getTicketItems().get(index).getItemNumbers().setTax(ticketItemBl.getItemTax(ticketParm.getTicketItems().get(index).getIsTaxable(), ticketParm.getTicketItems().get(index).getItemNumbers().getTaxRate(), ticketParm.getTicketItems().get(index).getItemNumbers().getAmount()));
            }
            // roundTicketAmount turns the unit value and quantity into a rounded line total plus
            // the rounding difference, which is stored on the row; the tax gets the same treatment
            // next.
            PriceDto prcItemDto = FohHelper.roundTicketAmount(ticketParm, ticketParm.getTicketItems().get(index).getItemNumbers().getAmount(), FohHelper.getItemQty(ticketParm.getTicketItems().get(index)));
            ticketParm.getTicketItems().get(index).getItemNumbers().setTotalAmount(prcItemDto.getTotalAmount());
            ticketParm.getTicketItems().get(index).getItemNumbers().setRoundAmountDiff(prcItemDto.getRoundAmountDiff());

            PriceDto prcTaxDto = FohHelper.roundTicketAmount(ticketParm, ticketParm.getTicketItems().get(index).getItemNumbers().getTax(), FohHelper.getItemQty(ticketParm.getTicketItems().get(index)));
            ticketParm.getTicketItems().get(index).getItemNumbers().setTotalTax(prcTaxDto.getTotalAmount());
            ticketParm.getTicketItems().get(index).getItemNumbers().setRoundTaxDiff(prcTaxDto.getRoundAmountDiff());

            totalBl.calculateTotal(ticketParm, FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(index)), ticketParm.getTicketItems().get(index).getItemNumbers().getTotalTax());

            // discount
            for (int i = 0; i < ticketParm.getTicketItems().get(index).getItemDiscounts().size(); i++) {
                totalBl.subtractTotal(ticketParm, ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalAmount(), ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalTax());
                DiscountDto discountDto = totalBl.calculateItemDiscountAndTax(ticketParm.getTicketBaseModel().getIsTaxExempt(),
                        ticketParm.getTicketItems().get(index).getItemNumbers().getTaxRate(),
                        ticketParm.getTicketItems().get(index).getItemNumbers().getAmount(), 1.0,
                        FohHelper.getItemQty(ticketParm.getTicketItems().get(index)),
                        ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getSetupAmount(),
                        ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getDiscountMethod(),
                        ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTaxOption(),
                        ticketParm.getSettingData().getRoundingDigits());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setAmount(discountDto.getAmount());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setTax(discountDto.getTax());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setTotalAmount(discountDto.getTotalAmount());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setTotalTax(discountDto.getTotalTax());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setRoundAmountDiff(discountDto.getRoundAmountDiff());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setRoundTaxDiff(discountDto.getRoundTaxDiff());
                totalBl.calculateTotal(ticketParm, ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalAmount(), ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalTax());
            }
            // The row's discount roll-ups are rebuilt from its recomputed discounts, rounded with
            // the company's digits.
            ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemDiscountAmount(
                    totalBl.getTotalItemDiscount(ticketParm.getTicketItems().get(index).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits())
            );
            ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemDiscountTax(
                    totalBl.getTotalItemDiscountTax(ticketParm.getTicketItems().get(index).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits())
            );

            totalBl.recalculateTicketDiscount(ticketParm);
            totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(),
                    ticketParm.getSettingData().getIsTipOnProduct());
        }
    }

    @Override
    public void changeQty(List<Object> logTicketList,
                          TicketParm ticketParm,
                          double qty,
                          List<Integer> indexList,
                          UserInfoBaseModel userInfo) {
        // Sets the quantity on the selection expanded to whole package groups, so every row of a
        // group gets the same quantity. Per row, the old totals are removed, the row, its requests
        // and its discounts are recomputed for the new quantity, the totals are added back, the
        // roll-ups are rebuilt and the ticket discount and tips are recalculated.
        List<Integer> finalIndexList = addServiceGroupIndexToList(ticketParm.getTicketItems(), indexList);

        for (Integer index : finalIndexList) {
            if (userInfo != null) {
                String log = String.format("Change Qty for '%s' from %s to %s", ticketParm.getTicketItems().get(index).getItemName().toUpperCase(), Utilities.print2Decimal(ticketParm.getTicketItems().get(index).getItemNumbers().getQty()), Utilities.print2Decimal(qty));
                logTicketList.add(logBl.createActivityLog(ActivityLogAction.CHANGE_QTY, ticketParm.getBusinessDate(), ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), userInfo, log));
            }

            totalBl.subtractTotal(ticketParm, FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(index)), ticketParm.getTicketItems().get(index).getItemNumbers().getTotalTax());
            // Tax here is per unit, so computing it before the quantity changes gives the same
            // value; the rounded line totals use the new quantity below.
            if (!ticketParm.getTicketBaseModel().getIsTaxExempt()) {
                ticketParm.getTicketItems().get(index).getItemNumbers().setTax(ticketItemBl.getItemTax(ticketParm.getTicketItems().get(index).getIsTaxable(), ticketParm.getTicketItems().get(index).getItemNumbers().getTaxRate(), ticketParm.getTicketItems().get(index).getItemNumbers().getAmount()));
            }
            ticketParm.getTicketItems().get(index).getItemNumbers().setQty(qty);

            PriceDto prcItemDto = FohHelper.roundTicketAmount(ticketParm, ticketParm.getTicketItems().get(index).getItemNumbers().getAmount(), FohHelper.getItemQty(ticketParm.getTicketItems().get(index)));
            ticketParm.getTicketItems().get(index).getItemNumbers().setTotalAmount(prcItemDto.getTotalAmount());
            ticketParm.getTicketItems().get(index).getItemNumbers().setRoundAmountDiff(prcItemDto.getRoundAmountDiff());

            PriceDto prcTaxDto = FohHelper.roundTicketAmount(ticketParm, ticketParm.getTicketItems().get(index).getItemNumbers().getTax(), FohHelper.getItemQty(ticketParm.getTicketItems().get(index)));
            ticketParm.getTicketItems().get(index).getItemNumbers().setTotalTax(prcTaxDto.getTotalAmount());
            ticketParm.getTicketItems().get(index).getItemNumbers().setRoundTaxDiff(prcTaxDto.getRoundAmountDiff());

            // The package price is also scaled to the new quantity as the row's total package
            // amount.
            PriceDto prcDto = FohHelper.roundTicketAmount(ticketParm, ticketParm.getTicketItems().get(index).getItemNumbers().getPackagePrice(), FohHelper.getItemQty(ticketParm.getTicketItems().get(index)));
            ticketParm.getTicketItems().get(index).getItemNumbers().setTotalPackageAmount(prcDto.getTotalAmount());

            totalBl.calculateTotal(ticketParm, FohHelper.getItemTotalAmount(ticketParm.getTicketItems().get(index)), ticketParm.getTicketItems().get(index).getItemNumbers().getTotalTax());

            // request
            for (int i = 0; i < ticketParm.getTicketItems().get(index).getRequests().size(); i++) {
                totalBl.subtractTotal(ticketParm, ticketParm.getTicketItems().get(index).getRequests().get(i).getTotalAmount(), ticketParm.getTicketItems().get(index).getRequests().get(i).getTotalTax());
                ticketParm.getTicketItems().get(index).getRequests().get(i).setQty(qty);
                double requestAmount = ticketParm.getTicketItems().get(index).getRequests().get(i).getAmount();
                PriceDto reqDto = FohHelper.roundTicketAmount(ticketParm, requestAmount, qty);
                ticketParm.getTicketItems().get(index).getRequests().get(i).setTotalAmount(reqDto.getTotalAmount());
                ticketParm.getTicketItems().get(index).getRequests().get(i).setRoundAmountDiff(reqDto.getRoundAmountDiff());
                if (!ticketParm.getTicketBaseModel().getIsTaxExempt()) {
                    ticketParm.getTicketItems().get(index).getRequests().get(i).setTax(
                            (ticketParm.getTicketItems().get(index).getItemNumbers().getTaxRate() / 100.0) * requestAmount);
                } else {
                    ticketParm.getTicketItems().get(index).getRequests().get(i).setTax(0.0);
                }
                reqDto = FohHelper.roundTicketAmount(ticketParm, ticketParm.getTicketItems().get(index).getRequests().get(i).getTax(), qty);
                ticketParm.getTicketItems().get(index).getRequests().get(i).setTotalTax(reqDto.getTotalAmount());
                ticketParm.getTicketItems().get(index).getRequests().get(i).setRoundTaxDiff(reqDto.getRoundAmountDiff());
                totalBl.calculateTotal(ticketParm, ticketParm.getTicketItems().get(index).getRequests().get(i).getTotalAmount(), ticketParm.getTicketItems().get(index).getRequests().get(i).getTotalTax());
            }

            // discount
            for (int i = 0; i < ticketParm.getTicketItems().get(index).getItemDiscounts().size(); i++) {
                // Row discounts get the new quantity and are recomputed from their setup values,
                // with the old totals removed first and the new ones added after.
                totalBl.subtractTotal(ticketParm, ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalAmount(), ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalTax());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setQty(qty);

                DiscountDto discountDto = totalBl.calculateItemDiscountAndTax(ticketParm.getTicketBaseModel().getIsTaxExempt(),
                        ticketParm.getTicketItems().get(index).getItemNumbers().getTaxRate(),
                        ticketParm.getTicketItems().get(index).getItemNumbers().getAmount(), 1.0,
                        FohHelper.getItemQty(ticketParm.getTicketItems().get(index)),
                        ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getSetupAmount(),
                        ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getDiscountMethod(),
                        ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTaxOption(),
                        ticketParm.getSettingData().getRoundingDigits());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setAmount(discountDto.getAmount());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setTax(discountDto.getTax());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setTotalAmount(discountDto.getTotalAmount());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setTotalTax(discountDto.getTotalTax());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setRoundAmountDiff(discountDto.getRoundAmountDiff());
                ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).setRoundTaxDiff(discountDto.getRoundTaxDiff());

                totalBl.calculateTotal(ticketParm, ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalAmount(), ticketParm.getTicketItems().get(index).getItemDiscounts().get(i).getTotalTax());
            }

            ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemRequestAmount(
                    totalBl.getTotalItemRequest(ticketParm.getTicketItems().get(index).getRequests(), ticketParm.getSettingData().getRoundingDigits())
            );
            ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemRequestTax(
                    totalBl.getTotalItemRequestTax(ticketParm.getTicketItems().get(index).getRequests(), ticketParm.getSettingData().getRoundingDigits())
            );
            ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemDiscountAmount(
                    totalBl.getTotalItemDiscount(ticketParm.getTicketItems().get(index).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits())
            );
            ticketParm.getTicketItems().get(index).getItemNumbers().setRollUpItemDiscountTax(
                    totalBl.getTotalItemDiscountTax(ticketParm.getTicketItems().get(index).getItemDiscounts(), ticketParm.getSettingData().getRoundingDigits())
            );

            totalBl.recalculateTicketDiscount(ticketParm);
            totalBl.recalculateTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(), ticketParm.getSettingData().getIsTipOnServicePackage(),
                    ticketParm.getSettingData().getIsTipOnProduct());
        }
    }

    @Override
    public List<String> combineTickets(TicketParm parm, List<TicketBaseModel> models, UserInfoBaseModel userInfoBaseModel) {
        // Merges the tickets in models into parm's ticket and returns the distinct attendance ids
        // of the source tickets. For each source ticket its rows and payments are moved onto the
        // target, its promotion claim logs are queued for removal, totals and tips are
        // recalculated, and its waiting list and appointment are settled. A fresh target DTO, the
        // source's void rows and void payments, and an activity log are queued, and the source's
        // old DTO is queued for removal.
        List<String> attendanceIds = new ArrayList<>();

        CustomerInfoBaseModel currentCustomer = null;

        for (TicketBaseModel item : models) {

            // The first source ticket that has customer info and for which the payments passing
            // TicketFilterPredicate kind 0 and MultiFunctionDispatcher 25 number zero supplies the
            // customer; later tickets do not replace it.
            if (currentCustomer == null && item.getCustomerInfo() != null && RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketPaymentBaseModels())
                    .filter(new TicketFilterPredicate(item, 0))
                    .filter(new MultiFunctionDispatcher(25)).count() == 0) {
                currentCustomer = new CustomerInfoBaseModel();
                currentCustomer.setId(item.getCustomerInfo().getId());
                currentCustomer.setPhone(item.getCustomerInfo().getPhone());
                currentCustomer.setEmail(item.getCustomerInfo().getEmail());
                currentCustomer.setFirstName(item.getCustomerInfo().getFirstName());
                currentCustomer.setLastName(item.getCustomerInfo().getLastName());
            }

            ArrayList<TicketPaymentBaseModel> tmpVoidPayment = new ArrayList<>();
            ArrayList<TicketItemBaseModel> tmpVoidItem = new ArrayList<>();

            if (!attendanceIds.contains(item.getAttendanceInfo().getId())) {
                attendanceIds.add(item.getAttendanceInfo().getId());
            }

            // Rows and payments come from the shared ticket DTO lookup, filtered by
            // TicketFilterPredicate kinds 1 and 2 and sorted by MultiComparator 0 and 1.
            // Collecting does not copy, so the lookup's own objects are changed below.
            List<TicketItemBaseModel> itemBaseModels = (List<TicketItemBaseModel>) RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels())
                    .filter(new TicketFilterPredicate(item, 1)).sorted(new MultiComparator(0))
                    .collect(Collectors.toList());

            List<TicketPaymentBaseModel> paymentBaseModels = (List<TicketPaymentBaseModel>) RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketPaymentBaseModels())
                    .filter(new TicketFilterPredicate(item, 2)).sorted(new MultiComparator(1))
                    .collect(Collectors.toList());

            int posCount = 0;
            for (TicketItemBaseModel itemBaseModel : itemBaseModels) {
                // Each moved row takes the target's ticket id, number, business date, void, close
                // and return flags, customer, retention type and go-again attendance, and it is
                // marked unpaid, sent and unselected.
                itemBaseModel.setTicketId(parm.getTicketBaseModel().getId());
                itemBaseModel.setTicketNum(parm.getTicketBaseModel().getTicketNum());
                itemBaseModel.setBusinessDate(parm.getTicketBaseModel().getBusinessDate());
                itemBaseModel.setIsTicketVoid(parm.getTicketBaseModel().getIsVoid());
                itemBaseModel.setIsClose(parm.getTicketBaseModel().getIsClose());
                itemBaseModel.setIsPaid(false);
                itemBaseModel.setIsReturn(parm.getTicketBaseModel().getIsReturn());
                itemBaseModel.setCustomerInfo(parm.getTicketBaseModel().getCustomerInfo());
                itemBaseModel.setRetentionType(parm.getTicketBaseModel().getRetentionType());
                itemBaseModel.setGoAgainAttendanceId(parm.getTicketBaseModel().getGoAgainAttendanceId());
                itemBaseModel.setPos(parm.getTicketItems().size());
                itemBaseModel.setIsSent(true);
                itemBaseModel.setIsSelected(false);

                if (itemBaseModel.getItemDiscounts().size() > 0) {

                    // The discount indexes picked by TicketItemPredicate kind 3 are removed in
                    // ascending order, and each removal shifts the later ones down; for picks 1
                    // and 3, index 1 goes first and then the old 3 sits at 2. Any claim log linked
                    // to a removed discount is queued for removal.
                    List<Integer> indexMap = IntStream.range(0, itemBaseModel.getItemDiscounts().size()).filter(new TicketItemPredicate(3, itemBaseModel)).boxed()
                            .collect(Collectors.toList());
                    if (indexMap.size() > 0) {
                        // indices shift down by one after each removal
                        int i = 0;
                        for (int index : indexMap) {
                            if (!TextUtils.isEmpty(itemBaseModel.getItemDiscounts().get(index - i).getPromotionClaimLogId())) {
                                PromotionClaimLogBaseModel model = promotionClaimLogRepository.findById(itemBaseModel.getItemDiscounts().get(index - i).getPromotionClaimLogId(),
                                        POSApplication.POSApp.getUid(), PromotionClaimLogBaseModel.class);
                                if (model != null) {
                                    parm.getJobCombo().getRemoveObjects().add(model);
                                }
                            }
                            itemBaseModel.getItemDiscounts().remove(index - i);
                            i++;
                        }
                    }
                    for (DiscountInfoBaseModel itemDiscount : itemBaseModel.getItemDiscounts()) {
                        itemDiscount.setTicketNum(parm.getTicketBaseModel().getTicketNum());
                    }
                }
                // The row's share of the old ticket's discounts is cleared, since
                // recalculateTicketDiscount spreads the target's discounts again.
                itemBaseModel.getItemNumbers().setTicketDiscountTotalAmount(0);
                itemBaseModel.getItemNumbers().setRoundTicketDiscountTotalAmountDiff(0);
                itemBaseModel.getItemNumbers().setTicketDiscountTotalTax(0);
                itemBaseModel.getItemNumbers().setRoundTicketDiscountTotalTaxDiff(0);

                if (!itemBaseModel.getIsVoid() && !itemBaseModel.getIsTicketVoid()) {
                    // Live rows are inserted from index 0 upward for each source ticket, so they
                    // land ahead of rows already on the target. With target rows A and source rows
                    // x and y the list becomes x, y, A, and a second source with row z gives z, x,
                    // y, A.
                    parm.getTicketItems().add(posCount, itemBaseModel);
                    posCount++;

                    // A gift card row's log is pointed at the target ticket id and number, and the
                    // changed log is queued when logBl returns it.
                    if (itemBaseModel.getMenuItemType().equals(MenuItemType.GIFT_CARD) && !TextUtils.isEmpty(itemBaseModel.getGiftCardLogId())) {
                        GiftCardLogModel giftCardLogModel = logBl.changeTicketInfo(itemBaseModel.getGiftCardLogId(), parm.getTicketBaseModel().getId(), parm.getTicketBaseModel().getTicketNum());
                        if (giftCardLogModel != null) {
                            parm.getJobCombo().getAddObjects().add(giftCardLogModel);
                        }
                    }
                    // The moved row adds its amount, each discount and each request to the target
                    // totals, the same parts that transferItems adds.
                    totalBl.calculateTotal(parm, FohHelper.getItemTotalAmount(itemBaseModel), itemBaseModel.getItemNumbers().getTotalTax());
                    for (DiscountInfoBaseModel itemDiscount : itemBaseModel.getItemDiscounts()) {
                        totalBl.calculateTotal(parm, itemDiscount.getTotalAmount(), itemDiscount.getTotalTax());
                    }
                    for (RequestInfoBaseModel request : itemBaseModel.getRequests()) {
                        totalBl.calculateTotal(parm, request.getTotalAmount(), request.getTotalTax());
                    }

                } else {
                    tmpVoidItem.add(itemBaseModel);
                }
            }

            // re-pos
            int pos = 0;
            // Positions are rewritten as 0, 1, 2 and so on over the whole target list, replacing
            // the provisional pos set on each moved row.
            for (TicketItemBaseModel item1 : parm.getTicketItems()) {
                item1.setPos(pos);
                pos++;
            }

            // Payments are renumbered to the target; live ones join the target list and void ones
            // are kept aside so they can be saved under the new ticket id.
            for (TicketPaymentBaseModel paymentBaseModel : paymentBaseModels) {
                paymentBaseModel.setTicketId(parm.getTicketBaseModel().getId());
                paymentBaseModel.setTicketNum(parm.getTicketBaseModel().getTicketNum());
                if (!paymentBaseModel.getIsVoid() && !paymentBaseModel.getIsTicketVoid()) {
                    parm.getTicketPayments().add(paymentBaseModel);
                } else {
                    tmpVoidPayment.add(paymentBaseModel);
                }
            }

            // The source's ticket-level promotion discounts only have their claim logs queued for
            // removal; the discounts themselves are not carried to the target.
            for (DiscountInfoBaseModel discountInfoBaseModel : item.getTicketDiscounts()) {
                if (discountInfoBaseModel.getIsPromotion() && !TextUtils.isEmpty(discountInfoBaseModel.getPromotionClaimLogId())) {
                    PromotionClaimLogBaseModel model = promotionClaimLogRepository.findById(discountInfoBaseModel.getPromotionClaimLogId(),
                            POSApplication.POSApp.getUid(), PromotionClaimLogBaseModel.class);
                    if (model != null) {
                        parm.getJobCombo().getRemoveObjects().add(model);
                    }
                }
            }

            totalBl.recalculateTips(parm, parm.getSettingData().getIsTipOnService(), parm.getSettingData().getIsTipOnServicePackage(),
                    parm.getSettingData().getIsTipOnProduct());
            totalBl.recalculateTicketDiscount(parm);

            // The target's tip amount and percent are recorded as the originals after tips are
            // recalculated and before payments and tips are updated.
            parm.setOriginalTipAmount(parm.getTicketBaseModel().getTicketTotals().getTipAmt());
            parm.setOriginalTipPct(parm.getTicketBaseModel().getTicketTotals().getTipPct());

            totalBl.updateTicketPaymentAndTips(parm, parm.getSettingData().getIsTipOnService(), parm.getSettingData().getIsTipOnServicePackage(),
                    parm.getSettingData().getIsTipOnProduct(),
                    LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getIsDisableTicketTip());

            if (!TextUtils.isEmpty(item.getWaitingListId())) {
                // If the target has no waiting list, it adopts the source's entry, which is
                // repointed to the target and queued. Otherwise the source's entry is marked DONE
                // through waitingListBl and queued when returned.
                if (TextUtils.isEmpty(parm.getTicketBaseModel().getWaitingListId())) {
                    List<WaitingListBaseModel> waitingListBaseModelList = (List<WaitingListBaseModel>) RetroStream.getStream(POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels())
                            .filter(new TicketFilterPredicate(item, 3))
                            .collect(Collectors.toList());
                    if (waitingListBaseModelList.size() > 0) {
                        waitingListBaseModelList.get(0).setTicketNum(parm.getTicketBaseModel().getTicketNum());
                        waitingListBaseModelList.get(0).setTicketId(parm.getTicketBaseModel().getId());
                        parm.getJobCombo().getAddObjects().add(waitingListBaseModelList.get(0));
                    }
                    parm.getTicketBaseModel().setWaitingListId(item.getWaitingListId());
                } else {
                    WaitingListBaseModel waitingListBaseModel = waitingListBl.updateWaitingList(item.getWaitingListId(), item.getId(), item.getTicketNum(), ServiceStatus.DONE);
                    if (waitingListBaseModel != null) {
                        parm.getJobCombo().getAddObjects().add(waitingListBaseModel);
                    }
                }
            }

            // A source ticket's appointment is set to CHECK_OUT through the target's JobCombo.
            if (!TextUtils.isEmpty(item.getAppointmentId())) {
                appointmentBl.updateAppointmentStatus(parm.getJobCombo(), item.getAppointmentId(), AppointmentStatus.CHECK_OUT);
            }
            parm.getTicketBaseModel().setIsPaid(false);

            // The chosen customer is copied onto the target only when the target's customer info
            // is null or has an empty id; an existing customer is kept.
            if (currentCustomer != null) {
                if (parm.getTicketBaseModel().getCustomerInfo() == null) {
                    parm.getTicketBaseModel().setCustomerInfo(new CustomerInfoBaseModel());
                    parm.getTicketBaseModel().getCustomerInfo().setId(currentCustomer.getId());
                    parm.getTicketBaseModel().getCustomerInfo().setPhone(currentCustomer.getPhone());
                    parm.getTicketBaseModel().getCustomerInfo().setEmail(currentCustomer.getEmail());
                    parm.getTicketBaseModel().getCustomerInfo().setFirstName(currentCustomer.getFirstName());
                    parm.getTicketBaseModel().getCustomerInfo().setLastName(currentCustomer.getLastName());
                } else {
                    if (TextUtils.isEmpty(parm.getTicketBaseModel().getCustomerInfo().getId())) {
                        parm.getTicketBaseModel().setCustomerInfo(new CustomerInfoBaseModel());
                        parm.getTicketBaseModel().getCustomerInfo().setId(currentCustomer.getId());
                        parm.getTicketBaseModel().getCustomerInfo().setPhone(currentCustomer.getPhone());
                        parm.getTicketBaseModel().getCustomerInfo().setEmail(currentCustomer.getEmail());
                        parm.getTicketBaseModel().getCustomerInfo().setFirstName(currentCustomer.getFirstName());
                        parm.getTicketBaseModel().getCustomerInfo().setLastName(currentCustomer.getLastName());
                    }
                }
            }
            // save ticketDto
            TicketDtoBaseModel ticketDtoBaseModel = dtoMakerBl.makeTicketString(parm.getTicketBaseModel(), parm.getTicketItems(), parm.getTicketPayments());
            parm.getJobCombo().getAddObjects().add(ticketDtoBaseModel);

            // Void rows and void payments, already renumbered to the target, are queued so their
            // records move too.
            for (TicketItemBaseModel ticketItemBaseModel : tmpVoidItem) {
                parm.getJobCombo().getAddObjects().add(ticketItemBaseModel);
            }

            for (TicketPaymentBaseModel paymentBaseModel : tmpVoidPayment) {
                parm.getJobCombo().getAddObjects().add(paymentBaseModel);
            }

            // remove old DTOs
            List<TicketDtoBaseModel> ticketDtoBaseModelList = (List<TicketDtoBaseModel>) RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels())
                    .filter(new TicketFilterPredicate(item, 4))
                    .collect(Collectors.toList());
            if (ticketDtoBaseModelList.size() > 0) {
                parm.getJobCombo().getRemoveObjects().add(ticketDtoBaseModelList.get(0));
            }


            // Logs the combine with the source and target ticket numbers under userInfoBaseModel.
            ActivityLogModel activityLogModel = logBl.createActivityLog(ActivityLogAction.COMBINE, parm.getBusinessDate(), parm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(parm), userInfoBaseModel, "Combine ticket #" + item.getTicketNum() + " to ticket #" + parm.getTicketBaseModel().getTicketNum());
            parm.getJobCombo().getAddObjects().add(activityLogModel);

        }
        return attendanceIds;
    }

    @Override
    public void createNewTicket(TicketParm parm, String waitingListId, String appointmentId, String goAgainAttendanceId, RetentionType retentionType, boolean isReturn, CustomerInfoBaseModel customerInfoBaseModel, Date businessDate, boolean useNextNumber) throws Exception {
        // Builds a blank ticket on parm and replaces its item and payment lists with new empty
        // lists. The ticket number is 0 unless useNextNumber is set, and then
        // getNextTicketNumber's failures propagate. Text fields start empty, times start at the
        // default date, totals start at 0 and the service state starts as WAIT. The opener's user
        // and attendance are copied from parm's current info, which must be set.
        int ticNum = 0;
        if (useNextNumber) {
            ticNum = getNextTicketNumber();
        }

        TicketBaseModel model = new TicketBaseModel();

        model.setChannels(POSApplication.lookupWrapper.getChannel());
        model.setUid(new ArrayList<>());
        model.getUid().add(POSApplication.POSApp.getUid());
        // The id comes from ModelHelper.formatIdFs with an empty first argument and the current
        // channel.
        model.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
        model.setWaitingListId(waitingListId);
        model.setAppointmentId(appointmentId);
        model.setRetentionType(retentionType);
        model.setGoAgainAttendanceId(goAgainAttendanceId);
        // The lock station is taken from parm, while fromStationNum below comes from this device's
        // profile.
        model.setLockStationNum(parm.getStationNum());
        model.setIsSelected(false);
        model.setIsVoid(false);
        model.setBusinessDate(businessDate);
        model.setCreateTime(DateUtils.now());
        model.setTicketNum(ticNum);
        model.setIsClose(false);
        model.setIsTaxExempt(false);
        model.setTipType(TipType.NONE);

        TicketTotalBaseModel ticketTotals = new TicketTotalBaseModel();
        ticketTotals.setTipPct(0);
        ticketTotals.setTipAmt(0);
        ticketTotals.setTax(0);
        ticketTotals.setSubTotal(0);
        ticketTotals.setTotal(0);
        ticketTotals.setPaymentTotal(0);
        ticketTotals.setChangeTotal(0);
        ticketTotals.setRollUpTicketDiscountAmount(0);
        ticketTotals.setRollUpTicketDiscountTax(0);
        model.setTicketTotals(ticketTotals);

        model.setCloseTime(DateUtils.getDefaultDate());
        model.setIsReturn(isReturn);

        SurveyRequestBaseModel surveyRequestBaseModel = new SurveyRequestBaseModel();
        surveyRequestBaseModel.setRequestTime(DateUtils.getDefaultDate());
        surveyRequestBaseModel.setIsRequested(false);
        surveyRequestBaseModel.setRating(0);
        surveyRequestBaseModel.setComment("");
        model.setSurveyRequest(surveyRequestBaseModel);

        CustomerInfoBaseModel customerInfoBaseModel1 = new CustomerInfoBaseModel();
        customerInfoBaseModel1.setId("");
        customerInfoBaseModel1.setFirstName("");
        customerInfoBaseModel1.setLastName("");
        customerInfoBaseModel1.setPhone("");
        customerInfoBaseModel1.setEmail("");
        model.setCustomerInfo(customerInfoBaseModel1);

        AttendanceInfoBaseModel attendanceInfoBaseModel = new AttendanceInfoBaseModel();
        attendanceInfoBaseModel.setId(parm.getCurrentAttendanceInfo().getId());
        attendanceInfoBaseModel.setJobTitle(parm.getCurrentAttendanceInfo().getJobTitle());
        attendanceInfoBaseModel.setClockInTime(parm.getCurrentAttendanceInfo().getClockInTime());
        attendanceInfoBaseModel.setQueueGroupId(parm.getCurrentAttendanceInfo().getQueueGroupId());
        model.setAttendanceInfo(attendanceInfoBaseModel);
        model.setOwnerAttendanceId(parm.getCurrentAttendanceInfo().getId());

        UserInfoBaseModel user = new UserInfoBaseModel();
        user.setId(parm.getCurrentUserInfo().getId());
        user.setFirstName(parm.getCurrentUserInfo().getFirstName());
        user.setLastName(parm.getCurrentUserInfo().getLastName());
        user.setNickName(parm.getCurrentUserInfo().getNickName());
        model.setUserInfo(user);

        // A single blank user object is shared by the close user, the reopen user and the void
        // info's user, so changing a field through one of them changes all three.
        UserInfoBaseModel closeUserBaseModel = new UserInfoBaseModel();
        closeUserBaseModel.setId("");
        closeUserBaseModel.setFirstName("");
        closeUserBaseModel.setLastName("");
        closeUserBaseModel.setNickName("");
        model.setCloseUserInfo(closeUserBaseModel);
        model.setReOpenUserInfo(closeUserBaseModel);

        VoidInfoBaseModel voidTicketInfoInfoBaseModelBaseModel = new VoidInfoBaseModel();
        voidTicketInfoInfoBaseModelBaseModel.setTicketNum(0);
        voidTicketInfoInfoBaseModelBaseModel.setAmount(0);
        voidTicketInfoInfoBaseModelBaseModel.setReasonId("");
        voidTicketInfoInfoBaseModelBaseModel.setReason("");
        voidTicketInfoInfoBaseModelBaseModel.setIsForItem(false);
        voidTicketInfoInfoBaseModelBaseModel.setCreateTime(DateUtils.getDefaultDate());
        voidTicketInfoInfoBaseModelBaseModel.setUserInfo(closeUserBaseModel);
        model.setVoidTicketInfo(voidTicketInfoInfoBaseModelBaseModel);

        InServiceInfoBaseModel inServiceInfoBaseModel = new InServiceInfoBaseModel();
        inServiceInfoBaseModel.setServiceStatus(ServiceStatus.WAIT);
        inServiceInfoBaseModel.setIsServiceNotDone(true);
        inServiceInfoBaseModel.setItemName("");
        inServiceInfoBaseModel.setServiceStartTime(DateUtils.getDefaultDate());
        inServiceInfoBaseModel.setServiceEndTime(DateUtils.getDefaultDate());
        inServiceInfoBaseModel.setTotalMinutes(0);
        inServiceInfoBaseModel.setUserInfo(new UserInfoBaseModel());
        inServiceInfoBaseModel.getUserInfo().setId("");
        inServiceInfoBaseModel.getUserInfo().setFirstName("");
        inServiceInfoBaseModel.getUserInfo().setLastName("");
        inServiceInfoBaseModel.getUserInfo().setNickName("");
        model.setInServiceInfo(inServiceInfoBaseModel);

        model.setTicketDiscounts(new ArrayList<>());

        // A given customer replaces the blank customer built above; a null leaves the blank one.
        if (customerInfoBaseModel != null) {
            model.setCustomerInfo(customerInfoBaseModel);
        }
        model.setFromStationNum(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
        model.setMembershipId("");
        model.setRollUpCashRebate(0);
        parm.setTicketBaseModel(model);
        parm.setTicketItems(new ArrayList<>());
        parm.setTicketPayments(new ArrayList<>());
    }

    @Override
    public VoidInfoBaseModel createVoidInfo(int ticketNum, double amount, String reasonCode, String note, UserInfoBaseModel userInfoBaseModel) {
        // voidInfo
        VoidInfoBaseModel voidInfoBaseModel = new VoidInfoBaseModel();
        // Builds void info for an item void, with isForItem true and the current time. The user's
        // id and names are copied into a new UserInfoBaseModel, so later changes to
        // userInfoBaseModel do not reach it; userInfoBaseModel must be non-null.
        voidInfoBaseModel.setTicketNum(ticketNum);
        voidInfoBaseModel.setAmount(amount);
        voidInfoBaseModel.setReasonId(reasonCode);
        voidInfoBaseModel.setReason(note);
        voidInfoBaseModel.setIsForItem(true);
        voidInfoBaseModel.setCreateTime(DateUtils.now());
        voidInfoBaseModel.setUserInfo(new UserInfoBaseModel());
        voidInfoBaseModel.getUserInfo().setId(userInfoBaseModel.getId());
        voidInfoBaseModel.getUserInfo().setFirstName(userInfoBaseModel.getFirstName());
        voidInfoBaseModel.getUserInfo().setLastName(userInfoBaseModel.getLastName());
        voidInfoBaseModel.getUserInfo().setNickName(userInfoBaseModel.getNickName());
        return voidInfoBaseModel;
    }

    @Override
    public void decrementQty(List<TicketItemBaseModel> ticketItemBaseModels) {
        // Takes stock out for sold rows. Rows passing ModelFunctionSwitch filters 18 and 19 are
        // grouped by ModelFunctionSwitch 20, each group's quantities are summed and negated, and
        // the result goes straight to productRepository.updateQty with the group key as product
        // id. Rows of 2 and 1 for one key send -3, and a return row at -1 sends +1.
        List<Map.Entry<String, List<TicketItemBaseModel>>> entryList = (List<Map.Entry<String, List<TicketItemBaseModel>>>) RetroStream.getStream(ticketItemBaseModels)
                .filter(new ModelFunctionSwitch(18))
                .filter(new ModelFunctionSwitch(19))
                .groupBy(new ModelFunctionSwitch(20))
                .collect(Collectors.toList());

        for (Map.Entry<String, List<TicketItemBaseModel>> entry : entryList) {
            String productId = entry.getKey();
            double finalQty = 0;
            for (TicketItemBaseModel model : entry.getValue()) {
                finalQty += model.getItemNumbers().getQty();
            }

            finalQty = finalQty * (-1);

            // Writes happen here through the repository, one call per group, rather than being
            // queued on a JobCombo.
            productRepository.updateQty(productId, finalQty, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        }
    }

    @Override
    public List<EmployeeTipDto> getEmployeesForSplitTips(TicketParm ticketParm,
                                                         double creditTipPct,
                                                         List<String> userIdsToUse) {
        // Builds one tip entry per id in userIdsToUse. An id with no row matched by
        // TicketIntPredicate kind 4 is skipped, so the result can be shorter than the input.
        // Company settings choose whether retail rows count and whether amounts follow each row's
        // commission type. Each entry takes the matched row's user, the employee's photo and color
        // when the employee is in the lookup, the given credit tip percent and a tip of 0.
        List<EmployeeTipDto> result = new ArrayList<>();
        for (String id : userIdsToUse) {
            int index = IntStream.range(0, ticketParm.getTicketItems().size())
                    .filter(new TicketIntPredicate(ticketParm, id, 4))
                    .findFirst()
                    .orElse(-1);

            if (index != -1) {
                double total = 0;
                if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                        .getIsTipOnProduct()) {
                    if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                            .getIsUseCommByTypeForSplitTipAmount()) {
                        // Commission-type totals: the rows FohHelper.filterByFieldValue keeps for
                        // this id, after TicketItemMapper 2, are summed according to each row's
                        // commission type in the switch below.
                        List<TicketItemBaseModel> items = (List<TicketItemBaseModel>) FohHelper.filterByFieldValue(id, 3,
                                        RetroStream.getStream(ticketParm.getTicketItems())
                                                .filter(new TicketItemMapper(2)))
                                .collect(Collectors.toList());

                        // Sum the amounts that count for each item's commission type
                        for (TicketItemBaseModel item : items) {
                            // PERCENT counts the employee's discount shares, DISCOUNTED_PRICE the
                            // full discounts, and ORIGINAL_PRICE none. A row of 50 with requests
                            // of 5, a row discount of -10 with an employee share of -5, and no
                            // ticket discount gives 50, 45 and 55 in turn. Other commission types
                            // add nothing.
                            switch (item.getCommissionByType()) {
                                case PERCENT:
                                    total = total
                                            + item.getItemNumbers().getTotalAmount()
                                            + item.getItemNumbers().getPackagePrice()
                                            + item.getItemNumbers().getRollUpItemRequestAmount()
                                            + item.getItemNumbers().getRollUpItemDiscountEmployeeAmount()
                                            + item.getItemNumbers().getTicketDiscountTotalEmployeeAmount();
                                    break;
                                case DISCOUNTED_PRICE:
                                    total = total
                                            + item.getItemNumbers().getTotalAmount()
                                            + item.getItemNumbers().getPackagePrice()
                                            + item.getItemNumbers().getRollUpItemRequestAmount()
                                            + item.getItemNumbers().getRollUpItemDiscountAmount()
                                            + item.getItemNumbers().getTicketDiscountTotalAmount();
                                    break;
                                case ORIGINAL_PRICE:
                                    total = total
                                            + item.getItemNumbers().getTotalAmount()
                                            + item.getItemNumbers().getPackagePrice()
                                            + item.getItemNumbers().getRollUpItemRequestAmount();
                                    break;
                            }
                        }
                    } else {
                        // Without commission-type totals the sum comes from TicketItemMapper
                        // stages 3, 4 and 5 over the rows FohHelper.filterByFieldValue keeps for
                        // this id; the result is cast to Double.
                        total = (Double) FohHelper.filterByFieldValue(id, 4,
                                        RetroStream.getStream(ticketParm.getTicketItems())
                                                .filter(new TicketItemMapper(3)))
                                .map(new TicketItemMapper(4))
                                .collect(Collectors.summingDouble(new TicketItemMapper(5)));
                    }
                } else {
                    if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                            .getIsUseCommByTypeForSplitTipAmount()) {
                        // Same commission-type sum as above, used when tips do not apply to
                        // products, with filter code 5 and TicketItemMapper 6 choosing the rows.
                        List<TicketItemBaseModel> items = (List<TicketItemBaseModel>) FohHelper.filterByFieldValue(id, 5,
                                        RetroStream.getStream(ticketParm.getTicketItems())
                                                .filter(new TicketItemMapper(6)))
                                .collect(Collectors.toList());

                        for (TicketItemBaseModel item : items) {
                            switch (item.getCommissionByType()) {
                                case PERCENT:
                                    total = total
                                            + item.getItemNumbers().getTotalAmount()
                                            + item.getItemNumbers().getPackagePrice()
                                            + item.getItemNumbers().getRollUpItemRequestAmount()
                                            + item.getItemNumbers().getRollUpItemDiscountEmployeeAmount()
                                            + item.getItemNumbers().getTicketDiscountTotalEmployeeAmount();
                                    break;
                                case DISCOUNTED_PRICE:
                                    total = total
                                            + item.getItemNumbers().getTotalAmount()
                                            + item.getItemNumbers().getPackagePrice()
                                            + item.getItemNumbers().getRollUpItemRequestAmount()
                                            + item.getItemNumbers().getRollUpItemDiscountAmount()
                                            + item.getItemNumbers().getTicketDiscountTotalAmount();
                                    break;
                                case ORIGINAL_PRICE:
                                    total = total
                                            + item.getItemNumbers().getTotalAmount()
                                            + item.getItemNumbers().getPackagePrice()
                                            + item.getItemNumbers().getRollUpItemRequestAmount();
                                    break;
                            }
                        }
                    } else {
                        // Plain sum when tips do not apply to products, through TicketItemMapper
                        // stages 7, 0 and 1.
                        total = (Double) FohHelper.filterByFieldValue(id, 2,
                                        RetroStream.getStream(ticketParm.getTicketItems())
                                                .filter(new TicketItemMapper(7)))
                                .map(new TicketItemMapper(0))
                                .collect(Collectors.summingDouble(new TicketItemMapper(1)));
                    }
                }

                EmployeeTipDto employeeTipDto = new EmployeeTipDto();
                // The entry's user comes from the first matching row, and that user id also looks
                // up the employee for the photo and back color.
                employeeTipDto.setUserId(ticketParm.getTicketItems().get(index).getUserInfo().getId());
                employeeTipDto.setNickName(ticketParm.getTicketItems().get(index).getUserInfo().getNickName());

                EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(ticketParm.getTicketItems().get(index).getUserInfo().getId());
                if (employee != null) {
                    employeeTipDto.setPhoto(employee.getImage());
                    employeeTipDto.setBackColor(employee.getEmployeeSalon().getBackColor());
                }

                employeeTipDto.setTotalSale(total);
                employeeTipDto.setCreditTipPct(creditTipPct);
                employeeTipDto.setTip(0.0);

                result.add(employeeTipDto);
            }
        }
        return result;
    }

    @Override
    public boolean getIsPaidFlag(TicketParm ticketParm) {
        // The amount due is the HelperUtils ticket total plus tip, passed through
        // FohHelper.addRollUpTicketDiscount, plus the roll-up discount tax, rounded to 2 places. A
        // due of 0 counts as paid when the ticket has any row and as unpaid when it has none.
        // Otherwise the ticket is paid only when it has a payment and the payment total rounded to
        // 2 places equals the due exactly: 53.00 against 53.00 is paid, while 50.00 or 60.00 is
        // not.
        double ticketTotal = Utilities.roundNumber(FohHelper.addRollUpTicketDiscount(
                ticketParm,
                HelperUtils.getTicketTotal(ticketParm) + ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt()) +
                ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax(), 2);
        if (ticketTotal == 0) {
            return ticketParm.getTicketItems().size() > 0;
        } else if (ticketParm.getTicketPayments().size() > 0) {
            return Utilities.roundNumber(ticketParm.getTicketBaseModel().getTicketTotals().getPaymentTotal(), 2) == ticketTotal;
        } else {
            return false;
        }
    }

    @Override
    public List<Integer> getSelectedItemIndexes(TicketParm ticketParm) {
        // Returns, in ascending order, the row indexes that pass both TicketParmPredicate kinds 5
        // and 6.
        return IntStream.range(0, ticketParm.getTicketItems().size())
                .filter(new TicketParmPredicate(ticketParm, 5))
                .filter(new TicketParmPredicate(ticketParm, 6))
                .boxed()
                .collect(Collectors.toList());
    }

    @Override
    public void incrementQty(List<TicketItemBaseModel> items) {
        // Puts stock back: rows passing ModelFunctionSwitch filters 15 and 16 are grouped by
        // ModelFunctionSwitch 17 and each group's summed quantity is sent unchanged to
        // productRepository.updateQty. Rows of 2 and 1 send +3, the reverse of decrementQty's -3.
        List<Map.Entry<String, List<TicketItemBaseModel>>> qty = (List<Map.Entry<String, List<TicketItemBaseModel>>>) RetroStream.getStream(items)
                .filter(new ModelFunctionSwitch(15))
                .filter(new ModelFunctionSwitch(16))
                .groupBy(new ModelFunctionSwitch(17))
                .collect(Collectors.toList());

        for (Map.Entry<String, List<TicketItemBaseModel>> grouped : qty) {
            String key = grouped.getKey();
            List<TicketItemBaseModel> groupedItems = grouped.getValue();

            double quantity = 0;
            for (TicketItemBaseModel item : groupedItems) {
                quantity += item.getItemNumbers().getQty();
            }

            this.productRepository.updateQty(key,
                    quantity,
                    POSApplication.lookupWrapper.getChannel(),
                    POSApplication.POSApp.getUid()
            );
        }
    }

    @Override
    public boolean prepareTicket(TicketParm ticketParm,
                                 ProcType procType,
                                 String userId,
                                 String attendanceId,
                                 String attendanceJobTitle,
                                 String attendanceQueueGroupId) {

        // Resets the payment list, then fills drawer, station and business date from this device's
        // profile and the current business day, and copies the tip and rounding settings into a
        // new SettingData. These changes happen for every procType, including the ones that return
        // false.
        ticketParm.setTicketPayments(new ArrayList<>());
        ticketParm.setDrawerId(
                POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getDrawerId());
        ticketParm.setStationNum(
                POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
        ticketParm.setBusinessDate(
                ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate());

        SettingData settingData = new SettingData();
        SharedCompanyBaseModel company = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0);
        settingData.setIsTipOnService(company.getIsTipOnService());
        settingData.setIsTipOnServicePackage(company.getIsTipOnServicePackage());
        settingData.setIsTipOnProduct(company.getIsTipOnProduct());
        settingData.setRoundingDigits(company.getRoundingDigits());
        ticketParm.setSettingData(settingData);

        // New, checked-in, edited and fast-sale tickets set the current user from the employee
        // lookup, which must find userId, and a new attendance with the given id, job title and
        // queue group and a default clock-in. Open tickets only record the proc type. Any other
        // type returns false.
        switch (procType) {
            case NEW_WAIT:
            case APP_CHECK_IN:
            case EDIT_WAIT:
            case FAST_SALE:
                ticketParm.setProcType(procType);

                EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
                UserInfoBaseModel userInfo = new UserInfoBaseModel();
                userInfo.setId(employee.getId());
                userInfo.setFirstName(employee.getFirstName());
                userInfo.setLastName(employee.getLastName());
                userInfo.setNickName(employee.getNickName());
                ticketParm.setCurrentUserInfo(userInfo);

                AttendanceInfoBaseModel attendanceInfo = new AttendanceInfoBaseModel();
                attendanceInfo.setId(attendanceId);
                attendanceInfo.setJobTitle(attendanceJobTitle);
                attendanceInfo.setClockInTime(DateUtils.getDefaultDate());
                attendanceInfo.setQueueGroupId(attendanceQueueGroupId);
                ticketParm.setCurrentAttendanceInfo(attendanceInfo);
                return true;
            case OPEN_CLOSED_TICKET:
            case OPEN_TICKET:
                ticketParm.setProcType(procType);
                return true;
        }
        return false;
    }

    @Override
    public void processCashPayment(TicketParm ticketParm,
                                   PaymentAmountParm paymentAmountParm) {

        // Creates the cash payment from the amounts in paymentAmountParm and adds it to the
        // ticket. updateTicketPaymentAndTips then refreshes payment totals and tips, and the
        // change is set from amount due and payment amount, so the change is computed after the
        // payment is on the ticket.
        TicketPaymentBaseModel payment = ticketPaymentBl.createCashPayment(
                ticketParm,
                paymentAmountParm.getPaymentAmount(),
                paymentAmountParm.getTenderAmount(),
                paymentAmountParm.getTenderTips(),
                paymentAmountParm.getIsSavePayment()
        );

        ticketParm.getTicketPayments().add(payment);
        totalBl.updateTicketPaymentAndTips(ticketParm,
                ticketParm.getSettingData().getIsTipOnService(),
                ticketParm.getSettingData().getIsTipOnServicePackage(),
                ticketParm.getSettingData().getIsTipOnProduct(),
                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                        .getIsDisableTicketTip()
        );
        updateChangeAmount(ticketParm,
                paymentAmountParm.getAmountDue(),
                paymentAmountParm.getPaymentAmount()
        );
    }

    @Override
    public void processOfflineCreditCardPayment(TicketParm ticketParm,
                                                PaymentAmountParm paymentAmountParm,
                                                String paymentRef,
                                                CreditCardType cardType) {

        // Same flow as processCashPayment for an offline card: the card type goes in both as the
        // enum and as its String.valueOf name, together with the payment reference and the
        // allow-tip flag.
        TicketPaymentBaseModel payment = ticketPaymentBl.createOfflineCreditCardPayment(
                ticketParm,
                paymentAmountParm.getIsAllowTip(),
                paymentAmountParm.getPaymentAmount(),
                paymentAmountParm.getTenderAmount(),
                paymentAmountParm.getTenderTips(),
                paymentRef,
                cardType,
                String.valueOf(cardType),
                paymentAmountParm.getIsSavePayment()
        );

        ticketParm.getTicketPayments().add(payment);
        totalBl.updateTicketPaymentAndTips(ticketParm,
                ticketParm.getSettingData().getIsTipOnService(),
                ticketParm.getSettingData().getIsTipOnServicePackage(),
                ticketParm.getSettingData().getIsTipOnProduct(),
                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                        .getIsDisableTicketTip());
        updateChangeAmount(ticketParm,
                paymentAmountParm.getAmountDue(),
                paymentAmountParm.getPaymentAmount()
        );
    }

    @Override
    public void reconcileTickets(Date systemNow, Date fromDate, Date toDate, UserInfoBaseModel userInfoModel, String description) {
        // Rebuilds closed tickets and payroll for a span. Utilities.getDateRangList splits the
        // span into ranges. For each range, tickets are reparsed, recalculated and written as
        // closed and realtime DTOs, void rows are converted, attendance without clock-out is
        // closed, payroll is recomputed day by day, the old realtime records are deleted, and the
        // new ones are saved in batches. An activity log is saved after all ranges.
        try {
            List<DateRangeListDto> dateRanges = Utilities.getDateRangList(fromDate, toDate);
            for (DateRangeListDto dateRangeListModel: dateRanges) {
                List<TicketDtoBaseModel> ticketsNew = ticketDtoRepository.getReconcileTickets(dateRangeListModel.getFromDate(), dateRangeListModel.getToDate(), false, POSApplication.POSApp.getUid());
                List<DailySurchargeModel> employeeSurcharge = dailySurchargeRtRepository.getEmployeeSurcharge(dateRangeListModel.getFromDate(), dateRangeListModel.getToDate(), POSApplication.POSApp.getUid(), true);
                List<AttendanceModel> allAttendance = attendanceRtRepository.getAllAttendance(dateRangeListModel.getFromDate(), dateRangeListModel.getToDate(), POSApplication.POSApp.getUid(), true);
                List<TicketItemBaseModel> dailyItemVoid = ticketItemRepository.getDailyItemVoid(dateRangeListModel.getFromDate(), dateRangeListModel.getToDate(), POSApplication.POSApp.getUid());
                List<TicketParm> ticketParms = new ArrayList<>();
                ArrayList updateObjects = new ArrayList<>();
                // Each ticket gets its own TicketParm carrying the company's tip and rounding
                // settings before dtoMakerBl.parseTicket fills its model, rows and payments.
                for (TicketDtoBaseModel ticketDtoModel : ticketsNew) {
                    TicketParm ticketParm = new TicketParm();
                    SettingData settingData = new SettingData();
                    SharedCompanyBaseModel sharedCompany = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0);
                    settingData.setIsTipOnService(sharedCompany.getIsTipOnService());
                    settingData.setIsTipOnServicePackage(sharedCompany.getIsTipOnServicePackage());
                    settingData.setIsTipOnProduct(sharedCompany.getIsTipOnProduct());
                    settingData.setRoundingDigits(sharedCompany.getRoundingDigits());
                    ticketParm.setSettingData(settingData);
                    dtoMakerBl.parseTicket(ticketParm, ticketDtoModel);
                    // Payments are marked closed, and each row's commission roll-ups and ticket
                    // discount shares are zeroed so that the ticket discounts below spread from
                    // zero rather than adding to old values.
                    for (TicketPaymentBaseModel ticketPayModel : ticketParm.getTicketPayments()) {
                        ticketPayModel.setIsClose(true);
                    }
                    for (TicketItemBaseModel ticketItemModel : ticketParm.getTicketItems()) {
                        ticketItemModel.getItemNumbers2().setRollUpItemCommissionTypeDiscountPrice(0D);
                        ticketItemModel.getItemNumbers2().setRollUpItemCommissionTypePercent(0D);
                        ticketItemModel.getItemNumbers2().setRollUpTicketCommissionTypeDiscountPrice(0D);
                        ticketItemModel.getItemNumbers2().setRollUpTicketCommissionTypePercent(0D);
                        ticketItemModel.getItemNumbers().setTicketDiscountTotalAmount(0D);
                        ticketItemModel.getItemNumbers().setRoundTicketDiscountTotalAmountDiff(0D);
                        ticketItemModel.getItemNumbers().setTicketDiscountTotalTax(0D);
                        ticketItemModel.getItemNumbers().setRoundTicketDiscountTotalTaxDiff(0D);
                    }
                    // A void ticket marks every row and payment as void and ticket-void before
                    // recalculation.
                    if (ticketParm.getTicketBaseModel().getIsVoid()) {
                        for (TicketItemBaseModel ticketItemModel : ticketParm.getTicketItems()) {
                            ticketItemModel.setIsTicketVoid(true);
                            ticketItemModel.setIsVoid(true);
                        }
                        for (TicketPaymentBaseModel ticketPayModel : ticketParm.getTicketPayments()) {
                            ticketPayModel.setIsTicketVoid(true);
                            ticketPayModel.setIsVoid(true);
                        }
                    }
                    // Each ticket discount is spread over the rows with its method, tax option,
                    // setup and total amounts, commission settings and the sum of its two
                    // commission type amounts.
                    for (DiscountInfoBaseModel discountInfoModel : ticketParm.getTicketBaseModel().getTicketDiscounts()) {
                        ticketItemBl.updateTicketDiscountForTicketItems(ticketParm, discountInfoModel.getDiscountMethod(),
                                discountInfoModel.getTaxOption(),
                                discountInfoModel.getSetupAmount(),
                                discountInfoModel.getTotalAmount(),
                                discountInfoModel.getCommissionByType(), discountInfoModel.getCommissionByTypeEmployeePct(),
                                discountInfoModel.getCommissionTypeAmountDiscountPrice() + discountInfoModel.getCommissionTypeAmountPercent());
                    }
                    // Rows whose product is still in the lookup take the first department matched
                    // by ProductDepartmentPredicate, so department info reflects the current
                    // setup; rows without a product or department keep what they had.
                    for (TicketItemBaseModel ticketItemModel : ticketParm.getTicketItems()) {
                        ProductBaseModel product = POSApplication.lookupWrapper.getLookUpProduct().getItem(ticketItemModel.getMenuItemId());
                        if (product != null) {
                            List<DepartmentBaseModel> departmentList = (List<DepartmentBaseModel>) RetroStream.getStream(POSApplication.lookupWrapper.getLookUpDepartment().getDepartmentBaseModels())
                                    .filter(new ProductDepartmentPredicate(product, 0))
                                    .collect(Collectors.toList());
                            if (departmentList.size() > 0) {
                                DepartmentInfoBaseModel departmentInfo = new DepartmentInfoBaseModel();
                                departmentInfo.setId(departmentList.get(0).getId());
                                departmentInfo.setDepartmentName(departmentList.get(0).getDeptName());
                                ticketItemModel.setDepartmentInfo(departmentInfo);
                            }
                        }
                    }
                    // calculateEachTicketItems gets true and false for the two flags saveTicket
                    // passes as isClose and shouldRecalculate.
                    ticketItemBl.calculateEachTicketItems(ticketParm, true, false);
                    // The closed DTO and its realtime conversion are saved in the range batch
                    // below.
                    TicketDtoBaseModel ticketString = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());
                    ticketString.setIsClose(true);
                    updateObjects.add(ticketString);
                    updateObjects.add(dtoMakerBl.convertToRealTimeTicketDto(ticketString));
                    // A second DTO with isClose false is saved immediately through
                    // ticketDtoRepository, ahead of the range batch.
                    TicketDtoBaseModel ticketStringTemp = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());
                    ticketStringTemp.setIsClose(false);
                    ticketDtoRepository.save(ticketStringTemp, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                    ticketParms.add(ticketParm);
                }

                if (dailyItemVoid.size() > 0) {
                    List<VoidItemModel> voidItems = dtoMakerBl.convertToRealtimeVoidItems(dailyItemVoid);
                    if (voidItems.size() > 0) {
                        updateObjects.addAll(voidItems);
                    }
                }
                Date curDate = dateRangeListModel.getFromDate();
                // Walks the range one day at a time with both ends included, so a range from the
                // 1st to the 3rd takes three passes.
                while (curDate.before(dateRangeListModel.getToDate()) || curDate.equals(dateRangeListModel.getToDate())) {
                    // The day's rows come from all parsed tickets through ModelFunctionSwitch 11
                    // and 12, and FohHelper.filterByTypeAndDate with codes 11, 12 and 13 picks the
                    // day's rows, attendance and surcharges.
                    List<TicketItemBaseModel> dailyTicketItems = (List<TicketItemBaseModel>) FohHelper.filterByTypeAndDate(11, curDate, RetroStream.getStream(ticketParms)
                            .map(new ModelFunctionSwitch(11))
                            .flatMap(new ModelFunctionSwitch(12)))
                            .collect(Collectors.toList());
                    List<AttendanceModel> dailyAttendance = (List<AttendanceModel>) FohHelper.filterByTypeAndDate(12, curDate, RetroStream.getStream(allAttendance)).collect(Collectors.toList());
                    List<DailySurchargeModel> surcharges = (List<DailySurchargeModel>) FohHelper.filterByTypeAndDate(13, curDate, RetroStream.getStream(employeeSurcharge)).collect(Collectors.toList());
                    for (AttendanceModel attModel: dailyAttendance) {
                        // A clock-out still at the default date means the employee never clocked out
                        if (attModel.getClockOutTimeNum().doubleValue() == DateUtils.getDefaultDate().getTime()) {
                            // The clock-out is set to the clock-in, giving a zero-length shift,
                            // and also stored as text in yyyy-MM-dd HH:mm:ss with Locale.US; the
                            // changed attendance is queued for saving.
                            attModel.setClockOutTimeNum(attModel.getClockInTimeNum());
                            attModel.setClockOutTime(DateUtils.format(new Date(attModel.getClockInTimeNum().longValue()), "yyyy-MM-dd HH:mm:ss", Locale.US));
                            updateObjects.add(attModel);
                        }
                    }
                    // A new PayrollRepo per day gathers the day's data through
                    // addDailyPayrollSummary, which may also add records to updateObjects.
                    PayrollRepo payrollRepo = new PayrollRepo();
                    payrollBl.addDailyPayrollSummary(updateObjects, payrollRepo, curDate, dailyTicketItems, dailyAttendance, surcharges);
                    // Employee ids are the distinct values from ModelFunctionSwitch 13 over the
                    // day's attendance, after FohHelper.filterByTypeAndDate with code 14.
                    List<String> employeeIds = (List<String>) FohHelper.filterByTypeAndDate(14, curDate, RetroStream.getStream(dailyAttendance))
                            .map(new ModelFunctionSwitch(13))
                            .distinct()
                            .collect(Collectors.toList());
                    // When the print setting excludes non-paid tickets, the rows matched by
                    // ModelFunctionSwitch 14 are taken out of the payroll data before the
                    // per-employee calculation.
                    boolean isExcludeNonPaidTicket = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getPrintSetting().getIsExcludeNonPaidTickets();
                    if (isExcludeNonPaidTicket) {
                        List<TicketItemBaseModel> nonPaidTicketItems = (List<TicketItemBaseModel>) RetroStream.getStream(payrollRepo.getPayrollDataWrapper().getTicketItemBaseModels())
                                .filter(new ModelFunctionSwitch(14))
                                .collect(Collectors.toList());
                        if (nonPaidTicketItems.size() > 0) {
                            payrollRepo.getPayrollDataWrapper().getTicketItemBaseModels().removeAll(nonPaidTicketItems);
                        }
                    }
                    // One daily payroll calc record is built per employee found in the lookup; ids
                    // with no employee are skipped.
                    for (String employeeId: employeeIds) {
                        EmployeeBaseModel employeeModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(employeeId);
                        if (employeeModel != null) {
                            updateObjects.add(payrollBl.createDailyPayrollCalcModel(payrollRepo, curDate, employeeModel));
                        }
                    }
                    // The day advances and the per-day lists and repo data are cleared before the
                    // next day.
                    curDate = DateUtils.add(curDate, Calendar.DAY_OF_MONTH, 1);
                    payrollRepo.clearData();
                    dailyTicketItems.clear();
                    dailyAttendance.clear();
                    surcharges.clear();
                    employeeIds.clear();
                }
                ticketsNew.clear();
                employeeSurcharge.clear();
                allAttendance.clear();
                ticketParms.clear();
                dailyItemVoid.clear();
                // Old realtime records for the range are deleted before the new ones are saved, so
                // the records the deletion queries for this range are the earlier ones; the pauses
                // are twice FIRESTORE_WAIT on each side.
                Thread.sleep(GlobalConst.FIRESTORE_WAIT * 2);
                deleteOldTickets(dateRangeListModel.getFromDate(), dateRangeListModel.getToDate());
                Thread.sleep(GlobalConst.FIRESTORE_WAIT * 2);
                // Same batching as deleteOldTickets: 499 or fewer objects go in one call, and
                // 1,200 objects go as 499, 499 and 202, with each save result passed to
                // Utilities.sleeper.
                if (updateObjects.size() <= 499) {
                    dbService.saveBatch(updateObjects, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true);
                }
                else {
                    // Save in batches of at most 499 objects
                    List<Object> objects = new ArrayList<>();
                    while (updateObjects.size() > 0) {
                        if (objects.size() < 499) {
                            objects.add(updateObjects.get(0));
                            updateObjects.remove(0);
                            continue;
                        }
                        Utilities.sleeper(dbService.saveBatch(objects, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                        objects.clear();
                    }
                    if (objects.size() > 0) {
                        Utilities.sleeper(dbService.saveBatch(objects, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                    }
                }
                updateObjects.clear();
            }
            // A single RECONCILE_PAYROLL activity log with ticket number 0 is saved after all
            // ranges.
            ActivityLogModel activityLog = logBl.createActivityLog(ActivityLogAction.RECONCILE_PAYROLL, systemNow, "", 0, userInfoModel, description);
            activityLogRtRepository.save(activityLog, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        }  catch (Throwable e) {
            // Any Throwable, including checked ones such as InterruptedException from
            // Thread.sleep, is rethrown unchanged through rethrow$, so the method needs no throws
            // clause.
            throw rethrow$(e);
        }
    }

    @Override
    public void removeGiftAndPrepaidPackages(JobCombo jobCombo, List<String> giftLogIds, List<String> prepaidPackageIds, List<String> promotionClaimIds, List<String> membershipIds, UserInfoBaseModel userInfoModel, Date systemNow) throws Exception {
        // Queues the undoing of items sold on a ticket. Memberships found in the lookup are queued
        // for removal, each gift card log id goes to
        // giftCardAccountBl.deleteGiftActivationByLogId, non-empty promotion claim ids that
        // resolve to a record are queued for removal, and pre-paid packages are deleted in one
        // call when any ids are given. Ids that match nothing are skipped.
        for (String membershipId: membershipIds) {
            EMembershipBaseModel membershipModel = POSApplication.lookupWrapper.getLookUpMembership().getItem(membershipId);
            if (membershipModel != null) {
                jobCombo.getRemoveObjects().add(membershipModel);
            }
        }
        for (String giftCardLogId: giftLogIds) {
            giftCardAccountBl.deleteGiftActivationByLogId(jobCombo, giftCardLogId, userInfoModel, systemNow);
        }
        for (String promotionClaimId: promotionClaimIds) {
            if (!TextUtils.isEmpty(promotionClaimId)) {
                PromotionClaimLogBaseModel promotionClaimLogModel = (PromotionClaimLogBaseModel) promotionClaimLogRepository.findById(promotionClaimId, POSApplication.POSApp.getUid(), PromotionClaimLogBaseModel.class);
                if (promotionClaimLogModel != null) {
                    jobCombo.getRemoveObjects().add(promotionClaimLogModel);
                }
            }
        }
        if (prepaidPackageIds.size() > 0) {
            customerBl.deletePrePaidPackage(jobCombo, prepaidPackageIds);
        }
    }

    @Override
    public void removePayment(TicketParm ticketParm, int index, boolean isVoidPayment) {
        // The payment is voided while it is still in the list, then removed by index, which shifts
        // later payments down. The payment total is recomputed from what remains before payments
        // and tips are updated.
        ticketPaymentBl.voidPayment(ticketParm.getTicketPayments().get(index), isVoidPayment);
        ticketParm.getTicketPayments().remove(index);
        ticketParm.getTicketBaseModel().getTicketTotals().setPaymentTotal(totalBl.getTotalPayment(ticketParm));
        totalBl.updateTicketPaymentAndTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(),
                ticketParm.getSettingData().getIsTipOnServicePackage(),
                ticketParm.getSettingData().getIsTipOnProduct(),
                LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getIsDisableTicketTip());
    }

    @Override
    public void returnCustomerSpend(TicketParm ticketParm, double amount) throws IllegalAccessException, InstantiationException {
        // Undoes addCustomerSpend for a reopened ticket and does nothing without a customer model.
        // The check-in branch clears the stored redeemed points, takes amount off total spent and
        // queues the ticket's REDEMPTION logs for removal. The other branch also clears the issued
        // points, lowers the visit count without going below 0, subtracts the issued points
        // through loyaltyBl, and queues every loyalty log of the ticket for removal.
        if (ticketParm.getCustomerBaseModel() != null) {
            if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getWaitingListSetting().getIsCheckInIssuePointSurvey()) {
                ticketParm.getTicketBaseModel().getTicketTotals().setRollUpRedeemPoints(0);
                ticketParm.getCustomerBaseModel().setTotalSpent(ticketParm.getCustomerBaseModel().getTotalSpent() - amount);
                List<LoyaltyLogModel> loyaltyLogModels = loyaltyLogRtRepository.getLoyaltyLogByTicket(ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getCustomerInfo().getPhone(), POSApplication.POSApp.getUid(), true);
                for (LoyaltyLogModel loyaltyLogModel: loyaltyLogModels) {
                    if (loyaltyLogModel.getLoyaltyLogType().equals(LoyaltyLogType.REDEMPTION)) {
                        ticketParm.getJobCombo().getRemoveObjects().add(loyaltyLogModel);
                    }
                }
            }
            else {
                // The issued points are read before the ticket totals are zeroed, so 30 issued
                // points are passed back as -30.
                int issuePoint = ticketParm.getTicketBaseModel().getTicketTotals().getRollUpIssuePoints();
                ticketParm.getTicketBaseModel().getTicketTotals().setRollUpRedeemPoints(0);
                ticketParm.getTicketBaseModel().getTicketTotals().setRollUpIssuePoints(0);
                ticketParm.getCustomerBaseModel().setTotalSpent(ticketParm.getCustomerBaseModel().getTotalSpent() - amount);
                if (ticketParm.getCustomerBaseModel().getVisitCount() > 0) {
                    ticketParm.getCustomerBaseModel().setVisitCount(ticketParm.getCustomerBaseModel().getVisitCount() - 1);
                }
                loyaltyBl.recalculatePoints(ticketParm.getCustomerBaseModel(), 0, issuePoint * -1);
                List<LoyaltyLogModel> loyaltyLogModels = loyaltyLogRtRepository.getLoyaltyLogByTicket(ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getCustomerInfo().getPhone(), POSApplication.POSApp.getUid(), true);
                for (LoyaltyLogModel loyaltyLogModel: loyaltyLogModels) {
                    ticketParm.getJobCombo().getRemoveObjects().add(loyaltyLogModel);
                }
            }
        }
    }



    //region Method
    @Override
    public  TicketDtoBaseModel saveTicket(final TicketParm parm, boolean shouldRecalculate, boolean isClose, boolean forLock
    ,   Context context) throws IllegalAccessException, InstantiationException {


        // Saves the ticket and, when isClose is set, closes it. The paid flag comes first, from
        // the current totals and payments. Rows are then reset and stamped from the ticket, ticket
        // discounts are spread again, rows and surcharge are recalculated, and a close adds
        // appointment, waiting list, survey, customer, payment and gift card updates. Lock, user
        // info and service state follow, and the ticket DTO is queued and returned.
        boolean isTicketPaid = getIsPaidFlag(parm);
        parm.getTicketBaseModel().setIsPaid(isTicketPaid);

        //region **********Set default values for ticket items**********
        for (TicketItemBaseModel parmTicketItem : parm.getTicketItems()) {
            // Ticket discount shares are zeroed before updateTicketDiscountForTicketItems spreads
            // the discounts again, so repeated saves do not add them twice.
            parmTicketItem.getItemNumbers().setTicketDiscountTotalAmount(0d);
            parmTicketItem.getItemNumbers().setRoundTicketDiscountTotalAmountDiff(0d);
            parmTicketItem.getItemNumbers().setTicketDiscountTotalTax(0d);
            parmTicketItem.getItemNumbers().setRoundTicketDiscountTotalTaxDiff(0d);

            parmTicketItem.setTicketId(parm.getTicketBaseModel().getId());
            parmTicketItem.setTicketNum(parm.getTicketBaseModel().getTicketNum());
            parmTicketItem.setBusinessDate(parm.getTicketBaseModel().getBusinessDate());
            parmTicketItem.setIsTicketVoid(false);
            parmTicketItem.setIsClose(isClose);
            parmTicketItem.setIsPaid(isTicketPaid);
            parmTicketItem.setIsReturn(parm.getTicketBaseModel().getIsReturn());

            // Rows take the ticket's customer; they take its appointment id only under the
            // APPOINTMENT_TICKET turn count option.
            parmTicketItem.setCustomerInfo(parm.getTicketBaseModel().getCustomerInfo());

            //Set AppointmentId
            if(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getBusinessProcess().getAppointmentTurnCountOption().equals(AppointmentTurnCountOption.APPOINTMENT_TICKET))
                parmTicketItem.setAppointmentId(parm.getTicketBaseModel().getAppointmentId());

            parmTicketItem.setRetentionType(parm.getTicketBaseModel().getRetentionType());
            parmTicketItem.setGoAgainAttendanceId(parm.getTicketBaseModel().getGoAgainAttendanceId());

            // The loyalty payment share starts at 0 and the loyalty commission settings are
            // refreshed from the company's redemption setup on every save.
            parmTicketItem.getItemNumbers2().setLoyaltyPaymentEmployeeAmount(0d);
            parmTicketItem.setCommissionByTypeLoyalty(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getLoyaltyRedemption().getCommissionByType());
            parmTicketItem.setCommissionByTypeEmployeePctLoyalty(LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getLoyaltyRedemption().getCommissionByTypeEmployeePct());

            // Commission type roll-ups start at 0 for the same reason as the ticket discount
            // shares: the spreading below rebuilds them.
            parmTicketItem.getItemNumbers2().setRollUpItemCommissionTypeDiscountPrice(0d);
            parmTicketItem.getItemNumbers2().setRollUpItemCommissionTypePercent(0d);
            parmTicketItem.getItemNumbers2().setRollUpTicketCommissionTypeDiscountPrice(0d);
            parmTicketItem.getItemNumbers2().setRollUpTicketCommissionTypePercent(0d);
        }
        //endregion

        //region Update Ticket Discounts
        for (DiscountInfoBaseModel parmTicketDiscount : parm.getTicketBaseModel().getTicketDiscounts()) {
            // Each ticket discount is spread over the rows with its method, tax option, amounts,
            // commission settings and the sum of its two commission type amounts, as in
            // reconcileTickets.
            ticketItemBl.updateTicketDiscountForTicketItems(parm, parmTicketDiscount.getDiscountMethod(), parmTicketDiscount.getTaxOption(),
                    parmTicketDiscount.getSetupAmount(), parmTicketDiscount.getTotalAmount(),
                    parmTicketDiscount.getCommissionByType(), parmTicketDiscount.getCommissionByTypeEmployeePct(),
                    parmTicketDiscount.getCommissionTypeAmountDiscountPrice() + parmTicketDiscount.getCommissionTypeAmountPercent());
        }
        //endregion

        ticketItemBl.calculateEachTicketItems(parm, isClose, shouldRecalculate);

        //Update Ticket Surcharge
        totalBl.updateTicketSurcharge(parm);

        // The close stamps the current user and time, checks out the appointment, marks the
        // waiting list DONE and queues it when returned.
        if (isClose) {
            parm.getTicketBaseModel().setCloseUserInfo(parm.getCurrentUserInfo());
            parm.getTicketBaseModel().setCloseTime(DateUtils.now());


            //Update Appointment --> Check Out
            if (!TextUtils.isEmpty(parm.getTicketBaseModel().getAppointmentId())) {

                appointmentBl.updateAppointmentStatus(parm.getJobCombo(), parm.getTicketBaseModel().getAppointmentId(), AppointmentStatus.CHECK_OUT);


            }

            //Wait list
            if (!TextUtils.isEmpty(parm.getTicketBaseModel().getWaitingListId())) {
                WaitingListBaseModel waitlist = waitingListBl.updateWaitingList(parm.getTicketBaseModel().getWaitingListId(), parm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(parm), ServiceStatus.DONE);
                if (waitlist != null)
                    parm.getJobCombo().getAddObjects().add(waitlist);

            }

            // With a customer, a survey is queued first, unless surveys are issued at check-in and
            // only if ruleBl.isAllowSendSurvey returns an empty string. Then addCustomerSpend
            // records the spend.
            if (parm.getCustomerBaseModel() != null) {

                //Send Survey unless it is issued at check-in
                if (!LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getCompanySalon().getWaitingListSetting().getIsCheckInIssuePointSurvey()) {
                            if (TextUtils.isEmpty(ruleBl.isAllowSendSurvey(parm.getCustomerBaseModel(), false))) {
                        if (sendSurveyRequest(parm.getJobCombo(), parm.getTicketBaseModel(), false)) {
                            // The survey visit count is set to the current visit count plus one
                            // before addCustomerSpend raises that count, so a customer at 4 visits
                            // records 5, matching the count after this visit.
                            int rs = parm.getCustomerBaseModel().getVisitCount() + 1;
                            parm.getCustomerBaseModel().setLastSurveyVisitCount(rs);
                        }
                    }
                }

                addCustomerSpend(parm);


            }

            //region UPDATE ticket payments
            ticketPaymentBl.calculateTaxForPayments(parm);
            // Payment tax is calculated before the gift card logs are built, and every payment is
            // then marked closed and not ticket-void.
            updateSpentGiftCard(parm);

            for (TicketPaymentBaseModel ticketTenderDetail : parm.getTicketPayments()) {
                ticketTenderDetail.setIsClose(true);
                ticketTenderDetail.setIsTicketVoid(false);
            }
            //endregion
        }

        //region UPDATE locks table
        if (forLock) {
            // Saving for a lock sets the lock station to -1 and queues a lock record from
            // dbService.createLock with false for this ticket and station.
            parm.getTicketBaseModel().setLockStationNum(-1);

            LockModel lockSts =
                    dbService.createLock(parm.getTicketBaseModel().getId(), false, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(),
                            (POSApplication.lookupWrapper.getChannel()));

            parm.getJobCombo().getAddObjects().add(lockSts);
        }
        //endregion


        parm.getTicketBaseModel().setIsClose(isClose);

        //**********Get current user info**********
        setTicketUserInfo(parm);

        updateFinishTickets(parm);

        // The DTO is built last, after the close flag, user info and service state are set, so it
        // carries them.
        final TicketDtoBaseModel ticketString = dtoMakerBl.makeTicketString(parm.getTicketBaseModel(), parm.getTicketItems(), parm.getTicketPayments());
        parm.getJobCombo().getAddObjects().add(ticketString);

        return ticketString;
    }


    @Override
    public boolean sendSurveyRequest(final JobCombo jobs, TicketBaseModel ticketBase, boolean isNotCreateImmediately) {
        // Queues a survey for a ticket. With no queue entry for the ticket, a new one is created
        // to send the scheduler's minutes after now, so a setting of 15 sends 15 minutes later.
        // The ticket is marked requested, and the method returns true. An existing entry is only
        // rescheduled and requeued when isNotCreateImmediately is set; otherwise nothing is queued
        // and the method returns false.
        boolean smsSent = false;

        List<SendSurveyQueueBaseModel> sendSurveyQueue = sendSurveyQueueRepository.getByTicketId(ticketBase.getId(), POSApplication.POSApp.getUid());
        if (sendSurveyQueue.size() == 0) {
            SendSurveyQueueBaseModel mSend = new SendSurveyQueueBaseModel();

            mSend.setChannels(ticketBase.getChannels());
            mSend.setUid(new ArrayList<String>());
            mSend.getUid().add(POSApplication.POSApp.getUid());

            mSend.setBusinessDate(ticketBase.getBusinessDate());
            mSend.setCreateTime(DateUtils.now());
            mSend.setSendTime(DateUtils.add(DateUtils.now(), Calendar.MINUTE, POSApplication.lookupWrapper.getLookUpScheduler().getSchedulerBaseModels().get(0).getSendSurveyMinutesAfterDone()));
            mSend.setTicketId(ticketBase.getId());
            mSend.setWaitingListId("");
            mSend.setIsSent(false);

            mSend.setCustomerInfo(ticketBase.getCustomerInfo());
            jobs.getAddObjects().add(mSend);

            ticketBase.getSurveyRequest().setIsRequested(true);
            ticketBase.getSurveyRequest().setRequestTime(DateUtils.now());

            smsSent = true;
        } else {
            if (isNotCreateImmediately) {
                sendSurveyQueue.get(0).setSendTime(DateUtils.add(DateUtils.now(), Calendar.MINUTE, POSApplication.lookupWrapper.getLookUpScheduler().getSchedulerBaseModels().get(0).getSendSurveyMinutesAfterDone()));
                sendSurveyQueue.get(0).setIsSent(false);
                sendSurveyQueue.get(0).setCustomerInfo(ticketBase.getCustomerInfo());
                jobs.getAddObjects().add(sendSurveyQueue.get(0));

                ticketBase.getSurveyRequest().setIsRequested(true);
                ticketBase.getSurveyRequest().setRequestTime(DateUtils.now());

                smsSent = true;
            }
        }

        return smsSent;
    }


    @Override
    public void setTicketUserInfo(final TicketParm parm) {
        //**********Get current user info**********
        if (parm.getTicketItems().size() > 0) {

            // Picks the last row passing TicketParmPredicate kinds 3 and 4, or the last row when
            // none passes, and copies its attendance and user both onto parm's current info and
            // onto the ticket. Two separate copies are made, so editing one does not change the
            // other.
            int max = IntStream.range(0, parm.getTicketItems().size())
                    .filter(new TicketParmPredicate(parm, 3))
                    .filter(new TicketParmPredicate(parm, 4))
                    .findLast() //Always use the last one
                    .orElse(-1);
            if (max == -1) {
                max = parm.getTicketItems().size() - 1;
            }

            AttendanceInfoBaseModel attendance = new AttendanceInfoBaseModel();
            attendance.setId(parm.getTicketItems().get(max).getAttendanceInfo().getId());
            attendance.setJobTitle(parm.getTicketItems().get(max).getAttendanceInfo().getJobTitle());
            attendance.setClockInTime(parm.getTicketItems().get(max).getAttendanceInfo().getClockInTime());
            attendance.setQueueGroupId(parm.getTicketItems().get(max).getAttendanceInfo().getQueueGroupId());
            parm.setCurrentAttendanceInfo(attendance);

            UserInfoBaseModel user = new UserInfoBaseModel();
            user.setId(parm.getTicketItems().get(max).getUserInfo().getId());
            user.setFirstName(parm.getTicketItems().get(max).getUserInfo().getFirstName());
            user.setLastName(parm.getTicketItems().get(max).getUserInfo().getLastName());
            user.setNickName(parm.getTicketItems().get(max).getUserInfo().getNickName());
            parm.setCurrentUserInfo(user);

            //set user/ attendance info for Ticket
            AttendanceInfoBaseModel ticketAtten = new AttendanceInfoBaseModel();
            ticketAtten.setId(parm.getTicketItems().get(max).getAttendanceInfo().getId());
            ticketAtten.setJobTitle(parm.getTicketItems().get(max).getAttendanceInfo().getJobTitle());
            ticketAtten.setClockInTime(parm.getTicketItems().get(max).getAttendanceInfo().getClockInTime());
            ticketAtten.setQueueGroupId(parm.getTicketItems().get(max).getAttendanceInfo().getQueueGroupId());
            parm.getTicketBaseModel().setAttendanceInfo(ticketAtten);

            UserInfoBaseModel userTicket = new UserInfoBaseModel();
            userTicket.setId(parm.getTicketItems().get(max).getUserInfo().getId());
            userTicket.setFirstName(parm.getTicketItems().get(max).getUserInfo().getFirstName());
            userTicket.setLastName(parm.getTicketItems().get(max).getUserInfo().getLastName());
            userTicket.setNickName(parm.getTicketItems().get(max).getUserInfo().getNickName());
            parm.getTicketBaseModel().setUserInfo(userTicket);
        } else {
            // With no rows, parm's current info points at the ticket's own user and attendance
            // objects, not copies.
            parm.setCurrentUserInfo(parm.getTicketBaseModel().getUserInfo());
            parm.setCurrentAttendanceInfo(parm.getTicketBaseModel().getAttendanceInfo());
        }
    }


    @Override
    public String startTicket(TicketParm parm, String ticketId,
                              String waitingListId, boolean useCurrentAttendance
            , boolean skipSurvey, ProcType procType
    ) throws Exception
    {

        // Opens an existing ticket when ticketId is given, or creates a new one, and returns a
        // message that is empty unless the ticket was void. A new JobCombo replaces parm's, so
        // anything queued earlier on parm is dropped. An unknown ticket id throws an Exception
        // with the t316 string resource. A new ticket gets a number, a queued lock, and, when a
        // waiting list is named, that entry set IN_SERVICE together with its customer.
        String returnMessage = "";

        //=============>Create parm.jobCombo
        parm.setJobCombo(new JobCombo());
        //**********Check open ticket or create new ticket**********
        if (!TextUtils.isEmpty(ticketId)) {

            // The ticket is found in the shared ticket DTO lookup with
            // FohHelper.filterByFieldAndType kind 29, parsed into parm, and locked to this
            // station.
            List<TicketDtoBaseModel> ticketDtoList = (List<TicketDtoBaseModel>) FohHelper.filterByFieldAndType(ticketId, 29, RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels())).collect(Collectors.toList());
            if (ticketDtoList.size() > 0) {
                dtoMakerBl.parseTicket(parm, ticketDtoList.get(0));

                //=============>Set Lock
                parm.getTicketBaseModel().setLockStationNum(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());

                //region TICKET WAS VOIDED
                if (parm.getTicketBaseModel().getIsVoid()) {
                    // The message records the void flag and payment count of the stored DTO.
                    returnMessage = String.format("WAS VOID = %s, HAD PAYMENTS = %s", ticketDtoList.get(0).getIsVoid(), ticketDtoList.get(0).getTicketPayments().size());

                    //region //Add again data for ticket_items
                    for (TicketItemBaseModel voidItem : ticketItemRepository.getVoidItems(ticketId, POSApplication.POSApp.getUid())) {
                        // The ticket's stored void rows are queued again as closed and not
                        // ticket-void, and the rows on the ticket get the same flags; the ticket
                        // then loses its void flag.
                        voidItem.setIsTicketVoid(false);
                        voidItem.setIsClose(true);
                        parm.getJobCombo().getAddObjects().add(voidItem);
                    }
                    //endregion
                    for (TicketItemBaseModel ticketItems : parm.getTicketItems()) {
                        ticketItems.setIsTicketVoid(false);
                        ticketItems.setIsClose(true);
                    }
                }
                //endregion

                parm.getTicketBaseModel().setIsVoid(false);

                //**********get list of old attendance on the ticket
                parm.setOldAttendanceIdOnTicket((List<String>) RetroStream.getStream(parm.getTicketItems())
                        .map(new MultiFunctionDispatcher(26))
                        .distinct()
                        .collect(Collectors.toList()));

                // The old attendance list is the distinct attendance ids of the rows, from
                // MultiFunctionDispatcher 26, plus the ticket's own attendance when missing.
                if (!parm.getOldAttendanceIdOnTicket().contains(parm.getTicketBaseModel().getAttendanceInfo().getId())) {
                    parm.getOldAttendanceIdOnTicket().add(parm.getTicketBaseModel().getAttendanceInfo().getId());
                }

                //Set current user info
                setTicketUserInfo(parm);

                // Reopening a closed ticket reverses the customer's spend using the ticket's
                // payment total and queues the customer DTO. When any payment passes
                // MultiFunctionDispatcher 27, the ticket's gift card redemption and refund logs
                // are queued for removal with isIgnoreCloudFunction false. Payments are reopened
                // and the reopened DTO is queued.
                if (procType.equals(ProcType.OPEN_CLOSED_TICKET))
                {
                    if (!TextUtils.isEmpty(parm.getTicketBaseModel().getCustomerInfo().getId())) {
                        final SharedCustomerBaseModel customerInfo = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(parm.getTicketBaseModel().getCustomerInfo().getId());
                        if (customerInfo != null) {
                            parm.setCustomerBaseModel(customerInfo);

     
                                returnCustomerSpend(parm, parm.getTicketBaseModel().getTicketTotals().getPaymentTotal());
                      

                            final SharedCustomerDtoBaseModel customerString = dtoMakerBl.makeCustomerString(parm.getCustomerBaseModel());
                            parm.getJobCombo().getAddObjects().add(customerString);

                        }
                    }


                    if (RetroStream.getStream(parm.getTicketPayments()).filter(new MultiFunctionDispatcher(27)).count() > 0) {
                        final List<GiftCardLogModel> existsPayment = giftCardLogRtRepository.getRedemptionOrRefundByTicket(ticketId, POSApplication.POSApp.getUid());
                        if (existsPayment.size() > 0) {
                            for (GiftCardLogModel mEx : existsPayment) {
                                mEx.setIsIgnoreCloudFunction(false);
                                parm.getJobCombo().getRemoveObjects().add(mEx);
                            }
                        }
                    }

                    for (TicketPaymentBaseModel ticketPayment : parm.getTicketPayments()) {
                        ticketPayment.setIsClose(false);
                    }

                    // Both branches store the current tip amount and percent as the originals for
                    // later tip recalculation.
                    parm.setOriginalTipPct(parm.getTicketBaseModel().getTicketTotals().getTipPct());
                    parm.setOriginalTipAmount(parm.getTicketBaseModel().getTicketTotals().getTipAmt());

                    final TicketDtoBaseModel ticketDtoBaseModel = dtoMakerBl.makeTicketString(parm.getTicketBaseModel(), parm.getTicketItems(), parm.getTicketPayments());
                    parm.getJobCombo().getAddObjects().add(ticketDtoBaseModel);
                } else {
                    parm.setOriginalTipPct(parm.getTicketBaseModel().getTicketTotals().getTipPct());
                    parm.setOriginalTipAmount(parm.getTicketBaseModel().getTicketTotals().getTipAmt());
                }
            } else {
                throw new Exception(Utilities.getString(R.string.t316));
            }
        } else {
            //**********Create New Ticket**********
            createNewTicket(parm, waitingListId, "", (useCurrentAttendance ? parm.getCurrentAttendanceInfo().getId() : ""),
                    RetentionType.NEW_CUSTOMER, skipSurvey, null, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate(), true);

            // The lock for a new ticket is created with true, unlike the false used in saveTicket
            // and transferItems.
            LockModel lockSts =
                    dbService.createLock(parm.getTicketBaseModel().getId(), true, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(), POSApplication.lookupWrapper.getChannel());

            parm.getJobCombo().getAddObjects().add(lockSts);

            //**********get list of old attendance on the ticket
            parm.setOldAttendanceIdOnTicket(new ArrayList<String>());
            // A new ticket's old attendance list starts with the current attendance alone.
            parm.getOldAttendanceIdOnTicket().add(parm.getCurrentAttendanceInfo().getId());

            //update if exist waiting list (when create new ticket)
            if (!TextUtils.isEmpty(waitingListId)) {
                // The waiting list entry's customer is copied onto the new ticket; if
                // waitingListBl returns null the ticket gets a blank customer.
                WaitingListBaseModel waitlist = waitingListBl.updateWaitingList(waitingListId, parm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(parm), ServiceStatus.IN_SERVICE);
                if (waitlist != null) {
                    CustomerInfoBaseModel ticketCus = new CustomerInfoBaseModel();
                    ticketCus.setId(waitlist.getCustomerInfo().getId());
                    ticketCus.setFirstName(waitlist.getCustomerInfo().getFirstName());
                    ticketCus.setLastName(waitlist.getCustomerInfo().getLastName());

                    ticketCus.setPhone(waitlist.getCustomerInfo().getPhone());
                    ticketCus.setEmail(waitlist.getCustomerInfo().getEmail());

                    parm.getTicketBaseModel().setCustomerInfo(ticketCus);

                    parm.getJobCombo().getAddObjects().add(waitlist);
                } else {
                    CustomerInfoBaseModel ticketCus = new CustomerInfoBaseModel();
                    ticketCus.setId("");
                    ticketCus.setFirstName("");
                    ticketCus.setLastName("");

                    ticketCus.setPhone("");
                    ticketCus.setEmail("");

                    parm.getTicketBaseModel().setCustomerInfo(ticketCus);
                }
            }

        }

        return returnMessage;

    }
    //endregion

    @Override
    public void startTicketAppointment(final TicketParm ticketParm,
                                       final String selectApptId, final String customerId,
                                       final String appointmentGroupId,
                                       final RetentionType retentionType) throws Exception {
        // Creates a new ticket for an appointment group and fills it with the group's services.
        // The customer is copied from the lookup, or left blank when not found. selectApptId and
        // appointmentGroupId go in as the waiting-list and appointment ids. If the company sets no
        // items for new appointment tickets, the method returns after creating the ticket.
        // Otherwise each service with a menu item and a known product becomes a row, in
        // MultiComparator(2) order, and the rows' side records go to the JobCombo.
        final SharedCustomerBaseModel customerDto = POSApplication.lookupWrapper.getLookUpCustomerDto()
                .getCustomerInfo(customerId);
        final CustomerInfoBaseModel customerInfo = new CustomerInfoBaseModel();
        if (customerDto != null) {
            customerInfo.setId(customerDto.getId());
            customerInfo.setPhone(customerDto.getCellPhone());
            customerInfo.setEmail(customerDto.getEmail());
            customerInfo.setFirstName(customerDto.getFirstName());
            customerInfo.setLastName(customerDto.getLastName());
        } else {
            customerInfo.setId("");
            customerInfo.setPhone("");
            customerInfo.setEmail("");
            customerInfo.setFirstName("");
            customerInfo.setLastName("");
        }
        final Date businessDate = ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0))
                .getBusinessDate();
        createNewTicket(ticketParm, selectApptId, appointmentGroupId, "",
                retentionType, false, customerInfo, businessDate, true);
        final boolean noItemAtStart = LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                .getCompanySalon().getWaitingListSetting().getIsNoItemForNewApptTicket();
        if (noItemAtStart) {
            return;
        }
        final List<AppointmentServiceModel> appointmentServices = (List<AppointmentServiceModel>) FohHelper
                .filterByFieldValue(appointmentGroupId, 1,
                        LookupShortcuts.streamAppointmentServices(POSApplication.lookupWrapper))
                .sorted(new MultiComparator(2))
                .collect(Collectors.toList());
        for (AppointmentServiceModel appointmentServiceModel : appointmentServices) {
            // Services without a menu item id, or whose product is not in the main menu lookup,
            // are skipped.
            if (TextUtils.isEmpty(appointmentServiceModel.getMenuItemId()))
                continue;
            final ProductBaseModel productItem = POSApplication.lookupWrapper
                    .getLookUpMainMenu().getProductItem(appointmentServiceModel.getMenuItemId());
            if (productItem == null) continue;
            AttendanceModel attendance = null;
            // The first attendance left after the business-date filter, ModelFunctionSwitch 21 and
            // 22, the AppointmentMatchPredicate and the sort by ModelFunctionSwitch 23 supplies
            // the row's attendance.
            final List<AttendanceModel> attendanceList = (List<AttendanceModel>) FohHelper
                    .filterByTypeAndDate(15, businessDate, RetroStream
                            .getStream(POSApplication.lookupWrapper.getLookUpAttendance()
                                    .getAttendanceModels()))
                    .filter(new ModelFunctionSwitch(21))
                    .filter(new ModelFunctionSwitch(22))
                    .filter(new AppointmentMatchPredicate(8, appointmentServiceModel))
                    .sortBy(new ModelFunctionSwitch(23))
                    .collect(Collectors.toList());
            AttendanceInfoBaseModel attendanceInfoJsonModel = new AttendanceInfoBaseModel();
            if (attendanceList.size() > 0) {
                attendance = attendanceList.get(0);
                attendanceInfoJsonModel.setId(attendance.getId());
                attendanceInfoJsonModel.setJobTitle(attendance.getJobCodeInfo().getJobName());
                attendanceInfoJsonModel.setClockInTime(new Date(attendance.getClockInTimeNum()));
                attendanceInfoJsonModel.setQueueGroupId(appointmentServiceModel.getQueueGroupId());
            } else if (appointmentServiceModel.getAppointmentType().equals(AppointmentType.HELD_ON_LIST)) {
                appointmentServiceModel.getUserInfo().setId(ticketParm.getCurrentUserInfo().getId());
                appointmentServiceModel.getUserInfo().setFirstName(ticketParm.getCurrentUserInfo().getFirstName());
                appointmentServiceModel.getUserInfo().setLastName(ticketParm.getCurrentUserInfo().getLastName());
                appointmentServiceModel.getUserInfo().setNickName(ticketParm.getCurrentUserInfo().getNickName());

                attendanceInfoJsonModel.setId(ticketParm.getCurrentAttendanceInfo().getId());
                attendanceInfoJsonModel.setJobTitle(ticketParm.getCurrentAttendanceInfo().getJobTitle());
                attendanceInfoJsonModel.setClockInTime(ticketParm.getCurrentAttendanceInfo().getClockInTime());
                attendanceInfoJsonModel.setQueueGroupId(ticketParm.getCurrentAttendanceInfo().getQueueGroupId());
            } else {
                // Any other unmatched service gets a blank attendance with the default clock-in.
                attendanceInfoJsonModel.setId("");
                attendanceInfoJsonModel.setJobTitle("");
                attendanceInfoJsonModel.setClockInTime(DateUtils.getDefaultDate());
                attendanceInfoJsonModel.setQueueGroupId("");
            }
            // Rows are added without quantity or price change, so a service can use up a pre-paid
            // package inside addMenuItemRow; the group id is passed as the origin transaction id.
            final List<Object> objects = addMenuItemRow(ticketParm, productItem, appointmentServiceModel.getMenuItemType(), false, false, "",
                    GiftCardLogType.ACTIVATE_NEW, appointmentServiceModel.getServicePackageItemGroupId(),
                    appointmentServiceModel.getPrice(), "", productItem.getCategoryId(),
                    PackageUsageType.NONE, 0.0, appointmentServiceModel.getUserInfo(),
                    attendanceInfoJsonModel, 0, false, appointmentGroupId);
            if (objects.size() > 0) {
                ticketParm.getJobCombo().getAddObjects().addAll(objects);
            }
        }
        // The old attendance list is rebuilt from the distinct values of ModelFunctionSwitch 24
        // over the new rows.
        ticketParm.setOldAttendanceIdOnTicket((List<String>) RetroStream.getStream(ticketParm
                .getTicketItems()).map(new ModelFunctionSwitch(24))
                .distinct().collect(Collectors.toList()));
    }

    @Override
    public List<String> transferItems(final TicketParm ticketFrom, final List<Integer> selectedList,
                                      final TicketParm ticketTo, final UserInfoBaseModel userInfo) {
        // Moves the selected rows, expanded to whole package groups, from ticketFrom to ticketTo
        // and returns the attendance ids involved, starting with the target's. Every queued record
        // goes on ticketFrom's JobCombo, including the target's DTO and lock. Each row is stamped
        // from the target, stripped of the discounts TicketItemPredicate kind 2 picks, added to
        // the target totals and logged. The rows are then subtracted from the source and removed,
        // and both tickets are recalculated.
        final List<String> allAttendanceIds = new ArrayList<>();
        allAttendanceIds.add(ticketTo.getTicketBaseModel().getAttendanceInfo().getId());
        final List<Integer> result = addServiceGroupIndexToList(ticketFrom.getTicketItems(), selectedList);
        for (Integer integer : result) {
            // The target takes the source's settings and records its current tips as the originals
            // before each row is added.
            ticketTo.setOriginalTipPct(ticketTo.getTicketBaseModel().getTicketTotals().getTipPct());
            ticketTo.setOriginalTipAmount(ticketTo.getTicketBaseModel().getTicketTotals().getTipAmt());
            ticketTo.setSettingData(ticketFrom.getSettingData());
            final TicketItemBaseModel ticketItem = ticketFrom.getTicketItems().get(integer);
            ticketItem.setPos(ticketTo.getTicketItems().size());
            ticketItem.setIsSelected(false);
            ticketItem.setTicketId(ticketTo.getTicketBaseModel().getId());
            ticketItem.setTicketNum(ticketTo.getTicketBaseModel().getTicketNum());
            ticketItem.setBusinessDate(ticketTo.getTicketBaseModel().getBusinessDate());
            ticketItem.setIsTicketVoid(ticketTo.getTicketBaseModel().getIsVoid());
            ticketItem.setIsClose(ticketTo.getTicketBaseModel().getIsClose());
            ticketItem.setIsPaid(false);
            ticketItem.setIsReturn(ticketTo.getTicketBaseModel().getIsReturn());
            ticketItem.setCustomerInfo(ticketTo.getTicketBaseModel().getCustomerInfo());
            ticketItem.setRetentionType(ticketTo.getTicketBaseModel().getRetentionType());
            ticketItem.setGoAgainAttendanceId(ticketTo.getTicketBaseModel().getGoAgainAttendanceId());

            if (ticketItem.getItemDiscounts().size() > 0) {
                // Picked discounts are removed in ascending order with the shift applied: for
                // picks 0 and 2, index 0 goes, then the old 2 sits at 1. A linked promotion claim
                // log is queued for removal.
                final List<Integer> deleteIndex = IntStream.range(0, ticketItem.getItemDiscounts().size())
                        .filter(new TicketItemPredicate(2, ticketItem))
                        .boxed().collect(Collectors.toList());
                if (deleteIndex.size() > 0) {
                    // indexes shift left as earlier discounts are removed
                    int removedDiscounts = 0;
                    for (Integer del : deleteIndex) {
                        final int pos = del - removedDiscounts;
                        if (!TextUtils.isEmpty(ticketItem.getItemDiscounts().get(pos).getPromotionClaimLogId())) {
                            PromotionClaimLogBaseModel promotionClaimLogBaseModel = promotionClaimLogRepository.findById(ticketItem.getItemDiscounts().get(pos).getPromotionClaimLogId(), POSApplication.POSApp.getUid(), PromotionClaimLogBaseModel.class);
                            if (promotionClaimLogBaseModel != null) {
                                ticketFrom.getJobCombo().getRemoveObjects().add(promotionClaimLogBaseModel);
                            }
                        }
                        ticketItem.getItemDiscounts().remove(pos);
                        removedDiscounts = removedDiscounts + 1;
                    }
                }
                for (DiscountInfoBaseModel discountInfoJsonModel : ticketItem.getItemDiscounts()) {
                    discountInfoJsonModel.setTicketNum(ticketTo.getTicketBaseModel().getTicketNum());
                }
            }
            // The row's share of the source's ticket discounts is cleared before it joins the
            // target.
            ticketItem.getItemNumbers().setTicketDiscountTotalAmount(0.0);
            ticketItem.getItemNumbers().setRoundTicketDiscountTotalAmountDiff(0.0);
            ticketItem.getItemNumbers().setTicketDiscountTotalTax(0.0);
            ticketItem.getItemNumbers().setRoundTicketDiscountTotalTaxDiff(0.0);
            ticketTo.getTicketItems().add(ticketItem);
            final ActivityLogModel activityLogModel =
                    logBl.createActivityLog(ActivityLogAction.TRANSFER_ITEM,
                            ticketFrom.getBusinessDate(),
                            ticketFrom.getTicketBaseModel().getId(),
                            HelperUtils.getTicketNumber(ticketFrom), userInfo,
                            String.format("Transfer '%s' from ticket #%s to ticket #%s",
                                    ticketItem.getItemName().toUpperCase(),
                                    ticketFrom.getTicketBaseModel().getTicketNum(),
                                    ticketTo.getTicketBaseModel().getTicketNum()));
            ticketFrom.getJobCombo().getAddObjects().add(activityLogModel);
            if (!allAttendanceIds.contains(ticketItem.getAttendanceInfo().getId())) {
                allAttendanceIds.add(ticketItem.getAttendanceInfo().getId());
            }
            // A gift card row's log is pointed at the target ticket, and the changed log is queued
            // when returned.
            if (ticketItem.getMenuItemType().equals(MenuItemType.GIFT_CARD)) {
                if (!TextUtils.isEmpty(ticketItem.getGiftCardLogId())) {
                    final GiftCardLogModel giftCardLogModel = logBl.changeTicketInfo(ticketItem.getGiftCardLogId(),
                            ticketTo.getTicketBaseModel().getId(), ticketTo.getTicketBaseModel().getTicketNum());
                    if (giftCardLogModel != null) {
                        ticketFrom.getJobCombo().getAddObjects().add(giftCardLogModel);
                    }
                }
            }
            // The row's amount, each remaining discount and each request are added to the target
            // totals, then tips, ticket discount, payments and tips on the target are
            // recalculated.
            double itemAmount = FohHelper.getItemTotalAmount(ticketItem);
            double itemTax = ticketItem.getItemNumbers().getTotalTax();
            totalBl.calculateTotal(ticketTo, itemAmount, itemTax);
            if (ticketItem.getItemDiscounts().size() > 0) {
                for (DiscountInfoBaseModel discountInfoJsonModel : ticketItem.getItemDiscounts()) {
                    totalBl.calculateTotal(ticketTo, discountInfoJsonModel.getTotalAmount(), discountInfoJsonModel.getTotalTax());
                }
            }
            if (ticketItem.getRequests().size() > 0) {
                for (RequestInfoBaseModel requestInfoJsonModel : ticketItem.getRequests()) {
                    totalBl.calculateTotal(ticketTo, requestInfoJsonModel.getTotalAmount(), requestInfoJsonModel.getTotalTax());
                }
            }
            totalBl.recalculateTips(ticketTo, ticketFrom.getSettingData().getIsTipOnService(),
                    ticketFrom.getSettingData().getIsTipOnServicePackage(), ticketFrom.getSettingData().getIsTipOnProduct());
            totalBl.recalculateTicketDiscount(ticketTo);
            totalBl.updateTicketPaymentAndTips(ticketTo,
                    ticketFrom.getSettingData().getIsTipOnService(),
                    ticketFrom.getSettingData().getIsTipOnServicePackage(),
                    ticketFrom.getSettingData().getIsTipOnProduct(),
                    LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
                            .getIsDisableTicketTip());
            // The target's lock station is set to -1 and a lock record is queued on every loop
            // pass.
            ticketTo.getTicketBaseModel().setLockStationNum(-1);
            final LockModel ticketLock = dbService.createLock(ticketTo.getTicketBaseModel().getId(),
                    false, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(),
                    POSApplication.lookupWrapper.getChannel());
            ticketFrom.getJobCombo().getAddObjects().add(ticketLock);
        }
        // The target is marked unpaid, takes its user info from its rows, has its service state
        // refreshed, and its DTO is queued.
        ticketTo.getTicketBaseModel().setIsPaid(false);
        setTicketUserInfo(ticketTo);
        updateFinishTickets(ticketTo);

        TicketDtoBaseModel ticketDto = dtoMakerBl.makeTicketString(ticketTo.getTicketBaseModel()
                , ticketTo.getTicketItems(), ticketTo.getTicketPayments());
        ticketFrom.getJobCombo().getAddObjects().add(ticketDto);

        double itemAmount;
        double itemTax;
        // indexes shift left as earlier items are removed
        int gapPos = 0;
        // Source rows are removed in ascending order with a shift: for indexes 2 and 5, row 2 goes
        // first and the old 5 is then at 4. Each row's roll-up discount, requests and own totals
        // are subtracted from the source before it is queued for removal.
        for (Integer i : result) {
            itemAmount = FohHelper.getItemRollUpDiscount(ticketFrom.getTicketItems().get(i - gapPos));
            itemTax = ticketFrom.getTicketItems().get(i - gapPos).getItemNumbers().getRollUpItemDiscountTax();
            totalBl.subtractTotal(ticketFrom, itemAmount, itemTax);
            // subtract request
            itemAmount = ticketFrom.getTicketItems().get(i - gapPos).getItemNumbers().getRollUpItemRequestAmount();
            itemTax = ticketFrom.getTicketItems().get(i - gapPos).getItemNumbers().getRollUpItemRequestTax();
            totalBl.subtractTotal(ticketFrom, itemAmount, itemTax);

            itemAmount = FohHelper.getItemTotalAmount(ticketFrom.getTicketItems().get(i - gapPos));
            itemTax = ticketFrom.getTicketItems().get(i - gapPos).getItemNumbers().getTotalTax();
            totalBl.subtractTotal(ticketFrom, itemAmount, itemTax);
            ticketFrom.getJobCombo().getRemoveObjects().add(ticketFrom.getTicketItems().get(i - gapPos));
            ticketFrom.getTicketItems().remove(i - gapPos);
            gapPos++;
        }
        // The source's tips and ticket discount are recalculated after all removals, and its DTO
        // is queued after the target's.
        totalBl.recalculateTips(ticketFrom, ticketFrom.getSettingData().getIsTipOnService(),
                ticketFrom.getSettingData().getIsTipOnServicePackage(), ticketFrom.getSettingData().getIsTipOnProduct());
        totalBl.recalculateTicketDiscount(ticketFrom);
        ticketDto = dtoMakerBl.makeTicketString(ticketFrom.getTicketBaseModel()
                , ticketFrom.getTicketItems(), ticketFrom.getTicketPayments());
        ticketFrom.getJobCombo().getAddObjects().add(ticketDto);
        return allAttendanceIds;
    }

    @Override
    public void updateChangeAmount(final TicketParm ticketParm, double totalAmount, double totalPayment) {
        // Change is the payment minus the amount due when the payment is larger, and 0 otherwise:
        // 50 paid on 42.50 gives 7.50, and 40 paid gives 0.
        double changeAmt = 0;
        if (totalPayment > totalAmount) {
            changeAmt = totalPayment - totalAmount;
        }
        ticketParm.getTicketBaseModel().getTicketTotals().setChangeTotal(changeAmt);
    }

    @Override
    public void updateEmployeeTips(TicketParm mTicketData, String tipAmount, double tipCashAmount, double cashRate) {
        // Spreads tipCashAmount evenly over the rows picked by TicketIntPredicate, with tipAmount
        // passed in as its key, together with TicketParmPredicate. Kinds 2 and 7 apply when tips
        // cover products, and kinds 3 and 8 apply otherwise. When none match, the rows picked by
        // TicketParmPredicate kind 9 are used instead, and with none there either nothing changes.
        List<Integer> itemsIndex;
        if (LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0).getIsTipOnProduct()) {
            itemsIndex = IntStream.range(0, mTicketData.getTicketItems().size())
                    .filter(new TicketIntPredicate(mTicketData, tipAmount, 2))
                    .filter(new TicketParmPredicate(mTicketData, 7))
                    .boxed().collect(Collectors.toList());
        } else {
            itemsIndex = IntStream.range(0, mTicketData.getTicketItems().size())
                    .filter(new TicketIntPredicate(mTicketData, tipAmount, 3))
                    .filter(new TicketParmPredicate(mTicketData, 8))
                    .boxed().collect(Collectors.toList());
        }
        double roundTip;
        double roundRemoveAmount = 0.0D;
        if (itemsIndex.size() > 0) {
            // Every share but the last is rounded to 2 places, and the last takes the remainder
            // without rounding: 10 over 3 rows gives 3.33, 3.33 and 3.34. Each row's credit tip
            // amount is its share times cashRate.
            roundTip = Utilities.roundNumber(tipCashAmount / itemsIndex.size(), 2);
            for (int i = 0; i < itemsIndex.size(); i++) {
                if (i == itemsIndex.size() - 1) {
                    roundTip = tipCashAmount - roundRemoveAmount;
                } else {
                    roundRemoveAmount = roundRemoveAmount + roundTip;
                }
                mTicketData.getTicketItems().get(itemsIndex.get(i)).getItemNumbers().setNonCashTip(roundTip);
                mTicketData.getTicketItems().get(itemsIndex.get(i)).getItemNumbers().setCreditTipAmount(roundTip * cashRate);
            }
        } else {
            itemsIndex = IntStream.range(0, mTicketData.getTicketItems().size())
                    .filter(new TicketParmPredicate(mTicketData, 9))
                    .boxed().collect(Collectors.toList());
            if (itemsIndex.size() > 0) {
                roundTip = Utilities.roundNumber(tipCashAmount / itemsIndex.size(), 2);
                for (int i = 0; i < itemsIndex.size(); i++) {
                    if (i == itemsIndex.size() - 1) {
                        roundTip = tipCashAmount - roundRemoveAmount;
                    } else {
                        roundRemoveAmount = roundRemoveAmount + roundTip;
                    }
                    mTicketData.getTicketItems().get(itemsIndex.get(i)).getItemNumbers().setNonCashTip(roundTip);
                    mTicketData.getTicketItems().get(itemsIndex.get(i)).getItemNumbers().setCreditTipAmount(roundTip * cashRate);
                }
            }
        }
    }

    @Override
    public void updateFinishTickets(TicketParm ticketParm) {
        // Sets the ticket's in-service summary from its service and package service rows. With no
        // rows at all it resets to WAIT with blank fields.
        if (ticketParm.getTicketItems().size() == 0 ) {
            UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
            userInfoBaseModel.setId("");
            userInfoBaseModel.setFirstName("");
            userInfoBaseModel.setLastName("");
            userInfoBaseModel.setNickName("");
            ticketParm.getTicketBaseModel().getInServiceInfo().setUserInfo(userInfoBaseModel);
            ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStatus(ServiceStatus.WAIT);
            ticketParm.getTicketBaseModel().getInServiceInfo().setIsServiceNotDone(true);
            ticketParm.getTicketBaseModel().getInServiceInfo().setItemName("");
            ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStartTime(DateUtils.getDefaultDate());
            ticketParm.getTicketBaseModel().getInServiceInfo().setServiceEndTime(DateUtils.getDefaultDate());
            ticketParm.getTicketBaseModel().getInServiceInfo().setTotalMinutes(0);
        } else {
            long doneCount = 0;
            long waitCount = 0;
            long inServiceCount = 0;
            for (TicketItemBaseModel ticketItem : ticketParm.getTicketItems()) {
                // Only service and package service rows are counted; a row with no status is set
                // to WAIT and counted as waiting.
                if (ticketItem.getMenuItemType().equals(MenuItemType.SERVICE) || ticketItem.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {

                    if (ticketItem.getServiceStatus() == null) {
                        // items without a status are treated as waiting
                        ticketItem.setServiceStatus(ServiceStatus.WAIT);
                        waitCount++;
                    } else {

                        if (ticketItem.getServiceStatus().equals(ServiceStatus.DONE)) {
                            doneCount++;
                        } else if (ticketItem.getServiceStatus().equals(ServiceStatus.IN_SERVICE)) {
                            inServiceCount++;
                        } else if (ticketItem.getServiceStatus().equals(ServiceStatus.WAIT)) {
                            waitCount++;
                        }

                    }
                }


            }
            // DONE needs at least one finished row and no waiting or in-service rows. Otherwise
            // waiting plus in-service gives IN_SERVICE, in-service alone gives IN_SERVICE, and
            // everything else gives WAIT, including a mix of finished and waiting rows or a ticket
            // without service rows.
            if (doneCount != 0 && waitCount == 0 && inServiceCount == 0) {
                // Only service items set the start time. When the result holds null, the default
                // date stands in.
                Optional<Date> earliestServiceDate = RetroStream.getStream(ticketParm.getTicketItems()).filter(TicketBl::isItemFinishable).map(TicketItemBaseModel::getServiceStartTime).min(Date::compareTo);

                // The start is the earliest service start time of the service rows, or the default
                // date when the minimum found is null.
                Date serviceStartDate = DateUtils.getDefaultDate();
                if (earliestServiceDate.get() != null) {
                    serviceStartDate = earliestServiceDate.get();
                }

                // Keeps the finished service items, sorted by service end time. The item taken
                // from this list supplies the ticket's end time, display name and user.
                List<TicketItemBaseModel> triggerTicketItem = RetroStream.getStream(ticketParm.getTicketItems()).filter(TicketBl::isTimedServiceItem).sortBy(TicketItemBaseModel::getServiceEndTime).collect(Collectors.toList());

                if (triggerTicketItem.size() <= 0) {
                    triggerTicketItem = RetroStream.getStream(ticketParm.getTicketItems()).sortBy(TicketItemBaseModel::getServiceEndTime).collect(Collectors.toList());
                }

                // The row HelperUtils.getFromEnd takes from the end-time-sorted finished rows
                // supplies the end time, the user and the name. With more than one finished row
                // the name is prefixed by one asterisk per row, so three finished rows ending with
                // a pedicure read *** Pedicure.
                Date serviceEndDate = ((TicketItemBaseModel) HelperUtils.getFromEnd(triggerTicketItem, 1)).getServiceEndTime();
                String servicePerformDisplayName = "";
                if (triggerTicketItem.size() > 1) {
                    servicePerformDisplayName = String.format("%s %s", StringUtils.repeat("*", triggerTicketItem.size()), ((TicketItemBaseModel) HelperUtils.getFromEnd(triggerTicketItem, 1)).getItemName());
                } else {
                    servicePerformDisplayName = ((TicketItemBaseModel) HelperUtils.getFromEnd(triggerTicketItem, 1)).getItemName();
                }

                UserInfoBaseModel serviceTriggerUserInfo = ((TicketItemBaseModel) HelperUtils.getFromEnd(triggerTicketItem, 1)).getUserInfo();

                // Total minutes run from the earliest start to that end time, as computed by
                // DateUtils.subtractDateToMinutes.
                int totalMinutes = DateUtils.subtractDateToMinutes(serviceStartDate, serviceEndDate);

                ticketParm.getTicketBaseModel().getInServiceInfo().setUserInfo(serviceTriggerUserInfo);
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStatus(ServiceStatus.DONE);
                ticketParm.getTicketBaseModel().getInServiceInfo().setIsServiceNotDone(false);
                ticketParm.getTicketBaseModel().getInServiceInfo().setItemName(servicePerformDisplayName);
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStartTime(serviceStartDate);
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceEndTime(serviceEndDate);
                ticketParm.getTicketBaseModel().getInServiceInfo().setTotalMinutes(totalMinutes);
            } else if (waitCount != 0 && inServiceCount != 0) {
                UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
                userInfoBaseModel.setId("");
                userInfoBaseModel.setFirstName("");
                userInfoBaseModel.setLastName("");
                userInfoBaseModel.setNickName("");
                ticketParm.getTicketBaseModel().getInServiceInfo().setUserInfo(userInfoBaseModel);
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStatus(ServiceStatus.IN_SERVICE);
                ticketParm.getTicketBaseModel().getInServiceInfo().setIsServiceNotDone(true);
                ticketParm.getTicketBaseModel().getInServiceInfo().setItemName("");
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStartTime(DateUtils.getDefaultDate());
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceEndTime(DateUtils.getDefaultDate());
                ticketParm.getTicketBaseModel().getInServiceInfo().setTotalMinutes(0);

            } else if (inServiceCount != 0) {
                UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
                userInfoBaseModel.setId("");
                userInfoBaseModel.setFirstName("");
                userInfoBaseModel.setLastName("");
                userInfoBaseModel.setNickName("");
                ticketParm.getTicketBaseModel().getInServiceInfo().setUserInfo(userInfoBaseModel);
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStatus(ServiceStatus.IN_SERVICE);
                ticketParm.getTicketBaseModel().getInServiceInfo().setIsServiceNotDone(true);
                ticketParm.getTicketBaseModel().getInServiceInfo().setItemName("");
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStartTime(DateUtils.getDefaultDate());
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceEndTime(DateUtils.getDefaultDate());
                ticketParm.getTicketBaseModel().getInServiceInfo().setTotalMinutes(0);

            } else {
                UserInfoBaseModel userInfoBaseModel = new UserInfoBaseModel();
                userInfoBaseModel.setId("");
                userInfoBaseModel.setFirstName("");
                userInfoBaseModel.setLastName("");
                userInfoBaseModel.setNickName("");
                ticketParm.getTicketBaseModel().getInServiceInfo().setUserInfo(userInfoBaseModel);
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStatus(ServiceStatus.WAIT);
                ticketParm.getTicketBaseModel().getInServiceInfo().setIsServiceNotDone(true);
                ticketParm.getTicketBaseModel().getInServiceInfo().setItemName("");
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceStartTime(DateUtils.getDefaultDate());
                ticketParm.getTicketBaseModel().getInServiceInfo().setServiceEndTime(DateUtils.getDefaultDate());
                ticketParm.getTicketBaseModel().getInServiceInfo().setTotalMinutes(0);
            }
        }
    }

    @Override
    public void updateSpentGiftCard(TicketParm ticketParm) throws IllegalAccessException, InstantiationException {
        // Groups payments with a non-null, non-empty card number by that number, then sums each
        // card's amounts and tips.
        for (Map
                .Entry<String, List<TicketPaymentBaseModel>> paymentsByCardNumberKeyValue : RetroStream.getStream(ticketParm.getTicketPayments()).filter(payment -> payment.getCardNumber() != null).filter(payment -> !payment.getCardNumber().isEmpty()).groupBy(TicketPaymentBaseModel::getCardNumber).collect(Collectors.toList()
                )
        ) {
            String giftCardNumber = paymentsByCardNumberKeyValue.getKey();
            double totalPayment = 0;
            for (TicketPaymentBaseModel ticketPayment : paymentsByCardNumberKeyValue.getValue()) {
                totalPayment += +ticketPayment.getAmount() + ticketPayment.getTip();
            }
            // Subtracting twice the sum negates it, so payments of 20 with a 2 tip and 10 give
            // -32.
            totalPayment -= 2 * totalPayment;

            // The log type is REFUND on a return ticket and REDEEM otherwise.
            GiftCardLogType giftCardLogType = FohHelper.isReturn(ticketParm) ? GiftCardLogType.REFUND : GiftCardLogType.REDEEM;

            List<EGiftCardAccountBaseModel> eGiftCardAccountBaseModels = giftCardAccountRepository.getByCardNumber(giftCardNumber, POSApplication.POSApp.getUid());
            // A log is queued only when the card number finds an account; it carries the account's
            // current amount and the negated total, and unknown cards are skipped.
            if (eGiftCardAccountBaseModels.size() > 0) {

                GiftCardLogModel giftCardLogModel = logBl.addGiftCardLog(ticketParm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(ticketParm), eGiftCardAccountBaseModels.get(0).getId(),
                        eGiftCardAccountBaseModels.get(0).getCardNumber(), eGiftCardAccountBaseModels.get(0).getCurrentAmount(), totalPayment, ticketParm.getTicketBaseModel().getBusinessDate(),
                        giftCardLogType, ticketParm.getCurrentUserInfo(), "");
                if (giftCardLogModel != null) {
                    ticketParm.getJobCombo().getAddObjects().add(giftCardLogModel);
                }
            }

        }

    }
}
