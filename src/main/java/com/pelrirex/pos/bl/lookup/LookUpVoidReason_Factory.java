/*
 * Dagger factory for LookUpVoidReason: each get takes a repository from the provider and passes it
 * to newInstance, so every call yields a new lookup with an empty list.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IVoidReasonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpVoidReason_Factory implements Factory<LookUpVoidReason> {
  private final Provider<IVoidReasonRepository> voidReasonRepositoryProvider;

  public LookUpVoidReason_Factory(Provider<IVoidReasonRepository> voidReasonRepositoryProvider) {
    this.voidReasonRepositoryProvider = voidReasonRepositoryProvider;
  }

  @Override
  public LookUpVoidReason get() {
    return newInstance(voidReasonRepositoryProvider.get());
  }

  public static LookUpVoidReason_Factory create(
      Provider<IVoidReasonRepository> voidReasonRepositoryProvider) {
    return new LookUpVoidReason_Factory(voidReasonRepositoryProvider);
  }

  /**
   * Builds the lookup directly from a repository, for code that does not go through a provider.
   */
  public static LookUpVoidReason newInstance(IVoidReasonRepository voidReasonRepository) {
    return new LookUpVoidReason(voidReasonRepository);
  }
}
