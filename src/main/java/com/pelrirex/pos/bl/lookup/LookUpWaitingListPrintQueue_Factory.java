/*
 * Supplies LookUpWaitingListPrintQueue instances to the Dagger graph. It keeps one Provider per
 * constructor argument: the waiting-list print-queue repository, the thermal print component and
 * the database service. Each get() asks all three providers for a value and builds a lookup from
 * them. create wraps given providers in a factory, and newInstance builds a lookup straight from
 * ready values.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.bl.foh.IThermalPrintBl;
import com.pelrirex.pos.repository.IWaitingListPrintQueueRepository;
import com.pelrirex.pos.services.IDBService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpWaitingListPrintQueue_Factory implements Factory<LookUpWaitingListPrintQueue> {
  private final Provider<IWaitingListPrintQueueRepository> waitingListPrintQueueRepositoryProvider;

  private final Provider<IThermalPrintBl> thermalPrintBlProvider;

  private final Provider<IDBService> dbServiceProvider;

  public LookUpWaitingListPrintQueue_Factory(
      Provider<IWaitingListPrintQueueRepository> waitingListPrintQueueRepositoryProvider,
      Provider<IThermalPrintBl> thermalPrintBlProvider,
      Provider<IDBService> dbServiceProvider) {
    // The providers are only stored here; nothing is requested from them until get() runs.
    this.waitingListPrintQueueRepositoryProvider = waitingListPrintQueueRepositoryProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.dbServiceProvider = dbServiceProvider;
  }

  @Override
  public LookUpWaitingListPrintQueue get() {
    // The arguments are taken from the providers in constructor order, and each call builds a new
    // lookup; whether the dependencies themselves are shared depends on the providers.
    return newInstance(waitingListPrintQueueRepositoryProvider.get(), thermalPrintBlProvider.get(), dbServiceProvider.get());
  }

  public static LookUpWaitingListPrintQueue_Factory create(
      Provider<IWaitingListPrintQueueRepository> waitingListPrintQueueRepositoryProvider,
      Provider<IThermalPrintBl> thermalPrintBlProvider,
      Provider<IDBService> dbServiceProvider) {
    return new LookUpWaitingListPrintQueue_Factory(waitingListPrintQueueRepositoryProvider, thermalPrintBlProvider, dbServiceProvider);
  }

  public static LookUpWaitingListPrintQueue newInstance(
      IWaitingListPrintQueueRepository waitingListPrintQueueRepository,
      IThermalPrintBl thermalPrintBl,
      IDBService dbService) {
    return new LookUpWaitingListPrintQueue(waitingListPrintQueueRepository, thermalPrintBl, dbService);
  }
}
