/*
 * Yields a LookUpWaitingList constructed from an IWaitingListRepository. get() asks the provider
 * for the repository on every call. The static provide method then wraps it in a new lookup and
 * checks that the result is not null before returning it.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpWaitingList;
import com.pelrirex.pos.repository.IWaitingListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpWaitingListFactory implements Factory<LookUpWaitingList> {
  private final FirestoreRepositoryModule module;

  /**
   * Resolved once per get() rather than once per factory, so successive lookups share a repository
   * only if this provider returns the same one.
   */
  private final Provider<IWaitingListRepository> waitingListRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpWaitingListFactory(
      FirestoreRepositoryModule module,
      Provider<IWaitingListRepository> waitingListRepositoryProvider) {
    this.module = module;
    this.waitingListRepositoryProvider = waitingListRepositoryProvider;
  }

  @Override
  public LookUpWaitingList get() {
    return provideLookUpWaitingList(module, waitingListRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpWaitingListFactory create(
      FirestoreRepositoryModule module,
      Provider<IWaitingListRepository> waitingListRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpWaitingListFactory(module, waitingListRepositoryProvider);
  }

  /**
   * Holds the actual construction, so get() and any direct caller build the lookup the same way.
   */
  public static LookUpWaitingList provideLookUpWaitingList(FirestoreRepositoryModule instance,
      IWaitingListRepository waitingListRepository) {
    return Preconditions.checkNotNull(new LookUpWaitingList(waitingListRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
