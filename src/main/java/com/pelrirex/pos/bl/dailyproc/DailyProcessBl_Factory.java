/*
 * Builds DailyProcessBl instances for Dagger's dependency injection, holding one Provider per
 * constructor dependency and asking each for a value on every get call. The static create method
 * only wraps the providers, while newInstance skips them and builds directly from dependencies
 * already in hand. Both paths pass arguments in the order the DailyProcessBl constructor takes
 * them.
 */
package com.pelrirex.pos.bl.dailyproc;

import com.pelrirex.pos.bl.foh.IAttendanceBl;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.ITicketBl;
import com.pelrirex.pos.bl.foh.ITicketPaymentBl;
import com.pelrirex.pos.repository.ITicketDtoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyProcessBl_Factory implements Factory<DailyProcessBl> {
    /**
     * Providers are kept instead of resolved values, so each get call asks them again; whether
     * that yields a new or a shared object depends on each provider's scope.
     */
    private final Provider<IDtoMakerBl> dtoMakerBlProvider;
    private final Provider<IAttendanceBl> attendanceBlProvider;
    private final Provider<ITicketBl> ticketBlProvider;
    private final Provider<ITicketPaymentBl> ticketPaymentBlProvider;
    private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

    public DailyProcessBl_Factory(Provider<IDtoMakerBl> dtoMakerBlProvider,
                                  Provider<IAttendanceBl> attendanceBlProvider,
                                  Provider<ITicketBl> ticketBlProvider,
                                  Provider<ITicketPaymentBl> ticketPaymentBlProvider,
                                  Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
        this.dtoMakerBlProvider = dtoMakerBlProvider;
        this.attendanceBlProvider = attendanceBlProvider;
        this.ticketBlProvider = ticketBlProvider;
        this.ticketPaymentBlProvider = ticketPaymentBlProvider;
        this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
    }

    public static DailyProcessBl_Factory create(Provider<IDtoMakerBl> dtoMakerBlProvider,
                                                Provider<IAttendanceBl> attendanceBlProvider,
                                                Provider<ITicketBl> ticketBlProvider,
                                                Provider<ITicketPaymentBl> ticketPaymentBlProvider,
                                                Provider<ITicketDtoRepository> ticketDtoRepositoryProvider) {
        return new DailyProcessBl_Factory(dtoMakerBlProvider, attendanceBlProvider, ticketBlProvider, ticketPaymentBlProvider, ticketDtoRepositoryProvider);
    }

    /**
     * Bypasses the providers entirely, so the caller must supply all five dependencies in
     * constructor order.
     */
    public static DailyProcessBl newInstance(IDtoMakerBl dtoMakerBl,
                                             IAttendanceBl attendanceBl,
                                             ITicketBl ticketBl,
                                             ITicketPaymentBl ticketPaymentBl,
                                             ITicketDtoRepository ticketDtoRepository) {
        return new DailyProcessBl(dtoMakerBl, attendanceBl, ticketBl, ticketPaymentBl, ticketDtoRepository);
    }

    @Override
    public DailyProcessBl get() {
        // The five get calls run left to right in argument order, and nothing here caches the
        // result, so each call builds a new DailyProcessBl.
        return new DailyProcessBl(dtoMakerBlProvider.get(), attendanceBlProvider.get(), ticketBlProvider.get(), ticketPaymentBlProvider.get(), ticketDtoRepositoryProvider.get());
    }

}
