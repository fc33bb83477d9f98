/*
 * Dagger factory for the Retrofit client. It takes no other providers, because the module builds
 * the client from its own base URL.
 */
package com.pelrirex.pos.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Supplies the module's Retrofit client. The component keeps one (scoped through DoubleCheck).
 */
public final class RestAPIModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RestAPIModule module;

  public RestAPIModule_ProvideRetrofitFactory(RestAPIModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module);
  }

  public static RestAPIModule_ProvideRetrofitFactory create(RestAPIModule module) {
    return new RestAPIModule_ProvideRetrofitFactory(module);
  }

  public static Retrofit provideRetrofit(RestAPIModule instance) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideRetrofit(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
