/*
 * Supplies LookUpSize objects backed by an ISizeRepository. get() asks the stored provider for a
 * repository and passes it to provideLookUpSize, which builds a new LookUpSize and null-checks it.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpSize;
import com.pelrirex.pos.repository.ISizeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpSizeFactory implements Factory<LookUpSize> {
  private final FirestoreRepositoryModule module;

  private final Provider<ISizeRepository> sizeRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpSizeFactory(FirestoreRepositoryModule module,
      Provider<ISizeRepository> sizeRepositoryProvider) {
    this.module = module;
    this.sizeRepositoryProvider = sizeRepositoryProvider;
  }

  @Override
  public LookUpSize get() {
    return provideLookUpSize(module, sizeRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpSizeFactory create(
      FirestoreRepositoryModule module, Provider<ISizeRepository> sizeRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpSizeFactory(module, sizeRepositoryProvider);
  }

  public static LookUpSize provideLookUpSize(FirestoreRepositoryModule instance,
      ISizeRepository sizeRepository) {
    // checkNotNull returns the object as is, and would throw NullPointerException carrying this
    // message only if given null.
    return Preconditions.checkNotNull(new LookUpSize(sizeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
