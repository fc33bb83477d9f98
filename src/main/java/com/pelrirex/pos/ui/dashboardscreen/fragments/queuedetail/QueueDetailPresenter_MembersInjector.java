/*
 * Dagger members injector that fills the presenter's turnBl and ruleBl fields. injectMembers takes
 * one value from each provider per call and assigns it through the static helpers. The helpers
 * write the fields directly, so those fields can't be private. The helpers can also be called on
 * their own to set a field without going through a provider.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail;

import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TurnBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueueDetailPresenter_MembersInjector implements MembersInjector<QueueDetailPresenter> {
  private final Provider<TurnBl> turnBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  public QueueDetailPresenter_MembersInjector(Provider<TurnBl> turnBlProvider,
      Provider<RuleBl> ruleBlProvider) {
    this.turnBlProvider = turnBlProvider;
    this.ruleBlProvider = ruleBlProvider;
  }

  public static MembersInjector<QueueDetailPresenter> create(Provider<TurnBl> turnBlProvider,
      Provider<RuleBl> ruleBlProvider) {
    return new QueueDetailPresenter_MembersInjector(turnBlProvider, ruleBlProvider);
  }

  @Override
  public void injectMembers(QueueDetailPresenter instance) {
    // turnBl is injected before ruleBl, and get() runs once per injectMembers call, so a presenter
    // injected twice may get new instances, depending on the binding's scope.
    injectTurnBl(instance, turnBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
  }

  public static void injectTurnBl(QueueDetailPresenter instance, TurnBl turnBl) {
    instance.turnBl = turnBl;
  }

  public static void injectRuleBl(QueueDetailPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }
}
