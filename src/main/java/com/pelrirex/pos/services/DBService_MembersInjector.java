/*
 * Dagger members injector for DBService. injectMembers takes one LogBl and one DtoMakerBl from its
 * two providers and writes each into a DBService field through the matching static inject method.
 * Either static method can also be called alone on an existing instance.
 */
package com.pelrirex.pos.services;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.LogBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DBService_MembersInjector implements MembersInjector<DBService> {
  public final Provider<LogBl> logBlProvider;

  public final Provider<DtoMakerBl> dtoMakerBlProvider;

  public DBService_MembersInjector(
      Provider<LogBl> logBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider) {
    this.logBlProvider = logBlProvider;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
  }

  public static MembersInjector<DBService> create(
      Provider<LogBl> logBlProvider,
      Provider<DtoMakerBl> dtoMakerBlProvider) {
    return new DBService_MembersInjector(logBlProvider, dtoMakerBlProvider);
  }

  @Override
  public void injectMembers(DBService instance) {
    // Providers are read in this fixed order, so LogBl is always resolved before DtoMakerBl.
    injectLogBl(instance, logBlProvider.get());
    injectDtoMakerBl(instance, dtoMakerBlProvider.get());
  }

  public static void injectLogBl(DBService instance, LogBl logBl) {
    instance.a = logBl;
  }

  public static void injectDtoMakerBl(DBService instance, DtoMakerBl dtoMakerBl) {
    instance.b_4 = dtoMakerBl;
  }
}
