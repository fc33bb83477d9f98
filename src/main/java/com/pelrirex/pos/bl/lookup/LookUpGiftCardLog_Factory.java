/*
 * Supplies LookUpGiftCardLog instances through the Dagger Factory interface. Each get() takes a
 * gift card log repository from the held Provider and constructs a new lookup. newInstance builds
 * one directly from a repository the caller already has.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IGiftCardLogRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpGiftCardLog_Factory implements Factory<LookUpGiftCardLog> {
  private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  public LookUpGiftCardLog_Factory(
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider) {
    this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
  }

  @Override
  public LookUpGiftCardLog get() {
    // A fresh lookup is returned on every call; any sharing of the repository comes from the
    // provider.
    return newInstance(giftCardLogRtRepositoryProvider.get());
  }

  public static LookUpGiftCardLog_Factory create(
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider) {
    return new LookUpGiftCardLog_Factory(giftCardLogRtRepositoryProvider);
  }

  public static LookUpGiftCardLog newInstance(IGiftCardLogRtRepository giftCardLogRtRepository) {
    return new LookUpGiftCardLog(giftCardLogRtRepository);
  }
}
