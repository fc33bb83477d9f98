/*
 * Builds LookUpMainMenu objects through Dagger's Factory interface. The factory holds one provider
 * for each constructor dependency, and get() asks both providers for a value and passes them to
 * the constructor. The static create() wraps two providers in a new factory. The static
 * newInstance() skips providers and calls the constructor with repositories already in hand.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.ICategoryRepository;
import com.pelrirex.pos.repository.IProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpMainMenu_Factory implements Factory<LookUpMainMenu> {
  private final Provider<ICategoryRepository> categoryRepositoryProvider;

  private final Provider<IProductRepository> productRepositoryProvider;

  public LookUpMainMenu_Factory(
      Provider<ICategoryRepository> categoryRepositoryProvider,
      Provider<IProductRepository> productRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public LookUpMainMenu get() {
    // The category provider is asked before the product provider, matching the constructor's
    // parameter order, and each get() call builds a new LookUpMainMenu.
    return new LookUpMainMenu(
        categoryRepositoryProvider.get(), productRepositoryProvider.get());
  }

  public static LookUpMainMenu_Factory create(
      Provider<ICategoryRepository> categoryRepositoryProvider,
      Provider<IProductRepository> productRepositoryProvider) {
    return new LookUpMainMenu_Factory(categoryRepositoryProvider, productRepositoryProvider);
  }

  /**
   * Proxies {@link LookUpMainMenu#LookUpMainMenu(ICategoryRepository, IProductRepository)}.
   */
  public static LookUpMainMenu newInstance(
      ICategoryRepository repository, IProductRepository repository1) {
    return new LookUpMainMenu(repository, repository1);
  }
}
