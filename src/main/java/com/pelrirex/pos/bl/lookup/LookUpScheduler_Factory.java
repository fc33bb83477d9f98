/*
 * Builds LookUpScheduler instances for the dagger.internal.Factory contract by taking an
 * ISchedulerRepository from the stored Provider and passing it to the constructor.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.ISchedulerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpScheduler_Factory implements Factory<LookUpScheduler> {
  private final Provider<ISchedulerRepository> schedulerRepositoryProvider;

  public LookUpScheduler_Factory(Provider<ISchedulerRepository> schedulerRepositoryProvider) {
    this.schedulerRepositoryProvider = schedulerRepositoryProvider;
  }

  @Override
  public LookUpScheduler get() {
    // Each call resolves the provider again and constructs a new LookUpScheduler.
    return newInstance(schedulerRepositoryProvider.get());
  }

  public static LookUpScheduler_Factory create(
      Provider<ISchedulerRepository> schedulerRepositoryProvider) {
    return new LookUpScheduler_Factory(schedulerRepositoryProvider);
  }

  /**
   * Static route that builds an instance straight from a repository, without a provider.
   */
  public static LookUpScheduler newInstance(ISchedulerRepository schedulerRepository) {
    return new LookUpScheduler(schedulerRepository);
  }
}
