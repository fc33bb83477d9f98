/*
 * Dagger members injector for OpenTickets that keeps five Providers: database service, rules,
 * attendance, queue and log. injectMembers pulls one value from each Provider and assigns it
 * directly to the matching field of an existing OpenTickets. The class stays unusable for those
 * dependencies until this has run.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenTickets_MembersInjector implements MembersInjector<OpenTickets> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<AttendanceBl> attendanceBlProvider;

  private final Provider<QueueBl> queueBlProvider;

  private final Provider<LogBl> logBlProvider;

  public OpenTickets_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<AttendanceBl> attendanceBlProvider,
      Provider<QueueBl> queueBlProvider, Provider<LogBl> logBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.attendanceBlProvider = attendanceBlProvider;
    this.queueBlProvider = queueBlProvider;
    this.logBlProvider = logBlProvider;
  }

  /**
   * Static factory that only wraps the five providers; no dependency is resolved here, so a
   * missing binding surfaces only when injectMembers calls get().
   */
  public static MembersInjector<OpenTickets> create(Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider, Provider<AttendanceBl> attendanceBlProvider,
      Provider<QueueBl> queueBlProvider, Provider<LogBl> logBlProvider) {
    return new OpenTickets_MembersInjector(dbServiceProvider, ruleBlProvider, attendanceBlProvider,
        queueBlProvider, logBlProvider);
  }

  @Override
  public void injectMembers(OpenTickets instance) {
    // Assignment follows the order of the calls below, and each get() is a separate request to its
    // Provider. A Provider that fails partway leaves the earlier fields set and the later ones
    // untouched.
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectAttendanceBl(instance, attendanceBlProvider.get());
    injectQueueBl(instance, queueBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
  }

  /**
   * The static setters assign the fields of OpenTickets directly, so those fields must stay
   * visible to this class; any value passed, including null, replaces what was there.
   */
  public static void injectDbService(OpenTickets instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectRuleBl(OpenTickets instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectAttendanceBl(OpenTickets instance, AttendanceBl attendanceBl) {
    instance.attendanceBl = attendanceBl;
  }

  public static void injectQueueBl(OpenTickets instance, QueueBl queueBl) {
    instance.queueBl = queueBl;
  }

  public static void injectLogBl(OpenTickets instance, LogBl logBl) {
    instance.logBl = logBl;
  }
}
