/*
 * Dagger factory for PosApiService. get() takes the Retrofit client from its provider and asks the
 * module to create the service from it, and the static method rejects a null result.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.repository.api.PosApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the PosApiService that the Retrofit client builds.
 */
public final class RestAPIModule_ProvidePosApiServiceFactory implements Factory<PosApiService> {
  private final RestAPIModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestAPIModule_ProvidePosApiServiceFactory(RestAPIModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PosApiService get() {
    // The service depends on the Retrofit provider, so Retrofit is resolved first on every call.
    return providePosApiService(module, retrofitProvider.get());
  }

  public static RestAPIModule_ProvidePosApiServiceFactory create(RestAPIModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestAPIModule_ProvidePosApiServiceFactory(module, retrofitProvider);
  }

  public static PosApiService providePosApiService(RestAPIModule instance, Retrofit retrofit) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePosApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
