/*
 * Supplies LookUpLoyaltyProgram instances for dependency injection. get takes a repository from
 * the provider on every call and builds a new lookup around it, so each call returns a separate
 * instance. create wraps a provider in a factory, and newInstance builds a lookup from a
 * repository directly.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.ILoyaltyProgramRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpLoyaltyProgram_Factory implements Factory<LookUpLoyaltyProgram> {
  private final Provider<ILoyaltyProgramRepository> loyaltyProgramRepositoryProvider;

  public LookUpLoyaltyProgram_Factory(
      Provider<ILoyaltyProgramRepository> loyaltyProgramRepositoryProvider) {
    this.loyaltyProgramRepositoryProvider = loyaltyProgramRepositoryProvider;
  }

  @Override
  public LookUpLoyaltyProgram get() {
    // A new lookup is created on each call, so it shares no loaded list with earlier ones.
    return newInstance(loyaltyProgramRepositoryProvider.get());
  }

  public static LookUpLoyaltyProgram_Factory create(
      Provider<ILoyaltyProgramRepository> loyaltyProgramRepositoryProvider) {
    return new LookUpLoyaltyProgram_Factory(loyaltyProgramRepositoryProvider);
  }

  public static LookUpLoyaltyProgram newInstance(ILoyaltyProgramRepository loyaltyProgramRepository) {
    return new LookUpLoyaltyProgram(loyaltyProgramRepository);
  }
}
