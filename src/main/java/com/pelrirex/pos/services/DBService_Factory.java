/*
 * Builds DBService objects for Dagger injection from six dependency providers held since
 * construction. Each get() call asks every provider for one value and hands them to newInstance,
 * which calls the DBService constructor. create() wraps the same six providers in a factory.
 * newInstance lets a caller build a DBService directly from dependencies it already has.
 */
package com.pelrirex.pos.services;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.ILogBl;
import com.pelrirex.pos.repository.IDataResetRepository;
import com.pelrirex.pos.repository.ILockRepository;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBService_Factory implements Factory<DBService> {
  /**
   * The provider fields are read only in get(). Whether a provider returns a shared object or a
   * new one is up to that provider, not this class.
   */
  private final Provider<ILogBl> logBlProvider;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

  private final Provider<IMiscRepository> miscRepositoryProvider;

  private final Provider<ILockRepository> lockRepositoryProvider;

  private final Provider<IDataResetRepository> dataResetRepositoryProvider;

  public DBService_Factory(
      Provider<ILogBl> logBlProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider,
      Provider<ILockRepository> lockRepositoryProvider,
      Provider<IDataResetRepository> dataResetRepositoryProvider) {
    this.logBlProvider = logBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.lockRepositoryProvider = lockRepositoryProvider;
    this.dataResetRepositoryProvider = dataResetRepositoryProvider;
  }

  /**
   * Calls each provider once per invocation, in field order. So a provider that builds new objects
   * gives each DBService its own dependency of that type.
   */
  @Override
  public DBService get() {
    return newInstance(
        logBlProvider.get(),
        dtoMakerBlProvider.get(),
        ticketDtoRepositoryProvider.get(),
        miscRepositoryProvider.get(),
        lockRepositoryProvider.get(),
        dataResetRepositoryProvider.get());
  }

  /**
   * Works the same as the constructor. It only stores the providers, so no dependency is resolved
   * until get() runs.
   */
  public static DBService_Factory create(
      Provider<ILogBl> logBlProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
      Provider<IMiscRepository> miscRepositoryProvider,
      Provider<ILockRepository> lockRepositoryProvider,
      Provider<IDataResetRepository> dataResetRepositoryProvider) {
    return new DBService_Factory(
        logBlProvider,
        dtoMakerBlProvider,
        ticketDtoRepositoryProvider,
        miscRepositoryProvider,
        lockRepositoryProvider,
        dataResetRepositoryProvider);
  }

  /**
   * The arguments are passed by position with no null checks, so their order must match the
   * parameter order of the DBService constructor.
   */
  public static DBService newInstance(
      ILogBl logBl,
      IDtoMakerBl dtoMakerBl,
      ITicketDtoRepository ticketDtoRepository,
      IMiscRepository miscRepository,
      ILockRepository lockRepository,
      IDataResetRepository dataResetRepository) {
    return new DBService(
        logBl,
        dtoMakerBl,
        ticketDtoRepository,
        miscRepository,
        lockRepository,
        dataResetRepository);
  }
}
