/*
 * Supplies LookUpWaitingList instances through Dagger. get() takes the repository from the stored
 * Provider and builds a lookup, create wraps a provider, and newInstance builds directly from a
 * ready repository.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IWaitingListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpWaitingList_Factory implements Factory<LookUpWaitingList> {
  private final Provider<IWaitingListRepository> waitingListRepositoryProvider;

  public LookUpWaitingList_Factory(
      Provider<IWaitingListRepository> waitingListRepositoryProvider) {
    this.waitingListRepositoryProvider = waitingListRepositoryProvider;
  }

  @Override
  public LookUpWaitingList get() {
    // Each call makes a new LookUpWaitingList; the provider decides whether the repository is
    // shared.
    return newInstance(waitingListRepositoryProvider.get());
  }

  public static LookUpWaitingList_Factory create(
      Provider<IWaitingListRepository> waitingListRepositoryProvider) {
    return new LookUpWaitingList_Factory(waitingListRepositoryProvider);
  }

  public static LookUpWaitingList newInstance(IWaitingListRepository waitingListRepository) {
    return new LookUpWaitingList(waitingListRepository);
  }
}
