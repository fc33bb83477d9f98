/*
 * Fills the eight service and repository fields of an ActivateGiftCard through Dagger member
 * injection. Each field has its own javax.inject Provider, kept from construction. injectMembers
 * asks each provider for an instance and hands it to the matching static setter, which writes the
 * field directly. Those setters can also be called one at a time to set a single dependency.
 */
package com.pelrirex.pos.ui.balance.balancecommands.activatecard;

import com.pelrirex.pos.bl.foh.GiftCardAccountBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SwiperBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivateGiftCard_MembersInjector implements MembersInjector<ActivateGiftCard> {
  /**
   * The providers are stored rather than resolved here, so each injectMembers call asks them
   * again, and whether that yields a new or a shared object depends on each provider's binding.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<GiftCardAccountBl> giftCardAccountBlProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<SwiperBl> swiperBlProvider;

  private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  private final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  public ActivateGiftCard_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<GiftCardAccountBl> giftCardAccountBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider, Provider<LogBl> logBlProvider,
      Provider<SwiperBl> swiperBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.giftCardAccountBlProvider = giftCardAccountBlProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.logBlProvider = logBlProvider;
    this.swiperBlProvider = swiperBlProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
    this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and only wraps it, returning the
   * injector through its MembersInjector interface.
   */
  public static MembersInjector<ActivateGiftCard> create(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<GiftCardAccountBl> giftCardAccountBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider, Provider<LogBl> logBlProvider,
      Provider<SwiperBl> swiperBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider) {
    return new ActivateGiftCard_MembersInjector(dbServiceProvider, ruleBlProvider, giftCardAccountBlProvider, thermalPrintBlProvider, logBlProvider, swiperBlProvider, giftCardAccountRepositoryProvider, giftCardLogRtRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivateGiftCard instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectGiftCardAccountBl(instance, giftCardAccountBlProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectSwiperBl(instance, swiperBlProvider.get());
    injectGiftCardAccountRepository(instance, giftCardAccountRepositoryProvider.get());
    injectGiftCardLogRtRepository(instance, giftCardLogRtRepositoryProvider.get());
  }

  /**
   * This assigns the field with no null check, and each setter below does the same for its own
   * field. The fields therefore have to be reachable from this package.
   */
  public static void injectDbService(ActivateGiftCard instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectRuleBl(ActivateGiftCard instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectGiftCardAccountBl(ActivateGiftCard instance,
      GiftCardAccountBl giftCardAccountBl) {
    instance.giftCardAccountBl = giftCardAccountBl;
  }

  public static void injectThermalPrintBl(ActivateGiftCard instance,
      ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectLogBl(ActivateGiftCard instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectSwiperBl(ActivateGiftCard instance, SwiperBl swiperBl) {
    instance.swiperBl = swiperBl;
  }

  public static void injectGiftCardAccountRepository(ActivateGiftCard instance,
      IGiftCardAccountRepository giftCardAccountRepository) {
    instance.giftCardAccountRepository = giftCardAccountRepository;
  }

  public static void injectGiftCardLogRtRepository(ActivateGiftCard instance,
      IGiftCardLogRtRepository giftCardLogRtRepository) {
    instance.giftCardLogRtRepository = giftCardLogRtRepository;
  }
}
