/*
 * Fills the three dependency fields of a GiftCardAccountBl after the object exists, pulling one
 * value from each stored Provider and writing it straight into the target's field. create or the
 * constructor captures the providers once. injectMembers then asks each provider in turn and hands
 * the result to a static setter. The static setters can also be called alone to set a single
 * field.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IGiftCardAccountRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftCardAccountBl_MembersInjector implements MembersInjector<GiftCardAccountBl> {
  public final Provider<LogBl> logBlProvider;

  public final Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider;

  public final Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider;

  public GiftCardAccountBl_MembersInjector(Provider<LogBl> logBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider) {
    this.logBlProvider = logBlProvider;
    this.giftCardAccountRepositoryProvider = giftCardAccountRepositoryProvider;
    this.giftCardLogRtRepositoryProvider = giftCardLogRtRepositoryProvider;
  }

  public static MembersInjector<GiftCardAccountBl> create(Provider<LogBl> logBlProvider,
      Provider<IGiftCardAccountRepository> giftCardAccountRepositoryProvider,
      Provider<IGiftCardLogRtRepository> giftCardLogRtRepositoryProvider) {
    return new GiftCardAccountBl_MembersInjector(logBlProvider, giftCardAccountRepositoryProvider, giftCardLogRtRepositoryProvider);
  }

  @Override
  public void injectMembers(GiftCardAccountBl instance) {
    // The order is log, account repository, then log repository. If a provider throws, fields set
    // before it stay set and later ones keep their prior value, so a failure at the second get
    // leaves only logBl assigned.
    injectLogBl(instance, logBlProvider.get());
    injectGiftCardAccountRepository(instance, giftCardAccountRepositoryProvider.get());
    injectGiftCardLogRtRepository(instance, giftCardLogRtRepositoryProvider.get());
  }

  public static void injectLogBl(GiftCardAccountBl instance, LogBl logBl) {
    // This is a direct field write from another class, so the target field cannot be private, and
    // a null instance raises NullPointerException here.
    instance.logBl = logBl;
  }

  public static void injectGiftCardAccountRepository(GiftCardAccountBl instance,
      IGiftCardAccountRepository giftCardAccountRepository) {
    instance.giftCardAccountRepository = giftCardAccountRepository;
  }

  public static void injectGiftCardLogRtRepository(GiftCardAccountBl instance,
      IGiftCardLogRtRepository giftCardLogRtRepository) {
    instance.giftCardLogRtRepository = giftCardLogRtRepository;
  }
}
