/*
 * Supplies LookUpCompany instances. The constructor keeps the module and a company repository
 * provider. Each get() resolves that provider and calls provideLookUpCompany, which builds a new
 * LookUpCompany around the repository.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpCompany;
import com.pelrirex.pos.repository.ICompanyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpCompanyFactory implements Factory<LookUpCompany> {
  private final FirestoreRepositoryModule module;

  /**
   * Resolved on each get() call, not when the factory is made.
   */
  private final Provider<ICompanyRepository> companyRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpCompanyFactory(
      FirestoreRepositoryModule module, Provider<ICompanyRepository> companyRepositoryProvider) {
    this.module = module;
    this.companyRepositoryProvider = companyRepositoryProvider;
  }

  @Override
  public LookUpCompany get() {
    // The repository is fetched before construction, so an exception from the provider propagates
    // out of get() before any LookUpCompany exists.
    return provideLookUpCompany(module, companyRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpCompanyFactory create(
      FirestoreRepositoryModule module, Provider<ICompanyRepository> companyRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpCompanyFactory(module, companyRepositoryProvider);
  }

  public static LookUpCompany provideLookUpCompany(FirestoreRepositoryModule module,
      ICompanyRepository companyRepository) {
    return Preconditions.checkNotNull(new LookUpCompany(companyRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
