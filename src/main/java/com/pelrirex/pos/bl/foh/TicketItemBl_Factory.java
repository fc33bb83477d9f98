/*
 * Dagger factory for TicketItemBl, which needs two collaborators. create stores their providers,
 * get asks each provider for a value and builds a new TicketItemBl, and newInstance does the same
 * construction from objects the caller supplies.
 */
package com.pelrirex.pos.bl.foh;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketItemBl_Factory implements Factory<TicketItemBl> {
  private final Provider<ITotalBl> totalBlProvider;

  private final Provider<ILogBl> logBlProvider;

  public TicketItemBl_Factory(Provider<ITotalBl> totalBlProvider, Provider<ILogBl> logBlProvider) {
    this.totalBlProvider = totalBlProvider;
    this.logBlProvider = logBlProvider;
  }

  @Override
  public TicketItemBl get() {
    return new TicketItemBl(totalBlProvider.get(), logBlProvider.get());
  }

  public static TicketItemBl_Factory create(Provider<ITotalBl> totalBlProvider,
      Provider<ILogBl> logBlProvider) {
    return new TicketItemBl_Factory(totalBlProvider, logBlProvider);
  }

  public static TicketItemBl newInstance(ITotalBl totalBl, ILogBl logBl) {
    return new TicketItemBl(totalBl, logBl);
  }
}
