/*
 * Presenter for a screen that wipes one store's sales data and can also delete or reset customers,
 * loyalty points, visit counts, appointments and gift card accounts. Attaching a view shows the
 * company header and then loads counts in the background through TinyTask; fetchCounts fills the
 * cached ticket list and gift card count that updateStatus and refreshStatus display.
 * confirmDelete asks twice before doDelete runs. doDelete gathers every object to remove or
 * rewrite into one JobCombo, saves it in batches of at most 499, then clears a fixed set of
 * collections and zeroes the aggregates. The view, the ticket list and the gift card count are
 * state shared across these calls, and each is expected to be set before it is read.
 */
package com.pelrirex.pos.ui.deleteallsales;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.lookup.LookupShortcuts;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.EGiftCardAccountBaseModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.model.LockModel;
import com.pelrirex.pos.model.LoyaltyLogModel;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;
import com.pelrirex.pos.model.PayrollDailyItemModel;
import com.pelrirex.pos.model.PayrollHistoryModel;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.PromotionClaimLogBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueModel;
import com.pelrirex.pos.model.SendSurveyQueueBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.TicketCounterModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoModel;
import com.pelrirex.pos.model.TicketDtoSaveBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.TranCounterModel;
import com.pelrirex.pos.model.VisitLogModel;
import com.pelrirex.pos.model.VoidItemModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.WaitingListCounterModel;
import com.pelrirex.pos.model.realtime.GiftCardAggregateModel;
import com.pelrirex.pos.model.realtime.LoyaltyPointsAggregateModel;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.ICustomerRepository;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.IQueueRtRepository;
import com.pelrirex.pos.repository.ISendSurveyQueueRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoSaveRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.repository.ITicketRepository;
import com.pelrirex.pos.repository.IWaitingListRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.grandcentrix.thirtyinch.TiView;

/**
 * Drives the delete-sales screen; it registers itself with the dashboard presenter and reports
 * back through CallBackListener.
 */
public class DeleteSalePresenter extends PFTiPresenter {

  private final Context context;
  /**
   * Holds the DashboardPresenter passed to the constructor, seen only through the CallBackListener
   * methods it uses.
   */
  private final CallBackListener dashboardPresenter;
  /**
   * Null until fetchCounts has run; doDelete and refreshStatus both read it, so the counts load
   * must finish first. It is replaced with an empty list after a successful delete.
   */
  private List<TicketDtoBaseModel> ticketDtoBaseModels;
  /**
   * Gift card account count from the last fetch; set to 0 after a delete that included gift card
   * accounts.
   */
  private int giftCardCount;
  /**
   * Assigned in attachView; the callbacks and confirmDelete all show messages through it.
   */
  private DeleteSaleView view;
  /**
   * The injected fields are public so the services component can set them; they stay null until
   * the inject call in the constructor.
   */
  @Inject
  @Named("miscRepository")
  public IMiscRepository miscRepository;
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
  @Named("ticketDtoRepository")
  public ITicketDtoRepository ticketDtoRepository;
  @Inject
  @Named("queueRtRepository")
  public IQueueRtRepository queueRtRepository;
  @Inject
  @Named("promotionClaimLogRepository")
  public IPromotionClaimLogRepository promotionClaimLogRepository;
  @Inject
  @Named("giftCardAccountRepository")
  public IGiftCardAccountRepository giftCardAccountRepository;
  @Inject
  @Named("customerDtoRepository")
  public ICustomerDtoRepository customerDtoRepository;
  @Inject
  @Named("customerRepository")
  public ICustomerRepository customerRepository;
  @Inject
  @Named("loyaltyLogRtRepository")
  public ILoyaltyLogRtRepository loyaltyLogRtRepository;
  @Inject
  @Named("giftCardLogRtRepository")
  public IGiftCardLogRtRepository giftCardLogRtRepository;
  @Inject
  @Named("sendSurveyQueueRepository")
  public ISendSurveyQueueRepository sendSurveyQueueRepository;
  @Inject
  @Named("waitingListRepository")
  public IWaitingListRepository waitingListRepository;
  @Inject
  public DatabaseQuery databaseQuery;
  @Inject
  public DBService dbService;
  @Inject
  public DtoMakerBl dtoMakerBl;

