/*
 * Loads a company's startup data from Firestore in two batches, one for a business date and one
 * for setup and lookup collections, and delivers each batch as one InitData. Each public getter
 * starts one query per collection, waits for all of them with Tasks.whenAllSuccess, and passes the
 * ordered results to a private handler that parses each QuerySnapshot by its list position. The
 * argument order given to whenAllSuccess and the indexes read in the handler must stay in step.
 * Results and errors for a batch both arrive through one callback method, with null data and the
 * exception message on failure.
 */
package com.pelrirex.pos.repository;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.CommissionBaseModel;
import com.pelrirex.pos.model.DepartmentBaseModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.EAdvertisingBaseModel;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.EmployeeQueueGroupBaseModel;
import com.pelrirex.pos.model.GiftCardOrderBaseModel;
import com.pelrirex.pos.model.GiftCardPriceBaseModel;
import com.pelrirex.pos.model.GiftCardTemplateBaseModel;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.model.PromotionTemplateBaseModel;
import com.pelrirex.pos.model.PromotionTemplateCategoryBaseModel;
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
import com.pelrirex.pos.model.dto.InitData;
import com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.initialize.IInitDataCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The database handle used by both getters is not declared here; it comes from
 * FirestoreBaseRepository, which receives both constructor arguments.
 */
public class LoaderRepository extends FirestoreBaseRepository implements ILoaderRepository {

    /**
     * Takes the bindings named "firestoreDatabase" and "internetConnection" and forwards both to
     * the superclass unchanged.
     */
    @Inject
    public LoaderRepository(@Named("firestoreDatabase") FirebaseFirestore database, @Named("internetConnection") boolean isInternetOn) {
        super(database, isInternetOn);
    }

     /**
      * Reads six snapshots by position, matching the task order in getBusinessData: 0 void items,
      * 1 ticket DTOs, 2 waiting list, 3 promotion requests, 4 promotions, 5 gift-card orders. A
      * list shorter than six, an element that is not a QuerySnapshot, or a model conversion error
      * throws inside the try and takes the failure path.
      */
     private void onBusinessDataLoaded(IInitDataCallback callback, List responses) {
            // Built before the try, but on failure the callback gets null rather than this partly
            // filled object.
            InitData initData = new InitData();
            try {
                initData.setVoidItems(parseSnapshot((QuerySnapshot) responses.get(0), TicketItemBaseModel.class));
                initData.setTicketDtoBaseModels(parseSnapshot((QuerySnapshot) responses.get(1), TicketDtoBaseModel.class));
                initData.setWaitingListBaseModels(parseSnapshot((QuerySnapshot) responses.get(2), WaitingListBaseModel.class));
                initData.setPromotionRequestBaseModels(parseSnapshot((QuerySnapshot) responses.get(3), PromotionRequestBaseModel.class));
                initData.setPromotionBaseModels(parseSnapshot((QuerySnapshot) responses.get(4), EPromotionBaseModel.class));
                initData.setGiftCardOrderBaseModels(parseSnapshot((QuerySnapshot) responses.get(5), GiftCardOrderBaseModel.class));
                // On success the message argument is the empty string.
                callback.gotBusinessDateDataFs(initData, "");
            } catch (Exception e) {callback.gotBusinessDateDataFs(null, e.getMessage());}
    }

