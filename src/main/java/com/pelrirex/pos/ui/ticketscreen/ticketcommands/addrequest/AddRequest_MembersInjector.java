/*
 * Dagger members injector for AddRequest that sets its public ticketBl, ruleBl and totalBl fields
 * from three providers. create builds an injector from the providers. injectMembers fills all
 * three fields on one instance, and the static inject methods set a single field each.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrequest;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketBl;
import com.pelrirex.pos.bl.foh.TotalBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddRequest_MembersInjector implements MembersInjector<AddRequest> {
    private final Provider<TicketBl> ticketBlProvider;
    private final Provider<RuleBl> ruleBlProvider;
    private final Provider<TotalBl> totalBlProvider;

    public AddRequest_MembersInjector(Provider<TicketBl> ticketBlProvider, Provider<RuleBl> ruleBlProvider, Provider<TotalBl> totalBlProvider) {
        this.ticketBlProvider = ticketBlProvider;
        this.ruleBlProvider = ruleBlProvider;
        this.totalBlProvider = totalBlProvider;
    }

    public static MembersInjector<AddRequest> create(Provider<TicketBl> ticketBlProvider, Provider<RuleBl> ruleBlProvider, Provider<TotalBl> totalBlProvider) {
        return new AddRequest_MembersInjector(ticketBlProvider, ruleBlProvider, totalBlProvider);
    }

    @Override
    public void injectMembers(AddRequest instance) {
        // Each provider is asked for a fresh value per injected instance, and the fields are set
        // in order: ticketBl, ruleBl, then totalBl.
        injectTicketBl(instance, ticketBlProvider.get());
        injectRuleBl(instance, ruleBlProvider.get());
        injectTotalBl(instance, totalBlProvider.get());
    }

    public static void injectTicketBl(AddRequest instance, TicketBl ticketBl) {
        instance.ticketBl = ticketBl;
    }

    public static void injectRuleBl(AddRequest instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }

    public static void injectTotalBl(AddRequest instance, TotalBl totalBl) {
        instance.totalBl = totalBl;
    }
}
