/*
 * Fills the three injected fields of a Promotions instance from Dagger providers. create builds an
 * injector that holds the providers. injectMembers pulls one value from each provider and hands it
 * to the matching static setter. The static setters can also be called on their own with a value
 * that is already at hand.
 */
package com.pelrirex.pos.ui.promotiontemplate.promotioncommand;

import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.repository.IPromotionRequestRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Promotions_MembersInjector implements MembersInjector<Promotions> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<IPromotionRequestRepository> promotionRequestRepositoryProvider;

  public Promotions_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<LogBl> logBlProvider,
      Provider<IPromotionRequestRepository> promotionRequestRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.logBlProvider = logBlProvider;
    this.promotionRequestRepositoryProvider = promotionRequestRepositoryProvider;
  }

  public static MembersInjector<Promotions> create(Provider<DBService> dbServiceProvider,
      Provider<LogBl> logBlProvider,
      Provider<IPromotionRequestRepository> promotionRequestRepositoryProvider) {
    return new Promotions_MembersInjector(dbServiceProvider, logBlProvider, promotionRequestRepositoryProvider);
  }

  /**
   * Writes straight into the field, so the field must be visible from this package; the value is
   * assigned as given, with no null check.
   */
  public static void injectDbService(Promotions instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectLogBl(Promotions instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectPromotionRequestRepository(Promotions instance,
      IPromotionRequestRepository promotionRequestRepository) {
    instance.promotionRequestRepository = promotionRequestRepository;
  }

  /**
   * Each call asks every provider again, so whether instances share objects depends on how each
   * provider is scoped. The three fields are set in a fixed order, starting with the database
   * service.
   */
  @Override
  public void injectMembers(Promotions instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectPromotionRequestRepository(instance, promotionRequestRepositoryProvider.get());
  }
}
