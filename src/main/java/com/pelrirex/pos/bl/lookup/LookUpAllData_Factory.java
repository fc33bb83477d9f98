/*
 * Builds LookUpAllData for dependency injection from two providers, one per repository. get
 * resolves both providers and constructs the object. create wraps a pair of providers in a
 * factory. newInstance builds directly from already-resolved repositories, with no providers
 * involved.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpAllData_Factory implements Factory<LookUpAllData> {
    /**
     * Supplies the ticket DTO repository on each get call.
     */
    private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

    /**
     * Supplies the ticket payment repository on each get call.
     */
    private final Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider;

    public LookUpAllData_Factory(Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
                                 Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider) {
        this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
        this.ticketPaymentRepositoryProvider = ticketPaymentRepositoryProvider;
    }

    @Override
    public LookUpAllData get() {
        // Nothing is cached here: every call asks both providers and returns a fresh
        // LookUpAllData, so any reuse of repositories depends on what the providers return.
        return new LookUpAllData(ticketDtoRepositoryProvider.get(), ticketPaymentRepositoryProvider.get());
    }

    public static LookUpAllData_Factory create(Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
                                                Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider) {
        // Only stores the providers; none is invoked until get runs.
        return new LookUpAllData_Factory(ticketDtoRepositoryProvider, ticketPaymentRepositoryProvider);
    }

    /** Proxies a call to {@link LookUpAllData#LookUpAllData} */
    public static LookUpAllData newInstance(ITicketDtoRepository ticketDtoRepository, ITicketPaymentRepository ticketPaymentRepository) {
        return new LookUpAllData(ticketDtoRepository, ticketPaymentRepository);
    }
}
