/*
 * Creates LookUpProduct objects for dependency injection. The factory stores the module and a
 * Provider of IProductRepository. Each get() pulls a repository from that provider and passes it
 * to the static provideLookUpProduct, which builds a new LookUpProduct and null-checks it.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpProduct;
import com.pelrirex.pos.repository.IProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpProductFactory implements Factory<LookUpProduct> {
  private final FirestoreRepositoryModule module;

  private final Provider<IProductRepository> productRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpProductFactory(FirestoreRepositoryModule module,
      Provider<IProductRepository> productRepositoryProvider) {
    this.module = module;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public LookUpProduct get() {
    return provideLookUpProduct(module, productRepositoryProvider.get());
  }

  /**
   * Equivalent to the public constructor: it only stores the two references, so no
   * IProductRepository is fetched until get() is called.
   */
  public static FirestoreRepositoryModule_ProvideLookUpProductFactory create(
      FirestoreRepositoryModule module, Provider<IProductRepository> productRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpProductFactory(module, productRepositoryProvider);
  }

  public static LookUpProduct provideLookUpProduct(FirestoreRepositoryModule instance,
      IProductRepository productRepository) {
    return Preconditions.checkNotNull(new LookUpProduct(productRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
