/*
 * Sets the webApiBl field of a LoginPresenter, taking one value from the stored Provider on each
 * injectMembers call.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.login;

import com.pelrirex.pos.bl.foh.WebApiBl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<WebApiBl> webApiBlProvider;

  public LoginPresenter_MembersInjector(Provider<WebApiBl> webApiBlProvider) {
    this.webApiBlProvider = webApiBlProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<WebApiBl> webApiBlProvider) {
    return new LoginPresenter_MembersInjector(webApiBlProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    injectWebApiBl(instance, webApiBlProvider.get());
  }

  /**
   * Assigns the public field directly, so it can also be called without a Provider.
   */
  public static void injectWebApiBl(LoginPresenter instance, WebApiBl webApiBl) {
    instance.webApiBl = webApiBl;
  }
}
