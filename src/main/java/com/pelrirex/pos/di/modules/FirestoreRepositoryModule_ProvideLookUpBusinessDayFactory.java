/*
 * Supplies a LookUpBusinessDay that wraps an IBusinessDayRepository. The repository provider is
 * stored when the factory is created and resolved only inside get. The static provide method then
 * wraps the resolved repository in a new lookup object.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpBusinessDay;
import com.pelrirex.pos.repository.IBusinessDayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpBusinessDayFactory implements Factory<LookUpBusinessDay> {
  private final FirestoreRepositoryModule module;

  private final Provider<IBusinessDayRepository> businessDayRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpBusinessDayFactory(
      FirestoreRepositoryModule module,
      Provider<IBusinessDayRepository> businessDayRepositoryProvider) {
    this.module = module;
    this.businessDayRepositoryProvider = businessDayRepositoryProvider;
  }

  /**
   * The repository is fetched on demand, so its creation is deferred until the first lookup is
   * requested.
   */
  @Override
  public LookUpBusinessDay get() {
    return provideLookUpBusinessDay(module, businessDayRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpBusinessDayFactory create(
      FirestoreRepositoryModule module,
      Provider<IBusinessDayRepository> businessDayRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpBusinessDayFactory(module, businessDayRepositoryProvider);
  }

  public static LookUpBusinessDay provideLookUpBusinessDay(FirestoreRepositoryModule instance,
      IBusinessDayRepository businessDayRepository) {
    // Returns a distinct LookUpBusinessDay on every call. checkNotNull returns its argument
    // because a constructor result is never null.
    return Preconditions.checkNotNull(new LookUpBusinessDay(businessDayRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
