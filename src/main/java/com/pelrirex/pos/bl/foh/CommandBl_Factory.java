/*
 * Creates CommandBl instances for Dagger: get() asks the single IDBService provider for a value on
 * each call and builds a new CommandBl, while create() and newInstance() offer the same through
 * static calls.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.services.IDBService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommandBl_Factory implements Factory<CommandBl> {
  private final Provider<IDBService> dbServiceProvider;

  public CommandBl_Factory(Provider<IDBService> dbServiceProvider) {
    this.dbServiceProvider = dbServiceProvider;
  }

  @Override
  public CommandBl get() {
    return newInstance(dbServiceProvider.get());
  }

  public static CommandBl_Factory create(Provider<IDBService> dbServiceProvider) {
    return new CommandBl_Factory(dbServiceProvider);
  }

  public static CommandBl newInstance(IDBService dbService) {
    return new CommandBl(dbService);
  }
}
