/*
 * Sets the webApiBl field of a RegisterZomoPresenter from a Dagger provider. injectMembers fetches
 * one value per call and assigns it through the static setter, which can also be called directly.
 */
package com.pelrirex.pos.ui.registerzomo;

import com.pelrirex.pos.bl.foh.WebApiBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterZomoPresenter_MembersInjector implements MembersInjector<RegisterZomoPresenter> {
  private final Provider<WebApiBl> webApiBlProvider;

  public RegisterZomoPresenter_MembersInjector(Provider<WebApiBl> webApiBlProvider) {
    this.webApiBlProvider = webApiBlProvider;
  }

  public static MembersInjector<RegisterZomoPresenter> create(Provider<WebApiBl> webApiBlProvider) {
    return new RegisterZomoPresenter_MembersInjector(webApiBlProvider);
  }

  public static void injectWebApiBl(RegisterZomoPresenter instance, WebApiBl webApiBl) {
    instance.webApiBl = webApiBl;
  }

  @Override
  public void injectMembers(RegisterZomoPresenter instance) {
    injectWebApiBl(instance, webApiBlProvider.get());
  }
}
