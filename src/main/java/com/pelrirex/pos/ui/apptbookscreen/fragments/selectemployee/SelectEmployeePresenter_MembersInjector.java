/*
 * Fills the presenter's injected members from two providers. create and the constructor only store
 * the providers. injectMembers takes one value from each, rule first and scheduler second. The
 * rule value is passed on but not stored; the scheduler value is assigned to the presenter's
 * employeeSchedulerBl field.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee;

import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.RuleBl;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectEmployeePresenter_MembersInjector implements MembersInjector<SelectEmployeePresenter> {
  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider;

  public SelectEmployeePresenter_MembersInjector(Provider<RuleBl> ruleBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
    this.ruleBlProvider = ruleBlProvider;
    this.employeeSchedulerBlProvider = employeeSchedulerBlProvider;
  }

  public static MembersInjector<SelectEmployeePresenter> create(
      Provider<RuleBl> ruleBlProvider, Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
    return new SelectEmployeePresenter_MembersInjector(ruleBlProvider, employeeSchedulerBlProvider);
  }

  @Override
  public void injectMembers(SelectEmployeePresenter instance) {
    // The rule provider is still asked for a value, even though injectRuleBl keeps nothing from
    // it.
    injectRuleBl(instance, ruleBlProvider.get());
    injectEmployeeSchedulerBl(instance, employeeSchedulerBlProvider.get());
  }

  public static void injectRuleBl(SelectEmployeePresenter instance, RuleBl ruleBl) {
    // The presenter has no rule field; only the instance is checked
    instance.getClass();
  }

  public static void injectEmployeeSchedulerBl(SelectEmployeePresenter instance,
      EmployeeSchedulerBl employeeSchedulerBl) {
    // This direct assignment needs the presenter's field to be visible from this package.
    instance.employeeSchedulerBl = employeeSchedulerBl;
  }
}
