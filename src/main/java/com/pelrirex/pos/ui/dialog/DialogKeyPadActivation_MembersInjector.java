/*
 * Dagger members injector for DialogKeyPadActivation. It holds one provider each for SwiperBl and
 * RuleBl. injectMembers takes an instance from each provider and writes it to the dialog's public
 * field. The static inject methods each perform one such assignment and can also be called
 * directly.
 */
package com.pelrirex.pos.ui.dialog;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.SwiperBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogKeyPadActivation_MembersInjector implements MembersInjector<DialogKeyPadActivation> {
  public final Provider<SwiperBl> swiperBlProvider;

  public final Provider<RuleBl> ruleBlProvider;

  public DialogKeyPadActivation_MembersInjector(Provider<SwiperBl> swiperBlProvider,
      Provider<RuleBl> ruleBlProvider) {
    this.swiperBlProvider = swiperBlProvider;
    this.ruleBlProvider = ruleBlProvider;
  }

  public static MembersInjector<DialogKeyPadActivation> create(Provider<SwiperBl> swiperBlProvider,
      Provider<RuleBl> ruleBlProvider) {
    return new DialogKeyPadActivation_MembersInjector(swiperBlProvider, ruleBlProvider);
  }

  @Override
  public void injectMembers(DialogKeyPadActivation instance) {
    // Each call to injectMembers calls get once per provider. Whether that yields a shared or a
    // fresh instance depends on the provider.
    injectSwiperBl(instance, swiperBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
  }

  public static void injectSwiperBl(DialogKeyPadActivation instance, SwiperBl swiperBl) {
    instance.swiperBl = swiperBl;
  }

  public static void injectRuleBl(DialogKeyPadActivation instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }
}
