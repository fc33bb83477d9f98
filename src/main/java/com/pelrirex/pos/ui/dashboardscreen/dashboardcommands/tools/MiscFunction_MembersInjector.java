/*
 * Dagger members injector for MiscFunction: it holds one provider for each injected field and, on
 * injectMembers, asks each provider for a value and assigns it to the matching public field. The
 * static inject methods set a single field directly, so callers can also fill fields one at a
 * time.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.tools;

import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiscFunction_MembersInjector implements MembersInjector<MiscFunction> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<IMiscRepository> miscRepositoryProvider;

  private final Provider<ICustomerDtoRepository> customerDtoRepositoryProvider;

  public MiscFunction_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<IMiscRepository> miscRepositoryProvider,
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.customerDtoRepositoryProvider = customerDtoRepositoryProvider;
  }

  /**
   * Builds the injector from the three providers; no provider is called until injectMembers runs.
   */
  public static MembersInjector<MiscFunction> create(
      Provider<DBService> dbServiceProvider,
      Provider<IMiscRepository> miscRepositoryProvider,
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider) {
    return new MiscFunction_MembersInjector(dbServiceProvider, miscRepositoryProvider, customerDtoRepositoryProvider);
  }

  @Override
  public void injectMembers(MiscFunction instance) {
    // Each call asks every provider for a value again, so scoping is up to the providers, not this
    // class.
    injectDbService(instance, dbServiceProvider.get());
    injectMiscRepository(instance, miscRepositoryProvider.get());
    injectCustomerDtoRepository(instance, customerDtoRepositoryProvider.get());
  }

  public static void injectDbService(MiscFunction instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectMiscRepository(MiscFunction instance,
      IMiscRepository miscRepository) {
    instance.miscRepository = miscRepository;
  }

  public static void injectCustomerDtoRepository(MiscFunction instance,
      ICustomerDtoRepository customerDtoRepository) {
    instance.customerDtoRepository = customerDtoRepository;
  }
}
