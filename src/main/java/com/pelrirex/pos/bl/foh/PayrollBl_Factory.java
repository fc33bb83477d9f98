/*
 * Dagger factory that builds PayrollBl from five dependency providers. The providers are stored by
 * the constructor or by create(). Each get() pulls a value from every provider and hands them to
 * newInstance(), which calls the PayrollBl constructor in a fixed argument order. Nothing is
 * cached here, so whether dependencies are shared depends on how each provider is scoped.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IPayrollDailyCalcRepository;
import com.pelrirex.pos.repository.IPayrollDailyItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayrollBl_Factory implements Factory<PayrollBl> {
  /**
   * Providers are held rather than resolved values, so every get() resolves its dependencies at
   * the moment it is called.
   */
  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<IRuleBl> ruleBlProvider;

  private final Provider<IThermalShowBl> thermalShowBlProvider;

  private final Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider;

  private final Provider<IPayrollDailyCalcRepository> payrollDailyCalcRepositoryProvider;

  public PayrollBl_Factory(Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<IRuleBl> ruleBlProvider, Provider<IThermalShowBl> thermalShowBlProvider,
      Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider,
      Provider<IPayrollDailyCalcRepository> payrollDailyCalcRepositoryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.thermalShowBlProvider = thermalShowBlProvider;
    this.payrollDailyItemRepositoryProvider = payrollDailyItemRepositoryProvider;
    this.payrollDailyCalcRepositoryProvider = payrollDailyCalcRepositoryProvider;
  }

  public static PayrollBl_Factory create(Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<IRuleBl> ruleBlProvider, Provider<IThermalShowBl> thermalShowBlProvider,
      Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider,
      Provider<IPayrollDailyCalcRepository> payrollDailyCalcRepositoryProvider) {
    return new PayrollBl_Factory(dtoMakerBlProvider, ruleBlProvider, thermalShowBlProvider, payrollDailyItemRepositoryProvider, payrollDailyCalcRepositoryProvider);
  }

  /**
   * Argument order must match the PayrollBl constructor: dto maker, rule, thermal show, daily item
   * repository, then daily calc repository.
   */
  public static PayrollBl newInstance(IDtoMakerBl dtoMakerBl, IRuleBl ruleBl,
      IThermalShowBl thermalShowBl, IPayrollDailyItemRepository payrollDailyItemRepository,
      IPayrollDailyCalcRepository payrollDailyCalcRepository) {
    return new PayrollBl(dtoMakerBl, ruleBl, thermalShowBl, payrollDailyItemRepository, payrollDailyCalcRepository);
  }

  @Override
  public PayrollBl get() {
    // Produces a new PayrollBl on every call.
    return newInstance(dtoMakerBlProvider.get(), ruleBlProvider.get(), thermalShowBlProvider.get(), payrollDailyItemRepositoryProvider.get(), payrollDailyCalcRepositoryProvider.get());
  }
}
