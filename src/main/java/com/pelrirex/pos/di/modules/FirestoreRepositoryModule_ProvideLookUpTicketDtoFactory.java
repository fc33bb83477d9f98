/*
 * Supplies LookUpTicketDto objects, which combine a ticket DTO repository with an IDtoMakerBl
 * business object. The factory stores the module and one provider for each dependency. get()
 * resolves both and passes them to provideLookUpTicketDto, which constructs the lookup and
 * null-checks it. As in the other lookup factories, construction and create() only store
 * references.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.lookup.LookUpTicketDto;
import com.pelrirex.pos.repository.ITicketDtoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpTicketDtoFactory implements Factory<LookUpTicketDto> {
  private final FirestoreRepositoryModule module;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  /**
   * This is a business-layer dependency rather than a repository, so it is resolved through its
   * own binding alongside the repository.
   */
  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  public FirestoreRepositoryModule_ProvideLookUpTicketDtoFactory(
      FirestoreRepositoryModule module,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider) {
    this.module = module;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
  }

  @Override
  public LookUpTicketDto get() {
    // Java evaluates arguments left to right, so the ticket DTO repository is obtained before the
    // DTO maker. A failure in either provider stops the LookUpTicketDto from being built.
    return provideLookUpTicketDto(module, ticketDtoRepositoryProvider.get(), dtoMakerBlProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpTicketDtoFactory create(
      FirestoreRepositoryModule module, Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpTicketDtoFactory(module, ticketDtoRepositoryProvider, dtoMakerBlProvider);
  }

  public static LookUpTicketDto provideLookUpTicketDto(FirestoreRepositoryModule instance,
      ITicketDtoRepository ticketDtoRepository, IDtoMakerBl dtoMakerBl) {
    return Preconditions.checkNotNull(new LookUpTicketDto(ticketDtoRepository, dtoMakerBl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
