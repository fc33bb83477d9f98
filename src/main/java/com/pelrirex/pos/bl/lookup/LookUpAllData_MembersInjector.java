/*
 * Sets the ticket data, attendance and ticket payment repository fields on an existing
 * LookUpAllData instance from three Dagger providers. The constructor and create only keep the
 * providers. injectMembers asks each provider for one value, in a fixed order, and passes it to a
 * static setter that writes the field directly. The static setters can also be called alone to set
 * one field without the providers.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LookUpAllData_MembersInjector implements MembersInjector<LookUpAllData> {
  public final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  public final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  public final Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider;

  public LookUpAllData_MembersInjector(
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider) {
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
    this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
    this.ticketPaymentRepositoryProvider = ticketPaymentRepositoryProvider;
  }

  public static MembersInjector<LookUpAllData> create(
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider) {
    return new LookUpAllData_MembersInjector(ticketDtoRepositoryProvider, attendanceRtRepositoryProvider, ticketPaymentRepositoryProvider);
  }

  @Override
  public void injectMembers(LookUpAllData instance) {
    // Each provider is asked once for every instance injected. Whether the same repository object
    // comes back each time depends on that provider.
    injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
    injectAttendanceRtRepository(instance, attendanceRtRepositoryProvider.get());
    injectTicketPaymentRepository(instance, ticketPaymentRepositoryProvider.get());
  }

  public static void injectTicketDtoRepository(LookUpAllData instance,
      ITicketDtoRepository ticketDtoRepository) {
    // Plain assignment with no null check, so a null argument leaves the field null. The field
    // must be visible from this package.
    instance.ticketDtoRepository = ticketDtoRepository;
  }

  public static void injectAttendanceRtRepository(LookUpAllData instance,
      IAttendanceRtRepository attendanceRtRepository) {
    instance.attendanceRtRepository = attendanceRtRepository;
  }

  public static void injectTicketPaymentRepository(LookUpAllData instance,
      ITicketPaymentRepository ticketPaymentRepository) {
    instance.ticketPaymentRepository = ticketPaymentRepository;
  }
}
