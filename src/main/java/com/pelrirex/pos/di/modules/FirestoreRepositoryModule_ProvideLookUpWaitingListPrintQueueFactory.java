/*
 * Assembles a LookUpWaitingListPrintQueue from three collaborators: an
 * IWaitingListPrintQueueRepository, an IThermalPrintBl and an IDBService. The constructor stores
 * one provider for each collaborator alongside the module. get() resolves all three and passes
 * them to the static provide method, which constructs a new lookup every time. No lookup instance
 * is cached by this factory.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IThermalPrintBl;
import com.pelrirex.pos.bl.lookup.LookUpWaitingListPrintQueue;
import com.pelrirex.pos.repository.IWaitingListPrintQueueRepository;
import com.pelrirex.pos.services.IDBService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpWaitingListPrintQueueFactory implements Factory<LookUpWaitingListPrintQueue> {
  private final FirestoreRepositoryModule module;

  private final Provider<IWaitingListPrintQueueRepository> waitingListPrintQueueRepositoryProvider;

  private final Provider<IThermalPrintBl> thermalPrintBlProvider;

  /**
   * Like the other two providers, this one is only called inside get(), never during construction.
   */
  private final Provider<IDBService> dbServiceProvider;

  public FirestoreRepositoryModule_ProvideLookUpWaitingListPrintQueueFactory(
      FirestoreRepositoryModule module,
      Provider<IWaitingListPrintQueueRepository> waitingListPrintQueueRepositoryProvider,
      Provider<IThermalPrintBl> thermalPrintBlProvider, Provider<IDBService> dbServiceProvider) {
    this.module = module;
    this.waitingListPrintQueueRepositoryProvider = waitingListPrintQueueRepositoryProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.dbServiceProvider = dbServiceProvider;
  }

  @Override
  public LookUpWaitingListPrintQueue get() {
    // Java evaluates arguments left to right, so the repository provider is called first, then the
    // thermal print provider, then the database service provider; if one of them throws, the later
    // ones are not called and no lookup is built.
    return provideLookUpWaitingListPrintQueue(module, waitingListPrintQueueRepositoryProvider.get(), thermalPrintBlProvider.get(), dbServiceProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpWaitingListPrintQueueFactory create(
      FirestoreRepositoryModule module,
      Provider<IWaitingListPrintQueueRepository> waitingListPrintQueueRepositoryProvider,
      Provider<IThermalPrintBl> thermalPrintBlProvider, Provider<IDBService> dbServiceProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpWaitingListPrintQueueFactory(module, waitingListPrintQueueRepositoryProvider, thermalPrintBlProvider, dbServiceProvider);
  }

  /**
   * The parameter order here matches the lookup constructor: repository, thermal print, then
   * database service. Any change to that constructor has to be mirrored here, in get() and in
   * create().
   */
  public static LookUpWaitingListPrintQueue provideLookUpWaitingListPrintQueue(
      FirestoreRepositoryModule instance,
      IWaitingListPrintQueueRepository waitingListPrintQueueRepository, IThermalPrintBl thermalPrintBl, IDBService dbService) {
    // On a null value checkNotNull throws NullPointerException with this message; the value is a
    // new object, so it is returned.
    return Preconditions.checkNotNull(new LookUpWaitingListPrintQueue(waitingListPrintQueueRepository, thermalPrintBl, dbService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
