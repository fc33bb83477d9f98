/*
 * Builds a LookUpCustomerDto by taking the customer dto repository, the dto maker and the database
 * query from their providers and passing them to the constructor. create only stores the three
 * providers, so nothing is resolved until get is called.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookUpCustomerDto_Factory implements Factory<LookUpCustomerDto> {
  private final Provider<ICustomerDtoRepository> customerDtoRepositoryProvider;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<DatabaseQuery> databaseQueryProvider;

  public LookUpCustomerDto_Factory(
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<DatabaseQuery> databaseQueryProvider) {
    this.customerDtoRepositoryProvider = customerDtoRepositoryProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.databaseQueryProvider = databaseQueryProvider;
  }

  public static LookUpCustomerDto_Factory create(
      Provider<ICustomerDtoRepository> customerDtoRepositoryProvider,
      Provider<IDtoMakerBl> dtoMakerBlProvider,
      Provider<DatabaseQuery> databaseQueryProvider) {
    return new LookUpCustomerDto_Factory(customerDtoRepositoryProvider, dtoMakerBlProvider, databaseQueryProvider);
  }

  public static LookUpCustomerDto newInstance(
      ICustomerDtoRepository customerDtoRepository,
      IDtoMakerBl dtoMakerBl,
      DatabaseQuery databaseQuery) {
    return new LookUpCustomerDto(customerDtoRepository, dtoMakerBl, databaseQuery);
  }

  /**
   * Asks each provider once per call and builds a new instance every time. Whether the
   * dependencies are shared depends on what the providers return.
   */
  @Override
  public LookUpCustomerDto get() {
    return newInstance(customerDtoRepositoryProvider.get(), dtoMakerBlProvider.get(), databaseQueryProvider.get());
  }
}
