/*
 * Creates LookUpScheduler objects for dependency injection. The factory keeps the module and a
 * Provider of ISchedulerRepository. Each get() resolves a repository and calls
 * provideLookUpScheduler, which constructs a new LookUpScheduler and passes it through
 * checkNotNull.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpScheduler;
import com.pelrirex.pos.repository.ISchedulerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpSchedulerFactory implements Factory<LookUpScheduler> {
  private final FirestoreRepositoryModule module;

  private final Provider<ISchedulerRepository> schedulerRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpSchedulerFactory(FirestoreRepositoryModule module,
      Provider<ISchedulerRepository> schedulerRepositoryProvider) {
    this.module = module;
    this.schedulerRepositoryProvider = schedulerRepositoryProvider;
  }

  @Override
  public LookUpScheduler get() {
    return provideLookUpScheduler(module, schedulerRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpSchedulerFactory create(
      FirestoreRepositoryModule module,
      Provider<ISchedulerRepository> schedulerRepositoryProvider) {
    // Only stores the module and provider. The scheduler repository is resolved later, once for
    // each get() call.
    return new FirestoreRepositoryModule_ProvideLookUpSchedulerFactory(module, schedulerRepositoryProvider);
  }

  public static LookUpScheduler provideLookUpScheduler(FirestoreRepositoryModule instance,
      ISchedulerRepository schedulerRepository) {
    return Preconditions.checkNotNull(new LookUpScheduler(schedulerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
