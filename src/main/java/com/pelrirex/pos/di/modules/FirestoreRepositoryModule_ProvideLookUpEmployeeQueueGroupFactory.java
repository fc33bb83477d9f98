/*
 * Builds LookUpEmployeeQueueGroup objects on request. get() draws an IEmployeeQueueGroupRepository
 * from the stored provider and hands it, with the module, to provideLookUpEmployeeQueueGroup,
 * which constructs the lookup. No instance is kept between calls, so each get() returns a new one.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpEmployeeQueueGroup;
import com.pelrirex.pos.repository.IEmployeeQueueGroupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpEmployeeQueueGroupFactory implements Factory<LookUpEmployeeQueueGroup> {
  private final FirestoreRepositoryModule module;

  /**
   * Resolved inside get(); whether repeated calls share one repository depends on this provider.
   */
  private final Provider<IEmployeeQueueGroupRepository> employeeQueueGroupRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpEmployeeQueueGroupFactory(
      FirestoreRepositoryModule module, Provider<IEmployeeQueueGroupRepository> employeeQueueGroupRepositoryProvider) {
    this.module = module;
    this.employeeQueueGroupRepositoryProvider = employeeQueueGroupRepositoryProvider;
  }

  @Override
  public LookUpEmployeeQueueGroup get() {
    return provideLookUpEmployeeQueueGroup(module, employeeQueueGroupRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpEmployeeQueueGroupFactory create(
      FirestoreRepositoryModule module, Provider<IEmployeeQueueGroupRepository> employeeQueueGroupRepositoryProvider) {
    // Creates a fresh factory on each call; nothing is validated.
    return new FirestoreRepositoryModule_ProvideLookUpEmployeeQueueGroupFactory(module, employeeQueueGroupRepositoryProvider);
  }

  public static LookUpEmployeeQueueGroup provideLookUpEmployeeQueueGroup(
      FirestoreRepositoryModule module, IEmployeeQueueGroupRepository employeeQueueGroupRepository) {
    // checkNotNull returns its argument when non-null, or throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(new LookUpEmployeeQueueGroup(employeeQueueGroupRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
