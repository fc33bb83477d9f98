/*
 * Runs a fixed sequence of read queries, listener registrations and lookup loads against
 * repositories that the application's services component injects into this class, and drops every
 * result. The constructor triggers the injection. runTest then sets the business date through
 * initialize, calls one private run method per repository, and finishes with runListeners and
 * runLookup. Most calls are scoped by the uid from POSApplication.POSApp.getUid(), which is read
 * again at each call, and the date-based calls all reuse the single businessDate field. Query
 * failures are printed and swallowed one call at a time, while listener and lookup failures
 * propagate out of runTest.
 */
package com.pelrirex.pos.bl;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.CategoryBaseModel;
import com.pelrirex.pos.model.CommissionBaseModel;
import com.pelrirex.pos.model.DepartmentBaseModel;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.EAdvertisingBaseModel;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.EmployeeQueueGroupBaseModel;
import com.pelrirex.pos.model.GiftCardOrderBaseModel;
import com.pelrirex.pos.model.GiftCardTemplateBaseModel;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;
import com.pelrirex.pos.model.PaymentTypeBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.model.PromotionTemplateBaseModel;
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;
import com.pelrirex.pos.model.RoleBaseModel;
import com.pelrirex.pos.model.SchedulerBaseModel;
import com.pelrirex.pos.model.SizeBaseModel;
import com.pelrirex.pos.model.TaxBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TurnLevelBaseModel;
import com.pelrirex.pos.model.VoidReasonBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.repository.IAdvertisingRepository;
import com.pelrirex.pos.repository.IBusinessDayRepository;
import com.pelrirex.pos.repository.ICategoryRepository;
import com.pelrirex.pos.repository.ICommissionRepository;
import com.pelrirex.pos.repository.ICompanyRepository;
import com.pelrirex.pos.repository.ICorpCustomerRepository;
import com.pelrirex.pos.repository.IDepartmentRepository;
import com.pelrirex.pos.repository.IDiscountRepository;
import com.pelrirex.pos.repository.IEmployeeQueueGroupRepository;
import com.pelrirex.pos.repository.IEmployeeRepository;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardOrderRepository;
import com.pelrirex.pos.repository.IGiftCardTemplateRepository;
import com.pelrirex.pos.repository.IJobCodeRepository;
import com.pelrirex.pos.repository.ILoyaltyProgramRepository;
import com.pelrirex.pos.repository.IPaymentTypeRepository;
import com.pelrirex.pos.repository.IProductRepository;
import com.pelrirex.pos.repository.IProfileRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.IPromotionClaimRepository;
import com.pelrirex.pos.repository.IPromotionRepository;
import com.pelrirex.pos.repository.IPromotionRequestRepository;
import com.pelrirex.pos.repository.IPromotionTemplateRepository;
import com.pelrirex.pos.repository.IReservedGiftCardAccountRepository;
import com.pelrirex.pos.repository.IRoleRepository;
import com.pelrirex.pos.repository.ISchedulerRepository;
import com.pelrirex.pos.repository.ISendSurveyQueueRepository;
import com.pelrirex.pos.repository.ISizeRepository;
import com.pelrirex.pos.repository.ISurveyRepository;
import com.pelrirex.pos.repository.ITaxRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.repository.ITicketRepository;
import com.pelrirex.pos.repository.ITurnLevelRepository;
import com.pelrirex.pos.repository.IVoidReasonRepository;
import com.pelrirex.pos.repository.IWaitingListRepository;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Keeps no query results; besides the injected repositories, its only state is businessDate, so
 * one instance can call runTest repeatedly, and each run resets the date to today before any
 * date-based call.
 */
public class TestQuery {
    @Inject
    @Named(value = "roleRepository")
    public IRoleRepository roleRepository;

    @Inject
    @Named(value = "schedulerRepository")
    public ISchedulerRepository schedulerRepository;

    @Inject
    @Named(value = "sizeRepository")
    public ISizeRepository sizeRepository;
    @Inject
    @Named(value = "taxRepository")
    public ITaxRepository taxRepository;

