/*
 * Wires twelve dependencies into a RuleBl after it is built: three business objects (TotalBl,
 * DtoMakerBl, EmployeeSchedulerBl) and nine repositories. The repositories cover ticket items,
 * dropped cash, tickets, ticket payments, the queue, promotion claims and their logs, attendance
 * and customer DTOs. The injector keeps one Provider per dependency, set once by create or the
 * constructor. injectMembers reads them in a fixed order and passes each value to a static setter
 * that assigns the matching field. Nothing is cached here, so each injection asks the providers
 * again, and the same static setters can be used alone to replace a single field.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.IDropCashRtRepository;
import com.pelrirex.pos.repository.IPromotionClaimLogRepository;
import com.pelrirex.pos.repository.IPromotionClaimRepository;
import com.pelrirex.pos.repository.IQueueRtRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.repository.ITicketRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RuleBl_MembersInjector implements MembersInjector<RuleBl> {
  /**
   * Providers for the three business-object dependencies are declared first, in the same order
   * they are injected.
   */
  public final Provider<TotalBl> totalBlProvider;

  public final Provider<DtoMakerBl> dtoMakerBlProvider;

  public final Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider;

  /**
   * The nine repository providers follow, and their declaration order matches the order of the
   * constructor parameters and of the calls in injectMembers.
   */
  public final Provider<ITicketItemRepository> ticketItemRepositoryProvider;

  public final Provider<IDropCashRtRepository> dropCashRtRepositoryProvider;

  public final Provider<ITicketRepository> ticketRepositoryProvider;

  public final Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider;

  public final Provider<IQueueRtRepository> queueRtRepositoryProvider;

  public final Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider;

  public final Provider<IPromotionClaimRepository> promotionClaimRepositoryProvider;

  public final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  public final Provider<ICustomerDtoRepository> customerDtoRepositoryProvider;

  /**
   * Only stores the references and does no lookup, so no provider is queried and nothing can fail
   * from a dependency until injectMembers runs.
   */
  public RuleBl_MembersInjector(Provider<TotalBl> totalBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider,
      Provider<IDropCashRtRepository> dropCashRtRepositoryProvider,
      Provider<ITicketRepository> ticketRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IQueueRtRepository> queueRtRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
      Provider<IPromotionClaimRepository> promotionClaimRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider) {
    this.totalBlProvider = totalBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.employeeSchedulerBlProvider = employeeSchedulerBlProvider;
    this.ticketItemRepositoryProvider = ticketItemRepositoryProvider;
    this.dropCashRtRepositoryProvider = dropCashRtRepositoryProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.ticketPaymentRepositoryProvider = ticketPaymentRepositoryProvider;
    this.queueRtRepositoryProvider = queueRtRepositoryProvider;
    this.promotionClaimLogRepositoryProvider = promotionClaimLogRepositoryProvider;
    this.promotionClaimRepositoryProvider = promotionClaimRepositoryProvider;
    this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
    this.customerDtoRepositoryProvider = customerDtoRepositoryProvider;
  }

  /**
   * Static factory that passes all twelve providers to the constructor unchanged and in the same
   * order.
   */
  public static MembersInjector<RuleBl> create(Provider<TotalBl> totalBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider,
      Provider<IDropCashRtRepository> dropCashRtRepositoryProvider,
      Provider<ITicketRepository> ticketRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IQueueRtRepository> queueRtRepositoryProvider,
      Provider<IPromotionClaimLogRepository> promotionClaimLogRepositoryProvider,
      Provider<IPromotionClaimRepository> promotionClaimRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider) {
    return new RuleBl_MembersInjector(totalBlProvider, dtoMakerBlProvider, employeeSchedulerBlProvider, ticketItemRepositoryProvider, dropCashRtRepositoryProvider, ticketRepositoryProvider, ticketPaymentRepositoryProvider, queueRtRepositoryProvider, promotionClaimLogRepositoryProvider, promotionClaimRepositoryProvider, attendanceRtRepositoryProvider, customerDtoRepositoryProvider);
  }

  @Override
  public void injectMembers(RuleBl instance) {
    // Twelve lookups run one after another. If one throws, for example the ticket repository
    // provider at the sixth step, the five fields before it are set and the six after it keep
    // their old values.
    injectTotalBl(instance, totalBlProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectEmployeeSchedulerBl(instance, employeeSchedulerBlProvider.get());
    injectTicketItemRepository(instance, ticketItemRepositoryProvider.get());
    injectDropCashRtRepository(instance, dropCashRtRepositoryProvider.get());
    injectTicketRepository(instance, ticketRepositoryProvider.get());
    injectTicketPaymentRepository(instance, ticketPaymentRepositoryProvider.get());
    injectQueueRtRepository(instance, queueRtRepositoryProvider.get());
    injectPromotionClaimLogRepository(instance, promotionClaimLogRepositoryProvider.get());
    injectPromotionClaimRepository(instance, promotionClaimRepositoryProvider.get());
    injectAttendanceRtRepository(instance, attendanceRtRepositoryProvider.get());
    injectCustomerDtoRepository(instance, customerDtoRepositoryProvider.get());
  }

  /**
   * Each setter is a single field assignment on the target, so RuleBl's fields must be visible
   * from this package, and a null instance throws NullPointerException.
   */
  public static void injectTotalBl(RuleBl instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }

  public static void injectDtoMakerBl(RuleBl instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectEmployeeSchedulerBl(RuleBl instance,
      EmployeeSchedulerBl employeeSchedulerBl) {
    instance.employeeSchedulerBl = employeeSchedulerBl;
  }

  public static void injectTicketItemRepository(RuleBl instance,
      ITicketItemRepository ticketItemRepository) {
    instance.ticketItemRepository = ticketItemRepository;
  }

  public static void injectDropCashRtRepository(RuleBl instance,
      IDropCashRtRepository dropCashRtRepository) {
    instance.dropCashRtRepository = dropCashRtRepository;
  }

  public static void injectTicketRepository(RuleBl instance,
      ITicketRepository ticketRepository) {
    instance.ticketRepository = ticketRepository;
  }

  public static void injectTicketPaymentRepository(RuleBl instance,
      ITicketPaymentRepository ticketPaymentRepository) {
    instance.ticketPaymentRepository = ticketPaymentRepository;
  }

  /**
   * QueueBl receives a repository of this same type, and whether both get the same object depends
   * on the provider binding.
   */
  public static void injectQueueRtRepository(RuleBl instance,
      IQueueRtRepository queueRtRepository) {
    instance.queueRtRepository = queueRtRepository;
  }

  public static void injectPromotionClaimLogRepository(RuleBl instance,
      IPromotionClaimLogRepository promotionClaimLogRepository) {
    instance.promotionClaimLogRepository = promotionClaimLogRepository;
  }

  /**
   * The claim and claim log repositories are set by separate methods, called log first and then
   * claim inside injectMembers, which is the reverse of the order PromotionBl uses.
   */
  public static void injectPromotionClaimRepository(RuleBl instance,
      IPromotionClaimRepository promotionClaimRepository) {
    instance.promotionClaimRepository = promotionClaimRepository;
  }

  public static void injectAttendanceRtRepository(RuleBl instance,
      IAttendanceRtRepository attendanceRtRepository) {
    instance.attendanceRtRepository = attendanceRtRepository;
  }

  public static void injectCustomerDtoRepository(RuleBl instance,
      ICustomerDtoRepository customerDtoRepository) {
    instance.customerDtoRepository = customerDtoRepository;
  }
}
