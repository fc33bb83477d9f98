/*
 * Dagger members injector that fills the fields of an already built QueuePresenter from six
 * providers. injectMembers calls get on each provider at injection time and assigns the result, so
 * each injection receives whatever instance the provider hands out at that moment. The static
 * inject methods set a single field and need no injector instance.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import com.pelrirex.pos.bl.foh.AttendanceBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.QueueBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueuePresenter_MembersInjector implements MembersInjector<QueuePresenter> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<TurnBl> turnBlProvider;

  private final Provider<QueueBl> queueBlProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<AttendanceBl> attendanceBlProvider;

  private final Provider<DtoMakerBl> dtoMakerBlProvider;

  /**
   * Providers are stored unchanged; none is asked for a value until injectMembers runs.
   */
  public QueuePresenter_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<TurnBl> turnBlProvider, Provider<QueueBl> queueBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<AttendanceBl> attendanceBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.turnBlProvider = turnBlProvider;
    this.queueBlProvider = queueBlProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.attendanceBlProvider = attendanceBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<QueuePresenter> create(Provider<DBService> dbServiceProvider,
      Provider<TurnBl> turnBlProvider, Provider<QueueBl> queueBlProvider,
      Provider<RuleBl> ruleBlProvider, Provider<AttendanceBl> attendanceBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider) {
    return new QueuePresenter_MembersInjector(dbServiceProvider, turnBlProvider, queueBlProvider,
        ruleBlProvider, attendanceBlProvider, dtoMakerBlProvider);
  }

  @Override
  public void injectMembers(QueuePresenter instance) {
    // Assignments go straight to presenter fields, so those fields must be visible from this
    // package and not final.
    instance.dbService = dbServiceProvider.get();
    instance.turnBl = turnBlProvider.get();
    instance.queueBl = queueBlProvider.get();
    instance.ruleBl = ruleBlProvider.get();
    // The attendance provider's get still runs here, but its result goes through
    // injectAttendanceBl, whose body does nothing with it.
    injectAttendanceBl(instance, attendanceBlProvider.get());
    instance.dtoMakerBl = dtoMakerBlProvider.get();
  }

  public static void injectAttendanceBl(QueuePresenter instance, AttendanceBl attendanceBl) {
    // The presenter keeps no attendance reference, so there is nothing to assign.
  }

  /**
   * These standalone setters mirror injectMembers one field at a time.
   */
  public static void injectDbService(QueuePresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectDtoMakerBl(QueuePresenter instance, DtoMakerBl dtoMakerBl) {
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectQueueBl(QueuePresenter instance, QueueBl queueBl) {
    instance.queueBl = queueBl;
  }

  public static void injectRuleBl(QueuePresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTurnBl(QueuePresenter instance, TurnBl turnBl) {
    instance.turnBl = turnBl;
  }
}
