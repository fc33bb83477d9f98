package com.pelrirex.pos.bl.foh;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.DepartmentBaseModel;
import com.pelrirex.pos.model.DepartmentInfoBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.Jobs.PayrollRepo;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.LoyaltyLogType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.PromotionClaimLogBaseModel;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.VoidItemModel;
import com.pelrirex.pos.model.dto.DateRangeListDto;
import com.pelrirex.pos.model.dto.SettingData;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IActivityLogRtRepository;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.services.IDBService;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TicketBl implements ITicketBl {

    private final ITicketItemBl ticketItemBl;

    private final ITicketPaymentBl ticketPaymentBl;

    private final ITotalBl totalBl;

    private final IGiftCardAccountBl giftCardAccountBl;

    private final ILogBl logBl;

    private final ICustomerBl customerBl;

    private final ILoyaltyBl loyaltyBl;

    private final IDBService dbService;

    private final IDtoMakerBl dtoMakerBl;

    private final IPayrollBl payrollBl;

    private final ITicketDtoRepository ticketDtoRepository;

    private final IDailySurchargeRtRepository dailySurchargeRtRepository;

    private final IAttendanceRtRepository attendanceRtRepository;

    private final ITicketItemRepository ticketItemRepository;

    private final ILoyaltyLogRtRepository loyaltyLogRtRepository;

    private final IPromotionClaimLogRepository promotionClaimLogRepository;

    private final IActivityLogRtRepository activityLogRtRepository;

    @Override
    public void reconcileTickets(Date systemNow, Date fromDate, Date toDate, UserInfoBaseModel userInfoModel, String description) {
        try {
            // Each sub-range is processed and saved on its own, so its lists are loaded, written
            // and cleared before the next sub-range starts.
            List<DateRangeListDto> dateRanges = Utilities.getDateRangList(fromDate, toDate);
            for (DateRangeListDto dateRangeListModel: dateRanges) {
                List<TicketDtoBaseModel> ticketsNew = ticketDtoRepository.getReconcileTickets(dateRangeListModel.getFromDate(), dateRangeListModel.getToDate(), false, POSApplication.POSApp.getUid());
                List<DailySurchargeModel> employeeSurcharge = dailySurchargeRtRepository.getEmployeeSurcharge(dateRangeListModel.getFromDate(), dateRangeListModel.getToDate(), POSApplication.POSApp.getUid(), true);
                List<AttendanceModel> allAttendance = attendanceRtRepository.getAllAttendance(dateRangeListModel.getFromDate(), dateRangeListModel.getToDate(), POSApplication.POSApp.getUid(), true);
                List<TicketItemBaseModel> dailyItemVoid = ticketItemRepository.getDailyItemVoid(dateRangeListModel.getFromDate(), dateRangeListModel.getToDate(), POSApplication.POSApp.getUid());
                List<TicketParm> ticketParms = new ArrayList<>();
                ArrayList updateObjects = new ArrayList<>();
                for (TicketDtoBaseModel ticketDtoModel : ticketsNew) {
                    TicketParm ticketParm = new TicketParm();
                    SettingData settingData = new SettingData();
                    // The tip and rounding flags come from the shared company lookup and are
                    // copied into each ticket's settings before parseTicket and the item
                    // calculation use them.
                    SharedCompanyBaseModel sharedCompany = (SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0);
                    settingData.setIsTipOnService(sharedCompany.getIsTipOnService());
                    settingData.setIsTipOnServicePackage(sharedCompany.getIsTipOnServicePackage());
                    settingData.setIsTipOnProduct(sharedCompany.getIsTipOnProduct());
                    settingData.setRoundingDigits(sharedCompany.getRoundingDigits());
                    ticketParm.setSettingData(settingData);
                    dtoMakerBl.parseTicket(ticketParm, ticketDtoModel);
                    // Every payment of a reconciled ticket is closed, whatever state it was saved
                    // in.
                    for (TicketPaymentBaseModel ticketPayModel : ticketParm.getTicketPayments()) {
                        ticketPayModel.setIsClose(true);
                    }
                    for (TicketItemBaseModel ticketItemModel : ticketParm.getTicketItems()) {
                        // Roll-up commission and ticket-discount amounts are cleared, so the
                        // ticket discounts applied below start from zero.
                        ticketItemModel.getItemNumbers2().setRollUpItemCommissionTypeDiscountPrice(0D);
                        ticketItemModel.getItemNumbers2().setRollUpItemCommissionTypePercent(0D);
                        ticketItemModel.getItemNumbers2().setRollUpTicketCommissionTypeDiscountPrice(0D);
                        ticketItemModel.getItemNumbers2().setRollUpTicketCommissionTypePercent(0D);
                        ticketItemModel.getItemNumbers().setTicketDiscountTotalAmount(0D);
                        ticketItemModel.getItemNumbers().setRoundTicketDiscountTotalAmountDiff(0D);
                        ticketItemModel.getItemNumbers().setTicketDiscountTotalTax(0D);
                        ticketItemModel.getItemNumbers().setRoundTicketDiscountTotalTaxDiff(0D);
                    }
                    // A void ticket passes its void flag to every item and payment, so none of
                    // them are counted as active.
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
                    for (DiscountInfoBaseModel discountInfoModel : ticketParm.getTicketBaseModel().getTicketDiscounts()) {
                        ticketItemBl.updateTicketDiscountForTicketItems(ticketParm, discountInfoModel.getDiscountMethod(),
                                discountInfoModel.getTaxOption(),
                                discountInfoModel.getSetupAmount(),
                                discountInfoModel.getTotalAmount(),
                                discountInfoModel.getCommissionByType(), discountInfoModel.getCommissionByTypeEmployeePct(),
                                discountInfoModel.getCommissionTypeAmountDiscountPrice() + discountInfoModel.getCommissionTypeAmountPercent());
                    }
                    // Each item takes the first department that matches its product. Items whose
                    // product is not in the lookup, or matches no department, keep their current
                    // department info.
                    for (TicketItemBaseModel ticketItemModel : ticketParm.getTicketItems()) {
                        ProductBaseModel product = POSApplication.lookupWrapper.getLookUpProduct().getItem(ticketItemModel.getMenuItemId());
                        if (product != null) {
                            List<DepartmentBaseModel> departmentList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpDepartment().getDepartmentBaseModels())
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
                    // This must run after the discounts and departments above are set, because it
                    // recalculates the items from them.
                    ticketItemBl.calculateEachTicketItems(ticketParm, true, false);
                    // The closed copy is not written yet. It waits in updateObjects, with its
                    // real-time form, until deleteOldTickets has run.
                    TicketDtoBaseModel ticketString = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());
                    ticketString.setIsClose(true);
                    updateObjects.add(ticketString);
                    updateObjects.add(dtoMakerBl.convertToRealTimeTicketDto(ticketString));
                    // This copy is marked open and saved right away, apart from the batch.
                    TicketDtoBaseModel ticketStringTemp = dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());
                    ticketStringTemp.setIsClose(false);
                    ticketDtoRepository.save(ticketStringTemp, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
                    ticketParms.add(ticketParm);
                }

                // Voided items for the range are added to the same batch as the tickets.
                if (dailyItemVoid.size() > 0) {
                    List<VoidItemModel> voidItems = dtoMakerBl.convertToRealtimeVoidItems(dailyItemVoid);
                    if (voidItems.size() > 0) {
                        updateObjects.addAll(voidItems);
                    }
                }
                Date curDate = dateRangeListModel.getFromDate();
                // Steps one day at a time and includes toDate. For example, Monday to Wednesday
                // runs three times.
                while (curDate.before(dateRangeListModel.getToDate()) || curDate.equals(dateRangeListModel.getToDate())) {
                    // Items from all parsed tickets are flattened and then filtered to curDate.
                    List<TicketItemBaseModel> dailyTicketItems = (List<TicketItemBaseModel>) FohHelper.filterByTypeAndDate(11, curDate, RetroStream.getStream(ticketParms)
                            .map(new ModelFunctionSwitch(11))
                            .flatMap(new ModelFunctionSwitch(12)))
                            .collect(Collectors.toList());
                    List<AttendanceModel> dailyAttendance = (List<AttendanceModel>) FohHelper.filterByTypeAndDate(12, curDate, RetroStream.getStream(allAttendance)).collect(Collectors.toList());
                    List<DailySurchargeModel> surcharges = (List<DailySurchargeModel>) FohHelper.filterByTypeAndDate(13, curDate, RetroStream.getStream(employeeSurcharge)).collect(Collectors.toList());
                    for (AttendanceModel attModel: dailyAttendance) {
                        // A clock-out still at the default date means the employee never clocked out
                        if (attModel.getClockOutTimeNum().doubleValue() == DateUtils.getDefaultDate().getTime()) {
                            // Clock-out is set equal to clock-in, which gives a zero-length span,
                            // and the corrected record is saved with the batch.
                            attModel.setClockOutTimeNum(attModel.getClockInTimeNum());
                            attModel.setClockOutTime(DateUtils.format(new Date(attModel.getClockInTimeNum().longValue()), "yyyy-MM-dd HH:mm:ss", Locale.US));
                            updateObjects.add(attModel);
                        }
                    }
                    PayrollRepo payrollRepo = new PayrollRepo();
                    // This fills payrollRepo. The non-paid filtering and the per-employee models
                    // below read from it, so it must run first.
                    payrollBl.addDailyPayrollSummary(updateObjects, payrollRepo, curDate, dailyTicketItems, dailyAttendance, surcharges);
                    // The ids are distinct, so each employee gets one daily payroll model per day.
                    List<String> employeeIds = (List<String>) FohHelper.filterByTypeAndDate(14, curDate, RetroStream.getStream(dailyAttendance))
                            .map(new ModelFunctionSwitch(13))
                            .distinct()
                            .collect(Collectors.toList());
                    boolean isExcludeNonPaidTicket = ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getPrintSetting().getIsExcludeNonPaidTickets();
                    // Non-paid items are removed from the repo before any employee's daily model
                    // is created from it.
                    if (isExcludeNonPaidTicket) {
                        List<TicketItemBaseModel> nonPaidTicketItems = RetroStream.getStream(payrollRepo.getPayrollDataWrapper().getTicketItemBaseModels())
                                .filter(new ModelFunctionSwitch(14))
                                .collect(Collectors.toList());
                        if (nonPaidTicketItems.size() > 0) {
                            payrollRepo.getPayrollDataWrapper().getTicketItemBaseModels().removeAll(nonPaidTicketItems);
                        }
                    }
                    for (String employeeId: employeeIds) {
                        EmployeeBaseModel employeeModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(employeeId);
                        // Employees missing from the lookup get no payroll model.
                        if (employeeModel != null) {
                            updateObjects.add(payrollBl.createDailyPayrollCalcModel(payrollRepo, curDate, employeeModel));
                        }
                    }
                    curDate = DateUtils.add(curDate, Calendar.DAY_OF_MONTH, 1);
                    // The day's data is cleared so it does not carry into the next day.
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
                // The waits before and after the delete keep it between the open-ticket saves
                // above and the batch save below.
                Thread.sleep(GlobalConst.FIRESTORE_WAIT * 2);
                // Old tickets for the range are deleted before the rebuilt objects are written.
                deleteOldTickets(dateRangeListModel.getFromDate(), dateRangeListModel.getToDate());
                Thread.sleep(GlobalConst.FIRESTORE_WAIT * 2);
                // A batch of up to 499 objects goes in one call. Larger ones are split, e.g. 1200
                // objects become 499, 499 and 202.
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
                        // Each full batch is saved before the next one is filled.
                        Utilities.sleeper(dbService.saveBatch(objects, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                        objects.clear();
                    }
                    // Any remainder of fewer than 499 objects is saved last.
                    if (objects.size() > 0) {
                        Utilities.sleeper(dbService.saveBatch(objects, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid(), true));
                    }
                }
                updateObjects.clear();
            }
            // The activity log is written once, after every range has completed.
            ActivityLogModel activityLog = logBl.createActivityLog(ActivityLogAction.RECONCILE_PAYROLL, systemNow, "", 0, userInfoModel, description);
            activityLogRtRepository.save(activityLog, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        }  catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    @Override
    public void removeGiftAndPrepaidPackages(JobCombo jobCombo, List<String> giftLogIds, List<String> prepaidPackageIds, List<String> promotionClaimIds, List<String> membershipIds, UserInfoBaseModel userInfoModel, Date systemNow) throws Exception {
        // Memberships not found in the lookup are skipped. Found ones are only queued on jobCombo
        // for removal.
        for (String membershipId: membershipIds) {
            EMembershipBaseModel membershipModel = POSApplication.lookupWrapper.getLookUpMembership().getItem(membershipId);
            if (membershipModel != null) {
                jobCombo.getRemoveObjects().add(membershipModel);
            }
        }
        // Gift activations are removed by log id through giftCardAccountBl.
        for (String giftCardLogId: giftLogIds) {
            giftCardAccountBl.deleteGiftActivationByLogId(jobCombo, giftCardLogId, userInfoModel, systemNow);
        }
        for (String promotionClaimId: promotionClaimIds) {
            // Empty ids are skipped, and so are claims that cannot be found.
            if (!TextUtils.isEmpty(promotionClaimId)) {
                PromotionClaimLogBaseModel promotionClaimLogModel = (PromotionClaimLogBaseModel) promotionClaimLogRepository.findById(promotionClaimId, POSApplication.POSApp.getUid(), (Class<Object>) (Class) PromotionClaimLogBaseModel.class);
                if (promotionClaimLogModel != null) {
                    jobCombo.getRemoveObjects().add(promotionClaimLogModel);
                }
            }
        }
        // With an empty list, deletePrePaidPackage is not called.
        if (prepaidPackageIds.size() > 0) {
            customerBl.deletePrePaidPackage(jobCombo, prepaidPackageIds);
        }
    }

    @Override
    public void removePayment(TicketParm ticketParm, int index, boolean isVoidPayment) {
        // The payment is voided while the index still points to it. After the removal, the index
        // refers to another payment.
        ticketPaymentBl.voidPayment(ticketParm.getTicketPayments().get(index), isVoidPayment);
        ticketParm.getTicketPayments().remove(index);
        // The payment total is recalculated only after the payment has been removed.
        ticketParm.getTicketBaseModel().getTicketTotals().setPaymentTotal(totalBl.getTotalPayment(ticketParm));
        // Payments and tips are redistributed using the ticket's tip settings and the company's
        // disable-ticket-tip flag.
        totalBl.updateTicketPaymentAndTips(ticketParm, ticketParm.getSettingData().getIsTipOnService(),
                ticketParm.getSettingData().getIsTipOnServicePackage(),
                ticketParm.getSettingData().getIsTipOnProduct(),
                ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getIsDisableTicketTip());
    }

    @Override
    public void returnCustomerSpend(TicketParm ticketParm, double amount) throws IllegalAccessException, InstantiationException {
        // Without a customer, nothing is changed.
        if (ticketParm.getCustomerBaseModel() != null) {
            // With the survey setting on, only the redeem points and total spent are reversed, and
            // only redemption logs are removed. Issue points and visit count stay as they are.
            if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getWaitingListSetting().getIsCheckInIssuePointSurvey()) {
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
                // The issued points are read before they are zeroed so they can be taken back. For
                // example, 40 issued points are passed as -40.
                int issuePoint = ticketParm.getTicketBaseModel().getTicketTotals().getRollUpIssuePoints();
                ticketParm.getTicketBaseModel().getTicketTotals().setRollUpRedeemPoints(0);
                ticketParm.getTicketBaseModel().getTicketTotals().setRollUpIssuePoints(0);
                ticketParm.getCustomerBaseModel().setTotalSpent(ticketParm.getCustomerBaseModel().getTotalSpent() - amount);
                // The visit count is only decremented when it is above zero, so it never becomes
                // negative here.
                if (ticketParm.getCustomerBaseModel().getVisitCount() > 0) {
                    ticketParm.getCustomerBaseModel().setVisitCount(ticketParm.getCustomerBaseModel().getVisitCount() - 1);
                }
                loyaltyBl.recalculatePoints(ticketParm.getCustomerBaseModel(), 0, issuePoint * -1);
                List<LoyaltyLogModel> loyaltyLogModels = loyaltyLogRtRepository.getLoyaltyLogByTicket(ticketParm.getTicketBaseModel().getId(), ticketParm.getTicketBaseModel().getCustomerInfo().getPhone(), POSApplication.POSApp.getUid(), true);
                // All loyalty logs for this ticket and phone are queued for removal.
                for (LoyaltyLogModel loyaltyLogModel: loyaltyLogModels) {
                    ticketParm.getJobCombo().getRemoveObjects().add(loyaltyLogModel);
                }
            }
        }
    }
}
