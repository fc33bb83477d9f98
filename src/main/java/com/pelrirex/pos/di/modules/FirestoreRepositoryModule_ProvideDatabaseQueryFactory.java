/*
 * Supplies a DatabaseQuery built around an IDtoMakerBl. The get method resolves the dto-maker
 * provider and delegates to the static provideDatabaseQuery, which wraps it in a new
 * DatabaseQuery.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideDatabaseQueryFactory implements Factory<DatabaseQuery> {
  private final FirestoreRepositoryModule module;

  private final Provider<IDtoMakerBl> dtoMakerBlProvider;

  public FirestoreRepositoryModule_ProvideDatabaseQueryFactory(FirestoreRepositoryModule module,
      Provider<IDtoMakerBl> dtoMakerBlProvider) {
    this.module = module;
    this.dtoMakerBlProvider = dtoMakerBlProvider;
  }

  @Override
  public DatabaseQuery get() {
    // The dto maker is fetched on every call rather than once at construction, so whatever its
    // provider returns at call time is used.
    return provideDatabaseQuery(module, dtoMakerBlProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideDatabaseQueryFactory create(
      FirestoreRepositoryModule module, Provider<IDtoMakerBl> dtoMakerBlProvider) {
    return new FirestoreRepositoryModule_ProvideDatabaseQueryFactory(module, dtoMakerBlProvider);
  }

  public static DatabaseQuery provideDatabaseQuery(FirestoreRepositoryModule instance,
      IDtoMakerBl dtoMakerBl) {
    // Throws NullPointerException with this message if the value is null.
    return Preconditions.checkNotNull(new DatabaseQuery(dtoMakerBl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
