/*
 * Dagger factory that builds WaitingListBl by taking the repository from its provider each time
 * get is called.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IMiscRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaitingListBl_Factory implements Factory<WaitingListBl> {
  private final Provider<IMiscRepository> miscRepositoryProvider;

  public WaitingListBl_Factory(Provider<IMiscRepository> miscRepositoryProvider) {
    this.miscRepositoryProvider = miscRepositoryProvider;
  }

  public static WaitingListBl_Factory create(Provider<IMiscRepository> miscRepositoryProvider)  {
    return new WaitingListBl_Factory(miscRepositoryProvider);
  }

  public static WaitingListBl newInstance(IMiscRepository miscRepository) {
    return new WaitingListBl(miscRepository);
  }

  @Override
  public WaitingListBl get() {
    // Each call constructs a new WaitingListBl; whether the repository is shared depends on the
    // provider.
    return newInstance(miscRepositoryProvider.get());
  }
}
