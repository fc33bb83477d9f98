/*
 * Fills the five injected service fields of an AddTax. It holds a Provider for each service. Each
 * injectMembers call asks every provider for a value once and assigns it through the static inject
 * methods, which write the public fields directly. Whether a call gets the same service instance
 * or a fresh one depends on the providers passed in.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtax;

import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One Provider per injected AddTax field; they are kept instead of instances, so values are
 * fetched only when injectMembers runs.
 */
public final class AddTax_MembersInjector implements MembersInjector<AddTax> {
    private final Provider<DBService> dbServiceProvider;
    private final Provider<RuleBl> ruleBlProvider;
    private final Provider<LogBl> logBlProvider;
    private final Provider<TotalBl> totalBlProvider;
    private final Provider<TicketItemBl> ticketItemBlProvider;

    public AddTax_MembersInjector(Provider<DBService> dbServiceProvider, Provider<RuleBl> ruleBlProvider, Provider<LogBl> logBlProvider, Provider<TotalBl> totalBlProvider, Provider<TicketItemBl> ticketItemBlProvider) {
        this.dbServiceProvider = dbServiceProvider;
        this.ruleBlProvider = ruleBlProvider;
        this.logBlProvider = logBlProvider;
        this.totalBlProvider = totalBlProvider;
        this.ticketItemBlProvider = ticketItemBlProvider;
    }

    /**
     * Factory with the same effect as calling the constructor with these providers.
     */
    public static MembersInjector<AddTax> create(Provider<DBService> dbServiceProvider, Provider<RuleBl> ruleBlProvider, Provider<LogBl> logBlProvider, Provider<TotalBl> totalBlProvider, Provider<TicketItemBl> ticketItemBlProvider) {
        return new AddTax_MembersInjector(dbServiceProvider, ruleBlProvider, logBlProvider, totalBlProvider, ticketItemBlProvider);
    }

    /**
     * The five assignments are independent of each other, so their order does not change the
     * result; any field left out here would stay null on the AddTax.
     */
    @Override
    public void injectMembers(AddTax instance) {
        injectDbService(instance, dbServiceProvider.get());
        injectRuleBl(instance, ruleBlProvider.get());
        injectLogBl(instance, logBlProvider.get());
        injectTotalBl(instance, totalBlProvider.get());
        injectTicketItemBl(instance, ticketItemBlProvider.get());
    }

    /**
     * Each static setter assigns one field from a ready instance, with no provider involved, so a
     * single dependency can be set on its own.
     */
    public static void injectDbService(AddTax instance, DBService dbService) {
        instance.dbService = dbService;
    }

    public static void injectRuleBl(AddTax instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }

    public static void injectLogBl(AddTax instance, LogBl logBl) {
        instance.logBl = logBl;
    }

    public static void injectTotalBl(AddTax instance, TotalBl totalBl) {
        instance.totalBl = totalBl;
    }

    public static void injectTicketItemBl(AddTax instance, TicketItemBl ticketItemBl) {
        instance.ticketItemBl = ticketItemBl;
    }
}
