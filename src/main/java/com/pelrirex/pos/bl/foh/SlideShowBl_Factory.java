/*
 * Supplies SlideShowBl objects to a Dagger graph. get() resolves the web API client from the
 * stored provider and calls the constructor, building a new instance on every call.
 */
package com.pelrirex.pos.bl.foh;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlideShowBl_Factory implements Factory<SlideShowBl> {
  private final Provider<IWebApiBl> webApiBlProvider;

  public SlideShowBl_Factory(Provider<IWebApiBl> webApiBlProvider) {
    this.webApiBlProvider = webApiBlProvider;
  }

  @Override
  public SlideShowBl get() {
    return newInstance(webApiBlProvider.get());
  }

  public static SlideShowBl_Factory create(Provider<IWebApiBl> webApiBlProvider) {
    return new SlideShowBl_Factory(webApiBlProvider);
  }

  public static SlideShowBl newInstance(IWebApiBl webApiBl) {
    return new SlideShowBl(webApiBl);
  }
}
