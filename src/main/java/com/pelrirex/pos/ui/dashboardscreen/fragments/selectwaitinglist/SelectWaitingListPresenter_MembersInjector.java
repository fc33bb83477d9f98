/*
 * Sets the presenter's public ruleBl field from a Provider. injectMembers asks the provider for a
 * RuleBl on each call and passes it to injectRuleBl, which assigns it directly. Direct assignment
 * from this class needs the field to be non-private.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist;

import com.pelrirex.pos.bl.foh.RuleBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectWaitingListPresenter_MembersInjector implements MembersInjector<SelectWaitingListPresenter> {
  private final Provider<RuleBl> ruleBlProvider;

  public SelectWaitingListPresenter_MembersInjector(Provider<RuleBl> ruleBlProvider) {
    this.ruleBlProvider = ruleBlProvider;
  }

  public static MembersInjector<SelectWaitingListPresenter> create(
      Provider<RuleBl> ruleBlProvider) {
    return new SelectWaitingListPresenter_MembersInjector(ruleBlProvider);
  }

  @Override
  public void injectMembers(SelectWaitingListPresenter instance) {
    injectRuleBl(instance, ruleBlProvider.get());
  }

  public static void injectRuleBl(SelectWaitingListPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }
}