    @Inject
    @Named(value = "turnLevelRepository")
    public ITurnLevelRepository turnLevelRepository;

    @Inject
    @Named(value = "voidReasonRepository")
    public IVoidReasonRepository voidReasonRepository;

    /**
     * Both template repositories are used differently from the rest: their getAll and setListener
     * calls in this class take no uid argument.
     */
    @Inject
    @Named(value = "giftCardTemplateRepository")
    public IGiftCardTemplateRepository giftCardTemplateRepository;

    @Inject
    @Named(value = "promotionTemplateRepository")
    public IPromotionTemplateRepository promotionTemplateRepository;

    @Inject
    @Named(value = "surveyRepository")
    public ISurveyRepository surveyRepository;

    /**
     * Queried through getAll and loadLookUps only; runReserveGiftCardAccount and runLookup are its
     * two users.
     */
    @Inject
    @Named(value = "reservedGiftCardAccountRepository")
    public IReservedGiftCardAccountRepository reservedGiftCardAccountRepository;

    @Inject
    @Named(value = "ticketRepository")
    public ITicketRepository ticketRepository;

    @Inject
    @Named(value = "ticketItemRepository")
    public ITicketItemRepository ticketItemRepository;

    /**
     * Set only by initialize to DateUtils.today() and passed to the date-based queries and
     * listeners; until initialize runs it is null, which is why runTest calls initialize before
     * anything else.
     */
    private Date businessDate;

    @Inject
    @Named(value = "ticketPaymentRepository")
    public ITicketPaymentRepository ticketPaymentRepository;

    @Inject
    @Named(value = "waitingListRepository")
    public IWaitingListRepository waitingListRepository;

    @Inject
    @Named(value = "sendSurveyQueueRepository")
    public ISendSurveyQueueRepository sendSurveyQueueRepository;

    /**
     * Used only by runGiftCardAccount, which calls getAll and then getByCardNumber with an empty
     * card number.
     */
    @Inject
    @Named(value = "giftCardAccountRepository")
    public IGiftCardAccountRepository giftCardAccountRepository;

    @Inject
    @Named(value = "promotionClaimLogRepository")
    public IPromotionClaimLogRepository promotionClaimLogRepository;

    @Inject
    @Named(value = "advertisingRepository")
    public IAdvertisingRepository advertisingRepository;

    /**
     * Used only by runBusinessDate, which reads it with getAll and does not take businessDate from
     * it.
     */
    @Inject
    @Named(value = "businessDayRepository")
    public IBusinessDayRepository businessDayRepository;

    @Inject
    @Named(value = "categoryRepository")
    public ICategoryRepository categoryRepository;

    @Inject
    @Named(value = "commissionRepository")
    public ICommissionRepository commissionRepository;

    @Inject
    @Named(value = "companyRepository")
    public ICompanyRepository companyRepository;

    @Inject
    @Named(value = "corpCustomerRepository")
    public ICorpCustomerRepository corpCustomerRepository;

    @Inject
    @Named(value = "departmentRepository")
    public IDepartmentRepository departmentRepository;

    @Inject
    @Named(value = "discountRepository")
    public IDiscountRepository discountRepository;

    @Inject
    @Named(value = "employeeQueueGroupRepository")
    public IEmployeeQueueGroupRepository employeeQueueGroupRepository;

    @Inject
    @Named(value = "employeeRepository")
    public IEmployeeRepository employeeRepository;

    @Inject
    @Named(value = "giftCardOrderRepository")
    public IGiftCardOrderRepository giftCardOrderRepository;

    @Inject
    @Named(value = "jobCodeRepository")
    public IJobCodeRepository jobCodeRepository;

    @Inject
    @Named(value = "loyaltyProgramRepository")
    public ILoyaltyProgramRepository loyaltyProgramRepository;

    @Inject
    @Named(value = "paymentTypeRepository")
    public IPaymentTypeRepository paymentTypeRepository;

    @Inject
    @Named(value = "productRepository")
    public IProductRepository productRepository;

