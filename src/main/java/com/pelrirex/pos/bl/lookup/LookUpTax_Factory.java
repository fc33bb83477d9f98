/*
 * Supplies LookUpTax instances under the dagger.internal.Factory interface, passing the
 * constructor an ITaxRepository taken from the stored Provider.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.repository.ITaxRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpTax_Factory implements Factory<LookUpTax> {
  private final Provider<ITaxRepository> taxRepositoryProvider;

  public LookUpTax_Factory(Provider<ITaxRepository> taxRepositoryProvider) {
    this.taxRepositoryProvider = taxRepositoryProvider;
  }

  @Override
  public LookUpTax get() {
    // Every call asks the provider again and builds a new LookUpTax.
    return newInstance(taxRepositoryProvider.get());
  }

  public static LookUpTax_Factory create(Provider<ITaxRepository> taxRepositoryProvider) {
    return new LookUpTax_Factory(taxRepositoryProvider);
  }

  /**
   * Static constructor path that takes a repository directly instead of a provider.
   */
  public static LookUpTax newInstance(ITaxRepository taxRepository) {
    return new LookUpTax(taxRepository);
  }
}
