/*
 * A Dagger members injector that fills the presenter's two public injected fields. injectMembers
 * obtains a DBService and an IDropCashRtRepository from their providers and assigns them to
 * dbService and dropCashRtRepository. Each static inject method makes a single assignment and can
 * be called on its own.
 */
package com.pelrirex.pos.ui.paidinout;

import com.pelrirex.pos.repository.IDropCashRtRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaidInOutPresenter_MembersInjector implements MembersInjector<PaidInOutPresenter> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<IDropCashRtRepository> dropCashRtRepositoryProvider;

  public PaidInOutPresenter_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<IDropCashRtRepository> dropCashRtRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.dropCashRtRepositoryProvider = dropCashRtRepositoryProvider;
  }

  public static MembersInjector<PaidInOutPresenter> create(
      Provider<DBService> dbServiceProvider,
      Provider<IDropCashRtRepository> dropCashRtRepositoryProvider) {
    return new PaidInOutPresenter_MembersInjector(dbServiceProvider, dropCashRtRepositoryProvider);
  }

  @Override
  public void injectMembers(PaidInOutPresenter instance) {
    // Each call to injectMembers calls get on both providers, so whether instances are shared
    // depends on the scope of each provider.
    injectDbService(instance, dbServiceProvider.get());
    injectDropCashRtRepository(instance, dropCashRtRepositoryProvider.get());
  }

  public static void injectDbService(PaidInOutPresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectDropCashRtRepository(PaidInOutPresenter instance,
      IDropCashRtRepository dropCashRtRepository) {
    instance.dropCashRtRepository = dropCashRtRepository;
  }
}
