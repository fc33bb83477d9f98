/*
 * Supplies an IWebApiBl to Dagger by building a WebApiBl from a POS API repository and a login API
 * repository. The factory keeps the module and two providers. Each get() call asks both providers
 * for a value and passes them to the static provideWebApiBl, which constructs the result. create
 * is a static shortcut for the constructor.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.foh.IWebApiBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.repository.api.ILoginApiRepository;
import com.pelrirex.pos.repository.api.IPosApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlModule_ProvideWebApiBlFactory implements Factory<IWebApiBl> {
  private final BlModule module;

  private final Provider<IPosApiRepository> posApiRepositoryProvider;

  private final Provider<ILoginApiRepository> loginApiRepositoryProvider;

  public BlModule_ProvideWebApiBlFactory(
      BlModule module,
      Provider<IPosApiRepository> posApiRepositoryProvider,
      Provider<ILoginApiRepository> loginApiRepositoryProvider) {
    this.module = module;
    this.posApiRepositoryProvider = posApiRepositoryProvider;
    this.loginApiRepositoryProvider = loginApiRepositoryProvider;
  }

  /**
   * Arguments are evaluated left to right, so the POS repository is requested before the login
   * one. Nothing is cached here, so each call yields a separate WebApiBl.
   */
  @Override
  public IWebApiBl get() {
    return provideWebApiBl(
        module, posApiRepositoryProvider.get(), loginApiRepositoryProvider.get());
  }

  public static BlModule_ProvideWebApiBlFactory create(
      BlModule module,
      Provider<IPosApiRepository> posApiRepositoryProvider,
      Provider<ILoginApiRepository> loginApiRepositoryProvider) {
    return new BlModule_ProvideWebApiBlFactory(
        module, posApiRepositoryProvider, loginApiRepositoryProvider);
  }

  /**
   * Can be called directly when both repositories are already at hand. checkNotNull returns its
   * argument when it is not null and otherwise throws NullPointerException with the message given.
   */
  public static IWebApiBl provideWebApiBl(
      BlModule instance,
      IPosApiRepository posApiRepository,
      ILoginApiRepository loginApiRepository) {
    return Preconditions.checkNotNull(
        new WebApiBl(posApiRepository, loginApiRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
