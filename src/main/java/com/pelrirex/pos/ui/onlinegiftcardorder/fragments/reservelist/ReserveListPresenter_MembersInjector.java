/*
 * Fills the presenter's two injected fields from Dagger providers. injectMembers takes one
 * instance from each provider and writes it straight into the presenter's public field, and the
 * static helpers let a single field be set on its own.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist;

import com.pelrirex.pos.bl.foh.SwiperBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReserveListPresenter_MembersInjector implements MembersInjector<ReserveListPresenter> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<SwiperBl> swiperBlProvider;

  public ReserveListPresenter_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<SwiperBl> swiperBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.swiperBlProvider = swiperBlProvider;
  }

  public static MembersInjector<ReserveListPresenter> create(Provider<DBService> dbServiceProvider,
      Provider<SwiperBl> swiperBlProvider) {
    return new ReserveListPresenter_MembersInjector(dbServiceProvider, swiperBlProvider);
  }

  @Override
  public void injectMembers(ReserveListPresenter instance) {
    // Each call asks the provider anew, so whether instances are shared depends on the provider's
    // scope.
    injectDbService(instance, dbServiceProvider.get());
    injectSwiperBl(instance, swiperBlProvider.get());
  }

  /**
   * Writes the field directly, which works only while dbService and swiperBl stay non-private.
   */
  public static void injectDbService(ReserveListPresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectSwiperBl(ReserveListPresenter instance, SwiperBl swiperBl) {
    instance.swiperBl = swiperBl;
  }
}
