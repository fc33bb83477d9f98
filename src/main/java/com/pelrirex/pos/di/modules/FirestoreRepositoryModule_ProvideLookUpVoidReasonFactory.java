/*
 * Creates a LookUpVoidReason backed by an IVoidReasonRepository whenever the graph needs one. The
 * module and the repository provider are stored at construction. get() resolves the provider and
 * delegates to the static provide method, which builds a fresh lookup on each call.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpVoidReason;
import com.pelrirex.pos.repository.IVoidReasonRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpVoidReasonFactory implements Factory<LookUpVoidReason> {
  private final FirestoreRepositoryModule module;

  private final Provider<IVoidReasonRepository> voidReasonRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpVoidReasonFactory(
      FirestoreRepositoryModule module,
      Provider<IVoidReasonRepository> voidReasonRepositoryProvider) {
    this.module = module;
    this.voidReasonRepositoryProvider = voidReasonRepositoryProvider;
  }

  @Override
  public LookUpVoidReason get() {
    return provideLookUpVoidReason(module, voidReasonRepositoryProvider.get());
  }

  /**
   * Static factory equivalent to calling the constructor; it takes the same two arguments in the
   * same order.
   */
  public static FirestoreRepositoryModule_ProvideLookUpVoidReasonFactory create(
      FirestoreRepositoryModule module,
      Provider<IVoidReasonRepository> voidReasonRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpVoidReasonFactory(module, voidReasonRepositoryProvider);
  }

  /**
   * Can be called without a factory instance by code that already holds the repository, and it
   * builds the lookup exactly as get() does.
   */
  public static LookUpVoidReason provideLookUpVoidReason(FirestoreRepositoryModule instance,
      IVoidReasonRepository voidReasonRepository) {
    return Preconditions.checkNotNull(new LookUpVoidReason(voidReasonRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
