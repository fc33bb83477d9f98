/*
 * Fills the dtoMakerBl and databaseQuery fields of an existing LookUpCustomerDto from two
 * providers. injectMembers fetches one value from each provider, the DTO maker first and then the
 * database query, and hands each to a static setter that assigns the field. The setters can also
 * be used alone to set one field.
 */
package com.pelrirex.pos.bl.lookup;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LookUpCustomerDto_MembersInjector implements MembersInjector<LookUpCustomerDto> {
  public final Provider<DtoMakerBl> dtoMakerBlProvider;

  public final Provider<DatabaseQuery> databaseQueryProvider;

  public LookUpCustomerDto_MembersInjector(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<DatabaseQuery> databaseQueryProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
    this.databaseQueryProvider = databaseQueryProvider;
  }

  public static MembersInjector<LookUpCustomerDto> create(Provider<DtoMakerBl> dtoMakerBlProvider,
      Provider<DatabaseQuery> databaseQueryProvider) {
    return new LookUpCustomerDto_MembersInjector(dtoMakerBlProvider, databaseQueryProvider);
  }

  @Override
  public void injectMembers(LookUpCustomerDto instance) {
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    injectDatabaseQuery(instance, databaseQueryProvider.get());
  }

  public static void injectDtoMakerBl(LookUpCustomerDto instance, DtoMakerBl dtoMakerBl) {
    // Plain assignment with no check, so a null argument leaves the field null.
    instance.dtoMakerBl = dtoMakerBl;
  }

  public static void injectDatabaseQuery(LookUpCustomerDto instance,
      DatabaseQuery databaseQuery) {
    instance.databaseQuery = databaseQuery;
  }
}
