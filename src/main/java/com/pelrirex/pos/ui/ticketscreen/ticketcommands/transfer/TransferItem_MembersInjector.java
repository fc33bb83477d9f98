/*
 * A Dagger MembersInjector for TransferItem. It holds one Provider for each @Inject field, and
 * injectMembers asks each provider for an instance and assigns it to the matching public field.
 * Each static inject method assigns a single field and can also be called on its own.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.transfer;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferItem_MembersInjector implements MembersInjector<TransferItem> {
    /**
     * Providers are stored rather than instances, so get is called again on every injectMembers
     * call.
     */
    private final Provider<DBService> dbServiceProvider;
    private final Provider<DtoMakerBl> dtoMakerBlProvider;
    private final Provider<RuleBl> ruleBlProvider;
    private final Provider<TicketBl> ticketBlProvider;
    private final Provider<TurnBl> turnBlProvider;

    /**
     * The argument order is DBService, DtoMakerBl, RuleBl, TicketBl, TurnBl. Passing two of them
     * in swapped places would not compile, because each Provider type differs.
     */
    public TransferItem_MembersInjector(Provider<DBService> provider, Provider<DtoMakerBl> provider2, Provider<RuleBl> provider3, Provider<TicketBl> provider4, Provider<TurnBl> provider5) {
        this.dbServiceProvider = provider;
        this.dtoMakerBlProvider = provider2;
        this.ruleBlProvider = provider3;
        this.ticketBlProvider = provider4;
        this.turnBlProvider = provider5;
    }

    /**
     * A factory that simply calls the constructor with the same five providers.
     */
    public static MembersInjector<TransferItem> create(Provider<DBService> provider, Provider<DtoMakerBl> provider2, Provider<RuleBl> provider3, Provider<TicketBl> provider4, Provider<TurnBl> provider5) {
        return new TransferItem_MembersInjector(provider, provider2, provider3, provider4, provider5);
    }

    public static void injectDbService(TransferItem transferItem, DBService dBService) {
        transferItem.dbService = dBService;
    }

    public static void injectDtoMakerBl(TransferItem transferItem, DtoMakerBl dtoMakerBl) {
        transferItem.dtoMakerBl = dtoMakerBl;
    }

    public static void injectRuleBl(TransferItem transferItem, RuleBl ruleBl) {
        transferItem.ruleBl = ruleBl;
    }

    public static void injectTicketBl(TransferItem transferItem, TicketBl ticketBl) {
        transferItem.ticketBl = ticketBl;
    }

    public static void injectTurnBl(TransferItem transferItem, TurnBl turnBl) {
        transferItem.turnBl = turnBl;
    }

    @Override
    public void injectMembers(TransferItem transferItem) {
        // Fields are set in this fixed order, and each assignment overwrites any value already in
        // the field.
        injectDbService(transferItem, this.dbServiceProvider.get());
        injectDtoMakerBl(transferItem, this.dtoMakerBlProvider.get());
        injectRuleBl(transferItem, this.ruleBlProvider.get());
        injectTicketBl(transferItem, this.ticketBlProvider.get());
        injectTurnBl(transferItem, this.turnBlProvider.get());
    }
}
