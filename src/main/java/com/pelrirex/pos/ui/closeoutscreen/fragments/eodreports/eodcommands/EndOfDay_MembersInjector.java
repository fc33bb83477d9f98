/*
 * Fills EndOfDay's five @Inject fields through Dagger's MembersInjector interface. Each field has
 * its own Provider, passed in through the constructor or through the static create factory, which
 * does the same job. injectMembers calls get() on every provider for the given instance and
 * assigns the results through the static setters, in the order database service, rule, attendance,
 * queue, turn. Each static setter can also be called on its own to set a single field.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.eodcommands;

import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EndOfDay_MembersInjector implements MembersInjector<EndOfDay> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<AttendanceBl> attendanceBlProvider;

  private final Provider<QueueBl> queueBlProvider;

  private final Provider<TurnBl> turnBlProvider;

  public EndOfDay_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<AttendanceBl> attendanceBlProvider,
      Provider<QueueBl> queueBlProvider,
      Provider<TurnBl> turnBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.attendanceBlProvider = attendanceBlProvider;
    this.queueBlProvider = queueBlProvider;
    this.turnBlProvider = turnBlProvider;
  }

  public static MembersInjector<EndOfDay> create(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<AttendanceBl> attendanceBlProvider,
      Provider<QueueBl> queueBlProvider,
      Provider<TurnBl> turnBlProvider) {
    return new EndOfDay_MembersInjector(
        dbServiceProvider, ruleBlProvider, attendanceBlProvider, queueBlProvider, turnBlProvider);
  }

  /**
   * Providers are read again on every call, so whether two EndOfDay instances share objects
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(EndOfDay instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectAttendanceBl(instance, attendanceBlProvider.get());
    injectQueueBl(instance, queueBlProvider.get());
    injectTurnBl(instance, turnBlProvider.get());
  }

  /**
   * Writes the field directly, which works only because EndOfDay declares its injected fields
   * public; the other four setters rely on the same thing.
   */
  public static void injectDbService(EndOfDay instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectRuleBl(EndOfDay instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectAttendanceBl(EndOfDay instance, AttendanceBl attendanceBl) {
    instance.attendanceBl = attendanceBl;
  }

  public static void injectQueueBl(EndOfDay instance, QueueBl queueBl) {
    instance.queueBl = queueBl;
  }

  public static void injectTurnBl(EndOfDay instance, TurnBl turnBl) {
    instance.turnBl = turnBl;
  }
}
