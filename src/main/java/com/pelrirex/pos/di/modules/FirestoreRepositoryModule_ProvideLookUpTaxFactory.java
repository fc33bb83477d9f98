/*
 * Produces LookUpTax objects for dependency injection from a Provider of ITaxRepository. get()
 * resolves a repository and hands it, with the stored module, to provideLookUpTax, which builds
 * and null-checks a new LookUpTax.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpTax;
import com.pelrirex.pos.repository.ITaxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpTaxFactory implements Factory<LookUpTax> {
  private final FirestoreRepositoryModule module;

  private final Provider<ITaxRepository> taxRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpTaxFactory(FirestoreRepositoryModule module,
      Provider<ITaxRepository> taxRepositoryProvider) {
    this.module = module;
    this.taxRepositoryProvider = taxRepositoryProvider;
  }

  @Override
  public LookUpTax get() {
    // The repository is fetched anew on each call. Any exception from the provider propagates, and
    // no LookUpTax is created.
    return provideLookUpTax(module, taxRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpTaxFactory create(
      FirestoreRepositoryModule module, Provider<ITaxRepository> taxRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpTaxFactory(module, taxRepositoryProvider);
  }

  public static LookUpTax provideLookUpTax(FirestoreRepositoryModule instance,
      ITaxRepository taxRepository) {
    return Preconditions.checkNotNull(new LookUpTax(taxRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
