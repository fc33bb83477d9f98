/*
 * Assigns three collaborators into an existing JobSaveCustomer through the dagger.MembersInjector
 * contract, for instances whose fields are filled after construction. The constructor or the
 * static create factory captures the providers once. Each injectMembers call then draws one value
 * from every provider and hands it to the matching static inject method.
 */
package com.pelrirex.pos.model.Jobs;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.repository.ICorpCustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobSaveCustomer_MembersInjector implements
    MembersInjector<JobSaveCustomer> {
  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider;

  public JobSaveCustomer_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.corpCustomerRepositoryProvider = corpCustomerRepositoryProvider;
  }

  public static MembersInjector<JobSaveCustomer> create(
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<ICorpCustomerRepository> corpCustomerRepositoryProvider) {
    return new JobSaveCustomer_MembersInjector(dtoMakerBlProvider, ruleBlProvider, corpCustomerRepositoryProvider);
  }

  @Override
  public void injectMembers(JobSaveCustomer instance) {
    // get() is called again on each injection, so whether two JobSaveCustomer instances share one
    // DtoMakerBl, RuleBl or repository depends on how the provider is bound, not on this class.
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectCorpCustomerRepository(instance, corpCustomerRepositoryProvider.get());
  }

  public static void injectDtoMakerBl(JobSaveCustomer instance, DtoMakerBl dtoMakerBl) {
    // This writes the field directly, so the field must stay non-private in JobSaveCustomer, which
    // is in this same package.
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectRuleBl(JobSaveCustomer instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectCorpCustomerRepository(JobSaveCustomer instance,
      ICorpCustomerRepository corpCustomerRepository) {
    instance.corpCustomerRepository = corpCustomerRepository;
  }
}
