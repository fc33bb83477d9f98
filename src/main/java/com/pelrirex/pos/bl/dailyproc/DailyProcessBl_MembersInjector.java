/*
 * Dagger members injector that supplies five collaborators to a DailyProcessBl: the DTO maker,
 * attendance logic, ticket logic, ticket-payment logic and the ticket DTO repository. create()
 * keeps one Provider per dependency in final fields. injectMembers pulls a value from each and
 * passes it to the matching public static inject method, which writes the target field by direct
 * access. The target fields must therefore be visible to this package.
 */
package com.pelrirex.pos.bl.dailyproc;

import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;
import com.pelrirex.pos.repository.ITicketDtoRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyProcessBl_MembersInjector implements MembersInjector<DailyProcessBl> {
  public final Provider<DtoMakerBl> dtoMakerBlProvider;

  public final Provider<AttendanceBl> attendanceBlProvider;

  public final Provider<TicketBl> ticketBlProvider;

  public final Provider<TicketPaymentBl> ticketPaymentBlProvider;

  public final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  /**
   * Providers are stored as given and none is checked for null here, so a null provider fails only
   * when injectMembers calls get() on it.
   */
  public DailyProcessBl_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<AttendanceBl> attendanceBlProvider, Provider<TicketBl> ticketBlProvider,
      Provider<TicketPaymentBl> ticketPaymentBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.attendanceBlProvider = attendanceBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ticketPaymentBlProvider = ticketPaymentBlProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
  }

  public static MembersInjector<DailyProcessBl> create(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<AttendanceBl> attendanceBlProvider, Provider<TicketBl> ticketBlProvider,
      Provider<TicketPaymentBl> ticketPaymentBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    return new DailyProcessBl_MembersInjector(dtoMakerBlProvider, attendanceBlProvider, ticketBlProvider, ticketPaymentBlProvider, ticketDtoRepositoryProvider);
  }

  @Override
  public void injectMembers(DailyProcessBl instance) {
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectAttendanceBl(instance, attendanceBlProvider.get());
    injectTicketBl(instance, ticketBlProvider.get());
    injectTicketPaymentBl(instance, ticketPaymentBlProvider.get());
    injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
  }

  /**
   * The static setters can be called alone to set one field with any value, null included.
   */
  public static void injectDtoMakerBl(DailyProcessBl instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectAttendanceBl(DailyProcessBl instance, AttendanceBl attendanceBl) {
    instance.attendanceBl = attendanceBl;
  }

  public static void injectTicketBl(DailyProcessBl instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }

  public static void injectTicketPaymentBl(DailyProcessBl instance,
      TicketPaymentBl ticketPaymentBl) {
    instance.ticketPaymentBl = ticketPaymentBl;
  }

  public static void injectTicketDtoRepository(DailyProcessBl instance,
      ITicketDtoRepository ticketDtoRepository) {
    instance.ticketDtoRepository = ticketDtoRepository;
  }
}
