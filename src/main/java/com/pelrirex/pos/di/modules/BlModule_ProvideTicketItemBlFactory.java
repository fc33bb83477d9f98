/*
 * Supplies ITicketItemBl instances by building a new TicketItemBl from an ITotalBl and an ILogBl
 * on every get() call. The two providers are stored at construction and resolved only inside
 * get(), total first and log second. The static provideTicketItemBl then constructs the object and
 * returns it through Preconditions.checkNotNull.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.ILogBl;
import com.pelrirex.pos.bl.foh.ITicketItemBl;
import com.pelrirex.pos.bl.foh.ITotalBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideTicketItemBlFactory implements Factory<ITicketItemBl> {
  private final BlModule module;

  private final Provider<ITotalBl> totalBlProvider;

  private final Provider<ILogBl> logBlProvider;

  public BlModule_ProvideTicketItemBlFactory(BlModule module,
                                             Provider<ITotalBl> totalBlProvider, Provider<ILogBl> logBlProvider) {
    this.module = module;
    this.totalBlProvider = totalBlProvider;
    this.logBlProvider = logBlProvider;
  }

  @Override
  public ITicketItemBl get() {
    // Both providers are asked again on each call. An exception from totalBlProvider stops the
    // call before logBlProvider is asked.
    return provideTicketItemBl(module, totalBlProvider.get(), logBlProvider.get());
  }

  public static BlModule_ProvideTicketItemBlFactory create(BlModule module,
                                                           Provider<ITotalBl> totalBlProvider, Provider<ILogBl> logBlProvider) {
    return new BlModule_ProvideTicketItemBlFactory(module, totalBlProvider, logBlProvider);
  }

  public static ITicketItemBl provideTicketItemBl(BlModule instance, ITotalBl totalBl, ILogBl logBl) {
    return Preconditions.checkNotNull(new TicketItemBl(totalBl, logBl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
