/*
 * Supplies LookUpMembership through Dagger's Factory interface. Each get() call asks the held
 * provider for a repository and constructs a new lookup with it. create() wraps a provider in a
 * new factory, and newInstance() calls the constructor directly with a repository already in hand.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IMembershipRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpMembership_Factory implements Factory<LookUpMembership> {
  private final Provider<IMembershipRepository> membershipRepositoryProvider;

  public LookUpMembership_Factory(Provider<IMembershipRepository> membershipRepositoryProvider) {
    this.membershipRepositoryProvider = membershipRepositoryProvider;
  }

  @Override
  public LookUpMembership get() {
    // The provider is queried on each get() call, not when the factory is built.
    return new LookUpMembership(membershipRepositoryProvider.get());
  }

  public static LookUpMembership_Factory create(
      Provider<IMembershipRepository> membershipRepositoryProvider) {
    return new LookUpMembership_Factory(membershipRepositoryProvider);
  }

  /**
   * Proxies {@link LookUpMembership#LookUpMembership(IMembershipRepository)}.
   */
  public static LookUpMembership newInstance(IMembershipRepository repository) {
    return new LookUpMembership(repository);
  }
}
