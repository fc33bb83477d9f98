/*
 * Dagger members injector for InstallApp. injectMembers takes one instance from each of its three
 * providers and assigns it directly to the matching @Inject field, which is why those fields are
 * public. The static create method builds an injector from the providers. The static inject
 * methods set one field each, so single fields can be assigned without a full injection.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.installapp;

import com.pelrirex.pos.bl.foh.CommandBl;
import com.pelrirex.pos.bl.foh.SlideShowBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallApp_MembersInjector implements MembersInjector<InstallApp> {
  public final Provider<DBService> dbServiceProvider;

  public final Provider<SlideShowBl> slideShowBlProvider;

  public final Provider<CommandBl> commandBlProvider;

  public InstallApp_MembersInjector(
      Provider<DBService> dbServiceProvider,
      Provider<SlideShowBl> slideShowBlProvider,
      Provider<CommandBl> commandBlProvider) {
    this.dbServiceProvider = dbServiceProvider;
    this.slideShowBlProvider = slideShowBlProvider;
    this.commandBlProvider = commandBlProvider;
  }

  public static MembersInjector<InstallApp> create(
      Provider<DBService> dbServiceProvider,
      Provider<SlideShowBl> slideShowBlProvider,
      Provider<CommandBl> commandBlProvider) {
    return new InstallApp_MembersInjector(dbServiceProvider, slideShowBlProvider, commandBlProvider);
  }

  @Override
  public void injectMembers(InstallApp instance) {
    // get() is called on each provider on every injection, so whether instances are shared across
    // InstallApp objects depends on how each provider is scoped.
    injectDbService(instance, dbServiceProvider.get());
    injectSlideShowBl(instance, slideShowBlProvider.get());
    injectCommandBl(instance, commandBlProvider.get());
  }

  public static void injectDbService(InstallApp instance, DBService dbService) {
    instance.dbService = dbService;
  }

  public static void injectSlideShowBl(InstallApp instance, SlideShowBl slideShowBl) {
    instance.slideShowBl = slideShowBl;
  }

  public static void injectCommandBl(InstallApp instance, CommandBl commandBl) {
    instance.commandBl = commandBl;
  }
}
