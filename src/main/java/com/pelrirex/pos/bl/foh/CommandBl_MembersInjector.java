/*
 * Dagger members injector that gives a CommandBl its DBService: injectMembers obtains one from the
 * Provider captured by create() and assigns it to the instance's non-private dbService field.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommandBl_MembersInjector implements MembersInjector<CommandBl> {
  public final Provider<DBService> dbServiceProvider;

  public CommandBl_MembersInjector(Provider<DBService> dbServiceProvider) {
    this.dbServiceProvider = dbServiceProvider;
  }

  public static MembersInjector<CommandBl> create(Provider<DBService> dbServiceProvider) {
    return new CommandBl_MembersInjector(dbServiceProvider);
  }

  @Override
  public void injectMembers(CommandBl instance) {
    // The provider is queried anew for each instance injected.
    injectDbService(instance, dbServiceProvider.get());
  }

  public static void injectDbService(CommandBl instance, DBService dbService) {
    instance.dbService = dbService;
  }
}
