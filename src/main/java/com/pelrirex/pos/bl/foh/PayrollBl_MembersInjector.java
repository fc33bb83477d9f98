/*
 * Completes a PayrollBl by writing four collaborators into its fields: the DtoMakerBl, the RuleBl,
 * the ThermalShowBl and the payroll daily item repository. The providers are fixed when the
 * injector is built and are not read until injectMembers runs. injectMembers then gets each value
 * and passes it to the matching static setter in declaration order. Because RuleBl and
 * ThermalShowBl come through providers, building this injector only stores references and does not
 * itself obtain them.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IPayrollDailyItemRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayrollBl_MembersInjector implements MembersInjector<PayrollBl> {
  public final Provider<DtoMakerBl> dtoMakerBlProvider;

  public final Provider<RuleBl> ruleBlProvider;

  public final Provider<ThermalShowBl> thermalShowBlProvider;

  public final Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider;

  public PayrollBl_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<ThermalShowBl> thermalShowBlProvider,
      Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.thermalShowBlProvider = thermalShowBlProvider;
    this.payrollDailyItemRepositoryProvider = payrollDailyItemRepositoryProvider;
  }

  public static MembersInjector<PayrollBl> create(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<ThermalShowBl> thermalShowBlProvider,
      Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider) {
    return new PayrollBl_MembersInjector(dtoMakerBlProvider, ruleBlProvider, thermalShowBlProvider, payrollDailyItemRepositoryProvider);
  }

  @Override
  public void injectMembers(PayrollBl instance) {
    // These are four get calls in a fixed order, so a failure partway, say at ruleBlProvider,
    // leaves dtoMakerBl set and the other three fields untouched.
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectThermalShowBl(instance, thermalShowBlProvider.get());
    injectPayrollDailyItemRepository(instance, payrollDailyItemRepositoryProvider.get());
  }

  public static void injectDtoMakerBl(PayrollBl instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectRuleBl(PayrollBl instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectThermalShowBl(PayrollBl instance, ThermalShowBl thermalShowBl) {
    instance.thermalShowBl = thermalShowBl;
  }

  public static void injectPayrollDailyItemRepository(PayrollBl instance,
      IPayrollDailyItemRepository payrollDailyItemRepository) {
    instance.payrollDailyItemRepository = payrollDailyItemRepository;
  }
}
