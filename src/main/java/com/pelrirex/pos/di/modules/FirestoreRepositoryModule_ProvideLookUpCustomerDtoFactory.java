/*
 * Assembles a LookUpCustomerDto from three collaborators: a customer DTO repository, an
 * IDtoMakerBl and a DatabaseQuery. The constructor only stores their providers. get() resolves all
 * three and passes them to provideLookUpCustomerDto, which constructs the lookup. Each get() call
 * produces a new LookUpCustomerDto.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.lookup.LookUpCustomerDto;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpCustomerDtoFactory implements Factory<LookUpCustomerDto> {
  private final FirestoreRepositoryModule module;

  private final Provider<ICustomerDtoRepository> customerDtoRepositoryProvider;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  private final Provider<DatabaseQuery> databaseQueryProvider;

  /**
   * Providers are stored as given; a null one fails only later, when get() dereferences it.
   */
  public FirestoreRepositoryModule_ProvideLookUpCustomerDtoFactory(
      FirestoreRepositoryModule module, Provider<ICustomerDtoRepository> customerDtoRepositoryProvider, Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<DatabaseQuery> databaseQueryProvider) {
    this.module = module;
    this.customerDtoRepositoryProvider = customerDtoRepositoryProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.databaseQueryProvider = databaseQueryProvider;
  }

  @Override
  public LookUpCustomerDto get() {
    // Arguments are evaluated left to right: the repository provider first, then the DTO maker,
    // then the database query. If one throws, the later ones are not called.
    return provideLookUpCustomerDto(module, customerDtoRepositoryProvider.get(), dtoMakerBlProvider.get(), databaseQueryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpCustomerDtoFactory create(
      FirestoreRepositoryModule module, Provider<ICustomerDtoRepository> customerDtoRepositoryProvider, Provider<IDtoMakerBl> dtoMakerBlProvider, Provider<DatabaseQuery> databaseQueryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpCustomerDtoFactory(module, customerDtoRepositoryProvider, dtoMakerBlProvider, databaseQueryProvider);
  }

  public static LookUpCustomerDto provideLookUpCustomerDto(FirestoreRepositoryModule module,
      ICustomerDtoRepository customerDtoRepository, IDtoMakerBl dtoMakerBl, DatabaseQuery databaseQuery) {
    // checkNotNull passes the new object through unchanged.
    return Preconditions.checkNotNull(new LookUpCustomerDto(customerDtoRepository, dtoMakerBl, databaseQuery), "Cannot return null from a non-@Nullable @Provides method");
  }
}
