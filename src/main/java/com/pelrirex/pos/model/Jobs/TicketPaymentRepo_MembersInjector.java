/*
 * Sets the four dependency fields of a TicketPaymentRepo from Dagger providers. The providers are
 * stored at creation. injectMembers then asks each provider for a value and writes it straight
 * into the matching package-visible field, in the order dtoMakerBl, ticket DTO repository, gift
 * card log repository, attendance repository. The static inject methods can also set any one field
 * on its own.
 */
package com.pelrirex.pos.model.Jobs;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.repository.ITicketDtoRtRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketPaymentRepo_MembersInjector implements MembersInjector<TicketPaymentRepo> {
    private final Provider<DtoMakerBl> dtoMakerBlProvider;
    private final Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider;
    private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;
    private final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

    /**
     * Stores the providers without calling them, so no dependency is resolved until injectMembers
     * runs.
     */
    public TicketPaymentRepo_MembersInjector(
            Provider<DtoMakerBl> dtoMakerBlProvider,
            Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider,
            Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
            Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
        this.dtoMakerBlProvider = dtoMakerBlProvider;
        this.ticketDtoRtRepositoryProvider = ticketDtoRtRepositoryProvider;
        this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
        this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<TicketPaymentRepo> create(
            Provider<DtoMakerBl> dtoMakerBlProvider,
            Provider<ITicketDtoRtRepository> ticketDtoRtRepositoryProvider,
            Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider,
            Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider) {
        return new TicketPaymentRepo_MembersInjector(
                dtoMakerBlProvider,
                ticketDtoRtRepositoryProvider,
                giftCardLogRtRepositoryProvider,
                attendanceRtRepositoryProvider);
    }

    public static void injectAttendanceRtRepository(
        TicketPaymentRepo instance, IAttendanceRtRepository attendanceRtRepository) {
        instance.attendanceRtRepository = attendanceRtRepository;
    }

    public static void injectDtoMakerBl(TicketPaymentRepo instance, DtoMakerBl dtoMakerBl) {
        instance.dtoMakerBl = dtoMakerBl;
    }

    public static void injectGiftCardLogRtRepository(
        TicketPaymentRepo instance, IGiftCardLogRtRepository giftCardLogRtRepository) {
        instance.giftCardLogRtRepository = giftCardLogRtRepository;
    }

    public static void injectTicketDtoRtRepository(
        TicketPaymentRepo instance, ITicketDtoRtRepository ticketDtoRtRepository) {
        instance.ticketDtoRtRepository = ticketDtoRtRepository;
    }

    /**
     * Calls get on each provider once per injected instance; whether that returns a shared or a
     * new object depends on the provider's binding.
     */
    @Override
    public void injectMembers(TicketPaymentRepo instance) {
        injectDtoMakerBl(instance, dtoMakerBlProvider.get());
        injectTicketDtoRtRepository(instance, ticketDtoRtRepositoryProvider.get());
        injectGiftCardLogRtRepository(instance, giftCardLogRtRepositoryProvider.get());
        injectAttendanceRtRepository(instance, attendanceRtRepositoryProvider.get());
    }
}
