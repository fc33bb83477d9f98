/*
 * Fills the injected fields of an already-built DashboardPresenter using Dagger's MembersInjector.
 * Each dependency has its own Provider. injectMembers asks every provider for a value and writes
 * it straight into the matching presenter field, always in the same order. The static inject
 * methods do the same single-field assignment without needing an injector instance.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import com.pelrirex.pos.bl.InternetStatus;
import com.pelrirex.pos.bl.foh.CommandBl;
import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.navdrawer.NavDrawerBl;
import com.pelrirex.pos.services.DBService;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so whether each injectMembers call gets a fresh or a shared
 * instance depends on how each provider is scoped.
 */
public final class DashboardPresenter_MembersInjector implements MembersInjector<DashboardPresenter> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<RuleBl> ruleBlProvider;

  private final Provider<LogBl> logBlProvider;

  private final Provider<NavDrawerBl> navDrawerBlProvider;

  private final Provider<InternetStatus> internetStatusProvider;

  private final Provider<CommandBl> commandBlProvider;

  private final Provider<DatabaseQuery> databaseQueryProvider;

  private final Provider<ThermalPrintBl> thermalPrintBlProvider;

  /**
   * Providers are stored as given, and none of them is called until injectMembers runs.
   */
  public DashboardPresenter_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<LogBl> logBlProvider,
      Provider<NavDrawerBl> navDrawerBlProvider,
      Provider<InternetStatus> internetStatusProvider,
      Provider<CommandBl> commandBlProvider,
      Provider<DatabaseQuery> databaseQueryProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.logBlProvider = logBlProvider;
    this.navDrawerBlProvider = navDrawerBlProvider;
    this.internetStatusProvider = internetStatusProvider;
    this.commandBlProvider = commandBlProvider;
    this.databaseQueryProvider = databaseQueryProvider;
    this.thermalPrintBlProvider = thermalPrintBlProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the same arguments in the same order.
   */
  public static MembersInjector<DashboardPresenter> create(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<LogBl> logBlProvider,
      Provider<NavDrawerBl> navDrawerBlProvider,
      Provider<InternetStatus> internetStatusProvider,
      Provider<CommandBl> commandBlProvider,
      Provider<DatabaseQuery> databaseQueryProvider,
      Provider<ThermalPrintBl> thermalPrintBlProvider) {
    return new DashboardPresenter_MembersInjector(
        dbServiceProvider,
        ruleBlProvider,
        logBlProvider,
        navDrawerBlProvider,
        internetStatusProvider,
        commandBlProvider,
        databaseQueryProvider,
        thermalPrintBlProvider);
  }

  @Override
  public void injectMembers(DashboardPresenter instance) {
    // Each get() runs here, in this order. A provider that throws stops injection part-way and
    // leaves the later fields unset.
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
    injectNavDrawerBl(instance, navDrawerBlProvider.get());
    injectInternetStatus(instance, internetStatusProvider.get());
    injectCommandBl(instance, commandBlProvider.get());
    injectDatabaseQuery(instance, databaseQueryProvider.get());
    injectThermalPrintBl(instance, thermalPrintBlProvider.get());
  }

  /**
   * Assigns the field directly, so DashboardPresenter.dbService must not be private. persistBatch
   * in CashDrawerPasswordCallback saves through it.
   */
  public static void injectDbService(DashboardPresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  /**
   * ruleBl is what both password callbacks use to check function access for a typed password.
   */
  public static void injectRuleBl(DashboardPresenter instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  /**
   * logBl builds the manual cash drawer activity log entry.
   */
  public static void injectLogBl(DashboardPresenter instance, LogBl logBl) {
    instance.logBl = logBl;
  }

  public static void injectNavDrawerBl(DashboardPresenter instance, NavDrawerBl navDrawerBl) {
    instance.navDrawerBl = navDrawerBl;
  }

  public static void injectInternetStatus(DashboardPresenter instance, InternetStatus internetStatus) {
    instance.internetStatus = internetStatus;
  }

  public static void injectCommandBl(DashboardPresenter instance, CommandBl commandBl) {
    instance.commandBl = commandBl;
  }

  /**
   * databaseQuery is what ConfirmStoreSwitchCallback uses to delete all local data during a store
   * switch.
   */
  public static void injectDatabaseQuery(DashboardPresenter instance, DatabaseQuery databaseQuery) {
    instance.databaseQuery = databaseQuery;
  }

  public static void injectThermalPrintBl(DashboardPresenter instance, ThermalPrintBl thermalPrintBl) {
    instance.thermalPrintBl = thermalPrintBl;
  }
}
