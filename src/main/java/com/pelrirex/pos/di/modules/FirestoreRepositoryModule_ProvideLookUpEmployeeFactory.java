/*
 * Provides LookUpEmployee instances for injection. The factory stores an employee repository
 * provider. Each get() resolves it and calls provideLookUpEmployee, which builds a new
 * LookUpEmployee around the repository.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpEmployee;
import com.pelrirex.pos.repository.IEmployeeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpEmployeeFactory implements Factory<LookUpEmployee> {
  private final FirestoreRepositoryModule module;

  private final Provider<IEmployeeRepository> employeeRepositoryProvider;

  /**
   * Stores both arguments; no provider is called until get().
   */
  public FirestoreRepositoryModule_ProvideLookUpEmployeeFactory(
      FirestoreRepositoryModule module, Provider<IEmployeeRepository> employeeRepositoryProvider) {
    this.module = module;
    this.employeeRepositoryProvider = employeeRepositoryProvider;
  }

  @Override
  public LookUpEmployee get() {
    return provideLookUpEmployee(module, employeeRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call, equal in effect to the constructor.
   */
  public static FirestoreRepositoryModule_ProvideLookUpEmployeeFactory create(
      FirestoreRepositoryModule module, Provider<IEmployeeRepository> employeeRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpEmployeeFactory(module, employeeRepositoryProvider);
  }

  public static LookUpEmployee provideLookUpEmployee(FirestoreRepositoryModule module,
      IEmployeeRepository employeeRepository) {
    // checkNotNull returns the freshly built LookUpEmployee unchanged.
    return Preconditions.checkNotNull(new LookUpEmployee(employeeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
