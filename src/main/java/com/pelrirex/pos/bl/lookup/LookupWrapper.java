/*
 * Holds one object per kind of lookup and moves data into them from two loader repositories, for
 * which this class is also the callback. getSetupData and getBusinessData clear readiness flags
 * and start both loaders. The loaders answer through the got… methods, which hand bulk lists to
 * the lookups and set the flags. gotChangeRt routes later single changes by model type.
 * loadSetupDataLiveQueryFs and loadBusinessDataLiveQueryFs then start each lookup's own listener,
 * and killListeners stops them. Customer data is loaded separately by getCustomerData, from the
 * local table, a stored Paper snapshot or the repository.
 */
package com.pelrirex.pos.bl.lookup;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.ActivityLogModel;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.DropCashModel;
import com.pelrirex.pos.model.GiftCardLogModel;
import com.pelrirex.pos.model.OnlineGiftCardOrderModel;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.QueueModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.dto.InitData;
import com.pelrirex.pos.model.paperstorage.CustomerStore;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideAppInfoRepositoryFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory;
import com.pelrirex.pos.di.modules.FirestoreRepositoryModule_ProvideInternetConnectionFactory;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.ILoaderRepository;
import com.pelrirex.pos.repository.ILoaderRtRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.IInitDataCallback;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.ToastService;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookupWrapper implements IBaseLookupWrapper, IInitDataCallback {

    /**
     * Set once in the constructor and only read back through getChannel. No other method here uses
     * it.
     */
    private final String channel;
    @Inject
    public LookUpVoidItem voidItem;
    @Inject
    public LookUpTicketDto ticketDto;
    @Inject
    public LookUpPrePaidPackage prePaidPackage;
    @Inject
    public LookUpAppointmentService appointmentService;
    @Inject
    public LookUpAllData allData;
    @Inject
    public LookupDropCash dropCash;
    @Inject
    public LookUpGiftCardLog giftCardLog;
    @Inject
    public LookUpAdvertising advertising;
    /**
     * getBusinessData clears both flags. gotBusinessDateDataRt and gotBusinessDateDataFs set them
     * on success and on failure alike, so true means that loader has answered, not that it
     * delivered data.
     */
    private boolean isBusinessDataReadyRt;
    private boolean isBusinessDataReadyFs;

    public LookupWrapper(String channel) {
        this.channel = channel;
        // Every @Inject field stays null until this call returns, so nothing may touch a lookup
        // before it.
        POSApplication.ServicesComponent.inject(this);
        // The app info lookup is not among the fields the generated injector sets; it is built
        // here the way the module's factories build it.
        appInfo = LookUpAppInfo_Factory.newInstance(FirestoreRepositoryModule_ProvideAppInfoRepositoryFactory.provideAppInfoRepository(null,
                FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory.provideFirestoreDatabase(null),
                FirestoreRepositoryModule_ProvideInternetConnectionFactory.provideInternetConnection(null)));
    }

    /**
     * Assigned only in the constructor, unlike the injected fields around it. killListeners and
     * loadSetupDataLiveQueryFs call it without a null check.
     */
    public LookUpAppInfo appInfo;

    public LookUpAppInfo getLookUpAppInfo() {
        return appInfo;
    }

    @Inject
    public LookUpPromotionRequest promotionRequest;
    @Inject
    public LookUpDailySurcharge dailySurcharge;
    @Inject
    public LookUpGiftCardOrder giftCardOrder;
    @Inject
    public LookUpGiftCardTemplate giftCardTemplate;
    @Inject
    public LookUpPromotionTemplate promotionTemplate;
    @Inject
    public LookUpPromotionTemplateCategory promotionTemplateCategory;
    @Inject
    public LookUpGiftCardPrice giftCardPrice;
    @Inject
    public LookUpCommand command;
    @Inject
    public LookUpOnlineGiftCardOrder onlineGiftCardOrder;
    @Inject
    public LookUpReserveGiftCard reserveGiftCard;
    @Inject
    public LookUpMembership membership;
    @Inject
    public LookUpCustomerDto customerDto;
    @Inject
    public LookUpActivityLog activityLog;

    /**
     * Local customer table. getCustomerData either reads it whole or rewrites it with deleteAll
     * followed by addBulk.
     */
    @Inject
    public DatabaseQuery databaseQuery;

    /**
     * The two loaders are always started as a pair, each with this object as callback and the
     * current user's uid. The plain loader answers through the Fs callbacks and the Rt loader
     * through the Rt callbacks.
     */
    @Inject
    @Named("loaderRepository")
    public ILoaderRepository loaderRepository;

    @Inject
    @Named("loaderRtRepository")
    public ILoaderRtRepository loaderRtRepository;

    @Inject
    @Named("customerDtoRepository")
    public ICustomerDtoRepository customerDtoRepository;

    @Override
    public void getBusinessData(Date date) {
        isBusinessDataReadyFs = false;
        isBusinessDataReadyRt = false;
        // Only the Rt loader's listener is removed before the pair restarts. The live query is
        // attached again on the next line, while loaderRepository gets no removeListener call
        // here.
        loaderRtRepository.removeListener();
        loaderRepository.getBusinessData(date, this, POSApplication.POSApp.getUid());
        loaderRtRepository.getBusinessDataWithLiveQuery(date, this, POSApplication.POSApp.getUid());
    }

    public String getChannel() {
        return channel;
    }


    /**
     * Loads all customers into customerDto and returns the date the loaded copy stands for, trying
     * three sources in order. First, if LocalStorage has a last-save date, the local table is read
     * whole and that date is returned. Next, a non-empty Paper "CustomerStore" is copied into the
     * table and its timestamp returned. Otherwise all active customers are paged from the
     * repository and the current time is returned.
     */
    @Override
    public Date getCustomerData(DashboardPresenter presenter) {
        ParmOut<Date> customerDataDate = new ParmOut<>();
        final Context context = POSApplication.POSApp.getApplicationContext();
        Date lastSaveCustomer = LocalStorage.getLastSaveCustomer(context);
        if (lastSaveCustomer != null) {
            List<SharedCustomerDtoBaseModel> sharedCustomerDtoBaseModels = databaseQuery.getAll();
            customerDto.yourDataHasChanged(sharedCustomerDtoBaseModels, DocumentChange.Type.ADDED, true, "");
            customerDataDate.setValue(lastSaveCustomer);
        } else {
            CustomerStore customerStore = null;
            try {
                // A failed read is printed and treated like an absent store, so control falls to
                // the repository branch.
                customerStore = io.paperdb.Paper.book().read("CustomerStore", null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A store whose list is empty also counts as absent.
            if (customerStore != null && customerStore.getCustomerDtoBaseModels().size() > 0) {
                // Only this migration path shows a loading message on the presenter. The other two
                // branches run without one.
                presenter.showLoadingMessage(POSApplication.POSApp.getApplicationContext().getString(R.string.t438),false);

                // deleteAll before addBulk makes the table hold exactly this list, not this list
                // added to earlier rows. The repository branch below does the same.
                databaseQuery.deleteAll();
                databaseQuery.addBulk(customerStore.getCustomerDtoBaseModels());
                customerDto.yourDataHasChanged(customerStore.getCustomerDtoBaseModels(), DocumentChange.Type.ADDED, true, "");
                customerDataDate.setValue(new Date(customerStore.getTimeStamp()));
                // destroy clears the whole default Paper book, not just this key. Later calls find
                // no store unless something writes one again.
                io.paperdb.Paper.book().destroy();
            } else {
                // The repository fills lastvisible as a paging cursor. With three pages, the first
                // call returns page 1 and sets cursor c1. The loop fetches page 2 (cursor c2),
                // then page 3 (cursor null), and stops. Because addAll appends to the first list,
                // cus must be mutable, and the loop ends only once the repository leaves the
                // cursor null.
                ParmOut<DocumentSnapshot> lastvisible = new ParmOut<>();
                final List<SharedCustomerDtoBaseModel> cus = customerDtoRepository.getActiveCustomers(POSApplication.POSApp.getUid(), lastvisible);
                while (lastvisible.getValue() != null) {
                    final List<SharedCustomerDtoBaseModel> activeCustomers = customerDtoRepository.getActiveCustomers(POSApplication.POSApp.getUid(), lastvisible);
                    cus.addAll(activeCustomers);
                }
                databaseQuery.deleteAll();
                databaseQuery.addBulk(cus);
                customerDto.yourDataHasChanged(cus, DocumentChange.Type.ADDED, true, "");
                // The fetch time becomes the returned date, whereas the other branches return the
                // saved time or the store's timestamp.
                customerDataDate.setValue(DateUtils.now());
            }
        }

        return customerDataDate.getValue();


    }

    public boolean getIsBusinessDataReadyFs() {
        return isBusinessDataReadyFs;
    }

    public boolean getIsBusinessDataReadyRt() {
        return isBusinessDataReadyRt;
    }

    /**
     * isFireStoreReady is set by gotInitDataFS and isFirebaseReady by gotInitDataRt. getSetupData
     * clears both, and both become true even when the load failed.
     */
    public boolean getIsFireStoreReady() {
        return isFireStoreReady;
    }

    public boolean getIsFirebaseReady() {
        return isFirebaseReady;
    }

    public LookUpActivityLog getLookUpActivityLog() {
        return activityLog;
    }

    public LookUpAdvertising getLookUpAdvertising() {
        return advertising;
    }

    public LookUpAllData getLookUpAllData() {
        return allData;
    }

    public LookUpAppointmentService getLookUpAppointmentService() {
        return appointmentService;
    }

    public LookUpAttendance getLookUpAttendance() {
        return attendance;
    }

    public LookUpBusinessDay getLookUpBusinessDay() {
        return businessDay;
    }

    public LookUpCategory getLookUpCategory() {
        return category;
    }

    public LookUpCommand getLookUpCommand() {
        return command;
    }

    public LookUpCommission getLookUpCommission() {
        return commission;
    }

    public LookUpCompany getLookUpCompany() {
        return company;
    }

    public LookUpCustomerDto getLookUpCustomerDto() {
        return customerDto;
    }

    public LookUpDailySurcharge getLookUpDailySurcharge() {
        return dailySurcharge;
    }

    public LookUpDepartment getLookUpDepartment() {
        return department;
    }

    public LookUpDiscount getLookUpDiscount() {
        return discount;
    }

    public LookUpEmployee getLookUpEmployee() {
        return employee;
    }

    public LookUpEmployeeQueueGroup getLookUpEmployeeQueueGroup() {
        return employeeQueueGroup;
    }

    public LookUpGiftCardLog getLookUpGiftCardLog() {
        return giftCardLog;
    }

    public LookUpGiftCardOrder getLookUpGiftCardOrder() {
        return giftCardOrder;
    }

    public LookUpGiftCardPrice getLookUpGiftCardPrice() {
        return giftCardPrice;
    }

    public LookUpGiftCardTemplate getLookUpGiftCardTemplate() {
        return giftCardTemplate;
    }

    public LookUpJobCode getLookUpJobCode() {
        return jobCode;
    }

    public LookUpLoyaltyProgram getLookUpLoyaltyProgram() {
        return loyaltyProgram;
    }

    public LookUpMainMenu getLookUpMainMenu() {
        return mainMenu;
    }

    public LookUpMembership getLookUpMembership() {
        return membership;
    }

    public LookUpOnlineGiftCardOrder getLookUpOnlineGiftCardOrder() {
        return onlineGiftCardOrder;
    }

    public LookUpPaymentType getLookUpPaymentType() {
        return paymentType;
    }

    public LookUpPrePaidPackage getLookUpPrePaidPackage() {
        return prePaidPackage;
    }

    public LookUpProduct getLookUpProduct() {
        return product;
    }

    public LookUpProfile getLookUpProfile() {
        return profile;
    }

    public LookUpPromotion getLookUpPromotion() {
        return promotion;
    }

    public LookUpPromotionRequest getLookUpPromotionRequest() {
        return promotionRequest;
    }

    public LookUpPromotionTemplate getLookUpPromotionTemplate() {
        return promotionTemplate;
    }

    public LookUpPromotionTemplateCategory getLookUpPromotionTemplateCategory() {
        return promotionTemplateCategory;
    }

    public LookUpReserveGiftCard getLookUpReserveGiftCard() {
        return reserveGiftCard;
    }

    public LookUpRole getLookUpRole() {
        return role;
    }

    public LookUpScheduler getLookUpScheduler() {
        return scheduler;
    }

    public LookUpSize getLookUpSize() {
        return size;
    }

    public LookUpTax getLookUpTax() {
        return tax;
    }

    public LookUpTicketDto getLookUpTicketDto() {
        return ticketDto;
    }

    public LookUpTurnLevel getLookUpTurnLevel() {
        return turnLevel;
    }

    public LookUpVoidItem getLookUpVoidItem() {
        return voidItem;
    }

    public LookUpVoidReason getLookUpVoidReason() {
        return voidReason;
    }

    public LookUpWaitingList getLookUpWaitingList() {
        return waitingList;
    }

    public LookupDropCash getLookupDropCash() {
        return dropCash;
    }

    public LookupQueue getLookupQueue() {
        return queue;
    }

    public LookupQueueGroup getLookupQueueGroup() {
        return queueGroup;
    }

    /**
     * Restarts the date-bound listeners with false as the flag, where loadBusinessDataLiveQueryFs
     * passes true. appointmentService is started through p(date) instead of startListener. No
     * listener is killed first, unlike loadBusinessDataLiveQueryFs.
     */
    @Override
    public void getPreviousDayFreshData(Date date) {
        ticketDto.startListener(date, false);
        appointmentService.p(date);
        attendance.startListener(date, false);
        dailySurcharge.startListener(date, false);
        voidItem.startListener(date, false);

    }


    @Override
    public void getSetupData() {
        // Cleared before the loaders start, so a flag read as true afterwards comes from this
        // round's callbacks.
        isFirebaseReady = false;
        isFireStoreReady = false;
        loaderRtRepository.removeListener();
        loaderRepository.getSetupData(this, POSApplication.POSApp.getUid());
        loaderRtRepository.getSetupDataWithLiveQuery(this, POSApplication.POSApp.getUid());

    }

    /**
     * Callback of loaderRepository.getBusinessData. On success it seeds six date-bound lookups as
     * one bulk ADDED batch, with true and an empty error. This is the same shape every bulk load
     * in this class uses, while gotChangeRt passes false and the listener's error.
     */
    @Override
    public void gotBusinessDateDataFs(InitData businessData, String error) {
        if (businessData != null && TextUtils.isEmpty(error)) {
            voidItem.yourDataHasChanged(businessData.getVoidItems(), DocumentChange.Type.ADDED, true, "");
            ticketDto.yourDataHasChanged(businessData.getTicketDtoBaseModels(), DocumentChange.Type.ADDED, true, "");
            waitingList.yourDataHasChanged(businessData.getWaitingListBaseModels(), DocumentChange.Type.ADDED, true, "");
            promotionRequest.yourDataHasChanged(businessData.getPromotionRequestBaseModels(), DocumentChange.Type.ADDED, true, "");
            promotion.yourDataHasChanged(businessData.getPromotionBaseModels(), DocumentChange.Type.ADDED, true, "");
            giftCardOrder.yourDataHasChanged(businessData.getGiftCardOrderBaseModels(), DocumentChange.Type.ADDED, true, "");

        } else {
            // A null businessData with an empty error still reaches here, and the toast then
            // carries that empty or null error.
            ToastService.postToastMessage(error);
        }

        // Set after either branch, so waiting code is released even when nothing was loaded.
        isBusinessDataReadyFs = true;
    }

    /**
     * Callback of the Rt loader's business query. It seeds a different set of lookups from
     * gotBusinessDateDataFs: appointments, attendance, surcharges, drop cash, gift-card log and
     * activity log. It also marks the Rt half ready, whatever the outcome.
     */
    @Override
    public void gotBusinessDateDataRt(InitData businessData, String error) {
        if (businessData != null && TextUtils.isEmpty(error)) {
            appointmentService.yourDataHasChanged(businessData.getAppointmentServiceModels(),
                    DocumentChange.Type.ADDED, true, "");
            attendance.yourDataHasChanged(businessData.getAttendanceModels(), DocumentChange.Type.ADDED, true, "");
            dailySurcharge.yourDataHasChanged(businessData.getDailySurchargeModels(), DocumentChange.Type.ADDED, true, "");
            dropCash.yourDataHasChanged(businessData.getDropCashModels(), DocumentChange.Type.ADDED, true, "");
            giftCardLog.yourDataHasChanged(businessData.getGiftCardLogModels(), DocumentChange.Type.ADDED, true, "");
            activityLog.yourDataHasChanged(businessData.getActivityLogModels(), DocumentChange.Type.ADDED, true, "");


        } else {
            ToastService.postToastMessage(error);
        }

        isBusinessDataReadyRt = true;
    }

    /**
     * Routes one live-query change by testing tClass with instanceof, so tClass must be a model
     * instance, not a Class object. The list is then cast unchecked to that model's list type and
     * must really hold that type. A tClass that matches no branch is dropped silently. Changes
     * pass false and forward the listener's error, unlike the bulk loads.
     */
    @Override
    public <T> void gotChangeRt(List<T> listOfModels, DocumentChange.Type changeType, Object tClass, String error) {
        if (tClass instanceof QueueGroupModel) {
            queueGroup.yourDataHasChanged((List<QueueGroupModel>) listOfModels,
                    changeType, false, error);

        } else if (tClass instanceof QueueModel) {
            queue.yourDataHasChanged((List<QueueModel>) listOfModels,
                    changeType, false, error);

        } else if (tClass instanceof OnlineGiftCardOrderModel) {
            onlineGiftCardOrder.yourDataHasChanged((List<OnlineGiftCardOrderModel>) listOfModels,
                    changeType, false, error);
        } else if (tClass instanceof PrePaidPackageModel) {
            prePaidPackage.yourDataHasChanged((List<PrePaidPackageModel>) listOfModels,
                    changeType, false, error);
        } else if (tClass instanceof AppointmentServiceModel) {
            appointmentService.yourDataHasChanged((List<AppointmentServiceModel>) listOfModels,
                    changeType, false, error);
        } else if (tClass instanceof AttendanceModel) {
            attendance.yourDataHasChanged((List<AttendanceModel>) listOfModels
                    , changeType, false, error);
        } else if (tClass instanceof DailySurchargeModel) {
            dailySurcharge.yourDataHasChanged((List<DailySurchargeModel>) listOfModels,
                    changeType, false, error);
        } else if (tClass instanceof DropCashModel) {
            dropCash.yourDataHasChanged((List<DropCashModel>) listOfModels,
                    changeType, false, error);
        } else if (tClass instanceof GiftCardLogModel) {
            giftCardLog.yourDataHasChanged((List<GiftCardLogModel>) listOfModels,
                    changeType, false, error);
        } else if (tClass instanceof ActivityLogModel) {
            activityLog.yourDataHasChanged((List<ActivityLogModel>) listOfModels,
                    changeType, false, error);
        }
    }


    /**
     * Callback of loaderRepository.getSetupData. It bulk-loads every setup lookup except command,
     * customerDto, appInfo and mainMenu; command and appInfo are started in
     * loadSetupDataLiveQueryFs and customerDto by getCustomerData. It then marks the Fs setup half
     * ready, on success or failure.
     */
    @Override
    public void gotInitDataFS(InitData initData, String error) {
        if (initData != null && TextUtils.isEmpty(error)) {
            businessDay.yourDataHasChanged(initData.getBusinessDayBaseModels(), DocumentChange.Type.ADDED, true, "");
            company.yourDataHasChanged(initData.getCompanyBaseModels(), DocumentChange.Type.ADDED, true, "");
            category.yourDataHasChanged(initData.getCategoryBaseModels(), DocumentChange.Type.ADDED, true, "");
            product.yourDataHasChanged(initData.getProductBaseModels(), DocumentChange.Type.ADDED, true, "");
            commission.yourDataHasChanged(initData.getCommissionBaseModels(), DocumentChange.Type.ADDED, true, "");
            department.yourDataHasChanged(initData.getDepartmentBaseModels(), DocumentChange.Type.ADDED, true, "");
            discount.yourDataHasChanged(initData.getDiscountBaseModels(), DocumentChange.Type.ADDED, true, "");
            employee.yourDataHasChanged(initData.getEmployeeBaseModels(), DocumentChange.Type.ADDED, true, "");
            employeeQueueGroup.yourDataHasChanged(initData.getEmployeeQueueGroupBaseModels(), DocumentChange.Type.ADDED, true, "");
            jobCode.yourDataHasChanged(initData.getJobCodeBaseModels(), DocumentChange.Type.ADDED, true, "");
            loyaltyProgram.yourDataHasChanged(initData.getLoyaltyProgramBaseModels(), DocumentChange.Type.ADDED, true, "");
            paymentType.yourDataHasChanged(initData.getPaymentTypeBaseModels(), DocumentChange.Type.ADDED, true, "");
            profile.yourDataHasChanged(initData.getProfileBaseModels(), DocumentChange.Type.ADDED, true, "");
            role.yourDataHasChanged(initData.getRoleBaseModels(), DocumentChange.Type.ADDED, true, "");
            size.yourDataHasChanged(initData.getSizeBaseModels(), DocumentChange.Type.ADDED, true, "");
            tax.yourDataHasChanged(initData.getTaxBaseModels(), DocumentChange.Type.ADDED, true, "");
            voidReason.yourDataHasChanged(initData.getVoidReasonBaseModels(), DocumentChange.Type.ADDED, true, "");

            turnLevel.yourDataHasChanged(initData.getTurnLevelBaseModels(), DocumentChange.Type.ADDED, true, "");
            scheduler.yourDataHasChanged(initData.getSchedulerBaseModels(), DocumentChange.Type.ADDED, true, "");
            advertising.yourDataHasChanged(initData.getAdvertisingBaseModels(), DocumentChange.Type.ADDED, true, "");
            giftCardTemplate.yourDataHasChanged(initData.getGiftCardTemplateBaseModels(), DocumentChange.Type.ADDED, true, "");
            promotionTemplate.yourDataHasChanged(initData.getPromotionTemplateBaseModels(), DocumentChange.Type.ADDED, true, "");
            // Reaches the same promotionTemplateCategory field through its getter.
            getLookUpPromotionTemplateCategory().yourDataHasChanged(initData.getPromotionTemplateCategoryBaseModels(), DocumentChange.Type.ADDED, true, "");
            giftCardPrice.yourDataHasChanged(initData.getGiftCardPriceBaseModels(), DocumentChange.Type.ADDED, true, "");
            reserveGiftCard.yourDataHasChanged(initData.getReservedGiftCardAccountBaseModels(), DocumentChange.Type.ADDED, true, "");
            membership.yourDataHasChanged(initData.getMembershipBaseModels(), DocumentChange.Type.ADDED, true, "");

        } else {
            ToastService.postToastMessage(error);
        }
        isFireStoreReady = true;
    }

    /**
     * Seeds the four lookups that gotChangeRt handles first: queue groups, queues, online
     * gift-card orders and prepaid packages. Later edits to them therefore arrive as change
     * events, not listeners. isFirebaseReady is set whatever the outcome.
     */
    @Override
    public void gotInitDataRt(InitData initData, String error) {
        if (initData != null && TextUtils.isEmpty(error)) {
            queueGroup.yourDataHasChanged(initData.getQueueGroupModels(),
                    DocumentChange.Type.ADDED, true, "");
            queue.yourDataHasChanged(initData.getQueueModels(),
                    DocumentChange.Type.ADDED, true, "");
            onlineGiftCardOrder.yourDataHasChanged(initData.getOnlineGiftCardOrderModels(),
                    DocumentChange.Type.ADDED, true, "");
            prePaidPackage.yourDataHasChanged(initData.getPrePaidPackageModels(),
                    DocumentChange.Type.ADDED, true, "");
        } else {
            ToastService.postToastMessage(error);
        }
        isFirebaseReady = true;
    }

    /**
     * Stops every lookup that loadSetupDataLiveQueryFs and loadBusinessDataLiveQueryFs start, plus
     * customerDto, then detaches both loaders. The loaders go last, after the per-lookup
     * listeners.
     */
    @Override
    public void killListeners() {
        businessDay.killListener();
        company.killListener();
        category.killListener();
        product.killListener();
        commission.killListener();
        department.killListener();
        discount.killListener();
        employee.killListener();
        employeeQueueGroup.killListener();
        jobCode.killListener();
        loyaltyProgram.killListener();
        paymentType.killListener();
        profile.killListener();
        command.killListener();
        role.killListener();
        size.killListener();
        tax.killListener();
        voidReason.killListener();
        customerDto.killListener();
        turnLevel.killListener();
        scheduler.killListener();
        advertising.killListener();
        giftCardTemplate.killListener();
        promotionTemplate.killListener();
        promotionTemplateCategory.killListener();
        giftCardPrice.killListener();
        ticketDto.killListener();
        waitingList.killListener();
        waitingListPrintQueue.killListener();
        promotionRequest.killListener();
        voidItem.killListener();
        promotion.killListener();
        giftCardOrder.killListener();
        reserveGiftCard.killListener();
        membership.killListener();
        appInfo.killListener();
        loaderRtRepository.removeListener();
        loaderRepository.removeListener();
    }


    /**
     * Kills the date-bound listeners before starting any, so each lookup ends with one listener
     * for the new date, not one per call. The kill block must stay ahead of the start block.
     */
    @Override
    public void loadBusinessDataLiveQueryFs(Date date, String branchId) throws Exception {
        ticketDto.killListener();
        waitingList.killListener();
        waitingListPrintQueue.killListener();
        promotionRequest.killListener();
        voidItem.killListener();
        promotion.killListener();
        giftCardOrder.killListener();

        ticketDto.startListener(date, true);
        voidItem.startListener(date, true);
        waitingList.startListener(date, true);
        // The print queue is the one lookup here keyed by branch as well as date. promotion and
        // giftCardOrder take no date at all.
        waitingListPrintQueue.startListener(date, branchId);
        promotionRequest.startListener(date, true);
        promotion.startListener(true);
        giftCardOrder.startListener(true);

    }

    /**
     * Starts the setup lookups' own listeners through getAll(true), with no kill first. Any
     * exception from a lookup propagates to the caller, and lookups after the failing one are not
     * started.
     */
    @Override
    public void loadSetupDataLiveQueryFs(String branchId, Date customerListenerDate) throws Exception {
        businessDay.getAll(true);
        company.getAll(true);
        category.getAll(true);
        product.getAll(true);
        commission.getAll(true);
        department.getAll(true);
        discount.getAll(true);
        employee.getAll(true);
        employeeQueueGroup.getAll(true);
        jobCode.getAll(true);
        loyaltyProgram.getAll(true);
        paymentType.getAll(true);
        profile.getAll(true);
        role.getAll(true);
        size.getAll(true);
        tax.getAll(true);
        voidReason.getAll(true);
        turnLevel.getAll(true);
        scheduler.getAll(true);
        advertising.getAll(true);
        giftCardTemplate.getAll(true);
        promotionTemplate.getAll(true);
        promotionTemplateCategory.getAll(true);
        giftCardPrice.getAll(true);
        reserveGiftCard.getAll(true);
        membership.getAll(true);
        appInfo.getAll(true);
        // command is started per branch and not through getAll, matching its absence from the
        // setup bulk load.
        command.getMyCommand(branchId, true);

        // customerDto starts from a date instead of getAll, which suits a date such as the one
        // getCustomerData returns for its bulk-loaded list.
        customerDto.setListener(customerListenerDate);

    }

    @Inject
    public LookUpCategory category;
    @Inject
    public LookUpCommission commission;
    @Inject
    public LookUpCompany company;
    @Inject
    public LookUpDepartment department;
    @Inject
    public LookUpDiscount discount;
    @Inject
    public LookUpEmployee employee;
    @Inject
    public LookUpEmployeeQueueGroup employeeQueueGroup;
    @Inject
    public LookUpJobCode jobCode;
    @Inject
    public LookUpLoyaltyProgram loyaltyProgram;
    @Inject
    public LookUpPaymentType paymentType;
    @Inject
    public LookUpProduct product;
    @Inject
    public LookUpProfile profile;
    @Inject
    public LookUpRole role;
    @Inject
    public LookUpSize size;
    @Inject
    public LookUpTax tax;
    @Inject
    public LookUpVoidReason voidReason;
    @Inject
    public LookUpBusinessDay businessDay;
    @Inject
    public LookUpAttendance attendance;
    @Inject
    public LookupQueueGroup queueGroup;
    @Inject
    public LookupQueue queue;
    @Inject
    public LookUpTurnLevel turnLevel;
    @Inject
    public LookUpWaitingList waitingList;
    @Inject
    public LookUpWaitingListPrintQueue waitingListPrintQueue;
    @Inject
    public LookUpScheduler scheduler;
    @Inject
    public LookUpPromotion promotion;
    /**
     * Setup readiness flags. getSetupData clears them, and gotInitDataRt sets isFirebaseReady
     * while gotInitDataFS sets isFireStoreReady.
     */
    private boolean isFirebaseReady;
    private boolean isFireStoreReady;
    @Inject
    public LookUpMainMenu mainMenu;
}
