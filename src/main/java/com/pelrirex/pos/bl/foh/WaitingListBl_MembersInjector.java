/*
 * Sets the single miscRepository field of an existing WaitingListBl as a Dagger MembersInjector.
 * The Provider is kept unresolved until injectMembers calls get() on it.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.IMiscRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaitingListBl_MembersInjector implements MembersInjector<WaitingListBl> {
  public final Provider<IMiscRepository> miscRepositoryProvider;

  public WaitingListBl_MembersInjector(Provider<IMiscRepository> miscRepositoryProvider) {
    this.miscRepositoryProvider = miscRepositoryProvider;
  }

  public static MembersInjector<WaitingListBl> create(
      Provider<IMiscRepository> miscRepositoryProvider) {
    return new WaitingListBl_MembersInjector(miscRepositoryProvider);
  }

  @Override
  public void injectMembers(WaitingListBl instance) {
    injectMiscRepository(instance, miscRepositoryProvider.get());
  }

  /**
   * Assigns without a null check and replaces any earlier value on each call.
   */
  public static void injectMiscRepository(WaitingListBl instance,
      IMiscRepository miscRepository) {
    instance.miscRepository = miscRepository;
  }
}
