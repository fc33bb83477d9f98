/*
 * Fills the fifteen dependency fields of an existing TestData object with values drawn from
 * javax.inject Provider objects. The constructor, or the static create factory that forwards to
 * it, stores one Provider per dependency. Later, injectMembers calls get() on each provider in a
 * fixed order and passes the result to a matching static inject method. Each of those methods
 * assigns a single field on the instance. Nothing is cached here, so whether two injections
 * receive the same object or fresh ones depends entirely on the Provider supplied.
 */
package com.pelrirex.pos.bl;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector for TestData, so it sets fields on an object that already
 * exists instead of constructing one. Because the fields are assigned directly from this class,
 * TestData must keep them visible to this package, which means they cannot be private.
 */
public final class TestData_MembersInjector implements MembersInjector<TestData> {
    /**
     * Each provider field is final and written once by the constructor. Its get() is called only
     * inside injectMembers, never at construction, so the dependency it supplies is resolved fresh
     * on every injectMembers call.
     */
    private final Provider<DtoMakerBl> dtoMakerBlProvider;

    private final Provider<ITicketRepository> ticketRepositoryProvider;

    private final Provider<ITicketDtoSaveRepository> ticketDtoSaveRepositoryProvider;

    private final Provider<ITicketItemRepository> ticketItemRepositoryProvider;

    private final Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider;

    private final Provider<IWaitingListRepository> waitingListRepositoryProvider;

    private final Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider;

    private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

    private final Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider;

    private final Provider<ICustomerRepository> customerRepositoryProvider;

    private final Provider<ICustomerDtoRepository> customerDtoRepositoryProvider;

    private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

    private final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;

    private final Provider<IQueueRtRepository> queueRtRepositoryProvider;

    private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

    /**
     * Stores the providers as given, without calling them or checking for null. A null provider is
     * not rejected here; it fails later with a NullPointerException when injectMembers reaches its
     * get() call. Every parameter has a distinct type, so swapping two arguments fails to compile
     * rather than wiring the wrong repository.
     */
    public TestData_MembersInjector(
	    Provider<DtoMakerBl> dtoMakerBlProvider,
	    Provider<ITicketRepository> ticketRepositoryProvider,
	    Provider<ITicketDtoSaveRepository> ticketDtoSaveRepositoryProvider,
	    Provider<ITicketItemRepository> ticketItemRepositoryProvider,
	    Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
	    Provider<IWaitingListRepository> waitingListRepositoryProvider,
	    Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider,
	    Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
	    Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider,
	    Provider<ICustomerRepository> customerRepositoryProvider,
	    Provider<ICustomerDtoRepository> customerDtoRepositoryProvider,
	    Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
	    Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
	    Provider<IQueueRtRepository> queueRtRepositoryProvider,
	    Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
	this.dtoMakerBlProvider = dtoMakerBlProvider;
	this.ticketRepositoryProvider = ticketRepositoryProvider;
	this.ticketDtoSaveRepositoryProvider = ticketDtoSaveRepositoryProvider;
	this.ticketItemRepositoryProvider = ticketItemRepositoryProvider;
	this.ticketPaymentRepositoryProvider = ticketPaymentRepositoryProvider;
	this.waitingListRepositoryProvider = waitingListRepositoryProvider;
	this.sendSurveyQueueRepositoryProvider = sendSurveyQueueRepositoryProvider;
	this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
	this.loyaltyLogRtRepositoryProvider = loyaltyLogRtRepositoryProvider;
	this.customerRepositoryProvider = customerRepositoryProvider;
	this.customerDtoRepositoryProvider = customerDtoRepositoryProvider;
	this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
	this.promotionClaimLogRepositoryProvider = promotionClaimLogRepositoryProvider;
	this.queueRtRepositoryProvider = queueRtRepositoryProvider;
	this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
    }

    /**
     * Static factory that passes all fifteen providers unchanged and in the same order to the
     * constructor. It returns the MembersInjector interface type, so callers depend only on
     * injectMembers and never on this concrete class.
     */
    public static MembersInjector<TestData> create(
	    Provider<DtoMakerBl> dtoMakerBlProvider,
	    Provider<ITicketRepository> ticketRepositoryProvider,
	    Provider<ITicketDtoSaveRepository> ticketDtoSaveRepositoryProvider,
	    Provider<ITicketItemRepository> ticketItemRepositoryProvider,
	    Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
	    Provider<IWaitingListRepository> waitingListRepositoryProvider,
	    Provider<ISendSurveyQueueRepository> sendSurveyQueueRepositoryProvider,
	    Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
	    Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider,
	    Provider<ICustomerRepository> customerRepositoryProvider,
	    Provider<ICustomerDtoRepository> customerDtoRepositoryProvider,
	    Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
	    Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
	    Provider<IQueueRtRepository> queueRtRepositoryProvider,
	    Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
	return new TestData_MembersInjector(dtoMakerBlProvider,
		ticketRepositoryProvider, ticketDtoSaveRepositoryProvider,
		ticketItemRepositoryProvider, ticketPaymentRepositoryProvider,
		waitingListRepositoryProvider, sendSurveyQueueRepositoryProvider,
		giftCardLogRtRepositoryProvider, loyaltyLogRtRepositoryProvider,
		customerRepositoryProvider, customerDtoRepositoryProvider,
		giftCardAccountRepositoryProvider, promotionClaimLogRepositoryProvider,
		queueRtRepositoryProvider, ticketDtoRepositoryProvider);
    }

