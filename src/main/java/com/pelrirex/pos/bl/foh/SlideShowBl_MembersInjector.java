/*
 * Sets the single WebApiBl field of an existing SlideShowBl, taking the value from a stored
 * provider each time injectMembers runs.
 */
package com.pelrirex.pos.bl.foh;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlideShowBl_MembersInjector implements MembersInjector<SlideShowBl> {
  public final Provider<WebApiBl> webApiBlProvider;

  public SlideShowBl_MembersInjector(Provider<WebApiBl> webApiBlProvider) {
    this.webApiBlProvider = webApiBlProvider;
  }

  public static MembersInjector<SlideShowBl> create(Provider<WebApiBl> webApiBlProvider) {
    return new SlideShowBl_MembersInjector(webApiBlProvider);
  }

  @Override
  public void injectMembers(SlideShowBl instance) {
    // get runs before the assignment, so a failing provider leaves the field unchanged.
    injectWebApiBl(instance, webApiBlProvider.get());
  }

  public static void injectWebApiBl(SlideShowBl instance, WebApiBl webApiBl) {
    instance.webApiBl = webApiBl;
  }
}
