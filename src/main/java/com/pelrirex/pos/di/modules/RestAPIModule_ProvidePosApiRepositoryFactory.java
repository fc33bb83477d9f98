/*
 * Dagger factory for the PosApiRepository binding. get() fetches the Retrofit client and the
 * service from their providers each time and passes them to the module method. The static method
 * checks the result is not null before returning it.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.repository.api.IPosApiRepository;
import com.pelrirex.pos.repository.api.PosApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies IPosApiRepository. It is not scoped, so every get() builds a new repository around the
 * shared Retrofit client and service.
 */
public final class RestAPIModule_ProvidePosApiRepositoryFactory implements Factory<IPosApiRepository> {
  private final RestAPIModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<PosApiService> posApiServiceProvider;

  public RestAPIModule_ProvidePosApiRepositoryFactory(RestAPIModule module,
      Provider<Retrofit> retrofitProvider, Provider<PosApiService> posApiServiceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.posApiServiceProvider = posApiServiceProvider;
  }

  @Override
  public IPosApiRepository get() {
    // A fresh repository is built on every get(), while the providers hand back the module's
    // singleton client and service.
    return providePosApiRepository(module, retrofitProvider.get(), posApiServiceProvider.get());
  }

  public static RestAPIModule_ProvidePosApiRepositoryFactory create(RestAPIModule module,
      Provider<Retrofit> retrofitProvider, Provider<PosApiService> posApiServiceProvider) {
    return new RestAPIModule_ProvidePosApiRepositoryFactory(module, retrofitProvider, posApiServiceProvider);
  }

  public static IPosApiRepository providePosApiRepository(RestAPIModule instance, Retrofit retrofit,
      PosApiService posApiService) {
    // A null from the module's method fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.providePosApiRepository(retrofit, posApiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
