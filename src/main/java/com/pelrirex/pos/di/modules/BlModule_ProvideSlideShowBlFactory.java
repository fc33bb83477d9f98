/*
 * Supplies ISlideShowBl instances backed by a web API component. get() resolves the IWebApiBl
 * provider once per call and passes the result to the static provideSlideShowBl, which wraps it in
 * a new SlideShowBl and checks the result for null.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.ISlideShowBl;
import com.pelrirex.pos.bl.foh.IWebApiBl;
import com.pelrirex.pos.bl.foh.SlideShowBl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideSlideShowBlFactory implements Factory<ISlideShowBl> {
  private final BlModule module;

  private final Provider<IWebApiBl> webApiBlProvider;

  public BlModule_ProvideSlideShowBlFactory(
      BlModule module, Provider<IWebApiBl> webApiBlProvider) {
    this.module = module;
    this.webApiBlProvider = webApiBlProvider;
  }

  @Override
  public ISlideShowBl get() {
    // A new SlideShowBl is built on each call, whether or not the provider returns the same
    // IWebApiBl.
    return provideSlideShowBl(module, webApiBlProvider.get());
  }

  public static BlModule_ProvideSlideShowBlFactory create(
      BlModule module, Provider<IWebApiBl> webApiBlProvider) {
    return new BlModule_ProvideSlideShowBlFactory(module, webApiBlProvider);
  }

  public static ISlideShowBl provideSlideShowBl(BlModule instance, IWebApiBl webApiBl) {
    // checkNotNull throws NullPointerException with the given message if its value is null.
    return Preconditions.checkNotNull(
        new SlideShowBl(webApiBl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
