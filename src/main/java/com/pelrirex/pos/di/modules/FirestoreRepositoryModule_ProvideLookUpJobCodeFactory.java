/*
 * Produces LookUpJobCode objects. get() pulls a job code repository from the stored provider and
 * calls provideLookUpJobCode, which builds a fresh LookUpJobCode on it.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpJobCode;
import com.pelrirex.pos.repository.IJobCodeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpJobCodeFactory implements Factory<LookUpJobCode> {
  private final FirestoreRepositoryModule module;

  /**
   * Not resolved until get(), so constructing the factory touches no repository.
   */
  private final Provider<IJobCodeRepository> jobCodeRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpJobCodeFactory(
      FirestoreRepositoryModule module, Provider<IJobCodeRepository> jobCodeRepositoryProvider) {
    this.module = module;
    this.jobCodeRepositoryProvider = jobCodeRepositoryProvider;
  }

  @Override
  public LookUpJobCode get() {
    // Both the provider lookup and the construction run again on every call; nothing is cached.
    return provideLookUpJobCode(module, jobCodeRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call and behaves exactly like the constructor.
   */
  public static FirestoreRepositoryModule_ProvideLookUpJobCodeFactory create(
      FirestoreRepositoryModule module, Provider<IJobCodeRepository> jobCodeRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpJobCodeFactory(module, jobCodeRepositoryProvider);
  }

  public static LookUpJobCode provideLookUpJobCode(FirestoreRepositoryModule module,
      IJobCodeRepository jobCodeRepository) {
    // checkNotNull returns the new LookUpJobCode unchanged.
    return Preconditions.checkNotNull(new LookUpJobCode(jobCodeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
