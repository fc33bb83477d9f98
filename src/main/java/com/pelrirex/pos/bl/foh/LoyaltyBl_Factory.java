/*
 * Supplies LoyaltyBl instances to the dependency graph: the factory holds two providers and
 * resolves them only when an instance is requested.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.ICorpCustomerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyBl_Factory implements Factory<LoyaltyBl> {
  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider;

  public LoyaltyBl_Factory(
      Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.corpCustomerRepositoryProvider = corpCustomerRepositoryProvider;
  }

  @Override
  public LoyaltyBl get() {
    // Each call pulls fresh dependencies from both providers and builds a new LoyaltyBl.
    return newInstance(dtoMakerBlProvider.get(), corpCustomerRepositoryProvider.get());
  }

  /**
   * Wraps the providers without resolving them yet.
   */
  public static LoyaltyBl_Factory create(
      Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider) {
    return new LoyaltyBl_Factory(dtoMakerBlProvider, corpCustomerRepositoryProvider);
  }

  /**
   * Builds directly from given dependencies, bypassing the providers.
   */
  public static LoyaltyBl newInstance(IDtoMakerBl dtoMakerBl,
      ICorpCustomerRepository corpCustomerRepository) {
    return new LoyaltyBl(dtoMakerBl, corpCustomerRepository);
  }
}
