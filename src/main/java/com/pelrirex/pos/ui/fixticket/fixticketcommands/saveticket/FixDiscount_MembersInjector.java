/*
 * Fills the ruleBl, fixTicketBl and ticketBl fields of a FixDiscount through Dagger's
 * MembersInjector contract, taking each value from a javax.inject Provider supplied at
 * construction. The static inject methods each set one field and can be called on their own.
 * injectMembers calls all three in turn: rule, fix ticket, then ticket. These fields are assigned
 * directly from this class, so FixDiscount must keep them non-private for the code to compile.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.bl.foh.FixTicketBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FixDiscount_MembersInjector implements MembersInjector<FixDiscount> {
    private final Provider<RuleBl> ruleBlProvider;

    private final Provider<FixTicketBl> fixTicketBlProvider;

    private final Provider<TicketBl> ticketBlProvider;

    public FixDiscount_MembersInjector(Provider<RuleBl> ruleBlProvider, Provider<FixTicketBl> fixTicketBlProvider, Provider<TicketBl> ticketBlProvider) {
        this.ruleBlProvider = ruleBlProvider;
        this.fixTicketBlProvider = fixTicketBlProvider;
        this.ticketBlProvider = ticketBlProvider;
    }

    public static MembersInjector<FixDiscount> create(Provider<RuleBl> ruleBlProvider, Provider<FixTicketBl> fixTicketBlProvider, Provider<TicketBl> ticketBlProvider) {
        return new FixDiscount_MembersInjector(ruleBlProvider, fixTicketBlProvider, ticketBlProvider);
    }

    public static void injectFixTicketBl(FixDiscount instance, FixTicketBl fixTicketBl) {
        instance.fixTicketBl = fixTicketBl;
    }

    public static void injectRuleBl(FixDiscount instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }

    public static void injectTicketBl(FixDiscount instance, TicketBl ticketBl) {
        instance.ticketBl = ticketBl;
    }

    @Override
    public void injectMembers(FixDiscount instance) {
        // Each get() is made per injectMembers call, so injecting two FixDiscount instances
        // queries each provider twice.
        injectRuleBl(instance, ruleBlProvider.get());
        injectFixTicketBl(instance, fixTicketBlProvider.get());
        injectTicketBl(instance, ticketBlProvider.get());
    }
}
