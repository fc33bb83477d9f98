package com.pelrirex.pos.bl.foh;
import android.text.TextUtils;

import app.helpers.HelperUtils;
import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.appointment.IAppointmentBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ActivityLogAction;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.InServiceInfoBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PromotionClaimLogBaseModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SurveyRequestBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.TicketTotalBaseModel;
import com.pelrirex.pos.model.TipType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.VoidInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IProductRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.util.RetroStream;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Ticket operations for the front of house: combining tickets, creating a ticket, building void
 * info and decrementing product stock.
 */
public class TicketBl implements ITicketBl {

    private final ITotalBl totalBl;

    private final ILogBl logBl;

    private final IAppointmentBl appointmentBl;

    private final IDtoMakerBl dtoMakerBl;

    private final IWaitingListBl waitingListBl;

    private final IPromotionClaimLogRepository promotionClaimLogRepository;

    private final IProductRepository productRepository;

    @Override
    public List<String> combineTickets(TicketParm parm, List<TicketBaseModel> models, UserInfoBaseModel userInfoBaseModel) {
        List<String> attendanceIds = new ArrayList<>();

        CustomerInfoBaseModel currentCustomer = null;

        for (TicketBaseModel item : models) {

            // Only the first source ticket that has customer info and no lookup payment passing
            // both filters supplies the customer. Later tickets are skipped because
            // currentCustomer is then non-null.
            if (currentCustomer == null && item.getCustomerInfo() != null && RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketPaymentBaseModels())
                    .filter(new TicketFilterPredicate(item, 0))
                    .filter(new FieldSelector(25)).count() == 0) {
                // The fields are copied into a new object, so the target never shares the source
                // ticket's customer instance.
                currentCustomer = new CustomerInfoBaseModel();
                currentCustomer.setId(item.getCustomerInfo().getId());
                currentCustomer.setPhone(item.getCustomerInfo().getPhone());
                currentCustomer.setEmail(item.getCustomerInfo().getEmail());
                currentCustomer.setFirstName(item.getCustomerInfo().getFirstName());
                currentCustomer.setLastName(item.getCustomerInfo().getLastName());
            }

            ArrayList<TicketPaymentBaseModel> tmpVoidPayment = new ArrayList<>();
            ArrayList<TicketItemBaseModel> tmpVoidItem = new ArrayList<>();

            // The returned list holds each source attendance id once, in first-seen order.
            if (!attendanceIds.contains(item.getAttendanceInfo().getId())) {
                attendanceIds.add(item.getAttendanceInfo().getId());
            }

            List<TicketItemBaseModel> itemBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels())
                    .filter(new TicketFilterPredicate(item, 1)).sorted(new ComparatorFactory(0))
                    .collect(Collectors.toList());

