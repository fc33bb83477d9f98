/*
 * Supplies LookUpMembership objects to the Dagger graph. The factory keeps the module and a
 * Provider of IMembershipRepository; each get() call resolves a repository through that provider
 * and hands it to the static provideLookUpMembership, which wraps it in a new LookUpMembership.
 * The constructor and create() only store references, so no repository is fetched until get()
 * runs.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpMembership;
import com.pelrirex.pos.repository.IMembershipRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpMembershipFactory implements Factory<LookUpMembership> {
  private final FirestoreRepositoryModule module;

  private final Provider<IMembershipRepository> membershipRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpMembershipFactory(FirestoreRepositoryModule module,
      Provider<IMembershipRepository> membershipRepositoryProvider) {
    this.module = module;
    this.membershipRepositoryProvider = membershipRepositoryProvider;
  }

  @Override
  public LookUpMembership get() {
    // A new LookUpMembership is built on every call, because nothing here caches the result.
    return provideLookUpMembership(module, membershipRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpMembershipFactory create(
      FirestoreRepositoryModule module,
      Provider<IMembershipRepository> membershipRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpMembershipFactory(module, membershipRepositoryProvider);
  }

  public static LookUpMembership provideLookUpMembership(FirestoreRepositoryModule instance,
      IMembershipRepository membershipRepository) {
    return Preconditions.checkNotNull(new LookUpMembership(membershipRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
