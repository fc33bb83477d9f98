/*
 * Wires a DBService from six collaborators, a log component, a DTO maker and four repositories for
 * tickets, miscellaneous data, locks and data resets, each obtained from its own provider. Every
 * get() resolves all six providers again and constructs a new DBService, so this factory keeps no
 * service between calls. The constructor, create, get() and the static provideDBService all list
 * the dependencies in the same order. Adding one therefore means editing all four in step. This is
 * the one factory here that takes no connectivity flag or database handle, only other components.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.ILogBl;
import com.pelrirex.pos.repository.IDataResetRepository;
import com.pelrirex.pos.repository.ILockRepository;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.services.IDBService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideDBServiceFactory implements Factory<IDBService> {
  private final FirestoreRepositoryModule module;

  private final Provider<ILogBl> logBlProvider;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  private final Provider<IMiscRepository> miscRepositoryProvider;

  private final Provider<ILockRepository> lockRepositoryProvider;

  private final Provider<IDataResetRepository> dataResetRepositoryProvider;

  public FirestoreRepositoryModule_ProvideDBServiceFactory(FirestoreRepositoryModule module,
      Provider<ILogBl> logBlProvider, Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider,
      Provider<ILockRepository> lockRepositoryProvider,
      Provider<IDataResetRepository> dataResetRepositoryProvider) {
    this.module = module;
    this.logBlProvider = logBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.lockRepositoryProvider = lockRepositoryProvider;
    this.dataResetRepositoryProvider = dataResetRepositoryProvider;
  }

  @Override
  public IDBService get() {
    // The six providers are resolved left to right in the order written. A provider that fails
    // aborts the call before later providers run and before any DBService exists.
    return provideDBService(module, logBlProvider.get(), dtoMakerBlProvider.get(), ticketDtoRepositoryProvider.get(), miscRepositoryProvider.get(), lockRepositoryProvider.get(), dataResetRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideDBServiceFactory create(
      FirestoreRepositoryModule module, Provider<ILogBl> logBlProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider,
      Provider<ILockRepository> lockRepositoryProvider,
      Provider<IDataResetRepository> dataResetRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideDBServiceFactory(module, logBlProvider, dtoMakerBlProvider, ticketDtoRepositoryProvider, miscRepositoryProvider, lockRepositoryProvider, dataResetRepositoryProvider);
  }

  /**
   * Gives callers that already hold all six collaborators a way to get a DBService without going
   * through providers.
   */
  public static IDBService provideDBService(FirestoreRepositoryModule instance, ILogBl logBl,
      IDtoMakerBl dtoMakerBl, ITicketDtoRepository ticketDtoRepository,
      IMiscRepository miscRepository, ILockRepository lockRepository,
      IDataResetRepository dataResetRepository) {
    // Each argument has a distinct type, so a misordered call would not compile. The null check
    // cannot fail because the value comes from new.
    return Preconditions.checkNotNull(new DBService(logBl, dtoMakerBl, ticketDtoRepository, miscRepository, lockRepository, dataResetRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