            List<TicketPaymentBaseModel> paymentBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketPaymentBaseModels())
                    .filter(new TicketFilterPredicate(item, 2)).sorted(new ComparatorFactory(1))
                    .collect(Collectors.toList());

            // posCount is reset for each source ticket, and non-void items are inserted at the
            // front of the target list. If the target holds [A, B], the first source adds X, Y to
            // give [X, Y, A, B], and a second source adds P, Q to give [P, Q, X, Y, A, B].
            int posCount = 0;
            for (TicketItemBaseModel itemBaseModel : itemBaseModels) {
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
                // This position is only provisional; the re-pos loop below overwrites it for every
                // item.
                itemBaseModel.setPos(parm.getTicketItems().size());
                itemBaseModel.setIsSent(true);
                itemBaseModel.setIsSelected(false);

                // The discounts at the indices selected below are removed, and any claim log they
                // reference is queued for removal. The remaining discounts take the target ticket
                // number.
                if (itemBaseModel.getItemDiscounts().size() > 0) {

                    // Indices come from IntStream.range, so they are ascending, and each earlier
                    // removal shifts later elements down by one. Subtracting the count already
                    // removed keeps each index on its intended element. For example, removing
                    // indices [1, 3] from five discounts removes 1, then 3 - 1 = 2.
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
                            // index - i is an int, so this is List.remove(int index), not
                            // remove(Object).
                            itemBaseModel.getItemDiscounts().remove(index - i);
                            i++;
                        }
                    }
                    for (DiscountInfoBaseModel itemDiscount : itemBaseModel.getItemDiscounts()) {
                        itemDiscount.setTicketNum(parm.getTicketBaseModel().getTicketNum());
                    }
                }
                // The ticket-level discount shares are zeroed before the combined ticket's
                // discount is recalculated further down.
                itemBaseModel.getItemNumbers().setTicketDiscountTotalAmount(0);
                itemBaseModel.getItemNumbers().setRoundTicketDiscountTotalAmountDiff(0);
                itemBaseModel.getItemNumbers().setTicketDiscountTotalTax(0);
                itemBaseModel.getItemNumbers().setRoundTicketDiscountTotalTaxDiff(0);

                // isTicketVoid was just copied from the target ticket. If the target is void,
                // every source item goes to the void list. Void items are kept out of the target
                // list and totals, and are saved separately below.
                if (!itemBaseModel.getIsVoid() && !itemBaseModel.getIsTicketVoid()) {
                    parm.getTicketItems().add(posCount, itemBaseModel);
                    posCount++;

                    // A gift card item's log is rebound to the target ticket id and number; a null
                    // result queues nothing.
                    if (itemBaseModel.getMenuItemType().equals(MenuItemType.GIFT_CARD) && !TextUtils.isEmpty(itemBaseModel.getGiftCardLogId())) {
                        GiftCardLogModel giftCardLogModel = logBl.changeTicketInfo(itemBaseModel.getGiftCardLogId(), parm.getTicketBaseModel().getId(), parm.getTicketBaseModel().getTicketNum());
                        if (giftCardLogModel != null) {
                            parm.getJobCombo().getAddObjects().add(giftCardLogModel);
                        }
                    }
                    // The target totals accumulate the item amount, then each remaining item
                    // discount, then each request, using their stored amounts and taxes.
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
            // This renumbers every item in the target list to 0..n-1, including items the target
            // already held, so positions match list order after the front insertions.
            for (TicketItemBaseModel item1 : parm.getTicketItems()) {
                item1.setPos(pos);
                pos++;
            }

            // Unlike items, payments are appended after the target's existing payments.
            for (TicketPaymentBaseModel paymentBaseModel : paymentBaseModels) {
                paymentBaseModel.setTicketId(parm.getTicketBaseModel().getId());
                paymentBaseModel.setTicketNum(parm.getTicketBaseModel().getTicketNum());
                if (!paymentBaseModel.getIsVoid() && !paymentBaseModel.getIsTicketVoid()) {
                    parm.getTicketPayments().add(paymentBaseModel);
                } else {
                    tmpVoidPayment.add(paymentBaseModel);
                }
            }

            // The source ticket's own ticket discounts are not carried into the target. Only the
            // claim logs of promotion discounts are queued for removal.
            for (DiscountInfoBaseModel discountInfoBaseModel : item.getTicketDiscounts()) {
                if (discountInfoBaseModel.getIsPromotion() && !TextUtils.isEmpty(discountInfoBaseModel.getPromotionClaimLogId())) {
                    PromotionClaimLogBaseModel model = promotionClaimLogRepository.findById(discountInfoBaseModel.getPromotionClaimLogId(),
                            POSApplication.POSApp.getUid(), PromotionClaimLogBaseModel.class);
                    if (model != null) {
                        parm.getJobCombo().getRemoveObjects().add(model);
                    }
                }
            }

            // Tips, then the ticket discount, are recalculated. The original tip amount and
            // percent are captured between those and updateTicketPaymentAndTips.
            totalBl.recalculateTips(parm, parm.getSettingData().getIsTipOnService(), parm.getSettingData().getIsTipOnServicePackage(),
                    parm.getSettingData().getIsTipOnProduct());
            totalBl.recalculateTicketDiscount(parm);

            parm.setOriginalTipAmount(parm.getTicketBaseModel().getTicketTotals().getTipAmt());
            parm.setOriginalTipPct(parm.getTicketBaseModel().getTicketTotals().getTipPct());

            totalBl.updateTicketPaymentAndTips(parm, parm.getSettingData().getIsTipOnService(), parm.getSettingData().getIsTipOnServicePackage(),
                    parm.getSettingData().getIsTipOnProduct(),
                    ((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getIsDisableTicketTip());

            // Only a target without a waiting list adopts the source's entry: it is relinked to
            // the target ticket and its id is copied. Otherwise the source's entry is marked DONE
            // against the source ticket's own id and number.
            if (!TextUtils.isEmpty(item.getWaitingListId())) {
                if (TextUtils.isEmpty(parm.getTicketBaseModel().getWaitingListId())) {
                    List<WaitingListBaseModel> waitingListBaseModelList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpWaitingList().getWaitingListBaseModels())
                            .filter(new TicketFilterPredicate(item, 3))
                            .collect(Collectors.toList());
                    // Only the first matching waiting-list entry is relinked; with no match, the
                    // id is still copied onto the target.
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

            if (!TextUtils.isEmpty(item.getAppointmentId())) {
                appointmentBl.updateAppointmentStatus(parm.getJobCombo(), item.getAppointmentId(), AppointmentStatus.CHECK_OUT);
            }
            parm.getTicketBaseModel().setIsPaid(false);

            // The source customer is applied only when the target has no customer or one with an
            // empty id. createNewTicket fills an empty-id placeholder, so new tickets take the
            // source customer.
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
            // A fresh ticket DTO is queued on every pass, so later source tickets produce DTOs
            // that include everything merged so far.
            parm.getJobCombo().getAddObjects().add(ticketDtoBaseModel);

            // Void items and payments are absent from the target lists, so they are persisted here
            // individually with the new ticket id and number.
            for (TicketItemBaseModel ticketItemBaseModel : tmpVoidItem) {
                parm.getJobCombo().getAddObjects().add(ticketItemBaseModel);
            }

            for (TicketPaymentBaseModel paymentBaseModel : tmpVoidPayment) {
                parm.getJobCombo().getAddObjects().add(paymentBaseModel);
            }

            // remove old DTOs
            List<TicketDtoBaseModel> ticketDtoBaseModelList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels())
                    .filter(new TicketFilterPredicate(item, 4))
                    .collect(Collectors.toList());
            // Only the first DTO matching the source ticket is queued for removal.
            if (ticketDtoBaseModelList.size() > 0) {
                parm.getJobCombo().getRemoveObjects().add(ticketDtoBaseModelList.get(0));
            }


            ActivityLogModel activityLogModel = logBl.createActivityLog(ActivityLogAction.COMBINE, parm.getBusinessDate(), parm.getTicketBaseModel().getId(), HelperUtils.getTicketNumber(parm), userInfoBaseModel, "Combine ticket #" + item.getTicketNum() + " to ticket #" + parm.getTicketBaseModel().getTicketNum());
            parm.getJobCombo().getAddObjects().add(activityLogModel);

        }
        return attendanceIds;
    }

    @Override
    public void createNewTicket(TicketParm parm, String waitingListId, String appointmentId, String goAgainAttendanceId, RetentionType retentionType, boolean isReturn, CustomerInfoBaseModel customerInfoBaseModel, Date businessDate, boolean useNextNumber) throws Exception {
        // The ticket number stays 0 unless useNextNumber is set.
        int ticNum = 0;
        if (useNextNumber) {
            ticNum = getNextTicketNumber();
        }

        TicketBaseModel model = new TicketBaseModel();

        model.setChannels(POSApplication.lookupWrapper.getChannel());
        model.setUid(new ArrayList<>());
        model.getUid().add(POSApplication.POSApp.getUid());
        model.setId(ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel()));
        model.setWaitingListId(waitingListId);
        model.setAppointmentId(appointmentId);
        model.setRetentionType(retentionType);
        model.setGoAgainAttendanceId(goAgainAttendanceId);
        // The lock station comes from parm, while the from-station below comes from the local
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

        // This placeholder customer has an empty id and is replaced below only when a customer is
        // passed in.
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

        // One instance is shared as close, reopen and void user info, so a change made through any
        // of these getters shows in all three.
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

        if (customerInfoBaseModel != null) {
            model.setCustomerInfo(customerInfoBaseModel);
        }
        model.setFromStationNum(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());
        model.setMembershipId("");
        model.setRollUpCashRebate(0);
        // This replaces parm's ticket and resets its items and payments to empty lists.
        parm.setTicketBaseModel(model);
        parm.setTicketItems(new ArrayList<>());
        parm.setTicketPayments(new ArrayList<>());
    }

    @Override
    public VoidInfoBaseModel createVoidInfo(int ticketNum, double amount, String reasonCode, String note, UserInfoBaseModel userInfoBaseModel) {
        // voidInfo
        VoidInfoBaseModel voidInfoBaseModel = new VoidInfoBaseModel();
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
        // Items passing both filters are grouped, and each group's key is used as the product id.
        List<Map.Entry<String, List<TicketItemBaseModel>>> entryList = RetroStream.getStream(ticketItemBaseModels)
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

            // The summed quantity is negated, so two items with qty 2 and 1 for one product give
            // updateQty(productId, -3). Each group makes one call; empty input makes none.
            finalQty = finalQty * (-1);

            productRepository.updateQty(productId, finalQty, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
        }
    }

}
