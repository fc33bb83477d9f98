/*
 * Dagger members injector for AddRefund that sets the public ticketBl field from a provider,
 * either for a whole instance or through the static helper.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addrefund;

import com.pelrirex.pos.bl.foh.TicketBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddRefund_MembersInjector implements MembersInjector<AddRefund> {
    private final Provider<TicketBl> ticketBlProvider;

    public AddRefund_MembersInjector(Provider<TicketBl> ticketBlProvider) {
        this.ticketBlProvider = ticketBlProvider;
    }

    public static MembersInjector<AddRefund> create(Provider<TicketBl> ticketBlProvider) {
        return new AddRefund_MembersInjector(ticketBlProvider);
    }

    @Override
    public void injectMembers(AddRefund instance) {
        // Asks the provider for a TicketBl each time an instance is injected.
        injectTicketBl(instance, ticketBlProvider.get());
    }

    public static void injectTicketBl(AddRefund instance, TicketBl ticketBl) {
        instance.ticketBl = ticketBl;
    }
}
