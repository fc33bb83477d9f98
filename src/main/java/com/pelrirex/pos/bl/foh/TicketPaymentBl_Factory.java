/*
 * Produces TicketPaymentBl objects for Dagger from four providers: two of repositories and two of
 * business-logic objects. create captures the providers without resolving them. get resolves all
 * four in argument order on every call and constructs a fresh TicketPaymentBl, while newInstance
 * constructs one directly from supplied objects.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketPaymentBl_Factory implements Factory<TicketPaymentBl> {
  private final Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider;

  private final Provider<IMiscRepository> miscRepositoryProvider;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<ITotalBl> totalBlProvider;

  public TicketPaymentBl_Factory(
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider, Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<ITotalBl> totalBlProvider) {
    this.ticketPaymentRepositoryProvider = ticketPaymentRepositoryProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.totalBlProvider = totalBlProvider;
  }

  @Override
  public TicketPaymentBl get() {
    // Providers are queried in the order ticketPaymentRepository, miscRepository, dtoMakerBl,
    // totalBl. An exception from any of them ends get before the constructor runs.
    return new TicketPaymentBl(ticketPaymentRepositoryProvider.get(), miscRepositoryProvider.get(), dtoMakerBlProvider.get(), totalBlProvider.get());
  }

  public static TicketPaymentBl_Factory create(
      Provider<ITicketPaymentRepository> ticketPaymentRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider, Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<ITotalBl> totalBlProvider) {
    return new TicketPaymentBl_Factory(ticketPaymentRepositoryProvider, miscRepositoryProvider, dtoMakerBlProvider, totalBlProvider);
  }

  public static TicketPaymentBl newInstance(ITicketPaymentRepository ticketPaymentRepository,
      IMiscRepository miscRepository, IDtoMakerBl dtoMakerBl, ITotalBl totalBl) {
    return new TicketPaymentBl(ticketPaymentRepository, miscRepository, dtoMakerBl, totalBl);
  }
}
