/*
 * Sets the two API repository fields of an existing WebApiBl, one for POS calls and one for login,
 * as a Dagger MembersInjector. Both Providers are only stored by the constructor or create, and
 * each injectMembers call asks each of them for a value once.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.repository.api.LoginApiRepository;
import com.pelrirex.pos.repository.api.PosApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebApiBl_MembersInjector implements MembersInjector<WebApiBl> {
  public final Provider<PosApiRepository> posApiRepositoryProvider;

  public final Provider<LoginApiRepository> loginApiRepositoryProvider;

  public WebApiBl_MembersInjector(Provider<PosApiRepository> posApiRepositoryProvider,
      Provider<LoginApiRepository> loginApiRepositoryProvider) {
    this.posApiRepositoryProvider = posApiRepositoryProvider;
    this.loginApiRepositoryProvider = loginApiRepositoryProvider;
  }

  public static MembersInjector<WebApiBl> create(
      Provider<PosApiRepository> posApiRepositoryProvider,
      Provider<LoginApiRepository> loginApiRepositoryProvider) {
    return new WebApiBl_MembersInjector(posApiRepositoryProvider, loginApiRepositoryProvider);
  }

  /**
   * Injects posApiRepository before loginApiRepository. A failure in the login Provider therefore
   * leaves posApiRepository already assigned, and a null from either Provider is stored as null.
   */
  @Override
  public void injectMembers(WebApiBl instance) {
    injectPosApiRepository(instance, posApiRepositoryProvider.get());
    injectLoginApiRepository(instance, loginApiRepositoryProvider.get());
  }

  public static void injectPosApiRepository(WebApiBl instance,
      PosApiRepository posApiRepository) {
    instance.posApiRepository = posApiRepository;
  }

  public static void injectLoginApiRepository(WebApiBl instance,
      LoginApiRepository loginApiRepository) {
    instance.loginApiRepository = loginApiRepository;
  }
}
