/*
 * Supplies IRuleBl instances by resolving nine dependencies and passing them to a new RuleBl.
 * Those are a total component, an employee scheduler and seven repositories covering ticket items,
 * cash drops, tickets, ticket payments, queue, attendance and customers. The constructor and
 * create only store the providers, and nothing is resolved until get() runs. get() asks every
 * provider for a value on each call and delegates to the static provideRuleBl, which does the
 * construction and the null check.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IEmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.IRuleBl;
import com.pelrirex.pos.bl.foh.ITotalBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.IDropCashRtRepository;
import com.pelrirex.pos.repository.IQueueRtRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.repository.ITicketRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each Provider field is held rather than its value, so each get() call sees whatever the provider
 * returns at that moment.
 */
public final class BlModule_ProvideRuleBlFactory implements Factory<IRuleBl> {
  private final BlModule module;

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
   * The constructor stores its arguments without checking them, so a null provider only fails
   * later, when get() calls it.
   */
  public BlModule_ProvideRuleBlFactory(
      BlModule module,
      Provider<ITotalBl> totalBlProvider,
      Provider<IEmployeeSchedulerBl> employeeSchedulerBlProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider,
      Provider<IDropCashRtRepository> dropCashRtRepositoryProvider,
      Provider<ITicketRepository> ticketRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IQueueRtRepository> queueRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider) {
    this.module = module;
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

  @Override
  public IRuleBl get() {
    // All nine providers are resolved on each call, left to right in this order, before
    // provideRuleBl runs, so an exception from any provider stops construction and the providers
    // after it are not asked.
    return provideRuleBl(
        module,
        totalBlProvider.get(),
        employeeSchedulerBlProvider.get(),
        ticketItemRepositoryProvider.get(),
        dropCashRtRepositoryProvider.get(),
        ticketRepositoryProvider.get(),
        ticketPaymentRepositoryProvider.get(),
        queueRtRepositoryProvider.get(),
        attendanceRtRepositoryProvider.get(),
        customerDtoRepositoryProvider.get());
  }

  /**
   * create is a static shortcut with the same parameters and order as the constructor, and it
   * returns a new factory on each call.
   */
  public static BlModule_ProvideRuleBlFactory create(
      BlModule module,
      Provider<ITotalBl> totalBlProvider,
      Provider<IEmployeeSchedulerBl> employeeSchedulerBlProvider,
      Provider<ITicketItemRepository> ticketItemRepositoryProvider,
      Provider<IDropCashRtRepository> dropCashRtRepositoryProvider,
      Provider<ITicketRepository> ticketRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IQueueRtRepository> queueRtRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider) {
    return new BlModule_ProvideRuleBlFactory(
        module,
        totalBlProvider,
        employeeSchedulerBlProvider,
        ticketItemRepositoryProvider,
        dropCashRtRepositoryProvider,
        ticketRepositoryProvider,
        ticketPaymentRepositoryProvider,
        queueRtRepositoryProvider,
        attendanceRtRepositoryProvider,
        customerDtoRepositoryProvider);
  }

  /**
   * Callers that already have the nine dependencies can call this directly and skip the providers.
   */
  public static IRuleBl provideRuleBl(
      BlModule instance,
      ITotalBl totalBl,
      IEmployeeSchedulerBl employeeSchedulerBl,
      ITicketItemRepository ticketItemRepository,
      IDropCashRtRepository dropCashRtRepository,
      ITicketRepository ticketRepository,
      ITicketPaymentRepository ticketPaymentRepository,
      IQueueRtRepository queueRtRepository,
      IAttendanceRtRepository attendanceRtRepository,
      ICustomerDtoRepository customerDtoRepository) {
    // The arguments are positional, so their order must match RuleBl's constructor parameters. If
    // RuleBl gains or drops a dependency, this call, the fields, the constructor, create and get()
    // all need the same change.
    return Preconditions.checkNotNull(
        new RuleBl(
            totalBl,
            employeeSchedulerBl,
            ticketItemRepository,
            dropCashRtRepository,
            ticketRepository,
            ticketPaymentRepository,
            queueRtRepository,
            attendanceRtRepository,
            customerDtoRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
