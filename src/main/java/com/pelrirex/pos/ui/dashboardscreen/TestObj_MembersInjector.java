/*
 * Implements Dagger's MembersInjector for TestObj, holding one Provider per injected field and
 * assigning each field from its provider. injectMembers calls get() on every provider at injection
 * time, so whether a field receives a new or shared instance is decided by the provider. The
 * static inject methods set a single public field directly and need no injector instance.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import com.pelrirex.pos.bl.dailyproc.DailyProcessBl;
import com.pelrirex.pos.repository.ITicketRepository;
import com.pelrirex.pos.repository.IVoidReasonRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestObj_MembersInjector implements MembersInjector<TestObj> {
    public final Provider<DailyProcessBl> dailyProcessBlProvider;
    public final Provider<IVoidReasonRepository> voidReasonRepositoryProvider;
    public final Provider<ITicketRepository> ticketRepositoryProvider;

    public TestObj_MembersInjector(Provider<DailyProcessBl> dailyProcessBlProvider,
            Provider<IVoidReasonRepository> voidReasonRepositoryProvider,
            Provider<ITicketRepository> ticketRepositoryProvider) {
        this.dailyProcessBlProvider = dailyProcessBlProvider;
        this.voidReasonRepositoryProvider = voidReasonRepositoryProvider;
        this.ticketRepositoryProvider = ticketRepositoryProvider;
    }

    /**
     * Static factory that does the same as the constructor, keeping the providers exactly as given
     * without null checks.
     */
    public static MembersInjector<TestObj> create(Provider<DailyProcessBl> dailyProcessBlProvider,
            Provider<IVoidReasonRepository> voidReasonRepositoryProvider,
            Provider<ITicketRepository> ticketRepositoryProvider) {
        return new TestObj_MembersInjector(dailyProcessBlProvider, voidReasonRepositoryProvider, ticketRepositoryProvider);
    }

    public static void injectDailyProcessBl(TestObj instance, DailyProcessBl dailyProcessBl) {
        instance.dailyProcessBl = dailyProcessBl;
    }

    public static void injectTicketRepository(TestObj instance, ITicketRepository ticketRepository) {
        instance.ticketRepository = ticketRepository;
    }

    public static void injectVoidReasonRepository(TestObj instance,
            IVoidReasonRepository voidReasonRepository) {
        instance.voidReasonRepository = voidReasonRepository;
    }

    /**
     * Fields are assigned in the order daily process, void reason, ticket; if a provider throws,
     * the fields after it stay unset.
     */
    @Override
    public void injectMembers(TestObj instance) {
        injectDailyProcessBl(instance, dailyProcessBlProvider.get());
        injectVoidReasonRepository(instance, voidReasonRepositoryProvider.get());
        injectTicketRepository(instance, ticketRepositoryProvider.get());
    }
}
