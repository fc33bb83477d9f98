/*
 * Fills the six dependencies of a LoyaltyCard from Dagger providers. injectMembers calls each
 * provider's get() and hands the result to a matching static setter, which writes straight into
 * the card's field. The static setters can also be called on their own to set a single dependency.
 * Two target fields are named differently from their types: the DtoMakerBl goes into dtoMaker and
 * the ILoyaltyLogRtRepository into loyaltyLogRepository.
 */
package com.pelrirex.pos.ui.balance.balancecommands.loyaltycard;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.LoyaltyBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.repository.ILoyaltyLogRtRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCard_MembersInjector implements MembersInjector<LoyaltyCard> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<LoyaltyBl> loyaltyBlProvider;

  private final Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider;

  public LoyaltyCard_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<LogBl> logBlProvider, Provider<LoyaltyBl> loyaltyBlProvider,
      Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.logBlProvider = logBlProvider;
    this.loyaltyBlProvider = loyaltyBlProvider;
    this.loyaltyLogRtRepositoryProvider = loyaltyLogRtRepositoryProvider;
  }

  /**
   * The providers are stored as given; none is called until injectMembers runs.
   */
  public static MembersInjector<LoyaltyCard> create(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<LogBl> logBlProvider, Provider<LoyaltyBl> loyaltyBlProvider,
      Provider<ILoyaltyLogRtRepository> loyaltyLogRtRepositoryProvider) {
    return new LoyaltyCard_MembersInjector(dbServiceProvider, dtoMakerBlProvider, ruleBlProvider, logBlProvider, loyaltyBlProvider, loyaltyLogRtRepositoryProvider);
  }

  /**
   * Every call asks each provider again, so whether two cards share an instance depends only on
   * how each provider is scoped. The order follows the constructor's parameters.
   */
  @Override
  public void injectMembers(LoyaltyCard instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectLoyaltyBl(instance, loyaltyBlProvider.get());
    injectLoyaltyLogRtRepository(instance, loyaltyLogRtRepositoryProvider.get());
  }

  public static void injectDbService(LoyaltyCard instance, DBService dbService) {
    instance.dbService = dbService;
  }

  /**
   * The DtoMakerBl lands in the card's field named dtoMaker, not dtoMakerBl.
   */
  public static void injectDtoMakerBl(LoyaltyCard instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMaker = dtoMakerBl;
  }

  public static void injectRuleBl(LoyaltyCard instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectLogBl(LoyaltyCard instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectLoyaltyBl(LoyaltyCard instance, LoyaltyBl loyaltyBl) {
    instance.loyaltyBl = loyaltyBl;
  }

  /**
   * The repository is stored in the card's loyaltyLogRepository field, which drops the "Rt" from
   * the type's name.
   */
  public static void injectLoyaltyLogRtRepository(LoyaltyCard instance,
      ILoyaltyLogRtRepository loyaltyLogRtRepository) {
    instance.loyaltyLogRepository = loyaltyLogRtRepository;
  }
}
