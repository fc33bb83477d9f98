/*
 * Dagger factory for the login repository binding. get() pulls the Retrofit client and the service
 * from their providers on each call and passes them to the module's provider method. The static
 * provideLoginApiRepository wraps that call so that a null result fails at once instead of
 * reaching callers.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.repository.api.ILoginApiRepository;
import com.pelrirex.pos.repository.api.PosApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ILoginApiRepository. It is not scoped, so every get() builds a new repository around the
 * shared Retrofit client and service.
 */
public final class RestAPIModule_ProvideLoginApiRepositoryFactory implements Factory<ILoginApiRepository> {
  private final RestAPIModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<PosApiService> posApiServiceProvider;

  public RestAPIModule_ProvideLoginApiRepositoryFactory(RestAPIModule module,
      Provider<Retrofit> retrofitProvider, Provider<PosApiService> posApiServiceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.posApiServiceProvider = posApiServiceProvider;
  }

  @Override
  public ILoginApiRepository get() {
    // Both providers are asked on every call; with the module's @Singleton on Retrofit and the
    // service, each call reuses the same two instances.
    return provideLoginApiRepository(module, retrofitProvider.get(), posApiServiceProvider.get());
  }

  /**
   * Does nothing beyond calling the constructor.
   */
  public static RestAPIModule_ProvideLoginApiRepositoryFactory create(RestAPIModule module,
      Provider<Retrofit> retrofitProvider, Provider<PosApiService> posApiServiceProvider) {
    return new RestAPIModule_ProvideLoginApiRepositoryFactory(module, retrofitProvider, posApiServiceProvider);
  }

  public static ILoginApiRepository provideLoginApiRepository(RestAPIModule instance, Retrofit retrofit,
      PosApiService posApiService) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(instance.provideLoginApiRepository(retrofit, posApiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
