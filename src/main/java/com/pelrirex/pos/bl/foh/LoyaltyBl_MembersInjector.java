/*
 * Gives a LoyaltyBl its DtoMakerBl and corporate customer repository after construction by reading
 * two stored providers and assigning their results to the target's fields.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.ICorpCustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyBl_MembersInjector implements MembersInjector<LoyaltyBl> {
  public final Provider<DtoMakerBl> dtoMakerBlProvider;

  public final Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider;

  public LoyaltyBl_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.corpCustomerRepositoryProvider = corpCustomerRepositoryProvider;
  }

  public static MembersInjector<LoyaltyBl> create(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider) {
    return new LoyaltyBl_MembersInjector(dtoMakerBlProvider, corpCustomerRepositoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyBl instance) {
    // Providers are read here rather than at construction, so a binding that fails does so only
    // when a LoyaltyBl is injected, and the DTO maker is set before the repository is asked for.
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectCorpCustomerRepository(instance, corpCustomerRepositoryProvider.get());
  }

  /**
   * This is static so callers can set this one field without building the injector, and any value,
   * null included, is stored as given.
   */
  public static void injectDtoMakerBl(LoyaltyBl instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectCorpCustomerRepository(LoyaltyBl instance,
      ICorpCustomerRepository corpCustomerRepository) {
    instance.corpCustomerRepository = corpCustomerRepository;
  }
}
