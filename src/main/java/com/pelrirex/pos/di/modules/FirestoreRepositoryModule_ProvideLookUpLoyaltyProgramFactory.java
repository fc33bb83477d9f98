/*
 * Makes LookUpLoyaltyProgram objects for injection. Each get() resolves an
 * ILoyaltyProgramRepository from the stored provider and passes it to provideLookUpLoyaltyProgram,
 * which constructs a new LookUpLoyaltyProgram around it. No result is cached, so callers that need
 * one shared instance must keep it themselves.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpLoyaltyProgram;
import com.pelrirex.pos.repository.ILoyaltyProgramRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpLoyaltyProgramFactory implements Factory<LookUpLoyaltyProgram> {
  private final FirestoreRepositoryModule module;

  private final Provider<ILoyaltyProgramRepository> loyaltyProgramRepositoryProvider;

  /**
   * Stores the arguments as given; a null provider shows up only as a NullPointerException in
   * get().
   */
  public FirestoreRepositoryModule_ProvideLookUpLoyaltyProgramFactory(
      FirestoreRepositoryModule module, Provider<ILoyaltyProgramRepository> loyaltyProgramRepositoryProvider) {
    this.module = module;
    this.loyaltyProgramRepositoryProvider = loyaltyProgramRepositoryProvider;
  }

  @Override
  public LookUpLoyaltyProgram get() {
    return provideLookUpLoyaltyProgram(module, loyaltyProgramRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpLoyaltyProgramFactory create(
      FirestoreRepositoryModule module, Provider<ILoyaltyProgramRepository> loyaltyProgramRepositoryProvider) {
    // Equivalent to the constructor.
    return new FirestoreRepositoryModule_ProvideLookUpLoyaltyProgramFactory(module, loyaltyProgramRepositoryProvider);
  }

  public static LookUpLoyaltyProgram provideLookUpLoyaltyProgram(FirestoreRepositoryModule module,
      ILoyaltyProgramRepository loyaltyProgramRepository) {
    // checkNotNull returns the built object unchanged when it is non-null.
    return Preconditions.checkNotNull(new LookUpLoyaltyProgram(loyaltyProgramRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
