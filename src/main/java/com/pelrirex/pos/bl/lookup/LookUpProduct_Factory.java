/*
 * Dagger factory for LookUpProduct: each get call takes a repository from the provider and builds
 * a new lookup through newInstance.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.IProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpProduct_Factory implements Factory<LookUpProduct> {
  private final Provider<IProductRepository> productRepositoryProvider;

  public LookUpProduct_Factory(Provider<IProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public LookUpProduct get() {
    // Each call takes a fresh value from the provider and builds a new LookUpProduct.
    return newInstance(productRepositoryProvider.get());
  }

  public static LookUpProduct_Factory create(
      Provider<IProductRepository> productRepositoryProvider) {
    return new LookUpProduct_Factory(productRepositoryProvider);
  }

  public static LookUpProduct newInstance(IProductRepository productRepository) {
    return new LookUpProduct(productRepository);
  }
}
