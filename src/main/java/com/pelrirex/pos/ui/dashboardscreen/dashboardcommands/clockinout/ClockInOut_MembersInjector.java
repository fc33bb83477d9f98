/*
 * A Dagger members injector that fills six service fields on a ClockInOut instance from providers.
 * The constructor, or create, captures the providers. injectMembers then asks each provider for a
 * value and writes it through the matching static setter, in a fixed order from the database
 * service through to TurnBl.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.clockinout;

import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockInOut_MembersInjector implements MembersInjector<ClockInOut> {
  /**
   * Each provider is queried once per injectMembers call. Whether an instance gets a shared
   * service or a fresh one depends on how the provider is scoped.
   */
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<AttendanceBl> attendanceBlProvider;

  private final Provider<QueueBl> queueBlProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  private final Provider<TurnBl> turnBlProvider;

  public ClockInOut_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<AttendanceBl> attendanceBlProvider,
      Provider<QueueBl> queueBlProvider, Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<TurnBl> turnBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.attendanceBlProvider = attendanceBlProvider;
    this.queueBlProvider = queueBlProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
    this.turnBlProvider = turnBlProvider;
  }

  /**
   * A static factory with the same effect as the constructor. It returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<ClockInOut> create(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<AttendanceBl> attendanceBlProvider,
      Provider<QueueBl> queueBlProvider, Provider<ThermalPrintBl> thermalPrintBlProvider,
      Provider<TurnBl> turnBlProvider) {
    return new ClockInOut_MembersInjector(dbServiceProvider, ruleBlProvider, attendanceBlProvider, queueBlProvider, thermalPrintBlProvider, turnBlProvider);
  }

  @Override
  public void injectMembers(ClockInOut instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectAttendanceBl(instance, attendanceBlProvider.get());
    injectQueueBl(instance, queueBlProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
    injectTurnBl(instance, turnBlProvider.get());
  }

  /**
   * Each static setter writes exactly one field, so a single dependency can be replaced without
   * running the full injection.
   */
  public static void injectDbService(ClockInOut instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectRuleBl(ClockInOut instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectAttendanceBl(ClockInOut instance, AttendanceBl attendanceBl) {
    instance.attendanceBl = attendanceBl;
  }

  public static void injectQueueBl(ClockInOut instance, QueueBl queueBl) {
    instance.queueBl = queueBl;
  }

  public static void injectThermalPrintBl(ClockInOut instance, ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }

  public static void injectTurnBl(ClockInOut instance, TurnBl turnBl) {
    instance.turnBl = turnBl;
  }
}
