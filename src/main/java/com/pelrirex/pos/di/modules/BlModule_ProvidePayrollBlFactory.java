/*
 * Supplies PayrollBl objects as IPayrollBl, built from five collaborators: a DTO maker, a rule
 * component, a thermal display component and two payroll repositories. The constructor or create
 * stores a Provider for each of them. Each get() resolves all five in field order and passes them
 * to providePayrollBl, which constructs a new PayrollBl. Nothing is cached, so repeated calls
 * return separate objects.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.IPayrollBl;
import com.pelrirex.pos.bl.foh.IRuleBl;
import com.pelrirex.pos.bl.foh.IThermalShowBl;
import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.repository.IPayrollDailyCalcRepository;
import com.pelrirex.pos.repository.IPayrollDailyItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvidePayrollBlFactory implements Factory<IPayrollBl> {
    private final BlModule module;
    /**
     * These providers are stored without being resolved or null-checked, so a missing binding
     * shows up only when get() is first called.
     */
    private final Provider<IDtoMakerBl> dtoMakerBlProvider;
    private final Provider<IRuleBl> ruleBlProvider;
    private final Provider<IThermalShowBl> thermalShowBlProvider;
    private final Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider;
    private final Provider<IPayrollDailyCalcRepository> payrollDailyCalcRepositoryProvider;

    /**
     * Only assigns fields; no provider is called during construction.
     */
    public BlModule_ProvidePayrollBlFactory(BlModule module, Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<IRuleBl> ruleBlProvider, Provider<IThermalShowBl> thermalShowBlProvider, Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider, Provider<IPayrollDailyCalcRepository> payrollDailyCalcRepositoryProvider) {
        this.module = module;
        this.dtoMakerBlProvider = dtoMakerBlProvider;
        this.ruleBlProvider = ruleBlProvider;
        this.thermalShowBlProvider = thermalShowBlProvider;
        this.payrollDailyItemRepositoryProvider = payrollDailyItemRepositoryProvider;
        this.payrollDailyCalcRepositoryProvider = payrollDailyCalcRepositoryProvider;
    }

    /**
     * Static alternative to the constructor, taking the same six arguments in the same order.
     */
    public static BlModule_ProvidePayrollBlFactory create(BlModule module, Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<IRuleBl> ruleBlProvider, Provider<IThermalShowBl> thermalShowBlProvider, Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider, Provider<IPayrollDailyCalcRepository> payrollDailyCalcRepositoryProvider) {
        return new BlModule_ProvidePayrollBlFactory(module, dtoMakerBlProvider, ruleBlProvider, thermalShowBlProvider, payrollDailyItemRepositoryProvider, payrollDailyCalcRepositoryProvider);
    }

    /**
     * The item repository comes before the calc repository, both here and in PayrollBl's
     * constructor; the two have different types, so swapping them would not compile. checkNotNull
     * always passes because the value is a new object.
     */
    public static IPayrollBl providePayrollBl(BlModule module, IDtoMakerBl dtoMakerBl, IRuleBl ruleBl, IThermalShowBl thermalShowBl, IPayrollDailyItemRepository payrollDailyItemRepository, IPayrollDailyCalcRepository payrollDailyCalcRepository) {
        return Preconditions.checkNotNull(new PayrollBl(dtoMakerBl, ruleBl, thermalShowBl, payrollDailyItemRepository, payrollDailyCalcRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Providers are queried left to right, from dtoMakerBlProvider to
     * payrollDailyCalcRepositoryProvider. If any one throws, the providers after it are not called
     * and no PayrollBl is built.
     */
    @Override
    public IPayrollBl get() {
        return providePayrollBl(module, dtoMakerBlProvider.get(), ruleBlProvider.get(), thermalShowBlProvider.get(), payrollDailyItemRepositoryProvider.get(), payrollDailyCalcRepositoryProvider.get());
    }
}
