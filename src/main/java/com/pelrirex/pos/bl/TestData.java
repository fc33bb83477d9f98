/*
 * Resets the sales data of the current account, identified by POSApplication.POSApp.getUid(), by
 * filling a JobCombo. Logs, gift card accounts, tickets, items, payments, waiting list, survey
 * queue, promotion claims and ticket DTOs are queued for removal. Customers and queue entries are
 * instead queued for re-adding with their counters zeroed. Repositories and DtoMakerBl arrive by
 * field injection in the constructor. deleteSales only reads repositories and fills the JobCombo's
 * lists; applying them is up to the caller.
 */
package com.pelrirex.pos.bl;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.PromotionClaimLogBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueModel;
import com.pelrirex.pos.model.SendSurveyQueueBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoSaveBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.ICustomerRepository;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.IQueueRtRepository;
import com.pelrirex.pos.repository.ISendSurveyQueueRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoSaveRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.repository.ITicketRepository;
import com.pelrirex.pos.repository.IWaitingListRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class TestData {
    @Inject
    @Named("ticketRepository")
    public ITicketRepository ticketRepository;
    @Inject
    @Named("ticketDtoSaveRepository")
    public ITicketDtoSaveRepository ticketDtoSaveRepository;
    @Inject
    @Named("ticketItemRepository")
    public ITicketItemRepository ticketItemRepository;
    @Inject
    @Named("ticketPaymentRepository")
    public ITicketPaymentRepository ticketPaymentRepository;
    @Inject
    @Named("waitingListRepository")
    public IWaitingListRepository waitingListRepository;
    @Inject
    @Named("sendSurveyQueueRepository")
    public ISendSurveyQueueRepository sendSurveyQueueRepository;
    @Inject
    @Named("giftCardLogRtRepository")
    public IGiftCardLogRtRepository giftCardLogRtRepository;
    @Inject
    @Named("loyaltyLogRtRepository")
    public ILoyaltyLogRtRepository loyaltyLogRtRepository;
    @Inject
    @Named("customerRepository")
    public ICustomerRepository customerRepository;
    @Inject
    @Named("customerDtoRepository")
    public ICustomerDtoRepository customerDtoRepository;
    @Inject
    @Named("giftCardAccountRepository")
    public IGiftCardAccountRepository giftCardAccountRepository;
    @Inject
    @Named("promotionClaimLogRepository")
    public IPromotionClaimLogRepository promotionClaimLogRepository;
    @Inject
    @Named("queueRtRepository")
    public IQueueRtRepository queueRtRepository;
    @Inject
    @Named("ticketDtoRepository")
    public ITicketDtoRepository ticketDtoRepository;

    @Inject
    public DtoMakerBl dtoMakerBl;
    /**
     * This injection call fills the fields, so they are usable only after the constructor returns,
     * and it requires POSApplication.ServicesComponent to be initialised.
     */
    public TestData() {
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Every collection is read with the same account uid, and an empty list simply adds nothing.
     * The declared reflective exceptions can only come from the called repository or DtoMakerBl
     * methods.
     */
    public void deleteSales(JobCombo jobCombo) throws IllegalAccessException, InstantiationException {

        List<GiftCardLogModel> giftCardLogs = giftCardLogRtRepository.getAll(POSApplication.POSApp.getUid(), GiftCardLogModel.class);
        for (GiftCardLogModel giftCardLog : giftCardLogs){
            // The flag is set on each log before it is queued, so the removal carries it. Loyalty
            // logs below get the same treatment, but gift card accounts and the later removals do
            // not.
            giftCardLog.setIsIgnoreCloudFunction(true);
            jobCombo.getRemoveObjects().add(giftCardLog);
        }
        List<EGiftCardAccountBaseModel> giftCardAccountBases = giftCardAccountRepository.getAll(POSApplication.POSApp.getUid());
        for (EGiftCardAccountBaseModel gca : giftCardAccountBases){
            jobCombo.getRemoveObjects().add(gca);
        }

        List<LoyaltyLogModel> loyaltyLogs = loyaltyLogRtRepository.getAll(POSApplication.POSApp.getUid(), LoyaltyLogModel.class);
        for (LoyaltyLogModel loyaltyLog : loyaltyLogs){
            loyaltyLog.setIsIgnoreCloudFunction(true);

            jobCombo.getRemoveObjects().add(loyaltyLog);
        }

        // Customer DTOs are reset by round-tripping. Each is parsed to a model, its visit, survey,
        // unpaid, points, appointment and spending fields are zeroed, and the DTO is rebuilt. It
        // is queued as an add rather than a removal, so customers survive with cleared history.
        List<SharedCustomerDtoBaseModel> customerDtoBases = customerDtoRepository.getAll(POSApplication.POSApp.getUid());
        for (SharedCustomerDtoBaseModel cust : customerDtoBases){

            SharedCustomerBaseModel customer = dtoMakerBl.parseCustomer(cust);
            customer.setVisitCount(0);
            customer.setLastSurveyVisitCount(0);
            customer.setIsUnpaid(false);
            customer.setLastUsedPoints(0);
            customer.setApptCancelCount(0);
            customer.setApptNoShowCount(0);

            customer.setTotalSpent(0.0);
            customer.setPointsBalance(0);
            customer.setPointsEarned(0);
            customer.setPointsRedeemed(0);
            SharedCustomerDtoBaseModel customerDto = dtoMakerBl.makeCustomerString(customer);
            jobCombo.getAddObjects().add(customerDto);
        }

        // The same ten resets are applied in place to the plain customer models. Keep this list
        // and the DTO list above identical when adding a counter.
        List<SharedCustomerBaseModel> customerBases = customerRepository.getAll(POSApplication.POSApp.getUid(), SharedCustomerBaseModel.class);
        for (SharedCustomerBaseModel cust : customerBases){

            cust.setVisitCount(0);
            cust.setLastSurveyVisitCount(0);
            cust.setIsUnpaid(false);
            cust.setLastUsedPoints(0);
            cust.setApptCancelCount(0);
            cust.setApptNoShowCount(0);

            cust.setTotalSpent(0.0);
            cust.setPointsBalance(0);
            cust.setPointsEarned(0);
            cust.setPointsRedeemed(0);
            jobCombo.getAddObjects().add(cust);
        }
        // From here, each repository's records are queued unchanged for removal: tickets, items,
        // payments, waiting list, survey queue, promotion claims, ticket DTOs and saved ticket
        // DTOs.
        List<TicketBaseModel> ticketbases = ticketRepository.getAll(POSApplication.POSApp.getUid());
        for (TicketBaseModel ticketBase : ticketbases){
            jobCombo.getRemoveObjects().add(ticketBase);
        }

        List<TicketItemBaseModel> ticketItemBases = ticketItemRepository.getAll(POSApplication.POSApp.getUid());
        for (TicketItemBaseModel ticketItemBase : ticketItemBases){
            jobCombo.getRemoveObjects().add(ticketItemBase);
        }

        List<TicketPaymentBaseModel> ticketPaymentBases = ticketPaymentRepository.getAll(POSApplication.POSApp.getUid());
        for (TicketPaymentBaseModel ticketPaymentBase : ticketPaymentBases){
            jobCombo.getRemoveObjects().add(ticketPaymentBase);
        }

        List<WaitingListBaseModel> waitingListBases = waitingListRepository.getAll(POSApplication.POSApp.getUid());
        for (WaitingListBaseModel waitingListBase : waitingListBases){
            jobCombo.getRemoveObjects().add(waitingListBase);
        }

        List<SendSurveyQueueBaseModel> sendSurveyQueueBases = sendSurveyQueueRepository.getAll(POSApplication.POSApp.getUid());
        for (SendSurveyQueueBaseModel sendSurveyQueueBase : sendSurveyQueueBases){
            jobCombo.getRemoveObjects().add(sendSurveyQueueBase);
        }

        List<PromotionClaimLogBaseModel> promotionClaimLogBases = promotionClaimLogRepository.getAll(POSApplication.POSApp.getUid());
        for (PromotionClaimLogBaseModel log: promotionClaimLogBases){
            jobCombo.getRemoveObjects().add(log);
        }

        List<TicketDtoBaseModel> ticketDtoBases = ticketDtoRepository.getAll(POSApplication.POSApp.getUid());
        for (TicketDtoBaseModel tic : ticketDtoBases){
            jobCombo.getRemoveObjects().add(tic);
        }

        List<TicketDtoSaveBaseModel> ticketDtoSaveBases = ticketDtoSaveRepository.getAll(POSApplication.POSApp.getUid());
        for (TicketDtoSaveBaseModel tic : ticketDtoSaveBases){
            jobCombo.getRemoveObjects().add(tic);
        }

        // Queue entries are kept but reset. Each is converted to a base model using the channel
        // from POSApplication.lookupWrapper and the uid, cleared, converted back with
        // makeQueueModel, and queued as an add.
        List<QueueModel> queueModels = queueRtRepository.getAll(POSApplication.POSApp.getUid(), QueueModel.class);
        for (QueueModel qm : queueModels){
            QueueBaseModel queueBaseModel = dtoMakerBl.makeQueueBaseModel(qm, POSApplication.lookupWrapper.getChannel(), POSApplication.POSApp.getUid());
            // Assumes makeQueueBaseModel returns a non-null attendance info. Its ids and title are
            // blanked, and clock-in is set to DateUtils.getDefaultDate().
            queueBaseModel.getAttendanceInfo().setId("");
            queueBaseModel.getAttendanceInfo().setJobTitle("");
            queueBaseModel.getAttendanceInfo().setClockInTime(DateUtils.getDefaultDate());
            queueBaseModel.getAttendanceInfo().setQueueGroupId("");

            // The working, selection, go-again and collapse flags become false. The roll-up and
            // last service figures become 0.0, the dates take the default date, and the status
            // becomes ServiceStatus.DONE.
            queueBaseModel.setIsWorking(false);
            queueBaseModel.setBusinessDate(DateUtils.getDefaultDate());
            queueBaseModel.setIsSelected(false);
            queueBaseModel.setLastDoneTime(DateUtils.getDefaultDate());
            queueBaseModel.setRollUpServiceCount(0.0);
            queueBaseModel.setRollUpTotalSale(0.0);
            queueBaseModel.setLastServiceAmount(0.0);
            queueBaseModel.setServiceStatus(ServiceStatus.DONE);
            queueBaseModel.setIsGoAgain(false);
            queueBaseModel.setIsCollapse(false);
            // setMvoveToPos gets -1, and both ticket info lists are replaced by fresh empty lists
            // rather than cleared.
            queueBaseModel.setMvoveToPos(-1);
            queueBaseModel.setQueueTicketInfo(new ArrayList<>());
            queueBaseModel.setPenaltyTicketInfo(new ArrayList<>());

            // The converted QueueModel from makeQueueModel is what gets queued. The original qm is
            // left untouched in this method.
            jobCombo.getAddObjects().add(dtoMakerBl.makeQueueModel(queueBaseModel));
        }

    }
}
