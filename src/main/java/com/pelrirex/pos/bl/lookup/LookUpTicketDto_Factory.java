/*
 * Produces LookUpTicketDto instances for the dagger.internal.Factory interface from two providers,
 * one for the ticket DTO repository and one for the IDtoMakerBl. Their results are passed to the
 * constructor in that order, repository first.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.repository.ITicketDtoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpTicketDto_Factory implements Factory<LookUpTicketDto> {
  /**
   * Supplies the repository, which is the first constructor argument.
   */
  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  /**
   * Supplies the DTO maker, which is the second constructor argument.
   */
  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  public LookUpTicketDto_Factory(
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider) {
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
  }

  @Override
  public LookUpTicketDto get() {
    // Both providers are resolved on every call, so each get() builds a new LookUpTicketDto from
    // whatever the providers return at that moment.
    return newInstance(ticketDtoRepositoryProvider.get(), dtoMakerBlProvider.get());
  }

  /**
   * Wraps the two providers in a factory without resolving either of them yet.
   */
  public static LookUpTicketDto_Factory create(
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider) {
    return new LookUpTicketDto_Factory(ticketDtoRepositoryProvider, dtoMakerBlProvider);
  }

  /**
   * Builds an instance from dependencies the caller already holds, with no providers involved. The
   * argument order matches the constructor.
   */
  public static LookUpTicketDto newInstance(
      ITicketDtoRepository ticketDtoRepository, IDtoMakerBl dtoMakerBl) {
    return new LookUpTicketDto(ticketDtoRepository, dtoMakerBl);
  }
}
