/*
 * Fills the two public injected fields of CustomerPackagePresenter from Dagger providers.
 * injectMembers takes one instance from each provider per call and assigns it. The static inject
 * methods assign a given instance directly, and create is a factory equivalent to the constructor.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage;

import com.pelrirex.pos.bl.foh.LogBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerPackagePresenter_MembersInjector implements MembersInjector<CustomerPackagePresenter> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<LogBl> logBlProvider;

  public CustomerPackagePresenter_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<LogBl> logBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.logBlProvider = logBlProvider;
  }

  public static MembersInjector<CustomerPackagePresenter> create(
      Provider<DBService> dbServiceProvider, Provider<LogBl> logBlProvider) {
    return new CustomerPackagePresenter_MembersInjector(dbServiceProvider, logBlProvider);
  }

  @Override
  public void injectMembers(CustomerPackagePresenter instance) {
    injectDbService(instance, dbServiceProvider.get());
    injectLogBl(instance, logBlProvider.get());
  }

  public static void injectDbService(CustomerPackagePresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectLogBl(CustomerPackagePresenter instance, LogBl logBl) {
    instance.logBl = logBl;
  }
}
