/*
 * Produces ICommandBl instances. get() fetches an IDBService from its provider and hands it to
 * provideCommandBl, which wraps it in a new CommandBl. Each call yields a new CommandBl and makes
 * a new request to the provider.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.CommandBl;
import com.pelrirex.pos.bl.foh.ICommandBl;
import com.pelrirex.pos.services.IDBService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideCommandBlFactory implements Factory<ICommandBl> {
  private final BlModule module;

  private final Provider<IDBService> dbServiceProvider;

  public BlModule_ProvideCommandBlFactory(BlModule module, Provider<IDBService> dbServiceProvider) {
    this.module = module;
    this.dbServiceProvider = dbServiceProvider;
  }

  @Override
  public ICommandBl get() {
    return provideCommandBl(module, dbServiceProvider.get());
  }

  public static BlModule_ProvideCommandBlFactory create(BlModule module,
      Provider<IDBService> dbServiceProvider) {
    return new BlModule_ProvideCommandBlFactory(module, dbServiceProvider);
  }

  public static ICommandBl provideCommandBl(BlModule instance, IDBService dbService) {
    // The module is ignored; checkNotNull only guards the return value, which is a freshly
    // constructed object.
    return Preconditions.checkNotNull(new CommandBl(dbService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
