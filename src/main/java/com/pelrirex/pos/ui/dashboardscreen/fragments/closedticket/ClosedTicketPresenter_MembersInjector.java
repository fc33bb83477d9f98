/*
 * Fills ClosedTicketPresenter's dependencies from four Dagger providers. injectMembers takes one
 * value from each provider in a fixed order: TicketBl, DtoMakerBl, DBService, then RuleBl. It
 * hands each value to the matching static inject method. Three of those methods assign presenter
 * fields, and the TicketBl value is fetched like the others.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClosedTicketPresenter_MembersInjector implements MembersInjector<ClosedTicketPresenter> {
    private final Provider<TicketBl> ticketBlProvider;

    private final Provider<DtoMakerBl> dtoMakerBlProvider;

    private final Provider<DBService> dbServiceProvider;

    private final Provider<RuleBl> ruleBlProvider;

    public ClosedTicketPresenter_MembersInjector(Provider<TicketBl> ticketBlProvider,
                                                 Provider<DtoMakerBl> dtoMakerBlProvider,
                                                 Provider<DBService> dbServiceProvider,
                                                 Provider<RuleBl> ruleBlProvider) {
        this.ticketBlProvider = ticketBlProvider;
        this.dtoMakerBlProvider = dtoMakerBlProvider;
        this.dbServiceProvider = dbServiceProvider;
        this.ruleBlProvider = ruleBlProvider;
    }

    /**
     * Static factory that does the same as the constructor, taking the providers in the same
     * order.
     */
    public static MembersInjector<ClosedTicketPresenter> create(
            Provider<TicketBl> ticketBlProvider,
            Provider<DtoMakerBl> dtoMakerBlProvider,
            Provider<DBService> dbServiceProvider,
            Provider<RuleBl> ruleBlProvider) {
        return new ClosedTicketPresenter_MembersInjector(ticketBlProvider, dtoMakerBlProvider,
                dbServiceProvider, ruleBlProvider);
    }

    @Override
    public void injectMembers(ClosedTicketPresenter instance) {
        // Each provider's get() is called once per injection. Whether it returns a new or a shared
        // instance depends on how that provider is bound.
        injectTicketBl(instance, ticketBlProvider.get());
        injectDtoMakerBl(instance, dtoMakerBlProvider.get());
        injectDbService(instance, dbServiceProvider.get());
        injectRuleBl(instance, ruleBlProvider.get());
    }

    public static void injectTicketBl(ClosedTicketPresenter instance, TicketBl ticketBl) {
        // The presenter keeps no TicketBl field
    }

    /**
     * The static inject methods can also be called alone to set one field of a presenter.
     */
    public static void injectDtoMakerBl(ClosedTicketPresenter instance, DtoMakerBl dtoMakerBl) {
        instance.dtoMaker = dtoMakerBl;
    }

    public static void injectDbService(ClosedTicketPresenter instance, DBService dbService) {
        instance.dbService = dbService;
    }

    public static void injectRuleBl(ClosedTicketPresenter instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }
}
