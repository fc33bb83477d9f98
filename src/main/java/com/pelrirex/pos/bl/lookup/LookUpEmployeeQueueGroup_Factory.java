/*
 * Supplies LookUpEmployeeQueueGroup instances through the Dagger Factory interface, taking the
 * repository from a Provider. get() builds a new lookup on every call. The static newInstance lets
 * a caller that already holds a repository build a lookup without going through the provider.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IEmployeeQueueGroupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpEmployeeQueueGroup_Factory implements Factory<LookUpEmployeeQueueGroup> {
  private final Provider<IEmployeeQueueGroupRepository> employeeQueueGroupRepositoryProvider;

  public LookUpEmployeeQueueGroup_Factory(
      Provider<IEmployeeQueueGroupRepository> employeeQueueGroupRepositoryProvider) {
    this.employeeQueueGroupRepositoryProvider = employeeQueueGroupRepositoryProvider;
  }

  @Override
  public LookUpEmployeeQueueGroup get() {
    // The provider is asked for a repository on each call, so whether lookups share one depends on
    // how the provider is scoped.
    return newInstance(employeeQueueGroupRepositoryProvider.get());
  }

  public static LookUpEmployeeQueueGroup_Factory create(
      Provider<IEmployeeQueueGroupRepository> employeeQueueGroupRepositoryProvider) {
    return new LookUpEmployeeQueueGroup_Factory(employeeQueueGroupRepositoryProvider);
  }

  public static LookUpEmployeeQueueGroup newInstance(
      IEmployeeQueueGroupRepository employeeQueueGroupRepository) {
    return new LookUpEmployeeQueueGroup(employeeQueueGroupRepository);
  }
}
