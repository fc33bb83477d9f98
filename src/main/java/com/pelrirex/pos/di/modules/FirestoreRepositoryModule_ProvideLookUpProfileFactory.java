/*
 * Supplies LookUpProfile objects backed by an IProfileRepository. get() resolves the repository
 * through the stored provider and forwards it to provideLookUpProfile, which constructs a new
 * LookUpProfile and runs it through checkNotNull. The constructor and create() perform no lookups
 * themselves.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpProfile;
import com.pelrirex.pos.repository.IProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpProfileFactory implements Factory<LookUpProfile> {
  private final FirestoreRepositoryModule module;

  private final Provider<IProfileRepository> profileRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpProfileFactory(FirestoreRepositoryModule module,
      Provider<IProfileRepository> profileRepositoryProvider) {
    this.module = module;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public LookUpProfile get() {
    // Each call produces a separate LookUpProfile, while the repository it receives depends on how
    // the provider is bound.
    return provideLookUpProfile(module, profileRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpProfileFactory create(
      FirestoreRepositoryModule module, Provider<IProfileRepository> profileRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpProfileFactory(module, profileRepositoryProvider);
  }

  public static LookUpProfile provideLookUpProfile(FirestoreRepositoryModule instance,
      IProfileRepository profileRepository) {
    return Preconditions.checkNotNull(new LookUpProfile(profileRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
