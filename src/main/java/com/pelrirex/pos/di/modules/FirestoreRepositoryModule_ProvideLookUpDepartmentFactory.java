/*
 * Produces LookUpDepartment objects for injection. get() fetches a department repository from the
 * stored provider and delegates to provideLookUpDepartment, which wraps it in a new
 * LookUpDepartment.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpDepartment;
import com.pelrirex.pos.repository.IDepartmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no cached instance, so two get() calls yield two distinct LookUpDepartment objects.
 */
public final class FirestoreRepositoryModule_ProvideLookUpDepartmentFactory implements Factory<LookUpDepartment> {
  private final FirestoreRepositoryModule module;

  private final Provider<IDepartmentRepository> departmentRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpDepartmentFactory(
      FirestoreRepositoryModule module, Provider<IDepartmentRepository> departmentRepositoryProvider) {
    this.module = module;
    this.departmentRepositoryProvider = departmentRepositoryProvider;
  }

  @Override
  public LookUpDepartment get() {
    return provideLookUpDepartment(module, departmentRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpDepartmentFactory create(
      FirestoreRepositoryModule module, Provider<IDepartmentRepository> departmentRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpDepartmentFactory(module, departmentRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build the lookup without creating a
   * factory or a provider.
   */
  public static LookUpDepartment provideLookUpDepartment(FirestoreRepositoryModule module,
      IDepartmentRepository departmentRepository) {
    // checkNotNull returns the object as is when it is non-null.
    return Preconditions.checkNotNull(new LookUpDepartment(departmentRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
