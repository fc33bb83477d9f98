/*
 * Supplies LookupQueueGroup instances through Dagger's Factory interface. The factory holds a
 * provider of the queue-group repository; each get() takes a repository from it and passes it to
 * newInstance, which calls the constructor. create wraps a provider in a new factory.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IQueueGroupRtRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookupQueueGroup_Factory implements Factory<LookupQueueGroup> {
  private final Provider<IQueueGroupRtRepository> queueGroupRtRepositoryProvider;

  public LookupQueueGroup_Factory(
      Provider<IQueueGroupRtRepository> queueGroupRtRepositoryProvider) {
    this.queueGroupRtRepositoryProvider = queueGroupRtRepositoryProvider;
  }

  @Override
  public LookupQueueGroup get() {
    // Each call asks the provider again, so whether two instances share one repository depends on
    // that provider's scope.
    return newInstance(queueGroupRtRepositoryProvider.get());
  }

  public static LookupQueueGroup_Factory create(
      Provider<IQueueGroupRtRepository> queueGroupRtRepositoryProvider) {
    return new LookupQueueGroup_Factory(queueGroupRtRepositoryProvider);
  }

  public static LookupQueueGroup newInstance(IQueueGroupRtRepository queueGroupRtRepository) {
    return new LookupQueueGroup(queueGroupRtRepository);
  }
}
