/*
 * Sets a DialogKeyPadPassword's public swiperBl and ruleBl fields from two Providers for Dagger.
 * injectMembers fetches one instance from each Provider on every call and passes it to the static
 * setters, which can also be called on their own.
 */
package com.pelrirex.pos.ui.dialog;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SwiperBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogKeyPadPassword_MembersInjector implements MembersInjector<DialogKeyPadPassword> {
  private final Provider<SwiperBl> swiperBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  public DialogKeyPadPassword_MembersInjector(Provider<SwiperBl> swiperBlProvider,
      Provider<RuleBl> ruleBlProvider) {
    this.swiperBlProvider = swiperBlProvider;
    this.ruleBlProvider = ruleBlProvider;
  }

  public static MembersInjector<DialogKeyPadPassword> create(Provider<SwiperBl> swiperBlProvider,
      Provider<RuleBl> ruleBlProvider) {
    return new DialogKeyPadPassword_MembersInjector(swiperBlProvider, ruleBlProvider);
  }

  @Override
  public void injectMembers(DialogKeyPadPassword instance) {
    // Each injection calls get() again, so whether dialogs share instances depends on how the
    // Providers are scoped.
    injectSwiperBl(instance, swiperBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
  }

  public static void injectSwiperBl(DialogKeyPadPassword instance, SwiperBl swiperBl) {
    instance.swiperBl = swiperBl;
  }

  public static void injectRuleBl(DialogKeyPadPassword instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }
}
