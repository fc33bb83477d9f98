/*
 * Dagger Factory that builds LookUpProfile from a provider of the profile repository. Each get
 * call asks the provider for a repository and constructs a new LookUpProfile with its own empty
 * profile list.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpProfile_Factory implements Factory<LookUpProfile> {
  private final Provider<IProfileRepository> profileRepositoryProvider;

  public LookUpProfile_Factory(Provider<IProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public LookUpProfile get() {
    return newInstance(profileRepositoryProvider.get());
  }

  public static LookUpProfile_Factory create(
      Provider<IProfileRepository> profileRepositoryProvider) {
    return new LookUpProfile_Factory(profileRepositoryProvider);
  }

  public static LookUpProfile newInstance(IProfileRepository profileRepository) {
    return new LookUpProfile(profileRepository);
  }
}
