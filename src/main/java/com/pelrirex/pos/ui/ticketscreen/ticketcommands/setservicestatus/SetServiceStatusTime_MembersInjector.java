/*
 * Fills the four injected business-object fields of SetServiceStatusTime. Each field has its own
 * provider, and injectMembers takes one instance from each provider and assigns it through a
 * static setter.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.setservicestatus;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.bl.foh.WebApiBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetServiceStatusTime_MembersInjector implements MembersInjector<SetServiceStatusTime> {
    private final Provider<TicketBl> ticketBlProvider;
    private final Provider<TicketItemBl> ticketItemBlProvider;
    private final Provider<RuleBl> ruleBlProvider;
    private final Provider<WebApiBl> webApiBlProvider;

    public SetServiceStatusTime_MembersInjector(Provider<TicketBl> ticketBlProvider, Provider<TicketItemBl> ticketItemBlProvider, Provider<RuleBl> ruleBlProvider, Provider<WebApiBl> webApiBlProvider) {
        this.ticketBlProvider = ticketBlProvider;
        this.ticketItemBlProvider = ticketItemBlProvider;
        this.ruleBlProvider = ruleBlProvider;
        this.webApiBlProvider = webApiBlProvider;
    }

    public static MembersInjector<SetServiceStatusTime> create(Provider<TicketBl> ticketBlProvider, Provider<TicketItemBl> ticketItemBlProvider, Provider<RuleBl> ruleBlProvider, Provider<WebApiBl> webApiBlProvider) {
        return new SetServiceStatusTime_MembersInjector(ticketBlProvider, ticketItemBlProvider, ruleBlProvider, webApiBlProvider);
    }

    @Override
    public void injectMembers(SetServiceStatusTime instance) {
        // Each provider is asked once per injected instance, in the order ticket, ticket item,
        // rule, then web API.
        injectTicketBl(instance, ticketBlProvider.get());
        injectTicketItemBl(instance, ticketItemBlProvider.get());
        injectRuleBl(instance, ruleBlProvider.get());
        injectWebApiBl(instance, webApiBlProvider.get());
    }

    /**
     * The static setters assign the fields directly, so those fields must stay reachable from this
     * package.
     */
    public static void injectTicketBl(SetServiceStatusTime instance, TicketBl ticketBl) {
        instance.ticketBl = ticketBl;
    }

    public static void injectTicketItemBl(SetServiceStatusTime instance, TicketItemBl ticketItemBl) {
        instance.ticketItemBl = ticketItemBl;
    }

    public static void injectRuleBl(SetServiceStatusTime instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }

    public static void injectWebApiBl(SetServiceStatusTime instance, WebApiBl webApiBl) {
        instance.webApiBl = webApiBl;
    }
}