    /**
     * Reads 26 snapshots at indexes 0 to 25 in the order getSetupData passes its tasks; for
     * example index 7 is the EmployeeModel result and index 25 the EMembershipModel result. Any
     * exception while indexing, casting or converting takes the same failure path as a failed
     * query.
     */
    private void onSetupDataLoaded(IInitDataCallback callback, List responses) {
        try {
            InitData initData = new InitData();
            initData.setBusinessDayBaseModels(parseSnapshot((QuerySnapshot) responses.get(0), BusinessDayBaseModel.class));
            initData.setCompanyBaseModels(parseSnapshot((QuerySnapshot) responses.get(1), SharedCompanyBaseModel.class));
            initData.setCategoryBaseModels(parseSnapshot((QuerySnapshot) responses.get(2), CategoryBaseModel.class));
            initData.setProductBaseModels(parseSnapshot((QuerySnapshot) responses.get(3), ProductBaseModel.class));
            initData.setCommissionBaseModels(parseSnapshot((QuerySnapshot) responses.get(4), CommissionBaseModel.class));
            initData.setDepartmentBaseModels(parseSnapshot((QuerySnapshot) responses.get(5), DepartmentBaseModel.class));
            initData.setDiscountBaseModels(parseSnapshot((QuerySnapshot) responses.get(6), DiscountBaseModel.class));
            initData.setEmployeeBaseModels(parseSnapshot((QuerySnapshot) responses.get(7), EmployeeBaseModel.class));
            initData.setEmployeeQueueGroupBaseModels(parseSnapshot((QuerySnapshot) responses.get(8), EmployeeQueueGroupBaseModel.class));
            initData.setJobCodeBaseModels(parseSnapshot((QuerySnapshot) responses.get(9), JobCodeBaseModel.class));
            initData.setLoyaltyProgramBaseModels(parseSnapshot((QuerySnapshot) responses.get(10), LoyaltyProgramBaseModel.class));
            initData.setPaymentTypeBaseModels(parseSnapshot((QuerySnapshot) responses.get(11), PaymentTypeBaseModel.class));
            initData.setProfileBaseModels(parseSnapshot((QuerySnapshot) responses.get(12), ProfileBaseModel.class));
            initData.setRoleBaseModels(parseSnapshot((QuerySnapshot) responses.get(13), RoleBaseModel.class));
            initData.setSizeBaseModels(parseSnapshot((QuerySnapshot) responses.get(14), SizeBaseModel.class));
            initData.setTaxBaseModels(parseSnapshot((QuerySnapshot) responses.get(15), TaxBaseModel.class));
            initData.setVoidReasonBaseModels(parseSnapshot((QuerySnapshot) responses.get(16), VoidReasonBaseModel.class));
            initData.setTurnLevelBaseModels(parseSnapshot((QuerySnapshot) responses.get(17), TurnLevelBaseModel.class));
            initData.setSchedulerBaseModels(parseSnapshot((QuerySnapshot) responses.get(18), SchedulerBaseModel.class));
            initData.setAdvertisingBaseModels(parseSnapshot((QuerySnapshot) responses.get(19), EAdvertisingBaseModel.class));
            initData.setGiftCardTemplateBaseModels(parseSnapshot((QuerySnapshot) responses.get(20), GiftCardTemplateBaseModel.class));
            initData.setPromotionTemplateBaseModels(parseSnapshot((QuerySnapshot) responses.get(21), PromotionTemplateBaseModel.class));
            initData.setPromotionTemplateCategoryBaseModels(parseSnapshot((QuerySnapshot) responses.get(22), PromotionTemplateCategoryBaseModel.class));
            initData.setGiftCardPriceBaseModels(parseSnapshot((QuerySnapshot) responses.get(23), GiftCardPriceBaseModel.class));
            initData.setReservedGiftCardAccountBaseModels(parseSnapshot((QuerySnapshot) responses.get(24), ReservedGiftCardAccountBaseModel.class));
            initData.setMembershipBaseModels(parseSnapshot((QuerySnapshot) responses.get(25), EMembershipBaseModel.class));
            // Reached only after all 26 lists parsed; a failure part-way discards the lists
            // already built.
            callback.gotInitDataFS(initData, "");
        } catch (Exception e) {callback.gotInitDataFS(null, e.getMessage());}

    }

    /**
     * Converts each document's field map with ModelHelper.modelForMap, keeping the snapshot's
     * document order, so orderBy clauses in the queries carry through to the lists. Only getData
     * is passed, not the document id. An empty snapshot yields an empty list.
     */
    private  <T> List<T> parseSnapshot(QuerySnapshot snapshot, Class<T> modelType){
        List<T> result = new ArrayList<>();
        for(DocumentSnapshot document: snapshot.getDocuments()){
            result.add(ModelHelper.modelForMap(document.getData(), modelType));
        }
        return result;
    }

