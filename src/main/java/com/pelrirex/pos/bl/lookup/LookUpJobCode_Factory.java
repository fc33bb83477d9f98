/*
 * Produces LookUpJobCode objects for Dagger, taking the job code repository from a Provider.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IJobCodeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpJobCode_Factory implements Factory<LookUpJobCode> {
  private final Provider<IJobCodeRepository> jobCodeRepositoryProvider;

  public LookUpJobCode_Factory(Provider<IJobCodeRepository> jobCodeRepositoryProvider) {
    this.jobCodeRepositoryProvider = jobCodeRepositoryProvider;
  }

  /**
   * Each call takes a repository from the provider and builds a new lookup around it.
   */
  @Override
  public LookUpJobCode get() {
    return newInstance(jobCodeRepositoryProvider.get());
  }

  public static LookUpJobCode_Factory create(
      Provider<IJobCodeRepository> jobCodeRepositoryProvider) {
    return new LookUpJobCode_Factory(jobCodeRepositoryProvider);
  }

  /**
   * Builds a lookup directly from a given repository.
   */
  public static LookUpJobCode newInstance(IJobCodeRepository jobCodeRepository) {
    return new LookUpJobCode(jobCodeRepository);
  }
}
