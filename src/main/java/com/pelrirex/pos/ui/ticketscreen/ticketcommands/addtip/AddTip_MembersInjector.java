/*
 * Fills AddTip's four injected fields, database service plus rule, total and log logic, from one
 * provider each. injectMembers calls get on each provider and assigns the results in a fixed
 * order: database, rules, totals, logging. The static create and inject methods let a component
 * build this injector or set a single field directly.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addtip;

import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TotalBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTip_MembersInjector implements MembersInjector<AddTip> {
  private final Provider<DBService> dbServiceProvider;
  private final Provider<RuleBl> ruleBlProvider;
  private final Provider<TotalBl> totalBlProvider;
  private final Provider<LogBl> logBlProvider;

  public AddTip_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<TotalBl> totalBlProvider,
      Provider<LogBl> logBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.ruleBlProvider = ruleBlProvider;
    this.totalBlProvider = totalBlProvider;
    this.logBlProvider = logBlProvider;
  }

  public static MembersInjector<AddTip> create(
      Provider<DBService> dbServiceProvider,
      Provider<RuleBl> ruleBlProvider,
      Provider<TotalBl> totalBlProvider,
      Provider<LogBl> logBlProvider) {
    return new AddTip_MembersInjector(dbServiceProvider, ruleBlProvider, totalBlProvider, logBlProvider);
  }

  @Override
  public void injectMembers(AddTip instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectRuleBl(instance, ruleBlProvider.get());
    injectTotalBl(instance, totalBlProvider.get());
    injectLogBl(instance, logBlProvider.get());
  }

  /**
   * Writes the public field directly, which is why AddTip keeps these fields non-private.
   */
  public static void injectDbService(AddTip instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectRuleBl(AddTip instance, RuleBl ruleBl) {
    instance.ruleBl = ruleBl;
  }

  public static void injectTotalBl(AddTip instance, TotalBl totalBl) {
    instance.totalBl = totalBl;
  }

  public static void injectLogBl(AddTip instance, LogBl logBl) {
    instance.logBl = logBl;
  }
}
