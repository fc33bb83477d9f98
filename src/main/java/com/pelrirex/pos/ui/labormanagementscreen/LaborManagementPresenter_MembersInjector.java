/*
 * Fills ten dependencies into an already constructed labor management presenter. The constructor
 * and the create factory only store one Provider per dependency; nothing is resolved until
 * injectMembers runs. injectMembers then calls get() once on each provider in a fixed order and
 * passes the result to a static setter, which writes the presenter field directly. So those
 * presenter fields must be visible from this package, and whether two injections share an instance
 * depends on how each provider is bound.
 */
package com.pelrirex.pos.ui.labormanagementscreen;

import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.PayrollBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.IDailySurchargeRtRepository;
import com.pelrirex.pos.repository.IPayrollDailyItemRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaborManagementPresenter_MembersInjector implements MembersInjector<LaborManagementPresenter> {
  /**
   * Providers are held rather than values, so each injection asks for its dependency again at that
   * moment.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  private final Provider<AttendanceBl> attendanceBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<PayrollBl> payrollBlProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  private final Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider;

  private final Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider;

  private final Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider;

  /**
   * Only stores the providers; it neither checks them for null nor calls any of them.
   */
  public LaborManagementPresenter_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider, Provider<AttendanceBl> attendanceBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<LogBl> logBlProvider,
      Provider<PayrollBl> payrollBlProvider, Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider,
      Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.attendanceBlProvider = attendanceBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.logBlProvider = logBlProvider;
    this.payrollBlProvider = payrollBlProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.attendanceRtRepositoryProvider = attendanceRtRepositoryProvider;
    this.dailySurchargeRtRepositoryProvider = dailySurchargeRtRepositoryProvider;
    this.payrollDailyItemRepositoryProvider = payrollDailyItemRepositoryProvider;
  }

  /**
   * Static factory that does exactly what the constructor does, giving callers a method reference
   * to build the injector.
   */
  public static MembersInjector<LaborManagementPresenter> create(
      Provider<DBService> dbServiceProvider, Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<AttendanceBl> attendanceBlProvider, Provider<RuleBl> ruleBlProvider,
      Provider<LogBl> logBlProvider, Provider<PayrollBl> payrollBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<IAttendanceRtRepository> attendanceRtRepositoryProvider,
      Provider<IDailySurchargeRtRepository> dailySurchargeRtRepositoryProvider,
      Provider<IPayrollDailyItemRepository> payrollDailyItemRepositoryProvider) {
    return new LaborManagementPresenter_MembersInjector(dbServiceProvider, dtoMakerBlProvider, attendanceBlProvider, ruleBlProvider, logBlProvider, payrollBlProvider, thermalPrintBlProvider, attendanceRtRepositoryProvider, dailySurchargeRtRepositoryProvider, payrollDailyItemRepositoryProvider);
  }

  /**
   * Fields are set in the listed order; if any provider's get() throws, the exception propagates
   * and the fields set before it stay set.
   */
  @Override
  public void injectMembers(LaborManagementPresenter instance) {
    // A null instance fails here with a NullPointerException on the first field write, before any
    // other provider is asked.
    injectDbService(instance, dbServiceProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectAttendanceBl(instance, attendanceBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectPayrollBl(instance, payrollBlProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectAttendanceRtRepository(instance, attendanceRtRepositoryProvider.get());
    injectDailySurchargeRtRepository(instance, dailySurchargeRtRepositoryProvider.get());
    injectPayrollDailyItemRepository(instance, payrollDailyItemRepositoryProvider.get());
  }

  /**
   * Each setter assigns the field as given with no null check, so a null from a provider is stored
   * as is; being static, it also lets a caller set one dependency alone.
   */
  public static void injectDbService(LaborManagementPresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectDtoMakerBl(LaborManagementPresenter instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectAttendanceBl(LaborManagementPresenter instance,
      AttendanceBl attendanceBl) {
    instance.attendanceBl = attendanceBl;
  }

  public static void injectRuleBl(LaborManagementPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectLogBl(LaborManagementPresenter instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectPayrollBl(LaborManagementPresenter instance, PayrollBl payrollBl) {
    // Same direct assignment; the presenter field must have the PayrollBl type, or this no longer
    // compiles.
    instance.payrollBl = payrollBl;
  }

  public static void injectThermalPrintBl(LaborManagementPresenter instance,
      ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectAttendanceRtRepository(LaborManagementPresenter instance,
      IAttendanceRtRepository attendanceRtRepository) {
    instance.attendanceRtRepository = attendanceRtRepository;
  }

  public static void injectDailySurchargeRtRepository(LaborManagementPresenter instance,
      IDailySurchargeRtRepository dailySurchargeRtRepository) {
    instance.dailySurchargeRtRepository = dailySurchargeRtRepository;
  }

  /**
   * Last of the ten setters; injectMembers calls it after the two other repository setters.
   */
  public static void injectPayrollDailyItemRepository(LaborManagementPresenter instance,
      IPayrollDailyItemRepository payrollDailyItemRepository) {
    instance.payrollDailyItemRepository = payrollDailyItemRepository;
  }
}
