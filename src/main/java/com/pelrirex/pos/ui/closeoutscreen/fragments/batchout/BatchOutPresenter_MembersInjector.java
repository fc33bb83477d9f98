/*
 * Dagger injector that fills BatchOutPresenter's ticketBl field. It takes a TicketBl from the
 * provider on each injectMembers call and assigns it directly. That direct assignment from another
 * class requires the field to be non-private and in this package.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout;

import com.pelrirex.pos.bl.foh.TicketBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchOutPresenter_MembersInjector implements MembersInjector<BatchOutPresenter> {
  private final Provider<TicketBl> ticketBlProvider;

  public BatchOutPresenter_MembersInjector(Provider<TicketBl> ticketBlProvider) {
    this.ticketBlProvider = ticketBlProvider;
  }

  public static MembersInjector<BatchOutPresenter> create(Provider<TicketBl> ticketBlProvider) {
    return new BatchOutPresenter_MembersInjector(ticketBlProvider);
  }

  @Override
  public void injectMembers(BatchOutPresenter instance) {
    // get() is called on every injection; whether the result is new or shared depends on how the
    // provider is scoped.
    injectTicketBl(instance, ticketBlProvider.get());
  }

  public static void injectTicketBl(BatchOutPresenter instance, TicketBl ticketBl) {
    instance.ticketBl = ticketBl;
  }
}
