/*
 * Builds LookUpEmployee objects for Dagger. Each get() pulls an employee repository from the held
 * Provider and passes it to the constructor through newInstance, so every call returns a new
 * instance.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IEmployeeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpEmployee_Factory implements Factory<LookUpEmployee> {
  private final Provider<IEmployeeRepository> employeeRepositoryProvider;

  public LookUpEmployee_Factory(Provider<IEmployeeRepository> employeeRepositoryProvider) {
    this.employeeRepositoryProvider = employeeRepositoryProvider;
  }

  @Override
  public LookUpEmployee get() {
    return newInstance(employeeRepositoryProvider.get());
  }

  public static LookUpEmployee_Factory create(
      Provider<IEmployeeRepository> employeeRepositoryProvider) {
    // create only wraps the provider; nothing is built until get() is called.
    return new LookUpEmployee_Factory(employeeRepositoryProvider);
  }

  public static LookUpEmployee newInstance(IEmployeeRepository employeeRepository) {
    return new LookUpEmployee(employeeRepository);
  }
}
