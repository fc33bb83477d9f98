/*
 * Fills the three @Inject fields of a CombineTicket from their providers. injectMembers calls
 * get() on each provider and assigns dbService, ruleBl and ticketBl in that order. Each static
 * inject method sets a single field and can also be called on its own. The fields are null until
 * injection runs, which is why CombineTicket calls its component's inject in its constructor
 * before any method uses them.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.combineticket;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CombineTicket_MembersInjector implements MembersInjector<CombineTicket> {
    private final Provider<DBService> dbServiceProvider;
    private final Provider<RuleBl> ruleBlProvider;
    private final Provider<TicketBl> ticketBlProvider;

    public CombineTicket_MembersInjector(Provider<DBService> dbServiceProvider, Provider<RuleBl> ruleBlProvider, Provider<TicketBl> ticketBlProvider) {
        this.dbServiceProvider = dbServiceProvider;
        this.ruleBlProvider = ruleBlProvider;
        this.ticketBlProvider = ticketBlProvider;
    }

    /**
     * Static factory for the injector; it keeps no state besides the three providers.
     */
    public static MembersInjector<CombineTicket> create(Provider<DBService> dbServiceProvider, Provider<RuleBl> ruleBlProvider, Provider<TicketBl> ticketBlProvider) {
        return new CombineTicket_MembersInjector(dbServiceProvider, ruleBlProvider, ticketBlProvider);
    }

    @Override
    public void injectMembers(CombineTicket instance) {
        injectDbService(instance, dbServiceProvider.get());
        injectRuleBl(instance, ruleBlProvider.get());
        injectTicketBl(instance, ticketBlProvider.get());
    }

    public static void injectDbService(CombineTicket instance, DBService dbService) {
        instance.dbService = dbService;
    }

    public static void injectRuleBl(CombineTicket instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }

    public static void injectTicketBl(CombineTicket instance, TicketBl ticketBl) {
        instance.ticketBl = ticketBl;
    }
}
