/*
 * Supplies IWaitingListBl instances by building a new WaitingListBl around an IMiscRepository on
 * every get() call. The repository provider is stored at construction and resolved only inside
 * get(). provideWaitingListBl then constructs the object and returns it through
 * Preconditions.checkNotNull.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IWaitingListBl;
import com.pelrirex.pos.bl.foh.WaitingListBl;
import com.pelrirex.pos.repository.IMiscRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideWaitingListBlFactory implements Factory<IWaitingListBl> {
  private final BlModule module;

  private final Provider<IMiscRepository> miscRepositoryProvider;

  public BlModule_ProvideWaitingListBlFactory(BlModule module,
                                              Provider<IMiscRepository> miscRepositoryProvider) {
    this.module = module;
    this.miscRepositoryProvider = miscRepositoryProvider;
  }

  @Override
  public IWaitingListBl get() {
    // A null repository from the provider is passed to WaitingListBl as is, because only the
    // constructed object is checked.
    return provideWaitingListBl(module, miscRepositoryProvider.get());
  }

  public static BlModule_ProvideWaitingListBlFactory create(BlModule module,
                                                            Provider<IMiscRepository> miscRepositoryProvider) {
    return new BlModule_ProvideWaitingListBlFactory(module, miscRepositoryProvider);
  }

  public static IWaitingListBl provideWaitingListBl(BlModule instance, IMiscRepository miscRepository) {
    return Preconditions.checkNotNull(new WaitingListBl(miscRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
