/*
 * Supplies LookUpCommission objects. get() takes a commission repository from its provider and
 * passes it, with the module, to provideLookUpCommission, which wraps it in a new
 * LookUpCommission. Nothing is cached, so every get() returns a fresh object.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpCommission;
import com.pelrirex.pos.repository.ICommissionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpCommissionFactory implements Factory<LookUpCommission> {
  private final FirestoreRepositoryModule module;

  private final Provider<ICommissionRepository> commissionRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpCommissionFactory(
      FirestoreRepositoryModule module, Provider<ICommissionRepository> commissionRepositoryProvider) {
    this.module = module;
    this.commissionRepositoryProvider = commissionRepositoryProvider;
  }

  @Override
  public LookUpCommission get() {
    return provideLookUpCommission(module, commissionRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor; it stores the two arguments without checking them for
   * null.
   */
  public static FirestoreRepositoryModule_ProvideLookUpCommissionFactory create(
      FirestoreRepositoryModule module, Provider<ICommissionRepository> commissionRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpCommissionFactory(module, commissionRepositoryProvider);
  }

  public static LookUpCommission provideLookUpCommission(FirestoreRepositoryModule module,
      ICommissionRepository commissionRepository) {
    // checkNotNull hands back the constructed object as is, or throws NullPointerException with
    // this message if given null.
    return Preconditions.checkNotNull(new LookUpCommission(commissionRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
