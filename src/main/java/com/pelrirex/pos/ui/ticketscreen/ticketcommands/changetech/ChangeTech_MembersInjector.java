/*
 * Fills the four database and business-logic fields of a ChangeTech after it is built, under
 * Dagger's MembersInjector contract. injectMembers asks each Provider for a value and passes it to
 * a static setter that writes straight into the matching ChangeTech field. create builds the
 * injector from the providers, and the static setters can also be called on their own.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.changetech;

import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeTech_MembersInjector implements MembersInjector<ChangeTech> {
    private final Provider<DBService> dbServiceProvider;

    private final Provider<TicketBl> ticketBlProvider;

    private final Provider<LogBl> logBlProvider;

    private final Provider<TicketItemBl> ticketItemBlProvider;

    public ChangeTech_MembersInjector(
            Provider<DBService> dbServiceProvider,
            Provider<TicketBl> ticketBlProvider,
            Provider<LogBl> logBlProvider,
            Provider<TicketItemBl> ticketItemBlProvider) {
        this.dbServiceProvider = dbServiceProvider;
        this.ticketBlProvider = ticketBlProvider;
        this.logBlProvider = logBlProvider;
        this.ticketItemBlProvider = ticketItemBlProvider;
    }

    @Override
    public void injectMembers(ChangeTech instance) {
        // Provider.get runs at injection time, so each ChangeTech receives whatever instance the
        // provider supplies at that moment. The four fields are written in this order, and a
        // provider that throws leaves the later fields unset.
        injectDbService(instance, dbServiceProvider.get());
        injectTicketBl(instance, ticketBlProvider.get());
        injectLogBl(instance, logBlProvider.get());
        injectTicketItemBl(instance, ticketItemBlProvider.get());
    }

    public static MembersInjector<ChangeTech> create(
            Provider<DBService> dbServiceProvider,
            Provider<TicketBl> ticketBlProvider,
            Provider<LogBl> logBlProvider,
            Provider<TicketItemBl> ticketItemBlProvider) {
        return new ChangeTech_MembersInjector(
                dbServiceProvider, ticketBlProvider, logBlProvider, ticketItemBlProvider);
    }

    /**
     * Writes the field directly, so that field must be visible to this class from within the same
     * package.
     */
    public static void injectDbService(ChangeTech instance, DBService dbService) {
        instance.dbService = dbService;
    }

    public static void injectTicketBl(ChangeTech instance, TicketBl ticketBl) {
        instance.ticketBl = ticketBl;
    }

    public static void injectLogBl(ChangeTech instance, LogBl logBl) {
        instance.logBl = logBl;
    }

    public static void injectTicketItemBl(ChangeTech instance, TicketItemBl ticketItemBl) {
        instance.ticketItemBl = ticketItemBl;
    }
}
