/*
 * Dagger MembersInjector for ChangeTime that fills its five @Inject fields from providers.
 * injectMembers asks each provider for an instance and assigns it through a static helper, in the
 * order database service, log, rule, appointment and employee-scheduler logic. The static helpers
 * write the public fields directly, which is why those fields in ChangeTime cannot be private.
 * create is the factory that builds an injector from the five providers.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.changetime;

import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeTime_MembersInjector implements MembersInjector<ChangeTime> {
    private final Provider<DBService> dbServiceProvider;
    private final Provider<LogBl> logBlProvider;
    private final Provider<RuleBl> ruleBlProvider;
    private final Provider<AppointmentBl> appointmentBlProvider;
    private final Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider;

    public ChangeTime_MembersInjector(Provider<DBService> dbServiceProvider, Provider<LogBl> logBlProvider, Provider<RuleBl> ruleBlProvider, Provider<AppointmentBl> appointmentBlProvider, Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
        this.dbServiceProvider = dbServiceProvider;
        this.logBlProvider = logBlProvider;
        this.ruleBlProvider = ruleBlProvider;
        this.appointmentBlProvider = appointmentBlProvider;
        this.employeeSchedulerBlProvider = employeeSchedulerBlProvider;
    }

    public static MembersInjector<ChangeTime> create(Provider<DBService> dbServiceProvider, Provider<LogBl> logBlProvider, Provider<RuleBl> ruleBlProvider, Provider<AppointmentBl> appointmentBlProvider, Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider) {
        return new ChangeTime_MembersInjector(dbServiceProvider, logBlProvider, ruleBlProvider, appointmentBlProvider, employeeSchedulerBlProvider);
    }

    /**
     * Each provider's get is called on every injection, so whether instances are shared between
     * ChangeTime objects depends on how the providers are scoped.
     */
    @Override
    public void injectMembers(ChangeTime instance) {
        injectDbService(instance, dbServiceProvider.get());
        injectLogBl(instance, logBlProvider.get());
        injectRuleBl(instance, ruleBlProvider.get());
        injectAppointmentBl(instance, appointmentBlProvider.get());
        injectEmployeeSchedulerBl(instance, employeeSchedulerBlProvider.get());
    }

    /**
     * Each static inject method sets one field on an existing ChangeTime and can be called without
     * an injector instance; none of them checks for null.
     */
    public static void injectDbService(ChangeTime instance, DBService dbService) {
        instance.dbService = dbService;
    }

    public static void injectLogBl(ChangeTime instance, LogBl logBl) {
        instance.logBl = logBl;
    }

    public static void injectRuleBl(ChangeTime instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }

    public static void injectAppointmentBl(ChangeTime instance, AppointmentBl appointmentBl) {
        instance.appointmentBl = appointmentBl;
    }

    public static void injectEmployeeSchedulerBl(ChangeTime instance,
            EmployeeSchedulerBl employeeSchedulerBl) {
        instance.employeeSchedulerBl = employeeSchedulerBl;
    }
}
