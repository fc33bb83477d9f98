/*
 * Builds LookUpCategory objects for Dagger. Each get() call takes a fresh repository from the held
 * Provider and constructs a new lookup with it. The static create wraps a provider in a factory,
 * and newInstance calls the constructor directly with a repository.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.ICategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpCategory_Factory implements Factory<LookUpCategory> {
  private final Provider<ICategoryRepository> categoryRepositoryProvider;

  public LookUpCategory_Factory(Provider<ICategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public LookUpCategory get() {
    return newInstance(categoryRepositoryProvider.get());
  }

  public static LookUpCategory_Factory create(
      Provider<ICategoryRepository> categoryRepositoryProvider) {
    return new LookUpCategory_Factory(categoryRepositoryProvider);
  }

  public static LookUpCategory newInstance(ICategoryRepository categoryRepository) {
    return new LookUpCategory(categoryRepository);
  }
}