    @Inject
    @Named(value = "profileRepository")
    public IProfileRepository profileRepository;

    @Inject
    @Named(value = "promotionClaimRepository")
    public IPromotionClaimRepository promotionClaimRepository;

    @Inject
    @Named(value = "promotionRepository")
    public IPromotionRepository promotionRepository;

    @Inject
    @Named(value = "promotionRequestRepository")
    public IPromotionRequestRepository promotionRequestRepository;

    /**
     * Injection happens here rather than lazily, so every repository field is populated before any
     * run method can be called on the new instance.
     */
    public TestQuery() {
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Captures today's date once, so all date-based calls in one run of runTest share the same
     * value even if the clock passes midnight during the run.
     */
    private void initialize() {
        this.businessDate = DateUtils.today();
    }

    /**
     * Shared pattern of the single-query run methods: the return value is discarded, and any
     * Exception is printed with its stack trace and swallowed, so one failing repository does not
     * stop runTest from reaching the next.
     */
    private void runAdvertising() {
        try {
            advertisingRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Despite its name, this calls getAll on the business day repository and leaves the
     * businessDate field untouched.
     */
    private void runBusinessDate() {
        try {
            businessDayRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void runCategory() {
        try {
            categoryRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void runCommission() {
        try {
            commissionRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same catch-and-continue pattern as the other single-query methods, here on the company
     * repository.
     */
    private void runCommpany() {
        try {
            companyRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Three queries, each in its own try block, so a failure in getAll still lets the phone and id
     * lookups run; both of those receive an empty string as their first argument.
     */
    private void runCorpCustomer() {
        try {
            corpCustomerRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            corpCustomerRepository.getByPhone("",POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            corpCustomerRepository.getById("",POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void runDepartment() {
        try {
            departmentRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void runDiscount() {
        try {
            discountRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void runEmployee() {
        try {
            employeeRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void runEmployeeQueueGroup() {
        try {
            employeeQueueGroupRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Two independent try blocks: getAll first, then getByCardNumber with an empty string, which
     * still runs if the first call throws.
     */
    private void runGiftCardAccount() {
        try {
            giftCardAccountRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            giftCardAccountRepository.getByCardNumber("",POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * getCurrentGiftCardOrders takes only the uid; unlike the other "current" query below, it is
     * given no date.
     */
    private void runGiftCardOrder() {
        try {
            giftCardOrderRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            giftCardOrderRepository.getCurrentGiftCardOrders(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * getAll here takes no uid, matching the template repository's unscoped calls in runListeners.
     */
    private void runGiftCardTemplate() {
        try {
            giftCardTemplateRepository.getAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Single getAll on the job code repository; its lookup load happens later in runLookup.
     */
    private void runJobCode() {
        try {
            jobCodeRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Not wrapped in try/catch, so any exception stops the remaining registrations and, because
     * runTest calls runLookup afterwards, skips every lookup load as well. Each setListener gets
     * null as its first argument and a base model class. The waiting list and ticket item
     * listeners also take businessDate, so this method depends on initialize having run. Promotion
     * request and gift card order take only the uid, and the two template listeners take neither.
     */
    private void runListeners() throws IllegalAccessException, InstantiationException {
        waitingListRepository.setListener(null, WaitingListBaseModel.class, this.businessDate ,POSApplication.POSApp.getUid());
        promotionRequestRepository.setListener(null, PromotionRequestBaseModel.class ,POSApplication.POSApp.getUid());
        ticketItemRepository.setListener(null, TicketItemBaseModel.class, businessDate ,POSApplication.POSApp.getUid());
        giftCardOrderRepository.setListener(null, GiftCardOrderBaseModel.class, POSApplication.POSApp.getUid());
        giftCardTemplateRepository.setListener(null, GiftCardTemplateBaseModel.class);
        promotionTemplateRepository.setListener(null, PromotionTemplateBaseModel.class);
    }

    /**
     * Each loadLookUps call pairs one repository with its base model class, always passing null
     * first and the current uid last. advertising and promotion use the E-prefixed model classes.
     * With no catch, a thrown reflection exception or runtime exception ends the method at that
     * repository, and every later line is skipped; for example, a failure on the product call
     * leaves profile through reservedGiftCardAccount unloaded.
     */
    private void runLookup() throws IllegalAccessException, InstantiationException {
        advertisingRepository.loadLookUps(null, EAdvertisingBaseModel.class,POSApplication.POSApp.getUid());
        categoryRepository.loadLookUps(null, CategoryBaseModel.class,POSApplication.POSApp.getUid());
        commissionRepository.loadLookUps(null, CommissionBaseModel.class,POSApplication.POSApp.getUid());
        departmentRepository.loadLookUps(null, DepartmentBaseModel.class,POSApplication.POSApp.getUid());
        discountRepository.loadLookUps(null, DiscountBaseModel.class,POSApplication.POSApp.getUid());
        employeeQueueGroupRepository.loadLookUps(null, EmployeeQueueGroupBaseModel.class,POSApplication.POSApp.getUid());
        employeeRepository.loadLookUps(null, EmployeeBaseModel.class,POSApplication.POSApp.getUid());
        jobCodeRepository.loadLookUps(null, JobCodeBaseModel.class,POSApplication.POSApp.getUid());
        loyaltyProgramRepository.loadLookUps(null, LoyaltyProgramBaseModel.class,POSApplication.POSApp.getUid());
        paymentTypeRepository.loadLookUps(null, PaymentTypeBaseModel.class,POSApplication.POSApp.getUid());
        productRepository.loadLookUps(null, ProductBaseModel.class,POSApplication.POSApp.getUid());
        profileRepository.loadLookUps(null, ProfileBaseModel.class,POSApplication.POSApp.getUid());
        promotionRepository.loadLookUps(null, EPromotionBaseModel.class,POSApplication.POSApp.getUid());
        roleRepository.loadLookUps(null, RoleBaseModel.class,POSApplication.POSApp.getUid());
        schedulerRepository.loadLookUps(null, SchedulerBaseModel.class,POSApplication.POSApp.getUid());
        sizeRepository.loadLookUps(null, SizeBaseModel.class,POSApplication.POSApp.getUid());
        taxRepository.loadLookUps(null, TaxBaseModel.class,POSApplication.POSApp.getUid());
        turnLevelRepository.loadLookUps(null, TurnLevelBaseModel.class,POSApplication.POSApp.getUid());
        voidReasonRepository.loadLookUps(null, VoidReasonBaseModel.class,POSApplication.POSApp.getUid());
        reservedGiftCardAccountRepository.loadLookUps(null, ReservedGiftCardAccountBaseModel.class,POSApplication.POSApp.getUid());
    }

    /**
     * Single getAll on the loyalty program repository, with failures printed and swallowed.
     */
    private void runLoyaltyProgram() {
        try {
            loyaltyProgramRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void runPaymentType() {
        try {
            paymentTypeRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void runProduct() {
        try {
            productRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void runProfile() {
        try {
            profileRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * getValidPromotions runs in its own try block after getAll, with only the uid as input and no
     * date from this class.
     */
    private void runPromotion() {
        try {
            promotionRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            promotionRepository.getValidPromotions(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * getClaimedPromotions receives two empty strings before the uid, so it runs even though no
     * real identifiers are available here.
     */
    private void runPromotionClaim() {
        try {
            promotionClaimRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            promotionClaimRepository.getClaimedPromotions("","",POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same two-step shape as runPromotionClaim: getAll, then a per-customer log query with two
     * empty string arguments.
     */
    private void runPromotionClaimLog() {
        try {
            promotionClaimLogRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            promotionClaimLogRepository.getPromotionClaimLogForCustomer("", "",POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The second query uses businessDate, so calling this before initialize would pass null as the
     * date.
     */
    private void runPromotionRequest() {
        try {
            promotionRequestRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            promotionRequestRepository.getCurrentPromotionRequest(businessDate,POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Like runGiftCardTemplate, the template repository's getAll is called without a uid.
     */
    private void runPromotionTemplate() {
        try {
            promotionTemplateRepository.getAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only a getAll call here; this repository's lookups are loaded last in runLookup.
     */
    private void runReserveGiftCardAccount() {
        try {
            reservedGiftCardAccountRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void runRole() {
        try {
            roleRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void runScheduler() {
        try {
            schedulerRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * getByTicketId is given an empty ticket id; its try block is separate, so a getAll failure
     * does not prevent it.
     */
    private void runSendSurveyQueue() {
        try {
            sendSurveyQueueRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            sendSurveyQueueRepository.getByTicketId("", POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void runSize() {
        try {
            sizeRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * getByCustomerId receives an empty customer id after the unscoped-by-argument getAll; each
     * call is caught independently.
     */
    private void runSurvey() {
        try {
            surveyRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            surveyRepository.getByCustomerId("", POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void runTax() {
        try {
            taxRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * getTicketByAttendance is given an empty attendance value; its exception is handled apart
     * from getAll's.
     */
    private void runTicket() {
        try {
            ticketRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            ticketRepository.getTicketByAttendance("", POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Four independent queries, each caught on its own so that any subset can fail without
     * blocking the others: getAll, two lookups keyed by empty strings, and a daily void query over
     * businessDate.
     */
    private void runTicketItem() {
        try {
            ticketItemRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            ticketItemRepository.getItemByAttendance("", POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            ticketItemRepository.getVoidItems("", POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // The same date is passed as both bounds, so the range covers a single business day,
            // for example today to today after initialize.
            ticketItemRepository.getDailyItemVoid(businessDate, businessDate,POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Four payment queries in separate try blocks. The last two depend on businessDate, and the
     * final one also adds a literal terminal argument.
     */
    private void runTicketPayment() {
        try {
            ticketPaymentRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            ticketPaymentRepository.getPaymentByAttendance("",POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            ticketPaymentRepository.getUnBatchCreditPayments(businessDate,POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // The 1 is a fixed literal that sits between the date and the uid; no other terminal
            // value is tried in this class.
            ticketPaymentRepository.getUnBatchCreditPaymentsByTerminal(businessDate, 1, POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void runTurnLevel() {
        try {
            turnLevelRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Single getAll on the void reason repository, with failures printed and swallowed.
     */
    private void runVoidReason() {
        try {
            voidReasonRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * getWaitingList takes businessDate, so it shares the initialize-first requirement with the
     * waiting list listener in runListeners.
     */
    private void runWaitingList() {
        try {
            waitingListRepository.getAll(POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            waitingListRepository.getWaitingList(businessDate,POSApplication.POSApp.getUid());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Order matters only in two places. initialize must come first so the date-based calls get a
     * non-null date. runListeners and runLookup come last because, unlike the run methods, they
     * let exceptions escape, and placing them earlier would cut the query sequence short on the
     * first failure.
     */
    public void runTest() throws IllegalAccessException, InstantiationException {
        initialize();
        runAdvertising();
        runBusinessDate();
        runCategory();
        runCommission();
        runCommpany();
        runCorpCustomer();
        runDepartment();
        runDiscount();
        runEmployeeQueueGroup();
        runEmployee();
        runGiftCardAccount();
        runGiftCardOrder();
        runJobCode();
        runLoyaltyProgram();
        runPaymentType();
        runProduct();
        runProfile();
        runPromotionClaimLog();
        runPromotionClaim();
        runPromotion();
        runPromotionRequest();
        runRole();
        runScheduler();
        runSendSurveyQueue();
        runSize();
        runTax();
        runTicketItem();
        runTicketPayment();
        runTicket();
        runTurnLevel();
        runVoidReason();
        runWaitingList();
        runGiftCardTemplate();
        runPromotionTemplate();
        runSurvey();
        runReserveGiftCardAccount();
        // An exception from runListeners leaves runLookup uncalled, so no lookups are loaded in
        // that run.
        runListeners();
        runLookup();
    }
}
