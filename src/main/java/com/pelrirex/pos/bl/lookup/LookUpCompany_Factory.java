/*
 * Supplies LookUpCompany instances. get asks the stored provider for the repository and calls the
 * constructor, which gives a new instance on each call, while newInstance builds one from a
 * repository passed in directly.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.ICompanyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpCompany_Factory implements Factory<LookUpCompany> {
  private final Provider<ICompanyRepository> companyRepositoryProvider;

  public LookUpCompany_Factory(Provider<ICompanyRepository> companyRepositoryProvider) {
    this.companyRepositoryProvider = companyRepositoryProvider;
  }

  public static LookUpCompany_Factory create(
      Provider<ICompanyRepository> companyRepositoryProvider) {
    return new LookUpCompany_Factory(companyRepositoryProvider);
  }

  public static LookUpCompany newInstance(ICompanyRepository companyRepository) {
    return new LookUpCompany(companyRepository);
  }

  @Override
  public LookUpCompany get() {
    return newInstance(companyRepositoryProvider.get());
  }
}
