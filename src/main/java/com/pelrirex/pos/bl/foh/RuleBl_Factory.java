/*
 * Supplies RuleBl objects to a Dagger graph. The constructor, or create, keeps nine providers, one
 * for each RuleBl dependency. get() asks each provider for its value and passes all nine to
 * newInstance, which calls the RuleBl constructor. Nothing is cached here, so every get() builds a
 * new RuleBl; whether the dependencies themselves are shared depends on how their providers are
 * scoped.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.IDropCashRtRepository;
import com.pelrirex.pos.repository.IQueueRtRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.repository.ITicketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RuleBl_Factory implements Factory<RuleBl> {
  /**
   * Each provider field is read only in get(), so a dependency is resolved when a RuleBl is
   * requested, not when the factory is built.
   */
  private final Provider<ITotalBl> totalBlProvider;

  private final Provider<IEmployeeSchedulerBl> employeeSchedulerBlProvider;

  private final Provider<ITicketItemRepository> ticketItemRepositoryProvider;

  private final Provider<IDropCashRtRepository> dropCashRtRepositoryProvider;

  private final Provider<ITicketRepository> ticketRepositoryProvider;

  private final Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider;

  private final Provider<IQueueRtRepository> queueRtRepositoryProvider;

  private final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  private final Provider<ICustomerDtoRepository> customerDtoRepositoryProvider;

  /**
   * Stores the providers without calling them, so a null provider only shows up as a
   * NullPointerException on the first get().
   */
  public RuleBl_Factory(Provider<ITotalBl> totalBlProvider,
      Provider<IEmployeeSchedulerBl> employeeSchedulerBlProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider,
      Provider<IDropCashRtRepository> dropCashRtRepositoryProvider,
      Provider<ITicketRepository> ticketRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IQueueRtRepository> queueRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider) {
    this.totalBlProvider = totalBlProvider;
    this.employeeSchedulerBlProvider = employeeSchedulerBlProvider;
    this.ticketItemRepositoryProvider = ticketItemRepositoryProvider;
    this.dropCashRtRepositoryProvider = dropCashRtRepositoryProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.ticketPaymentRepositoryProvider = ticketPaymentRepositoryProvider;
    this.queueRtRepositoryProvider = queueRtRepositoryProvider;
    this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
    this.customerDtoRepositoryProvider = customerDtoRepositoryProvider;
  }

  /**
   * Resolves the nine dependencies in constructor parameter order, from totalBl through
   * customerDtoRepository, then builds the rule object from them.
   */
  @Override
  public RuleBl get() {
    return newInstance(totalBlProvider.get(), employeeSchedulerBlProvider.get(), ticketItemRepositoryProvider.get(), dropCashRtRepositoryProvider.get(), ticketRepositoryProvider.get(), ticketPaymentRepositoryProvider.get(), queueRtRepositoryProvider.get(), attendanceRtRepositoryProvider.get(), customerDtoRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps the same nine providers; it does the same as calling the
   * constructor directly.
   */
  public static RuleBl_Factory create(Provider<ITotalBl> totalBlProvider,
      Provider<IEmployeeSchedulerBl> employeeSchedulerBlProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider,
      Provider<IDropCashRtRepository> dropCashRtRepositoryProvider,
      Provider<ITicketRepository> ticketRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IQueueRtRepository> queueRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider) {
    return new RuleBl_Factory(totalBlProvider, employeeSchedulerBlProvider, ticketItemRepositoryProvider, dropCashRtRepositoryProvider, ticketRepositoryProvider, ticketPaymentRepositoryProvider, queueRtRepositoryProvider, attendanceRtRepositoryProvider, customerDtoRepositoryProvider);
  }

  /**
   * Builds a RuleBl from dependencies the caller has already resolved, without going through the
   * providers.
   */
  public static RuleBl newInstance(ITotalBl totalBl, IEmployeeSchedulerBl employeeSchedulerBl,
      ITicketItemRepository ticketItemRepository, IDropCashRtRepository dropCashRtRepository,
      ITicketRepository ticketRepository, ITicketPaymentRepository ticketPaymentRepository,
      IQueueRtRepository queueRtRepository, IAttendanceRtRepository attendanceRtRepository,
      ICustomerDtoRepository customerDtoRepository) {
    // The argument order mirrors the RuleBl constructor. Adding a dependency needs a new field, a
    // new constructor and create parameter, and a new argument both in get() and here.
    return new RuleBl(totalBl, employeeSchedulerBl, ticketItemRepository, dropCashRtRepository, ticketRepository, ticketPaymentRepository, queueRtRepository, attendanceRtRepository, customerDtoRepository);
  }
}
