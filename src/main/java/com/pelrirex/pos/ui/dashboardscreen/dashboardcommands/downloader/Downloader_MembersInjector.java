/*
 * Implements Dagger's MembersInjector for Downloader. injectMembers takes one instance from each
 * Provider and assigns it to the public slideShowBl and dbService fields through the static
 * helpers. A caller can also use the static helpers to set a single field without building this
 * injector, and create is a factory equivalent to the constructor.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.downloader;

import com.pelrirex.pos.bl.foh.SlideShowBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Downloader_MembersInjector implements MembersInjector<Downloader> {
  private final Provider<SlideShowBl> slideShowBlProvider;

  private final Provider<DBService> dbServiceProvider;

  public Downloader_MembersInjector(
      Provider<SlideShowBl> slideShowBlProvider, Provider<DBService> dbServiceProvider) {
    this.slideShowBlProvider = slideShowBlProvider;
    this.dbServiceProvider = dbServiceProvider;
  }

  public static MembersInjector<Downloader> create(
      Provider<SlideShowBl> slideShowBlProvider, Provider<DBService> dbServiceProvider) {
    return new Downloader_MembersInjector(slideShowBlProvider, dbServiceProvider);
  }

  @Override
  public void injectMembers(Downloader instance) {
    // Each injectMembers call calls get on both providers, so whether instances are shared between
    // Downloaders depends on the providers.
    injectSlideShowBl(instance, slideShowBlProvider.get());
    injectDbService(instance, dbServiceProvider.get());
  }

  public static void injectSlideShowBl(Downloader instance, SlideShowBl slideShowBl) {
    instance.slideShowBl = slideShowBl;
  }

  public static void injectDbService(Downloader instance, DBService dbService) {
    instance.dbService = dbService;
  }
}
