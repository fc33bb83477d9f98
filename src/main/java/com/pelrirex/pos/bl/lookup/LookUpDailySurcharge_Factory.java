/*
 * Builds LookUpDailySurcharge instances for dependency injection. get asks the held provider for a
 * repository and passes it to the constructor through newInstance, so each call yields a new
 * lookup. create wraps a provider in a new factory.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IDailySurchargeRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpDailySurcharge_Factory implements Factory<LookUpDailySurcharge> {
  private final Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider;

  public LookUpDailySurcharge_Factory(
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider) {
    this.dailySurchargeRtRepositoryProvider = dailySurchargeRtRepositoryProvider;
  }

  @Override
  public LookUpDailySurcharge get() {
    // The repository is requested from the provider on every get rather than once when the factory
    // is built.
    return newInstance(dailySurchargeRtRepositoryProvider.get());
  }

  public static LookUpDailySurcharge_Factory create(
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider) {
    return new LookUpDailySurcharge_Factory(dailySurchargeRtRepositoryProvider);
  }

  public static LookUpDailySurcharge newInstance(
      IDailySurchargeRtRepository dailySurchargeRtRepository) {
    return new LookUpDailySurcharge(dailySurchargeRtRepository);
  }
}
