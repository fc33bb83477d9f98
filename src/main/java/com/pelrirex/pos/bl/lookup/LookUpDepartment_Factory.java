/*
 * Builds LookUpDepartment instances for dependency injection. Each get call takes a repository
 * from the held provider and constructs a new lookup through newInstance. create wraps a provider
 * in a new factory.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IDepartmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpDepartment_Factory implements Factory<LookUpDepartment> {
  private final Provider<IDepartmentRepository> departmentRepositoryProvider;

  public LookUpDepartment_Factory(Provider<IDepartmentRepository> departmentRepositoryProvider) {
    this.departmentRepositoryProvider = departmentRepositoryProvider;
  }

  @Override
  public LookUpDepartment get() {
    return newInstance(departmentRepositoryProvider.get());
  }

  public static LookUpDepartment_Factory create(
      Provider<IDepartmentRepository> departmentRepositoryProvider) {
    return new LookUpDepartment_Factory(departmentRepositoryProvider);
  }

  public static LookUpDepartment newInstance(IDepartmentRepository departmentRepository) {
    return new LookUpDepartment(departmentRepository);
  }
}
