/*
 * Sets OnlineGCPresenter's two injected fields from Dagger providers through the MembersInjector
 * interface. injectMembers calls get once on each provider per instance and then assigns dbService
 * before the repository. The static inject methods write the presenter's fields directly, which is
 * why those fields are public. create and the constructor only store the providers and do not
 * resolve them.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder;

import com.pelrirex.pos.repository.IOnlineGiftCardOrderRtRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnlineGCPresenter_MembersInjector implements MembersInjector<OnlineGCPresenter> {
  private final Provider<DBService> dbServiceProvider;

  private final Provider<IOnlineGiftCardOrderRtRepository> onlineGiftCardOrderRtRepositoryProvider;

  public OnlineGCPresenter_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<IOnlineGiftCardOrderRtRepository> onlineGiftCardOrderRtRepositoryProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.onlineGiftCardOrderRtRepositoryProvider = onlineGiftCardOrderRtRepositoryProvider;
  }

  public static MembersInjector<OnlineGCPresenter> create(Provider<DBService> dbServiceProvider,
      Provider<IOnlineGiftCardOrderRtRepository> onlineGiftCardOrderRtRepositoryProvider) {
    return new OnlineGCPresenter_MembersInjector(dbServiceProvider, onlineGiftCardOrderRtRepositoryProvider);}

  @Override
  public void injectMembers(OnlineGCPresenter instance) {
    // A new value is fetched from each provider on every call, so any scoping is left to the
    // providers.
    injectDbService(instance, dbServiceProvider.get());
    injectOnlineGiftCardOrderRtRepository(instance, onlineGiftCardOrderRtRepositoryProvider.get());
  }

  public static void injectDbService(OnlineGCPresenter instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectOnlineGiftCardOrderRtRepository(OnlineGCPresenter instance,
      IOnlineGiftCardOrderRtRepository onlineGiftCardOrderRtRepository) {
    instance.onlineGiftCardOrderRtRepository = onlineGiftCardOrderRtRepository;
  }
}
