/*
 * Dagger members injector that fills the presenter's rbl field. It asks the held Provider for a
 * RuleBl on each injectMembers call.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail;

import com.pelrirex.pos.bl.foh.RuleBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceDetailPresenter_MembersInjector implements MembersInjector<ServiceDetailPresenter> {
  private final Provider<RuleBl> ruleBlProvider;

  public ServiceDetailPresenter_MembersInjector(Provider<RuleBl> ruleBlProvider) {
    this.ruleBlProvider = ruleBlProvider;
  }

  public static MembersInjector<ServiceDetailPresenter> create(Provider<RuleBl> ruleBlProvider) {
    return new ServiceDetailPresenter_MembersInjector(ruleBlProvider);
  }

  @Override
  public void injectMembers(ServiceDetailPresenter instance) {
    injectRuleBl(instance, ruleBlProvider.get());
  }

  /**
   * Static so generated code can also inject a RuleBl it already holds without going through a
   * Provider.
   */
  public static void injectRuleBl(ServiceDetailPresenter instance, RuleBl ruleBl) {
    instance.rbl = ruleBl;
  }
}
