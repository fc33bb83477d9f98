/*
 * Builds LookUpBusinessDay objects for Dagger. Each get() call asks the held Provider for a
 * repository and passes it to the constructor, so every call yields a new lookup. create wraps a
 * provider in a factory, and newInstance builds a lookup directly from a repository already at
 * hand.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IBusinessDayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpBusinessDay_Factory implements Factory<LookUpBusinessDay> {
  private final Provider<IBusinessDayRepository> businessDayRepositoryProvider;

  public LookUpBusinessDay_Factory(Provider<IBusinessDayRepository> businessDayRepositoryProvider) {
    this.businessDayRepositoryProvider = businessDayRepositoryProvider;
  }

  @Override
  public LookUpBusinessDay get() {
    return newInstance(businessDayRepositoryProvider.get());
  }

  public static LookUpBusinessDay_Factory create(
      Provider<IBusinessDayRepository> businessDayRepositoryProvider) {
    return new LookUpBusinessDay_Factory(businessDayRepositoryProvider);
  }

  public static LookUpBusinessDay newInstance(IBusinessDayRepository businessDayRepository) {
    return new LookUpBusinessDay(businessDayRepository);
  }
}
