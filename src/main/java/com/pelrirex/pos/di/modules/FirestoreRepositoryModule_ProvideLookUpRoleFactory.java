/*
 * Produces LookUpRole objects backed by an IRoleRepository. get() resolves the repository from the
 * stored provider and hands it to provideLookUpRole, which wraps it in a new LookUpRole and
 * null-checks the result.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpRole;
import com.pelrirex.pos.repository.IRoleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpRoleFactory implements Factory<LookUpRole> {
  private final FirestoreRepositoryModule module;

  private final Provider<IRoleRepository> roleRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpRoleFactory(FirestoreRepositoryModule module,
      Provider<IRoleRepository> roleRepositoryProvider) {
    this.module = module;
    this.roleRepositoryProvider = roleRepositoryProvider;
  }

  @Override
  public LookUpRole get() {
    // No instance is cached, so every call yields a new LookUpRole, built on whatever repository
    // the provider returns at that moment.
    return provideLookUpRole(module, roleRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpRoleFactory create(
      FirestoreRepositoryModule module, Provider<IRoleRepository> roleRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpRoleFactory(module, roleRepositoryProvider);
  }

  public static LookUpRole provideLookUpRole(FirestoreRepositoryModule instance,
      IRoleRepository roleRepository) {
    return Preconditions.checkNotNull(new LookUpRole(roleRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
