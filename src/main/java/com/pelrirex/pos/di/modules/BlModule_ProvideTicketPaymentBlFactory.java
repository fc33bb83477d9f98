/*
 * Supplies ITicketPaymentBl instances by building a new TicketPaymentBl from an
 * ITicketPaymentRepository, an IMiscRepository, an IDtoMakerBl and an ITotalBl. The four providers
 * are stored when the factory is created and resolved only in get(), in that order. The static
 * provideTicketPaymentBl then constructs the object and returns it through
 * Preconditions.checkNotNull. Nothing is cached, so each get() yields a separate TicketPaymentBl.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.ITicketPaymentBl;
import com.pelrirex.pos.bl.foh.ITotalBl;
import com.pelrirex.pos.bl.foh.TicketPaymentBl;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideTicketPaymentBlFactory implements Factory<ITicketPaymentBl> {
  private final BlModule module;

  private final Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider;

  private final Provider<IMiscRepository> miscRepositoryProvider;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<ITotalBl> totalBlProvider;

  public BlModule_ProvideTicketPaymentBlFactory(BlModule module,
                                                Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider, Provider<IMiscRepository> miscRepositoryProvider, Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<ITotalBl> totalBlProvider) {
    this.module = module;
    this.ticketPaymentRepositoryProvider = ticketPaymentRepositoryProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.totalBlProvider = totalBlProvider;
  }

  @Override
  public ITicketPaymentBl get() {
    // Providers are asked left to right, the repository first and ITotalBl last; if one throws,
    // the rest are not asked. Whether the IMiscRepository, IDtoMakerBl or ITotalBl received here
    // is the same object TicketBl receives depends on the providers given to each factory.
    return provideTicketPaymentBl(module, ticketPaymentRepositoryProvider.get(), miscRepositoryProvider.get(), dtoMakerBlProvider.get(), totalBlProvider.get());
  }

  public static BlModule_ProvideTicketPaymentBlFactory create(BlModule module,
                                                              Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider, Provider<IMiscRepository> miscRepositoryProvider, Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<ITotalBl> totalBlProvider) {
    return new BlModule_ProvideTicketPaymentBlFactory(module, ticketPaymentRepositoryProvider, miscRepositoryProvider, dtoMakerBlProvider, totalBlProvider);
  }

  /**
   * Arguments reach the TicketPaymentBl constructor in the order they arrive, so this parameter
   * order must keep matching that constructor.
   */
  public static ITicketPaymentBl provideTicketPaymentBl(BlModule instance,
                                                        ITicketPaymentRepository ticketPaymentRepository, IMiscRepository miscRepository, IDtoMakerBl dtoMakerBl, ITotalBl totalBl) {
    return Preconditions.checkNotNull(new TicketPaymentBl(ticketPaymentRepository, miscRepository, dtoMakerBl, totalBl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
