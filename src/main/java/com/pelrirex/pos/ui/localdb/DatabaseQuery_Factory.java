/*
 * Creates DatabaseQuery instances for dependency injection: get pulls an IDtoMakerBl from the
 * provider and passes it to the constructor, so each call builds a new DatabaseQuery.
 */
package com.pelrirex.pos.ui.localdb;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseQuery_Factory implements Factory<DatabaseQuery> {
  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  public DatabaseQuery_Factory(Provider<IDtoMakerBl> dtoMakerBlProvider) {
    this.dtoMakerBlProvider = dtoMakerBlProvider;
  }

  @Override
  public DatabaseQuery get() {
    return newInstance(dtoMakerBlProvider.get());
  }

  public static DatabaseQuery_Factory create(Provider<IDtoMakerBl> dtoMakerBlProvider) {
    return new DatabaseQuery_Factory(dtoMakerBlProvider);
  }

  /**
   * Builds a DatabaseQuery directly from a ready dtoMakerBl, without a provider.
   */
  public static DatabaseQuery newInstance(IDtoMakerBl dtoMakerBl) {
    return new DatabaseQuery(dtoMakerBl);
  }
}
