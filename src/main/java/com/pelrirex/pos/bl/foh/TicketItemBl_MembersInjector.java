/*
 * Sets the single logBl field of an existing TicketItemBl as a Dagger MembersInjector. The stored
 * Provider is only asked for a LogBl when injectMembers runs, so each injection receives whatever
 * it returns then.
 */
package com.pelrirex.pos.bl.foh;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketItemBl_MembersInjector implements MembersInjector<TicketItemBl> {
  public final Provider<LogBl> logBlProvider;

  public TicketItemBl_MembersInjector(Provider<LogBl> logBlProvider) {
    this.logBlProvider = logBlProvider;
  }

  public static MembersInjector<TicketItemBl> create(Provider<LogBl> logBlProvider) {
    return new TicketItemBl_MembersInjector(logBlProvider);
  }

  @Override
  public void injectMembers(TicketItemBl instance) {
    injectLogBl(instance, logBlProvider.get());
  }

  public static void injectLogBl(TicketItemBl instance, LogBl logBl) {
    instance.logBl = logBl;
  }
}