  /**
   * Registers with the dashboard first, then injects, so no repository may be used before this
   * constructor finishes.
   */
  public DeleteSalePresenter(DashboardPresenter dashboardPresenter, Context context) {
    dashboardPresenter.setDeleteSalePresenter(this);
    this.dashboardPresenter = dashboardPresenter;
    this.context = context;
    POSApplication.ServicesComponent.inject(this);
  }

  /**
   * When deleteCustomers is true, resetPoints and resetVisitCount do not affect customer records,
   * because the customers are removed rather than rewritten; resetPoints still decides whether the
   * loyalty aggregate is zeroed.
   */
  private void doDelete(
      boolean deleteCustomers,
      boolean resetPoints,
      boolean resetVisitCount,
      boolean deleteAppts,
      boolean deleteGiftCardAccounts
  ) {
    // All reads and writes below run inside the TinyTask body; its Boolean result or exception
    // reaches the IDoThis callbacks.
    TinyTask.perform(() -> {
      JobCombo jobCombo = new JobCombo();
      // Queues the ticket DTOs cached by fetchCounts before anything else is added.
      jobCombo.getRemoveObjects().addAll(ticketDtoBaseModels);

      if (deleteGiftCardAccounts) {
        for (GiftCardLogModel giftCardLogModel : (List<GiftCardLogModel>) giftCardLogRtRepository
            .getAll(POSApplication.POSApp.getUid(), GiftCardLogModel.class)) {
          // Each gift card log is flagged to ignore the cloud function before it is queued for
          // removal, as the loyalty logs are below.
          giftCardLogModel.setIsIgnoreCloudFunction(true);
          jobCombo.getRemoveObjects().add(giftCardLogModel);
        }
        // Gift card accounts are removed only when deleteGiftCardAccounts is set; otherwise both
        // the accounts and their logs are kept.
        for (EGiftCardAccountBaseModel giftCardAccountBaseModel : giftCardAccountRepository
            .getAll(POSApplication.POSApp.getUid())) {
          jobCombo.getRemoveObjects().add(giftCardAccountBaseModel);
        }
      }

      // Both customer lists are read whatever the flags are, because the DTO list is also needed
      // to rewrite customers in the else branch.
      List<SharedCustomerDtoBaseModel> customerDtoBaseModels =
          customerDtoRepository.getAll(POSApplication.POSApp.getUid());
      List<SharedCustomerBaseModel> customerBaseModels =
          customerRepository.getAll(POSApplication.POSApp.getUid(), SharedCustomerBaseModel.class);

      // Deleting customers also removes every loyalty log, with the same cloud-function flag,
      // whether or not resetPoints was chosen.
      if (deleteCustomers) {
        for (LoyaltyLogModel loyaltyLogModel : (List<LoyaltyLogModel>) loyaltyLogRtRepository
            .getAll(POSApplication.POSApp.getUid(), LoyaltyLogModel.class)) {
          loyaltyLogModel.setIsIgnoreCloudFunction(true);
          jobCombo.getRemoveObjects().add(loyaltyLogModel);
        }
        for (SharedCustomerDtoBaseModel customerDtoBaseModel : customerDtoBaseModels) {
          jobCombo.getRemoveObjects().add(customerDtoBaseModel);
        }
        for (SharedCustomerBaseModel customerBaseModel : customerBaseModels) {
          jobCombo.getRemoveObjects().add(customerBaseModel);
        }
      } else {

        //「ポイントもリセットする」がオンの場合は、ポイントが含まれるログを全削除
        if (resetPoints) {
          for (LoyaltyLogModel loyaltyLogModel : (List<LoyaltyLogModel>) loyaltyLogRtRepository
              .getAll(POSApplication.POSApp.getUid(), LoyaltyLogModel.class)) {
            loyaltyLogModel.setIsIgnoreCloudFunction(true);
            jobCombo.getRemoveObjects().add(loyaltyLogModel);
          }
        }

        //「ポイントのリセットもする」がオンの場合は、全顧客の数値を全て0にする。
        for (SharedCustomerDtoBaseModel customerDtoBaseModel : customerDtoBaseModels) {
          // Each customer DTO is parsed into a model, changed, serialised back and queued as an
          // add, so the stored record is overwritten rather than removed.
          SharedCustomerBaseModel customerKioskModel =
              dtoMakerBl.parseCustomer(customerDtoBaseModel);

          // These four counters are reset for every kept customer, even when both resetPoints and
          // resetVisitCount are false.
          customerKioskModel.setLastSurveyVisitCount(0);
          customerKioskModel.setIsUnpaid(false);
          customerKioskModel.setApptCancelCount(0);
          customerKioskModel.setApptNoShowCount(0);
          // resetPoints also zeroes totalSpent and visitCount, so with resetPoints on,
          // resetVisitCount changes nothing further.
          if (resetPoints) {
            customerKioskModel.setPointsBalance(0);
            customerKioskModel.setPointsEarned(0);
            customerKioskModel.setPointsRedeemed(0);
            customerKioskModel.setLastUsedPoints(0);
            customerKioskModel.setTotalSpent(0.0);
            customerKioskModel.setVisitCount(0);
          }
          //全ポイントの場合に関係なく、訪問回数とトータル金額をリセットする
          if (resetVisitCount) {
            customerKioskModel.setTotalSpent(0.0);
            customerKioskModel.setVisitCount(0);
          }
          SharedCustomerDtoBaseModel dto =
              dtoMakerBl.makeCustomerString(customerKioskModel);
          jobCombo.getAddObjects().add(dto);
        }
      }

      // The ticket items, payments, ticket DTOs, waiting list, survey queue, promotion claim logs
      // and saved tickets in these loops are removed on every delete, whatever the flags are.
      for (TicketItemBaseModel ticketItemBaseModel : ticketItemRepository
          .getAll(POSApplication.POSApp.getUid())) {
        jobCombo.getRemoveObjects().add(ticketItemBaseModel);
      }
      for (TicketPaymentBaseModel ticketPaymentBaseModel : ticketPaymentRepository
          .getAll(POSApplication.POSApp.getUid())) {
        jobCombo.getRemoveObjects().add(ticketPaymentBaseModel);
      }
      for (TicketDtoBaseModel ticketDtoBaseModel : ticketDtoRepository
          .getAll(POSApplication.POSApp.getUid())) {
        jobCombo.getRemoveObjects().add(ticketDtoBaseModel);
      }
      for (WaitingListBaseModel waitingListBaseModel : waitingListRepository
          .getAll(POSApplication.POSApp.getUid())) {
        jobCombo.getRemoveObjects().add(waitingListBaseModel);
      }
      for (SendSurveyQueueBaseModel sendSurveyQueueBaseModel : sendSurveyQueueRepository
          .getAll(POSApplication.POSApp.getUid())) {
        jobCombo.getRemoveObjects().add(sendSurveyQueueBaseModel);
      }
      for (PromotionClaimLogBaseModel promotionClaimLogBaseModel : promotionClaimLogRepository
          .getAll(POSApplication.POSApp.getUid())) {
        jobCombo.getRemoveObjects().add(promotionClaimLogBaseModel);
      }
      for (TicketDtoSaveBaseModel ticketDtoSaveBaseModel : ticketDtoSaveRepository
          .getAll(POSApplication.POSApp.getUid())) {
        jobCombo.getRemoveObjects().add(ticketDtoSaveBaseModel);
      }
      // Queue entries are kept but reset: each is turned into a base model, cleared, turned back
      // into a QueueModel and queued as an add.
      for (QueueModel queueModel : queueRtRepository
          .getAll(POSApplication.POSApp.getUid(), QueueModel.class)) {
        QueueBaseModel queueBaseModel = dtoMakerBl.makeQueueBaseModel(
            queueModel,
            POSApplication.lookupWrapper.getChannel(),
            POSApplication.POSApp.getUid()
        );
        //Reset queue counter
        queueBaseModel.getAttendanceInfo().setId("");
        queueBaseModel.getAttendanceInfo().setJobTitle("");
        // The date fields get DateUtils.getDefaultDate rather than null, and the lists are
        // replaced with new empty ones.
        queueBaseModel.getAttendanceInfo().setClockInTime(DateUtils.getDefaultDate());
        queueBaseModel.getAttendanceInfo().setQueueGroupId("");
        queueBaseModel.setIsWorking(false);
        queueBaseModel.setBusinessDate(DateUtils.getDefaultDate());
        queueBaseModel.setIsSelected(false);
        queueBaseModel.setLastDoneTime(DateUtils.getDefaultDate());
        queueBaseModel.setRollUpServiceCount(0.0);
        queueBaseModel.setRollUpTotalSale(0.0);
        queueBaseModel.setLastServiceAmount(0.0);
        // Each reset entry ends as DONE, not working, not selected, with the move-to position set
        // to -1.
        queueBaseModel.setServiceStatus(ServiceStatus.DONE);
        queueBaseModel.setIsGoAgain(false);
        queueBaseModel.setIsCollapse(false);
        queueBaseModel.setMvoveToPos(-1);
        queueBaseModel.setQueueTicketInfo(new ArrayList<>());
        queueBaseModel.setPenaltyTicketInfo(new ArrayList<>());
        jobCombo.getAddObjects()
            .add(dtoMakerBl.makeQueueModel(queueBaseModel));
      }

      // Saved in batches of at most 499 objects when the total exceeds that
      int noOfRemove = jobCombo.getRemoveObjects().size();

      // Adds and removes are counted together. For example, 400 removes plus 99 adds is 499, so
      // one combined save is made; 700 removes plus 100 adds is 800, so the batched path runs and
      // removes and adds are never mixed in one batch.
      if ((jobCombo.getAddObjects().size() + noOfRemove) > 499) {

        // One JobCombo object is reused as the batch carrier for both phases, and only its lists
        // are swapped.
        JobCombo removeTicketBatch = new JobCombo();
        removeTicketBatch.setRemoveObjects(new ArrayList<>());
        removeTicketBatch.setAddObjects(new ArrayList<>());

        //先にremoveのObjectを処理
        while (jobCombo.getRemoveObjects().size() > 0) {
          // Items move one at a time from the front of the full list. When the batch reaches 499,
          // the next pass saves it and starts a new list without moving an item, so nothing is
          // skipped. For example, 1200 removes give batches of 499 and 499, and then 202 saved
          // after the loop.
          if (removeTicketBatch.getRemoveObjects().size() < 499) {
            removeTicketBatch.getRemoveObjects().add(jobCombo.getRemoveObjects().get(0));
            jobCombo.getRemoveObjects().remove(0);
          } else {
            Utilities.sleeper(dbService.saveBatchCombo(removeTicketBatch,
                POSApplication.lookupWrapper.getChannel(),
                POSApplication.POSApp.getUid(), true
            ));
            removeTicketBatch.setRemoveObjects(new ArrayList<>());
          }
        }
        // Saves the last partial batch that the loop leaves unsaved; when the count is an exact
        // multiple of 499, the final batch is still full and is saved here.
        if (removeTicketBatch.getRemoveObjects().size() > 0) {

          Utilities.sleeper(
              dbService.saveBatchCombo(removeTicketBatch,
                  POSApplication.lookupWrapper.getChannel(),
                  POSApplication.POSApp.getUid(), true
              ));
        }

        //次にaddObjects
        removeTicketBatch.setRemoveObjects(new ArrayList<>());
        removeTicketBatch.setAddObjects(new ArrayList<>());

        // Same batching as the removes, applied to the rewritten customers and queue entries.
        while (jobCombo.getAddObjects().size() > 0) {
          if (removeTicketBatch.getAddObjects().size() < 499) {
            removeTicketBatch.getAddObjects().add(jobCombo.getAddObjects().get(0));
            jobCombo.getAddObjects().remove(0);
          } else {

            Utilities.sleeper(
                dbService.saveBatchCombo(removeTicketBatch,
                    POSApplication.lookupWrapper.getChannel(),
                    POSApplication.POSApp.getUid(), true
                ));

            removeTicketBatch.setAddObjects(new ArrayList<>());
          }
        }
        if (removeTicketBatch.getAddObjects().size() > 0) {

          Utilities.sleeper(dbService.saveBatchCombo(
              removeTicketBatch,
              POSApplication.lookupWrapper.getChannel(),
              POSApplication.POSApp.getUid(), true
          ));
        }
      } else {
        // On the small path a save is made only if something was collected; with nothing to remove
        // or add, no save call is made.
        if (jobCombo.getAddObjects().size() > 0 || jobCombo.getRemoveObjects().size() > 0) {

          Utilities.sleeper(
              dbService.saveBatchCombo(jobCombo, POSApplication.lookupWrapper.getChannel(),
                  POSApplication.POSApp.getUid(),
                  true
              ));
        }
      }
      // After the batches, these collections are deleted whole on every run, regardless of the
      // flags, through deleteCollection rather than item by item.
      dbService.deleteCollection(LockModel.class);

      dbService.deleteCollection(TicketCounterModel.class);
      dbService.deleteCollection(TranCounterModel.class);
      dbService.deleteCollection(WaitingListCounterModel.class);

      dbService.deleteCollection(ActivityLogModel.class);
      dbService.deleteCollection(ApptLogModel.class);
      dbService.deleteCollection(AttendanceModel.class);

      dbService.deleteCollection(DailySurchargeModel.class);
      dbService.deleteCollection(DropCashModel.class);

      dbService.deleteCollection(LoanModel.class);

      dbService.deleteCollection(OnlineGiftCardOrderModel.class);
      dbService.deleteCollection(PayrollDailyItemModel.class);
      dbService.deleteCollection(PayrollHistoryModel.class);
      dbService.deleteCollection(PrePaidPackageModel.class);

      dbService.deleteCollection(TicketDtoModel.class);

      dbService.deleteCollection(VisitLogModel.class);
      dbService.deleteCollection(VoidItemModel.class);

      // Appointment services are deleted if either appointments or customers were chosen.
      if (deleteAppts || deleteCustomers) {
        dbService.deleteCollection(AppointmentServiceModel.class);
      }

      if (deleteGiftCardAccounts) {
        // The gift card aggregate for this channel is overwritten with a total balance of 0; its
        // id is the channel escaped by ModelHelper.escapeToFB.
        GiftCardAggregateModel giftCardAggregateModel =
            new GiftCardAggregateModel();
        giftCardAggregateModel.setId(
            ModelHelper.escapeToFB(POSApplication.lookupWrapper.getChannel()));
        giftCardAggregateModel.setTotalBalance(0);
        miscRepository.resetGiftCardAggregate(giftCardAggregateModel, POSApplication.POSApp.getUid());
      }

      // The loyalty aggregate is zeroed when customers are deleted or points are reset;
      // resetVisitCount alone leaves it as it is.
      if (deleteCustomers || resetPoints) {
        LoyaltyPointsAggregateModel loyaltyPointsAggregateBaseModel =
            new LoyaltyPointsAggregateModel();
        loyaltyPointsAggregateBaseModel
            .setId(ModelHelper.escapeToFB(POSApplication.lookupWrapper.getChannel()));
        loyaltyPointsAggregateBaseModel.setTotalPointsIssued(0);
        loyaltyPointsAggregateBaseModel.setTotalPointsRedeemed(0);
        miscRepository.resetLoyaltyAggregate(loyaltyPointsAggregateBaseModel,
            POSApplication.POSApp.getUid());
      }

      // This path returns only true, so onSuccess clears the caches whenever the task body
      // finishes without throwing.
      return true;

    }).whenDone(new IDoThis<Boolean>() {
      @Override
      public GifDialog getDialog() {
        // The dialog is shown while the delete runs.
        return AsyncDialog.createDialog(context, "Deleting Sales. Please Wait");
      }

      @Override
      public void onFail(Exception exception) {
        // Failures show the exception message and stack trace to the user; the local caches are
        // left as they were.
        view
            .showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(),
                exception.getMessage());
      }

      @Override
      public void onSuccess(Boolean aBoolean) {
        if (aBoolean) {
          // Clears the cached ticket list and the ticket DTO lookup so the counts read zero. The
          // screen figures change only when refreshStatus is called, because nothing here updates
          // them.
          ticketDtoBaseModels = new ArrayList<>();
          POSApplication.lookupWrapper.getLookUpTicketDto().deleteAll();
          if (deleteGiftCardAccounts) {
            giftCardCount = 0;
          }
          if (deleteCustomers) {
            // Deleting customers also empties the customer DTO lookup and the local database query
            // store, and the user is asked to reinstall instead of seeing the success text.
            POSApplication.lookupWrapper.getLookUpCustomerDto().deleteAll();
            databaseQuery.deleteAll();

            view.showMessage(
                UiUtilities.DialogTitleType.MESSAGE,
                null,
                "Please reinstall app to refresh customers"
            );
          } else {
            view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Delete sales successful");
          }

        }
      }
    }).go();
  }

  /**
   * Runs as a TinyTask body. It returns the number of gift card accounts and, as a side effect,
   * caches all ticket DTOs for the count and for doDelete.
   */
  private Integer fetchCounts() {
    List<EGiftCardAccountBaseModel> models =
        giftCardAccountRepository.getAll(POSApplication.POSApp.getUid());

    ticketDtoBaseModels = ticketDtoRepository.getAll(POSApplication.POSApp.getUid());

    return models.size();
  }

  private void loadCounts() {
    // The dashboard is told the screen is ready on both success and failure, so the screen can
    // finish loading even if the fetch throws.
    TinyTask.perform(this::fetchCounts).whenDone(new IDoThis<Integer>() {
      @Override
      public GifDialog getDialog() {
        return AsyncDialog.createDialog(context, "Loading records count");
      }

      @Override
      public void onFail(Exception exception) {
        view
            .showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(),
                exception.getMessage());
        dashboardPresenter.showScreenReady("DeleteSaleFragment");
      }

      @Override
      public void onSuccess(Integer integer) {
        // The customer and appointment counts come from the in-memory lookups, not from the
        // repositories; only the gift card and ticket counts come from fetchCounts.
        giftCardCount = integer;

        view
            .updateStatus(
                POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerDtoBaseModels().size(),
                giftCardCount,
                POSApplication.lookupWrapper.getLookUpAppointmentService()
                    .getAppointmentServiceModels()
                    .size(),
                ticketDtoBaseModels.size()
            );

        dashboardPresenter.showScreenReady("DeleteSaleFragment");
      }
    }).go();
  }

  @Override
  public final void attachView(@NonNull TiView tiView) {
    // The view must be stored before reloadUi, because reloadUi calls view.initialize right away.
    view = (DeleteSaleView) tiView;
    super.attachView(tiView);

    reloadUi();
  }

  /**
   * Hands control back to the dashboard through the listener.
   */
  public final void backToDashboard() {
    dashboardPresenter.showDashboard();
  }

  public final void confirmDelete(boolean deleteCustomers, boolean resetPoints,
      boolean resetVisitCount, boolean deleteAppts, boolean deleteGiftCards) {
    // Two confirmations are needed, each showing the channel in upper case. Cancelling either one
    // does nothing, and only the second OK starts doDelete with the flags captured here.
    view.showMessageWithCallback(
        UiUtilities.DialogTitleType.MESSAGE,
        String.format(
            "Are you sure you want to delete sales for this store\n\n%s",
            POSApplication.POSApp.getDefaultSyncGatewayChannel().toUpperCase()
        ),
        true,
        true,
        new BsMessage.IBsMessageCallback() {
          @Override
          public void onCancelClicked() {
          }

          @Override
          public void onOkClicked() {
            view.showMessageWithCallback(
                UiUtilities.DialogTitleType.MESSAGE,
                String.format(
                    "LAST CHANCE: ARE YOU SURE ABOUT THIS ???\n\n%s",
                    POSApplication.POSApp.getDefaultSyncGatewayChannel().toUpperCase()
                ),
                true,
                true,
                new BsMessage.IBsMessageCallback() {
                  @Override
                  public void onCancelClicked() {
                  }

                  @Override
                  public void onOkClicked() {
                    doDelete(
                        deleteCustomers,
                        resetPoints,
                        resetVisitCount,
                        deleteAppts,
                        deleteGiftCards);
                  }
                }
            );
          }
        }
    );
  }

  /**
   * Redisplays the cached counts without fetching again; ticketDtoBaseModels must already be set.
   */
  public final void refreshStatus() {
    view.updateStatus(
        POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerDtoBaseModels().size(),
        giftCardCount,
        POSApplication.lookupWrapper.getLookUpAppointmentService()
            .getAppointmentServiceModels()
            .size(),
        ticketDtoBaseModels.size()
    );
  }

  public void reloadUi() {

    // Builds a two-line address from the first company, for example "1 Main St\nAustin TX 78701",
    // calling the lookup once for each part.
    String fullAddress = String.format("%s\n%s %s %s",
        LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
            .getAddress().getAddress(),
        LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
            .getAddress().getCity(),
        LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
            .getAddress().getState(),
        LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
            .getAddress().getZip()
    );
    view.initialize(
        LookupShortcuts.getCompany(POSApplication.lookupWrapper, 0)
            .getBusinessName(),
        fullAddress,
        POSApplication.POSApp.getDefaultSyncGatewayChannel()
    );

    // Counts load after the header is shown; loadCounts then fills the status area.
    loadCounts();
  }

  /**
   * Implemented by DashboardPresenter, whose instance the constructor stores; it lets this
   * presenter return to the dashboard and report when the screen has loaded.
   */
  public interface CallBackListener {

    void showDashboard();

    void showScreenReady(String s);
  }
}
