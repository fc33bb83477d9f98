/*
 * Supplies LookUpPrePaidPackage objects backed by an IPrePaidPackageRtRepository. get() resolves
 * the repository from the stored provider and then calls provideLookUpPrePaidPackage, which
 * constructs the lookup and passes it through checkNotNull. create() is an alternative to the
 * constructor and does the same wiring.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpPrePaidPackage;
import com.pelrirex.pos.repository.IPrePaidPackageRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpPrePaidPackageFactory implements Factory<LookUpPrePaidPackage> {
  private final FirestoreRepositoryModule module;

  /**
   * The provider stays untouched until get(), so whatever scope that binding has decides whether
   * successive lookups share one repository.
   */
  private final Provider<IPrePaidPackageRtRepository> prePaidPackageRtRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpPrePaidPackageFactory(
      FirestoreRepositoryModule module,
      Provider<IPrePaidPackageRtRepository> prePaidPackageRtRepositoryProvider) {
    this.module = module;
    this.prePaidPackageRtRepositoryProvider = prePaidPackageRtRepositoryProvider;
  }

  @Override
  public LookUpPrePaidPackage get() {
    // The repository is fetched first. If the provider throws, the exception propagates and no
    // lookup is constructed.
    return provideLookUpPrePaidPackage(module, prePaidPackageRtRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpPrePaidPackageFactory create(
      FirestoreRepositoryModule module,
      Provider<IPrePaidPackageRtRepository> prePaidPackageRtRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpPrePaidPackageFactory(module, prePaidPackageRtRepositoryProvider);
  }

  public static LookUpPrePaidPackage provideLookUpPrePaidPackage(FirestoreRepositoryModule instance,
      IPrePaidPackageRtRepository prePaidPackageRtRepository) {
    return Preconditions.checkNotNull(new LookUpPrePaidPackage(prePaidPackageRtRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
