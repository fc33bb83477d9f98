/*
 * Builds a LookUpMainMenu from two repositories, one for categories and one for products. The
 * constructor stores one provider for each. get() resolves both and passes them to
 * provideLookUpMainMenu, which constructs a new LookUpMainMenu with the category repository first
 * and the product repository second. Each get() call repeats this, so no instance is shared.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpMainMenu;
import com.pelrirex.pos.repository.ICategoryRepository;
import com.pelrirex.pos.repository.IProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpMainMenuFactory implements Factory<LookUpMainMenu> {
  private final FirestoreRepositoryModule module;

  /**
   * Resolved before the product provider in each get() call.
   */
  private final Provider<ICategoryRepository> categoryRepositoryProvider;

  private final Provider<IProductRepository> productRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpMainMenuFactory(
      FirestoreRepositoryModule module, Provider<ICategoryRepository> categoryRepositoryProvider, Provider<IProductRepository> productRepositoryProvider) {
    this.module = module;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public LookUpMainMenu get() {
    // Java evaluates arguments left to right, so if the category provider throws, the product
    // provider is never called and no menu lookup is built.
    return provideLookUpMainMenu(module, categoryRepositoryProvider.get(), productRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpMainMenuFactory create(
      FirestoreRepositoryModule module, Provider<ICategoryRepository> categoryRepositoryProvider, Provider<IProductRepository> productRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpMainMenuFactory(module, categoryRepositoryProvider, productRepositoryProvider);
  }

  public static LookUpMainMenu provideLookUpMainMenu(FirestoreRepositoryModule module,
      ICategoryRepository categoryRepository, IProductRepository productRepository) {
    // checkNotNull passes the new object back unchanged.
    return Preconditions.checkNotNull(new LookUpMainMenu(categoryRepository, productRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
