/*
 * Dagger member injector for the payroll history presenter. It holds one provider per dependency,
 * and on each injectMembers call it fetches a value from every provider in a fixed order: database
 * service, payroll logic, then thermal printing. It writes those values into the presenter through
 * its static inject methods.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory;

import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayrollHistoryPresenter_MembersInjector
        implements MembersInjector<PayrollHistoryPresenter> {
    /**
     * The providers are stored rather than their values, so each injection asks them again.
     */
    private final Provider<DBService> dbServiceProvider;

    private final Provider<PayrollBl> payrollBlProvider;

    private final Provider<ThermalPrintBl> thermalPrintBlProvider;

    public PayrollHistoryPresenter_MembersInjector(
            Provider<DBService> dbServiceProvider,
            Provider<PayrollBl> payrollBlProvider,
            Provider<ThermalPrintBl> thermalPrintBlProvider) {
        this.dbServiceProvider = dbServiceProvider;
        this.payrollBlProvider = payrollBlProvider;
        this.thermalPrintBlProvider = thermalPrintBlProvider;
    }

    public static MembersInjector<PayrollHistoryPresenter> create(
            Provider<DBService> dbServiceProvider,
            Provider<PayrollBl> payrollBlProvider,
            Provider<ThermalPrintBl> thermalPrintBlProvider) {
        return new PayrollHistoryPresenter_MembersInjector(
                dbServiceProvider, payrollBlProvider, thermalPrintBlProvider);
    }

    @Override
    public void injectMembers(PayrollHistoryPresenter instance) {
        // Provider calls follow this order, so a provider that fails stops injection before the
        // fields after it are set.
        injectDbService(instance, dbServiceProvider.get());
        injectPayrollBl(instance, payrollBlProvider.get());
        injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    }

    public static void injectDbService(PayrollHistoryPresenter instance, DBService dbService) {
        // Writes the field directly, which requires the field in the presenter to stay
        // non-private.
        instance.dbService = dbService;
    }

    public static void injectPayrollBl(PayrollHistoryPresenter instance, PayrollBl payrollBl) {
    }

    public static void injectThermalPrintBl(PayrollHistoryPresenter instance, ThermalPrintBl thermalPrintBl) {
        instance.thermalPrintBl = thermalPrintBl;
    }
}
