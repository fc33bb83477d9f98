/*
 * Supplies LookUpLoyaltyLog objects, each built with a loyalty log repository taken from a
 * provider.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpLoyaltyLog_Factory implements Factory<LookUpLoyaltyLog> {
  public final Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider;

  public LookUpLoyaltyLog_Factory(
      Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider) {
    this.loyaltyLogRtRepositoryProvider = loyaltyLogRtRepositoryProvider;
  }

  @Override
  public LookUpLoyaltyLog get() {
    // Builds a new instance on each call. No listener is set on it until startListener runs.
    return new LookUpLoyaltyLog(loyaltyLogRtRepositoryProvider.get());
  }

  public static LookUpLoyaltyLog_Factory create(
      Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider) {
    return new LookUpLoyaltyLog_Factory(loyaltyLogRtRepositoryProvider);
  }

  /**
   * Proxies {@link LookUpLoyaltyLog#LookUpLoyaltyLog}.
   */
  public static LookUpLoyaltyLog newInstance(
      ILoyaltyLogRtRepository loyaltyLogRtRepository) {
    // Uses the given repository instead of the provider.
    return new LookUpLoyaltyLog(loyaltyLogRtRepository);
  }
}