    /**
     * Starts six queries concurrently; each keeps documents whose uid array contains companyId and
     * whose isdeleted is false. Only void items, tickets and the waiting list are also limited to
     * businessDate, by equality, so the stored value must equal the Date passed in exactly.
     * Promotion requests, active promotions and gift-card orders are loaded regardless of date.
     */
    @Override
    public void getBusinessData(Date businessDate, IInitDataCallback callback, String companyId) {
        // Keeps documents with isVoid true and isTicketVoid false; a document with isTicketVoid
        // true is left out even when isVoid is true.
        Task<QuerySnapshot> taskVoid = database.collection("TicketItemModel").whereArrayContains("uid", companyId).
                        whereEqualTo("businessDate", businessDate).
                        whereEqualTo("isTicketVoid", false).
                        whereEqualTo("isVoid", true).
                        whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskTickets = database.collection("TicketDtoModel").whereArrayContains("uid", companyId).
                        whereEqualTo("businessDate", businessDate).
                        whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskWaitingList = database.collection("WaitingListModel").whereArrayContains("uid", companyId).
                        whereEqualTo("businessDate", businessDate).
                        whereEqualTo("isdeleted", false).get();
        // Newest holidayDate first; parseSnapshot keeps this order.
        Task<QuerySnapshot> taskPromRequests = database.collection("PromotionRequestModel").whereArrayContains("uid", companyId).
                        whereEqualTo("isdeleted", false).
                        orderBy("holidayDate", Query.Direction.DESCENDING).get();
        // Only promotions with isActive true are loaded.
        Task<QuerySnapshot> taskProm = database.collection("EPromotionModel").whereArrayContains("uid", companyId).
                        whereEqualTo("isActive", true).
                        whereEqualTo("isdeleted", false).get();
        // Newest requestTime first.
        Task<QuerySnapshot> taskGcOrders = database.collection("GiftCardOrderModel").whereArrayContains("uid", companyId).
                        whereEqualTo("isdeleted", false).
                        orderBy("requestTime", Query.Direction.DESCENDING).get();

        // whenAllSuccess completes only if every task succeeds and lists the results in argument
        // order, which the indexes in onBusinessDataLoaded rely on; adding or reordering a task
        // here means shifting those indexes. If any task fails, the failure listener gets that
        // exception and no partial data is delivered. Listeners added without an executor run on
        // the main thread, so parsing happens there.
        Tasks.whenAllSuccess(taskVoid, taskTickets, taskWaitingList, taskPromRequests, taskProm, taskGcOrders).addOnSuccessListener(responses -> onBusinessDataLoaded(callback, responses))
                .addOnFailureListener(e -> callback.gotBusinessDateDataFs(null, e.getMessage()));
    }

