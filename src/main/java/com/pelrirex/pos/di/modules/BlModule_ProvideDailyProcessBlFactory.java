/*
 * Produces IDailyProcessBl instances. get() asks five providers for a DTO maker, attendance logic,
 * ticket logic, ticket payment logic and a ticket DTO repository. provideDailyProcessBl then
 * constructs a new DailyProcessBl from them in that order and null-checks it. Nothing is cached,
 * so each get() repeats all five provider calls and returns a distinct DailyProcessBl.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.dailyproc.DailyProcessBl;
import com.pelrirex.pos.bl.dailyproc.IDailyProcessBl;
import com.pelrirex.pos.bl.foh.IAttendanceBl;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.ITicketBl;
import com.pelrirex.pos.bl.foh.ITicketPaymentBl;
import com.pelrirex.pos.repository.ITicketDtoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideDailyProcessBlFactory implements Factory<IDailyProcessBl> {
  private final BlModule module;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<IAttendanceBl> attendanceBlProvider;

  private final Provider<ITicketBl> ticketBlProvider;

  private final Provider<ITicketPaymentBl> ticketPaymentBlProvider;

  /**
   * Like the four logic-object providers above, the repository provider is only queried inside
   * get().
   */
  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  public BlModule_ProvideDailyProcessBlFactory(BlModule module,
      Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<IAttendanceBl> attendanceBlProvider,
      Provider<ITicketBl> ticketBlProvider, Provider<ITicketPaymentBl> ticketPaymentBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    this.module = module;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.attendanceBlProvider = attendanceBlProvider;
    this.ticketBlProvider = ticketBlProvider;
    this.ticketPaymentBlProvider = ticketPaymentBlProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
  }

  @Override
  public IDailyProcessBl get() {
    // Values are requested in parameter order. If ticketBlProvider throws, for example, the DTO
    // maker and attendance values already obtained are discarded and no DailyProcessBl is
    // returned.
    return provideDailyProcessBl(module, dtoMakerBlProvider.get(), attendanceBlProvider.get(), ticketBlProvider.get(), ticketPaymentBlProvider.get(), ticketDtoRepositoryProvider.get());
  }

  public static BlModule_ProvideDailyProcessBlFactory create(BlModule module,
      Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<IAttendanceBl> attendanceBlProvider,
      Provider<ITicketBl> ticketBlProvider, Provider<ITicketPaymentBl> ticketPaymentBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
    return new BlModule_ProvideDailyProcessBlFactory(module, dtoMakerBlProvider, attendanceBlProvider, ticketBlProvider, ticketPaymentBlProvider, ticketDtoRepositoryProvider);
  }

  public static IDailyProcessBl provideDailyProcessBl(BlModule instance,
      IDtoMakerBl dtoMakerBl, IAttendanceBl attendanceBl, ITicketBl ticketBl,
      ITicketPaymentBl ticketPaymentBl, ITicketDtoRepository ticketDtoRepository) {
    // The module instance is unused; the null check returns the new DailyProcessBl unchanged.
    return Preconditions.checkNotNull(new DailyProcessBl(dtoMakerBl, attendanceBl, ticketBl, ticketPaymentBl, ticketDtoRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
