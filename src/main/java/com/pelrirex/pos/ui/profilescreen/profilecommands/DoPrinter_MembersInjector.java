/*
 * Dagger member injector for DoPrinter: it keeps providers for the database service and the
 * profile repository, and injectMembers takes one value from each provider and writes it into the
 * matching DoPrinter field.
 */
package com.pelrirex.pos.ui.profilescreen.profilecommands;

import com.pelrirex.pos.repository.IProfileRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoPrinter_MembersInjector implements MembersInjector<DoPrinter>
{
  private final Provider<DBService> dbServiceProvider;
  private final Provider<IProfileRepository> profileRepositoryProvider;

  public DoPrinter_MembersInjector(Provider<DBService> dbServiceProvider,
      Provider<IProfileRepository> profileRepositoryProvider)
  {
    this.dbServiceProvider = dbServiceProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<DoPrinter> create(Provider<DBService> dbServiceProvider,
      Provider<IProfileRepository> profileRepositoryProvider)
  {
    return new DoPrinter_MembersInjector(dbServiceProvider, profileRepositoryProvider);
  }

  @Override
  public void injectMembers(DoPrinter instance)
  {
    // Each injection calls get on the providers, so whether DoPrinters share one instance or get
    // fresh ones depends on how the provider is bound.
    injectDbService(instance, dbServiceProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  /**
   * Static, so a caller already holding a resolved value can set the field without building an
   * injector.
   */
  public static void injectDbService(DoPrinter instance, DBService dbService)
  {
    instance.dBService = dbService;
  }

  public static void injectProfileRepository(DoPrinter instance,
      IProfileRepository profileRepository)
  {
    instance.profileRepository = profileRepository;
  }
}
