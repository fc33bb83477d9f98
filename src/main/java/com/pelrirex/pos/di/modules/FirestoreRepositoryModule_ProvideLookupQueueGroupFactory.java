/*
 * Produces LookupQueueGroup objects for injection. get() takes a queue group repository from its
 * provider and passes it to the static provideLookupQueueGroup, which constructs the lookup around
 * it. create() is a static shortcut for the constructor, and the static method lets callers build
 * the same object without a factory instance.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookupQueueGroup;
import com.pelrirex.pos.repository.IQueueGroupRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookupQueueGroupFactory implements Factory<LookupQueueGroup> {
  private final FirestoreRepositoryModule module;

  private final Provider<IQueueGroupRtRepository> queueGroupRtRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookupQueueGroupFactory(FirestoreRepositoryModule module,
      Provider<IQueueGroupRtRepository> queueGroupRtRepositoryProvider) {
    this.module = module;
    this.queueGroupRtRepositoryProvider = queueGroupRtRepositoryProvider;
  }

  @Override
  public LookupQueueGroup get() {
    // Every call constructs a new LookupQueueGroup, and this factory keeps no earlier result, so
    // callers wanting one shared instance must hold on to it themselves.
    return provideLookupQueueGroup(module, queueGroupRtRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookupQueueGroupFactory create(
      FirestoreRepositoryModule module,
      Provider<IQueueGroupRtRepository> queueGroupRtRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookupQueueGroupFactory(module, queueGroupRtRepositoryProvider);
  }

  public static LookupQueueGroup provideLookupQueueGroup(FirestoreRepositoryModule instance,
      IQueueGroupRtRepository queueGroupRtRepository) {
    return Preconditions.checkNotNull(new LookupQueueGroup(queueGroupRtRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
