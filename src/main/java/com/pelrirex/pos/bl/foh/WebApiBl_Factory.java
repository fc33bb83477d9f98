/*
 * A Dagger factory builds WebApiBl from two repository providers. Each call to get() asks both
 * providers for a repository and constructs a new WebApiBl, so any scoping comes from the
 * providers or the component, not from this class. create only wraps the providers, while
 * newInstance builds directly from repositories that are already available.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.api.ILoginApiRepository;
import com.pelrirex.pos.repository.api.IPosApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebApiBl_Factory implements Factory<WebApiBl> {
  private final Provider<IPosApiRepository> posApiRepositoryProvider;

  private final Provider<ILoginApiRepository> loginApiRepositoryProvider;

  public WebApiBl_Factory(Provider<IPosApiRepository> posApiRepositoryProvider,
      Provider<ILoginApiRepository> loginApiRepositoryProvider) {
    this.posApiRepositoryProvider = posApiRepositoryProvider;
    this.loginApiRepositoryProvider = loginApiRepositoryProvider;
  }

  @Override
  public WebApiBl get() {
    // The providers are read in constructor parameter order: the POS repository first, then the
    // login repository.
    return newInstance(posApiRepositoryProvider.get(), loginApiRepositoryProvider.get());
  }

  public static WebApiBl_Factory create(
      Provider<IPosApiRepository> posApiRepositoryProvider,
      Provider<ILoginApiRepository> loginApiRepositoryProvider) {
    return new WebApiBl_Factory(posApiRepositoryProvider, loginApiRepositoryProvider);
  }

  public static WebApiBl newInstance(IPosApiRepository posApiRepository,
      ILoginApiRepository loginApiRepository) {
    return new WebApiBl(posApiRepository, loginApiRepository);
  }
}
