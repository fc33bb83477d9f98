/*
 * Dagger factory for LookUpRole: each get call takes a role repository from the held provider and
 * builds a new lookup with it. create wraps a provider, and newInstance builds the lookup from a
 * repository already in hand.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IRoleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LookUpRole_Factory implements Factory<LookUpRole> {
  // Read again on every get call.
  private final Provider<IRoleRepository> roleRepositoryProvider;

  public LookUpRole_Factory(Provider<IRoleRepository> roleRepositoryProvider) {
    this.roleRepositoryProvider = roleRepositoryProvider;
  }

  @Override
  public LookUpRole get() {
    return newInstance(roleRepositoryProvider.get());
  }

  public static LookUpRole_Factory create(Provider<IRoleRepository> roleRepositoryProvider) {
    return new LookUpRole_Factory(roleRepositoryProvider);
  }

  public static LookUpRole newInstance(IRoleRepository roleRepository) {
    return new LookUpRole(roleRepository);
  }
}