    /**
     * Called once per TestData object that needs its dependencies set; calling it again on the
     * same object overwrites every field with whatever the providers return at that time.
     */
    @Override
    public void injectMembers(TestData instance) {
	// Order matters on failure. Each get() is evaluated before its assignment, so if a provider
	// throws partway through, earlier fields stay set and later ones keep their previous values.
	// With a null instance, dtoMakerBlProvider.get() still runs first, and the
	// NullPointerException comes from the assignment that follows it.
	injectDtoMakerBl(instance, dtoMakerBlProvider.get());
	injectTicketRepository(instance, ticketRepositoryProvider.get());
	injectTicketDtoSaveRepository(instance, ticketDtoSaveRepositoryProvider.get());
	injectTicketItemRepository(instance, ticketItemRepositoryProvider.get());
	injectTicketPaymentRepository(instance, ticketPaymentRepositoryProvider.get());
	injectWaitingListRepository(instance, waitingListRepositoryProvider.get());
	injectSendSurveyQueueRepository(instance, sendSurveyQueueRepositoryProvider.get());
	injectGiftCardLogRtRepository(instance, giftCardLogRtRepositoryProvider.get());
	injectLoyaltyLogRtRepository(instance, loyaltyLogRtRepositoryProvider.get());
	injectCustomerRepository(instance, customerRepositoryProvider.get());
	injectCustomerDtoRepository(instance, customerDtoRepositoryProvider.get());
	injectGiftCardAccountRepository(instance, giftCardAccountRepositoryProvider.get());
	injectPromotionClaimLogRepository(instance, promotionClaimLogRepositoryProvider.get());
	injectQueueRtRepository(instance, queueRtRepositoryProvider.get());
	// Last assignment of the sequence. Adding a dependency means adding a field, a constructor
	// parameter and a create parameter in the same position, a call in this method, and a matching
	// static inject method; a missing call leaves that field unset without any error.
	injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
    }

    /**
     * The static inject methods each assign exactly one field and do nothing else: no null check
     * and no check for an existing value. They let a caller set a single dependency directly
     * without building the whole injector, and passing null clears that field.
     */
    public static void injectDtoMakerBl(TestData instance,
	    DtoMakerBl dtoMakerBl) {
	instance.dtoMakerBl = dtoMakerBl;
    }

    public static void injectTicketRepository(TestData instance,
	    ITicketRepository ticketRepository) {
	instance.ticketRepository = ticketRepository;
    }

    public static void injectTicketDtoSaveRepository(TestData instance,
	    ITicketDtoSaveRepository ticketDtoSaveRepository) {
	instance.ticketDtoSaveRepository = ticketDtoSaveRepository;
    }

    public static void injectTicketItemRepository(TestData instance,
	    ITicketItemRepository ticketItemRepository) {
	instance.ticketItemRepository = ticketItemRepository;
    }

    public static void injectTicketPaymentRepository(TestData instance,
	    ITicketPaymentRepository ticketPaymentRepository) {
	instance.ticketPaymentRepository = ticketPaymentRepository;
    }

    public static void injectWaitingListRepository(TestData instance,
	    IWaitingListRepository waitingListRepository) {
	instance.waitingListRepository = waitingListRepository;
    }

    public static void injectSendSurveyQueueRepository(TestData instance,
	    ISendSurveyQueueRepository sendSurveyQueueRepository) {
	instance.sendSurveyQueueRepository = sendSurveyQueueRepository;
    }

    /**
     * Same single-field pattern; the giftCardLogRtRepository value is stored exactly as passed,
     * with no wrapping or copying.
     */
    public static void injectGiftCardLogRtRepository(TestData instance,
	    IGiftCardLogRtRepository giftCardLogRtRepository) {
	instance.giftCardLogRtRepository = giftCardLogRtRepository;
    }

    public static void injectLoyaltyLogRtRepository(TestData instance,
	    ILoyaltyLogRtRepository loyaltyLogRtRepository) {
	instance.loyaltyLogRtRepository = loyaltyLogRtRepository;
    }

    public static void injectCustomerRepository(TestData instance,
	    ICustomerRepository customerRepository) {
	instance.customerRepository = customerRepository;
    }

    public static void injectCustomerDtoRepository(TestData instance,
	    ICustomerDtoRepository customerDtoRepository) {
	instance.customerDtoRepository = customerDtoRepository;
    }

    public static void injectGiftCardAccountRepository(TestData instance,
	    IGiftCardAccountRepository giftCardAccountRepository) {
	instance.giftCardAccountRepository = giftCardAccountRepository;
    }

    public static void injectPromotionClaimLogRepository(TestData instance,
	    IPromotionClaimLogRepository promotionClaimLogRepository) {
	instance.promotionClaimLogRepository = promotionClaimLogRepository;
    }

    /**
     * Same single-field pattern; the queueRtRepository field is overwritten even if an earlier
     * injection already set it.
     */
    public static void injectQueueRtRepository(TestData instance,
	    IQueueRtRepository queueRtRepository) {
	instance.queueRtRepository = queueRtRepository;
    }

    /**
     * Sets the final dependency in the injectMembers sequence. Like the other static setters,
     * calling it on its own has no effect on the remaining fields.
     */
    public static void injectTicketDtoRepository(TestData instance,
	    ITicketDtoRepository ticketDtoRepository) {
	instance.ticketDtoRepository = ticketDtoRepository;
    }
}
