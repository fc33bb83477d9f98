package com.pelrirex.pos.bl.foh;
import android.text.TextUtils;

import app.helpers.HelperUtils;
import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.GiftCardLogType;
import com.pelrirex.pos.model.LockModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.PromotionClaimLogBaseModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.services.IDBService;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;
import predicates.AppointmentMatchPredicate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Front-of-house ticket operations. Changes are not saved here; entities to insert or update go to
 * a ticket's job combo add list and entities to delete go to its remove list, for the caller to
 * persist.
 */
public class TicketBl implements ITicketBl {
    private final ITotalBl totalBl;
    private final ILogBl logBl;
    private final IDBService dbService;
    private final IDtoMakerBl dtoMakerBl;
    private final IPromotionClaimLogRepository promotionClaimLogRepository;

    /**
     * Creates a new ticket for an appointment group. It then adds one item for each service in the
     * group that has a known menu item, unless the company setting asks for an empty ticket.
     */
    @Override
    public void startTicketAppointment(final TicketParm ticketParm,
                                       final String selectApptId, final String customerId,
                                       final String appointmentGroupId,
                                       final RetentionType retentionType) throws Exception {
        final SharedCustomerBaseModel customerDto = POSApplication.lookupWrapper.getLookUpCustomerDto()
                .getCustomerInfo(customerId);
        final CustomerInfoBaseModel customerInfo = new CustomerInfoBaseModel();
        // Without a matching customer, every field is set to an empty string rather than left
        // unset.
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
        final boolean noItemAtStart = ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0))
                .getCompanySalon().getWaitingListSetting().getIsNoItemForNewApptTicket();
        // On this early return the ticket exists with no items, and oldAttendanceIdOnTicket is
        // left unchanged.
        if (noItemAtStart) {
            return;
        }
        final List<AppointmentServiceModel> appointmentServices = FohHelper
                .filterByFieldValue(appointmentGroupId, 1,
                        kotlin.collections.a.d(POSApplication.lookupWrapper))
                .sorted(new ComparatorFactory(2))
                .collect(Collectors.toList());
        for (AppointmentServiceModel appointmentServiceModel : appointmentServices) {
            // Services with no menu item id, or whose product is not on the main menu, are skipped
            // and add no row.
            if (TextUtils.isEmpty(appointmentServiceModel.getMenuItemId()))
                continue;
            final ProductBaseModel productItem = POSApplication.lookupWrapper
                    .getLookUpMainMenu().getProductItem(appointmentServiceModel.getMenuItemId());
            if (productItem == null) continue;
            AttendanceModel attendance = null;
            final List<AttendanceModel> attendanceList = FohHelper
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
                // When several attendances match, the first one after sorting serves the item.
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
                // Without a matching attendance, the item gets blank attendance fields and the
                // default date instead of null values.
                attendanceInfoJsonModel.setId("");
                attendanceInfoJsonModel.setJobTitle("");
                attendanceInfoJsonModel.setClockInTime(DateUtils.getDefaultDate());
                attendanceInfoJsonModel.setQueueGroupId("");
            }
            final List<Object> objects = addMenuItemRow(ticketParm, productItem, appointmentServiceModel.getMenuItemType(), false, false, "",
                    GiftCardLogType.ACTIVATE_NEW, appointmentServiceModel.getServicePackageItemGroupId(),
                    appointmentServiceModel.getPrice(), "", productItem.getCategoryId(),
                    PackageUsageType.NONE, 0.0, appointmentServiceModel.getUserInfo(),
                    attendanceInfoJsonModel, 0, false, appointmentGroupId);
            if (objects.size() > 0) {
                ticketParm.getJobCombo().getAddObjects().addAll(objects);
            }
        }
        // Records the distinct attendance ids on the ticket's items once all rows are added.
        ticketParm.setOldAttendanceIdOnTicket(RetroStream.getStream(ticketParm
                .getTicketItems()).map(new ModelFunctionSwitch(24))
                .distinct().collect(Collectors.toList()));
    }

    /**
     * Moves the selected items, extended through addServiceGroupIndexToList, from ticketFrom to
     * ticketTo. Totals, tips and ticket discounts are updated on both tickets, and both ticket
     * DTOs are queued. Returns the attendance ids involved.
     */
    @Override
    public List<String> transferItems(final TicketParm ticketFrom, final List<Integer> selectedList,
                                      final TicketParm ticketTo, final UserInfoBaseModel userInfo) {
        final List<String> allAttendanceIds = new ArrayList<>();
        // The destination ticket's own attendance id always comes first. Attendance ids of moved
        // items follow, each only once.
        allAttendanceIds.add(ticketTo.getTicketBaseModel().getAttendanceInfo().getId());
        final List<Integer> result = addServiceGroupIndexToList(ticketFrom.getTicketItems(), selectedList);
        for (Integer integer : result) {
            // The destination's current tip is recorded on every pass. Its value after the loop is
            // the tip read in the last pass, before the last item's recalculation.
            ticketTo.setOriginalTipPct(ticketTo.getTicketBaseModel().getTicketTotals().getTipPct());
            ticketTo.setOriginalTipAmount(ticketTo.getTicketBaseModel().getTicketTotals().getTipAmt());
            ticketTo.setSettingData(ticketFrom.getSettingData());
            final TicketItemBaseModel ticketItem = ticketFrom.getTicketItems().get(integer);
            // The position is the destination list size before the add, so moved items go to the
            // end in the order of result.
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
                // IntStream.range yields ascending indexes, so removedDiscounts is enough to
                // correct each position. Example: deleting 1 and 3 removes at 1, then at 2.
                final List<Integer> deleteIndex = IntStream.range(0, ticketItem.getItemDiscounts().size())
                        .filter(new TicketItemPredicate(2, ticketItem))
                        .boxed().collect(Collectors.toList());
                if (deleteIndex.size() > 0) {
                    // indexes shift left as earlier discounts are removed
                    int removedDiscounts = 0;
                    for (Integer del : deleteIndex) {
                        final int pos = del - removedDiscounts;
                        // A removed discount that came from a promotion claim also has its claim
                        // log queued for deletion on the source ticket.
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
            // Ticket-level discount shares belong to the ticket, not the item. They are cleared
            // here and rebuilt by recalculateTicketDiscount on the destination.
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
            // A gift card sold on the moved item has its log moved to the destination ticket id
            // and number, so the log matches where the sale now lives.
            if (ticketItem.getMenuItemType().equals(MenuItemType.GIFT_CARD)) {
                if (!TextUtils.isEmpty(ticketItem.getGiftCardLogId())) {
                    final GiftCardLogModel giftCardLogModel = logBl.changeTicketInfo(ticketItem.getGiftCardLogId(),
                            ticketTo.getTicketBaseModel().getId(), ticketTo.getTicketBaseModel().getTicketNum());
                    if (giftCardLogModel != null) {
                        ticketFrom.getJobCombo().getAddObjects().add(giftCardLogModel);
                    }
                }
            }
            // The item amount, then each discount, then each request are added to the destination
            // totals. After that, tips and the ticket discount are recalculated on the new totals.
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
                    ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0))
                            .getIsDisableTicketTip());
            ticketTo.getTicketBaseModel().setLockStationNum(-1);
            // A lock record for the destination ticket is queued with every moved item.
            final LockModel ticketLock = dbService.createLock(ticketTo.getTicketBaseModel().getId(),
                    false, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(),
                    POSApplication.lookupWrapper.getChannel());
            ticketFrom.getJobCombo().getAddObjects().add(ticketLock);
        }
        // A ticket that receives items is marked unpaid, since it now has new charges.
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
        // Removal happens after the destination DTO is built, because the moved items are the same
        // objects now held in ticketTo. Each removal shifts later items left by one, so gapPos
        // corrects the original indexes. This works only when result is ascending with no
        // duplicates. Example: indexes 2 and 5 are removed at 2, then at 4.
        for (Integer i : result) {
            // Each item's discount, request and item amounts are subtracted as separate parts,
            // mirroring how they were added to the destination totals.
            itemAmount = FohHelper.getItemTotalDollarDiscount(ticketFrom.getTicketItems().get(i - gapPos));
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
        double changeAmt = 0;
        // Change is never negative. Example: total 42.50 and payment 50.00 give 7.50 change, while
        // an underpayment gives 0.
        if (totalPayment > totalAmount) {
            changeAmt = totalPayment - totalAmount;
        }
        ticketParm.getTicketBaseModel().getTicketTotals().setChangeTotal(changeAmt);
    }

    @Override
    public void updateEmployeeTips(TicketParm mTicketData, String tipAmount, double tipCashAmount, double cashRate) {
        List<Integer> itemsIndex;
        if (((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getIsTipOnProduct()) {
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
            // Each matching item gets the total divided evenly and rounded to cents, and the last
            // item takes the remainder so the shares add up to tipCashAmount exactly. Example:
            // 10.00 over 3 items gives 3.33, 3.33, then 10.00 - 6.66 = 3.34.
            roundTip = Utilities.roundNumber(tipCashAmount / itemsIndex.size(), 2);
            for (int i = 0; i < itemsIndex.size(); i++) {
                if (i == itemsIndex.size() - 1) {
                    roundTip = tipCashAmount - roundRemoveAmount;
                } else {
                    roundRemoveAmount = roundRemoveAmount + roundTip;
                }
                mTicketData.getTicketItems().get(itemsIndex.get(i)).getItemNumbers().setNonCashTip(roundTip);
                // The credit tip is the same share scaled by cashRate, so it carries the last
                // item's rounding remainder too.
                mTicketData.getTicketItems().get(itemsIndex.get(i)).getItemNumbers().setCreditTipAmount(roundTip * cashRate);
            }
        } else {
            // When no item passes the first filters, the tip is spread over the items that pass
            // this broader filter instead. When none pass that either, no item gets a tip.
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
}
