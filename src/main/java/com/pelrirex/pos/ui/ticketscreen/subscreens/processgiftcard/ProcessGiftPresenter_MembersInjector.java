/*
 * Fills ProcessGiftPresenter's three @Inject fields, swiperBl, ruleBl and the named gift card
 * account repository, from providers. The providers are stored when the injector is created and
 * resolved only in injectMembers, one get per field on each call. Whether repeated calls share
 * instances depends on each provider's scope. The static inject methods each set a single field,
 * for callers that already hold a value. The presenter's constructor triggers this injection, so
 * these fields are null until that call returns.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.processgiftcard;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SwiperBl;
import com.pelrirex.pos.repository.IGiftCardAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProcessGiftPresenter_MembersInjector implements MembersInjector<ProcessGiftPresenter> {
  private final Provider<SwiperBl> swiperBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  public ProcessGiftPresenter_MembersInjector(Provider<SwiperBl> swiperBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider) {
    this.swiperBlProvider = swiperBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
  }

  public static MembersInjector<ProcessGiftPresenter> create(Provider<SwiperBl> swiperBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider) {
    return new ProcessGiftPresenter_MembersInjector(swiperBlProvider, ruleBlProvider, giftCardAccountRepositoryProvider);
  }

  @Override
  public void injectMembers(ProcessGiftPresenter instance) {
    // A fresh get on each provider per injection; the order does not matter because each value
    // goes to a separate field.
    injectSwiperBl(instance, swiperBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectGiftCardAccountRepository(instance, giftCardAccountRepositoryProvider.get());
  }

  public static void injectSwiperBl(ProcessGiftPresenter instance, SwiperBl swiperBl) {
    instance.swiperBl = swiperBl;
  }

  public static void injectRuleBl(ProcessGiftPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectGiftCardAccountRepository(ProcessGiftPresenter instance,
      IGiftCardAccountRepository giftCardAccountRepository) {
    instance.giftCardAccountRepository = giftCardAccountRepository;
  }
}
