package com.pelrirex.pos.bl.foh;

import android.content.Context;
import android.text.TextUtils;

import app.helpers.HelperUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.appointment.IAppointmentBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AppointmentTurnCountOption;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.LockModel;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.SendSurveyQueueBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.ISendSurveyQueueRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.services.IDBService;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Ticket business logic. Nothing here writes directly: every record to save or delete is queued on
 * the parm's JobCombo add or remove lists.
 */
public class TicketBl implements ITicketBl {

    //region Fields
    private final ITotalBl totalBl;
    private final IDBService dbService;
    private final ITicketItemRepository ticketItemRepository;
    private final ISendSurveyQueueRepository sendSurveyQueueRepository;

    private final ITicketItemBl ticketItemBl;
    private final ITicketPaymentBl ticketPaymentBl;

    private final IRuleBl ruleBl;
    private final IDtoMakerBl dtoMakerBl;

    private final IGiftCardLogRtRepository giftCardLogRtRepository;

    private final IAppointmentBl appointmentBl;
    private final IWaitingListBl waitingListBl;

    //endregion


    //region Method
    @Override
    public  TicketDtoBaseModel saveTicket(final TicketParm parm, boolean shouldRecalculate, boolean isClose, boolean forLock
    ,   Context context) throws IllegalAccessException, InstantiationException {


        // Computed once so the ticket and every item get the same paid flag.
        boolean isTicketPaid = getIsPaidFlag(parm);
        parm.getTicketBaseModel().setIsPaid(isTicketPaid);

        //region **********Set default values for ticket items**********
        for (TicketItemBaseModel parmTicketItem : parm.getTicketItems()) {
            // Ticket-discount amounts, taxes and rounding diffs are zeroed before the discount
            // loop reapplies every ticket discount, so values from an earlier save do not carry
            // over.
            parmTicketItem.getItemNumbers().setTicketDiscountTotalAmount(0d);
            parmTicketItem.getItemNumbers().setRoundTicketDiscountTotalAmountDiff(0d);
            parmTicketItem.getItemNumbers().setTicketDiscountTotalTax(0d);
            parmTicketItem.getItemNumbers().setRoundTicketDiscountTotalTaxDiff(0d);

            // Header fields are copied onto every item on each save, overwriting whatever the item
            // held. Void is always cleared here.
            parmTicketItem.setTicketId(parm.getTicketBaseModel().getId());
            parmTicketItem.setTicketNum(parm.getTicketBaseModel().getTicketNum());
            parmTicketItem.setBusinessDate(parm.getTicketBaseModel().getBusinessDate());
            parmTicketItem.setIsTicketVoid(false);
            parmTicketItem.setIsClose(isClose);
            parmTicketItem.setIsPaid(isTicketPaid);
            parmTicketItem.setIsReturn(parm.getTicketBaseModel().getIsReturn());

            parmTicketItem.setCustomerInfo(parm.getTicketBaseModel().getCustomerInfo());

            //Set AppointmentId
            if(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getBusinessProcess().getAppointmentTurnCountOption().equals(AppointmentTurnCountOption.APPOINTMENT_TICKET))
                parmTicketItem.setAppointmentId(parm.getTicketBaseModel().getAppointmentId());

            parmTicketItem.setRetentionType(parm.getTicketBaseModel().getRetentionType());
            parmTicketItem.setGoAgainAttendanceId(parm.getTicketBaseModel().getGoAgainAttendanceId());

            // The loyalty employee amount is zeroed and the commission settings are refreshed from
            // the company loyalty-redemption setup on every save.
            parmTicketItem.getItemNumbers2().setLoyaltyPaymentEmployeeAmount(0d);
            parmTicketItem.setCommissionByTypeLoyalty(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getLoyaltyRedemption().getCommissionByType());
            parmTicketItem.setCommissionByTypeEmployeePctLoyalty(((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getLoyaltyRedemption().getCommissionByTypeEmployeePct());

            // Roll-up commission values are zeroed before calculateEachTicketItems runs.
            parmTicketItem.getItemNumbers2().setRollUpItemCommissionTypeDiscountPrice(0d);
            parmTicketItem.getItemNumbers2().setRollUpItemCommissionTypePercent(0d);
            parmTicketItem.getItemNumbers2().setRollUpTicketCommissionTypeDiscountPrice(0d);
            parmTicketItem.getItemNumbers2().setRollUpTicketCommissionTypePercent(0d);
        }
        //endregion

        //region Update Ticket Discounts
        for (DiscountInfoBaseModel parmTicketDiscount : parm.getTicketBaseModel().getTicketDiscounts()) {
            // Each ticket discount is pushed onto the items before calculateEachTicketItems and
            // the surcharge update run, so item totals include it. The commission amount passed is
            // the sum of the two type amounts, e.g. 2.00 by discount price + 1.50 by percent =
            // 3.50.
            ticketItemBl.updateTicketDiscountForTicketItems(parm, parmTicketDiscount.getDiscountMethod(), parmTicketDiscount.getTaxOption(),
                    parmTicketDiscount.getSetupAmount(), parmTicketDiscount.getTotalAmount(),
                    parmTicketDiscount.getCommissionByType(), parmTicketDiscount.getCommissionByTypeEmployeePct(),
                    parmTicketDiscount.getCommissionTypeAmountDiscountPrice() + parmTicketDiscount.getCommissionTypeAmountPercent());
        }
        //endregion

        ticketItemBl.calculateEachTicketItems(parm, isClose, shouldRecalculate);

        //Update Ticket Surcharge
        totalBl.updateTicketSurcharge(parm);

        // The close user is taken from the current user before setTicketUserInfo runs further
        // down. So it is whoever was current before this save refreshes the user from the items.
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

            if (parm.getCustomerBaseModel() != null) {

                //Send Survey unless it is issued at check-in
                if (!((SharedCompanyBaseModel) kotlin.collections.a.g(POSApplication.lookupWrapper, 0)).getCompanySalon().getWaitingListSetting().getIsCheckInIssuePointSurvey()) {
                            // An empty result means sending is allowed; any returned text blocks
                            // the survey.
                            if (TextUtils.isEmpty(ruleBl.isAllowSendSurvey(parm.getCustomerBaseModel(), false))) {
                        if (sendSurveyRequest(parm.getJobCombo(), parm.getTicketBaseModel(), false)) {
                            // Records the visit the survey belongs to as visit count plus one,
                            // e.g. 4 visits gives 5.
                            int rs = parm.getCustomerBaseModel().getVisitCount() + 1;
                            parm.getCustomerBaseModel().setLastSurveyVisitCount(rs);
                        }
                    }
                }

                // Spend is added only when a closed ticket has a loaded customer.
                addCustomerSpend(parm);


            }

            //region UPDATE ticket payments
            ticketPaymentBl.calculateTaxForPayments(parm);
            // Payment tax is calculated before gift card spend is updated. Then every payment is
            // marked closed and not void.
            updateSpentGiftCard(parm);

            for (TicketPaymentBaseModel ticketTenderDetail : parm.getTicketPayments()) {
                ticketTenderDetail.setIsClose(true);
                ticketTenderDetail.setIsTicketVoid(false);
            }
            //endregion
        }

        //region UPDATE locks table
        if (forLock) {
            // -1 is written in place of a station number, and a lock is queued with the false
            // flag. startTicket passes true for new tickets.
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

        // Built last so the DTO reflects every change above. It is both queued and returned.
        final TicketDtoBaseModel ticketString = dtoMakerBl.makeTicketString(parm.getTicketBaseModel(), parm.getTicketItems(), parm.getTicketPayments());
        parm.getJobCombo().getAddObjects().add(ticketString);

        return ticketString;
    }


    /**
     * Queues at most one survey per ticket for this uid, and returns true only when a request was
     * queued or re-armed. The delay comes from the first scheduler model, so at least one must be
     * loaded. For example, 30 minutes means a send time of now plus 30 minutes.
     */
    @Override
    public boolean sendSurveyRequest(final JobCombo jobs, TicketBaseModel ticketBase, boolean isNotCreateImmediately) {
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
            // Ticket-origin surveys carry an empty waiting list id.
            mSend.setWaitingListId("");
            mSend.setIsSent(false);

            mSend.setCustomerInfo(ticketBase.getCustomerInfo());
            jobs.getAddObjects().add(mSend);

            ticketBase.getSurveyRequest().setIsRequested(true);
            ticketBase.getSurveyRequest().setRequestTime(DateUtils.now());

            smsSent = true;
        } else {
            // If an entry already exists and isNotCreateImmediately is false, nothing changes and
            // false is returned. This keeps duplicates out of the queue.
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


    /**
     * Picks the last item that passes both predicates, or the last item if none pass. For example,
     * with 3 items and no match, index 2 is used. With no items, the current user and attendance
     * are taken from the ticket itself.
     */
    @Override
    public void setTicketUserInfo(final TicketParm parm) {
        //**********Get current user info**********
        if (parm.getTicketItems().size() > 0) {

            int max = IntStream.range(0, parm.getTicketItems().size())
                    .filter(new TicketParmIndexPredicate(parm, 3))
                    .filter(new TicketParmIndexPredicate(parm, 4))
                    .findLast() //Always use the last one
                    .orElse(-1);
            if (max == -1) {
                max = parm.getTicketItems().size() - 1;
            }

            // Fresh objects are built so the parm and the ticket header do not share instances.
            // Only id, names, job title, clock-in time and queue group are copied.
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
            // Here the parm holds the ticket's own objects, not copies.
            parm.setCurrentUserInfo(parm.getTicketBaseModel().getUserInfo());
            parm.setCurrentAttendanceInfo(parm.getTicketBaseModel().getAttendanceInfo());
        }
    }


    /**
     * Opens an existing ticket or creates a new one, with a fresh JobCombo each time. The message
     * is empty unless a voided ticket was reopened. An id not found among the loaded ticket DTOs
     * throws.
     */
    @Override
    public String startTicket(TicketParm parm, String ticketId,
                              String waitingListId, boolean useCurrentAttendance
            , boolean skipSurvey, ProcType procType
    ) throws Exception
    {

        String returnMessage = "";

        //=============>Create parm.jobCombo
        parm.setJobCombo(new JobCombo());
        //**********Check open ticket or create new ticket**********
        if (!TextUtils.isEmpty(ticketId)) {

            // Searches the loaded ticket DTO lookup, not the repository. Only the first match is
            // used.
            List<TicketDtoBaseModel> ticketDtoList = FohHelper.filterByFieldAndType(ticketId, 29, RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels())).collect(Collectors.toList());
            if (ticketDtoList.size() > 0) {
                dtoMakerBl.parseTicket(parm, ticketDtoList.get(0));

                //=============>Set Lock
                parm.getTicketBaseModel().setLockStationNum(POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum());

                //region TICKET WAS VOIDED
                if (parm.getTicketBaseModel().getIsVoid()) {
                    // Read from the DTO before the void flag is cleared below.
                    returnMessage = String.format("WAS VOID = %s, HAD PAYMENTS = %s", ticketDtoList.get(0).getIsVoid(), ticketDtoList.get(0).getTicketPayments().size());

                    //region //Add again data for ticket_items
                    for (TicketItemBaseModel voidItem : ticketItemRepository.getVoidItems(ticketId, POSApplication.POSApp.getUid())) {
                        // Voided items come back from the repository and are re-queued as not void
                        // and closed. The items already on the parm get the same flags.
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
                parm.setOldAttendanceIdOnTicket(RetroStream.getStream(parm.getTicketItems())
                        .map(new MultiFunctionDispatcher(26))
                        .distinct()
                        .collect(Collectors.toList()));

                // The ticket's own attendance id is always in the list, without duplicates.
                if (!parm.getOldAttendanceIdOnTicket().contains(parm.getTicketBaseModel().getAttendanceInfo().getId())) {
                    parm.getOldAttendanceIdOnTicket().add(parm.getTicketBaseModel().getAttendanceInfo().getId());
                }

                //Set current user info
                setTicketUserInfo(parm);

                // Reopening a closed ticket reverses customer spend, queues gift card logs for
                // removal, reopens payments and re-queues the DTO. Other proc types only record
                // the original tip.
                if (procType.equals(ProcType.OPEN_CLOSED_TICKET))
                {
                    if (!TextUtils.isEmpty(parm.getTicketBaseModel().getCustomerInfo().getId())) {
                        final SharedCustomerBaseModel customerInfo = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(parm.getTicketBaseModel().getCustomerInfo().getId());
                        if (customerInfo != null) {
                            parm.setCustomerBaseModel(customerInfo);

     
                                // Receives the ticket's payment total. saveTicket calls
                                // addCustomerSpend again when the ticket is closed.
                                returnCustomerSpend(parm, parm.getTicketBaseModel().getTicketTotals().getPaymentTotal());
                      

                            final SharedCustomerDtoBaseModel customerString = dtoMakerBl.makeCustomerString(parm.getCustomerBaseModel());
                            parm.getJobCombo().getAddObjects().add(customerString);

                        }
                    }


                    // Logs are looked up only when at least one payment passes the predicate. Each
                    // log has its ignore-cloud-function flag cleared before it is queued for
                    // removal.
                    if (RetroStream.getStream(parm.getTicketPayments()).filter(new MultiFunctionDispatcher(27)).count() > 0) {
                        final List<GiftCardLogModel> existsPayment = giftCardLogRtRepository.getRedemptionOrRefundByTicket(ticketId, POSApplication.POSApp.getUid());
                        if (existsPayment.size() > 0) {
                            for (GiftCardLogModel mEx : existsPayment) {
                                mEx.setIsIgnoreCloudFunction(false);
                                parm.getJobCombo().getRemoveObjects().add(mEx);
                            }
                        }
                    }

                    // Payments reopen so they can be edited. They are closed again in saveTicket.
                    for (TicketPaymentBaseModel ticketPayment : parm.getTicketPayments()) {
                        ticketPayment.setIsClose(false);
                    }

                    // The tip is recorded in both branches so later changes can be compared
                    // against it.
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

            // New tickets lock to this station with the true flag.
            LockModel lockSts =
                    dbService.createLock(parm.getTicketBaseModel().getId(), true, POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getStationNum(), POSApplication.lookupWrapper.getChannel());

            parm.getJobCombo().getAddObjects().add(lockSts);

            //**********get list of old attendance on the ticket
            parm.setOldAttendanceIdOnTicket(new ArrayList<String>());
            // Reads the current attendance id even when useCurrentAttendance is false.
            parm.getOldAttendanceIdOnTicket().add(parm.getCurrentAttendanceInfo().getId());

            //update if exist waiting list (when create new ticket)
            if (!TextUtils.isEmpty(waitingListId)) {
                // The waiting list moves to IN_SERVICE and its customer is copied onto the ticket.
                // With no waiting list returned, customer fields are set to empty strings rather
                // than null.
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



}
