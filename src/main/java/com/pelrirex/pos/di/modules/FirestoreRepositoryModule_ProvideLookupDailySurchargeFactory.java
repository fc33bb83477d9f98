/*
 * Produces a LookUpDailySurcharge backed by an IDailySurchargeRtRepository. get() pulls the
 * repository from the stored provider and delegates construction to the static provide method, so
 * a new lookup is made on each request. The static method can also be called on its own with a
 * repository already in hand.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpDailySurcharge;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookupDailySurchargeFactory implements Factory<LookUpDailySurcharge> {
  private final FirestoreRepositoryModule module;

  private final Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider;

  /**
   * Stores both arguments unchanged and calls no provider, so building the factory does not
   * resolve the repository.
   */
  public FirestoreRepositoryModule_ProvideLookupDailySurchargeFactory(
      FirestoreRepositoryModule module,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider) {
    this.module = module;
    this.dailySurchargeRtRepositoryProvider = dailySurchargeRtRepositoryProvider;
  }

  @Override
  public LookUpDailySurcharge get() {
    return provideLookupDailySurcharge(module, dailySurchargeRtRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookupDailySurchargeFactory create(
      FirestoreRepositoryModule module,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookupDailySurchargeFactory(module, dailySurchargeRtRepositoryProvider);
  }

  public static LookUpDailySurcharge provideLookupDailySurcharge(
      FirestoreRepositoryModule instance,
      IDailySurchargeRtRepository dailySurchargeRtRepository) {
    // checkNotNull would throw NullPointerException with this message if handed null; here it
    // always receives a newly constructed lookup.
    return Preconditions.checkNotNull(new LookUpDailySurcharge(dailySurchargeRtRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
