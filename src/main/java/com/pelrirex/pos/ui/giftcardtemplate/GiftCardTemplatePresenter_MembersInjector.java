/*
 * Fills the injected fields of GiftCardTemplatePresenter from four providers. injectMembers takes
 * one value from each provider and passes it to the matching static inject method, in the order
 * database service, web API logic, log logic, repository. The static methods can also be called on
 * their own to set a single field.
 */
package com.pelrirex.pos.ui.giftcardtemplate;

import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.repository.IGiftCardOrderRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftCardTemplatePresenter_MembersInjector
    implements MembersInjector<GiftCardTemplatePresenter> {
  private final Provider<DBService> dbServiceProvider;

  /**
   * injectMembers fetches from this provider on every call and hands the value to injectWebApiBl.
   */
  private final Provider<WebApiBl> webApiBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<IGiftCardOrderRepository> giftCardOrderRepositoryProvider;

  public GiftCardTemplatePresenter_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<WebApiBl> webApiBlProvider, Provider<LogBl> logBlProvider,
      Provider<IGiftCardOrderRepository> giftCardOrderRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.webApiBlProvider = webApiBlProvider;
    this.logBlProvider = logBlProvider;
    this.giftCardOrderRepositoryProvider = giftCardOrderRepositoryProvider;
  }

  public static MembersInjector<GiftCardTemplatePresenter> create(
      Provider<DBService> dbServiceProvider, Provider<WebApiBl> webApiBlProvider,
      Provider<LogBl> logBlProvider, Provider<IGiftCardOrderRepository> giftCardOrderRepositoryProvider) {
    return new GiftCardTemplatePresenter_MembersInjector(dbServiceProvider, webApiBlProvider, logBlProvider, giftCardOrderRepositoryProvider);
  }

  @Override
  public void injectMembers(GiftCardTemplatePresenter instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectWebApiBl(instance, webApiBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectGiftCardOrderRepository(instance, giftCardOrderRepositoryProvider.get());
  }

  public static void injectDbService(GiftCardTemplatePresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectWebApiBl(GiftCardTemplatePresenter instance, WebApiBl webApiBl) {
    // The presenter keeps no WebApiBl field
  }

  public static void injectLogBl(GiftCardTemplatePresenter instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  /**
   * Sets the field declared with the "giftCardOrderRepository" name qualifier.
   */
  public static void injectGiftCardOrderRepository(GiftCardTemplatePresenter instance, IGiftCardOrderRepository giftCardOrderRepository) {
    instance.giftCardOrderRepository = giftCardOrderRepository;
  }
}
