/*
 * Dagger members injector that fills the presenter's public @Inject fields from seven providers.
 * The constructor and create only store the providers. Each injectMembers call asks every provider
 * for one value, in a fixed order, and passes it to the matching static inject method. The static
 * methods can also be called on their own to set a single field.
 */
package com.pelrirex.pos.ui.clockinotherscreen;

import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.EmployeeSchedulerBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockInOtherPresenter_MembersInjector
        implements MembersInjector<ClockInOtherPresenter> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<AttendanceBl> attendanceBlProvider;

  private final Provider<QueueBl> queueBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider;

  /**
   * This provider is still queried on every injection even though its value is not stored.
   */
  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  private final Provider<TurnBl> turnBlProvider;

  public ClockInOtherPresenter_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<AttendanceBl> attendanceBlProvider,
      Provider<QueueBl> queueBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<TurnBl> turnBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.attendanceBlProvider = attendanceBlProvider;
    this.queueBlProvider = queueBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.employeeSchedulerBlProvider = employeeSchedulerBlProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.turnBlProvider = turnBlProvider;
  }

  /**
   * Takes the providers in the same order as the constructor; the injector keeps them for its
   * whole lifetime.
   */
  public static MembersInjector<ClockInOtherPresenter> create(
      Provider<DBService> dbServiceProvider,
      Provider<AttendanceBl> attendanceBlProvider,
      Provider<QueueBl> queueBlProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<EmployeeSchedulerBl> employeeSchedulerBlProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<TurnBl> turnBlProvider) {
    return new ClockInOtherPresenter_MembersInjector(
        dbServiceProvider,
        attendanceBlProvider,
        queueBlProvider,
        ruleBlProvider,
        employeeSchedulerBlProvider,
        thermalPrintBlProvider,
        turnBlProvider);
  }

  @Override
  public void injectMembers(ClockInOtherPresenter instance) {
    // The order of these calls sets the order in which providers that build new instances are
    // asked for them.
    injectDbService(instance, dbServiceProvider.get());
    injectAttendanceBl(instance, attendanceBlProvider.get());
    injectQueueBl(instance, queueBlProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectEmployeeSchedulerBl(instance, employeeSchedulerBlProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectTurnBl(instance, turnBlProvider.get());
  }

  /**
   * Each static setter assigns the field directly, which works because the presenter's fields are
   * public.
   */
  public static void injectDbService(ClockInOtherPresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectAttendanceBl(
      ClockInOtherPresenter instance, AttendanceBl attendanceBl) {
    instance.attendanceBl = attendanceBl;
  }

  public static void injectQueueBl(ClockInOtherPresenter instance, QueueBl queueBl) {
    instance.queueBl = queueBl;
  }

  public static void injectRuleBl(ClockInOtherPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectEmployeeSchedulerBl(
      ClockInOtherPresenter instance, EmployeeSchedulerBl employeeSchedulerBl) {
    instance.employeeSchedulerBl = employeeSchedulerBl;
  }

  public static void injectThermalPrintBl(
      ClockInOtherPresenter instance, ThermalPrintBl thermalPrintBl) {
    // The presenter keeps no ThermalPrintBl
  }

  public static void injectTurnBl(ClockInOtherPresenter instance, TurnBl turnBl) {
    instance.turnBl = turnBl;
  }
}