    /**
     * Starts 26 queries concurrently. Most keep documents whose uid array contains companyId and
     * whose isdeleted is false; commissions, discounts, loyalty programs, payment types, void
     * reasons and advertising also require isActive true, and employees require isRemove false.
     */
    @Override
    public void getSetupData(IInitDataCallback callback, String companyId) {
        // Loads every non-deleted business day for the company, with no date filter.
        Task<QuerySnapshot> taskBusinessDay =  database.collection("BusinessDayModel").whereArrayContains("uid", companyId).whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskCompany =  database.collection("SharedCompanyModel").whereArrayContains("uid", companyId).whereEqualTo("isdeleted", false).get();
        // Ordered by position ascending; discounts, payment types and void reasons below are
        // likewise ordered by discountName, order and reason, and parseSnapshot keeps these
        // orders.
        Task<QuerySnapshot> taskCategory = database.collection("CategoryModel").whereArrayContains("uid", companyId).whereEqualTo("isdeleted", false).orderBy("position", Query.Direction.ASCENDING).get();
        Task<QuerySnapshot> taskProduct =  database.collection("ProductModel").whereArrayContains("uid", companyId).whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskCommission =  database.collection("CommissionModel").whereArrayContains("uid", companyId).whereEqualTo("isActive", true).whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskDepartment =  database.collection("DepartmentModel").whereArrayContains("uid", companyId).whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskDiscount =  database.collection("DiscountModel").whereArrayContains("uid", companyId).whereEqualTo("isActive", true).whereEqualTo("isdeleted", false).orderBy("discountName", Query.Direction.ASCENDING).get();
        Task<QuerySnapshot> taskEmployee =  database.collection("EmployeeModel").whereArrayContains("uid", companyId).whereEqualTo("isRemove", false).whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskEmployeeQueueGroup =  database.collection("EmployeeQueueGroupModel").whereArrayContains("uid", companyId).whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskJobCode= database.collection("JobCodeModel").whereArrayContains("uid", companyId).whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskLoyalty =  database.collection("LoyaltyProgramModel").whereArrayContains("uid", companyId).whereEqualTo("isActive", true).whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskPaymentType =  database.collection("PaymentTypeModel").whereArrayContains("uid", companyId).whereEqualTo("isActive", true).whereEqualTo("isdeleted", false).orderBy("order", Query.Direction.ASCENDING).get();
        Task<QuerySnapshot> taskProfile =  database.collection("ProfileModel").whereArrayContains("uid", companyId).whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskRole =  database.collection("RoleModel").whereArrayContains("uid", companyId).whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskSize =  database.collection("SizeModel").whereArrayContains("uid", companyId).whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskTax =  database.collection("TaxModel").whereArrayContains("uid", companyId).whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskVoidReason =  database.collection("VoidReasonModel").whereArrayContains("uid", companyId).whereEqualTo("isActive", true).whereEqualTo("isdeleted", false).orderBy("reason", Query.Direction.ASCENDING).get();
        Task<QuerySnapshot> taskTurnLevel =  database.collection("TurnLevelModel").whereArrayContains("uid", companyId).whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskSchedular =  database.collection("SchedulerModel").whereArrayContains("uid", companyId).whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskAdvertising =  database.collection("EAdvertisingModel").whereArrayContains("uid", companyId).whereEqualTo("isActive", true).whereEqualTo("isdeleted", false).get();
        // These four template and price collections have no uid filter, so every non-deleted
        // document is loaded whatever the company.
        Task<QuerySnapshot> taskGcTemplate =  database.collection("GiftCardTemplateModel").whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskPromTemplate =  database.collection("PromotionTemplateModel").whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskPromTemplateCategory =  database.collection("PromotionTemplateCategoryModel").whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskGiftCardPrice=  database.collection("GiftCardPriceModel").whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskReservedGiftCard =  database.collection("ReservedGiftCardAccountModel").whereArrayContains("uid", companyId).whereEqualTo("isdeleted", false).get();
        Task<QuerySnapshot> taskMembership=  database.collection("EMembershipModel").whereArrayContains("uid", companyId).whereEqualTo("isdeleted", false).get();

        // The 26 tasks are listed in the exact order onSetupDataLoaded reads them, index 0
        // BusinessDayModel through index 25 EMembershipModel; any single failure sends null and
        // that exception's message to gotInitDataFS.
        Tasks.whenAllSuccess(taskBusinessDay, taskCompany, taskCategory, taskProduct, taskCommission, taskDepartment,
                taskDiscount, taskEmployee, taskEmployeeQueueGroup, taskJobCode, taskLoyalty, taskPaymentType, taskProfile, taskRole, taskSize, taskTax, taskVoidReason, taskTurnLevel, taskSchedular, taskAdvertising,
                taskGcTemplate, taskPromTemplate, taskPromTemplateCategory, taskGiftCardPrice, taskReservedGiftCard, taskMembership)
                .addOnSuccessListener(responses -> onSetupDataLoaded(callback, responses))
                .addOnFailureListener(e -> callback.gotInitDataFS(null, e.getMessage()));
    }

    /**
     * Runs the business-data handler synchronously on the caller's thread with a prepared list,
     * without starting any query; the list must follow the six-entry layout of getBusinessData.
     */
    public static void deliverBusinessData(LoaderRepository repository, IInitDataCallback callback, List responses) {
        repository.onBusinessDataLoaded(callback, responses);
    }

    /**
     * Same for setup data; the list must hold 26 QuerySnapshot entries in the getSetupData order.
     */
    public static void deliverSetupData(LoaderRepository repository, IInitDataCallback callback, List responses) {
        repository.onSetupDataLoaded(callback, responses);
    }
}
