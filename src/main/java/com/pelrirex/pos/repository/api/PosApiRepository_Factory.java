/*
 * Supplies PosApiRepository instances: each get pulls one Retrofit and one PosApiService from the
 * providers and passes both to newInstance, which forwards them to the two-argument constructor.
 */
package com.pelrirex.pos.repository.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PosApiRepository_Factory implements Factory<PosApiRepository> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<PosApiService> posApiServiceProvider;

    public PosApiRepository_Factory(Provider<Retrofit> retrofitProvider,
            Provider<PosApiService> posApiServiceProvider) {
        this.retrofitProvider = retrofitProvider;
        this.posApiServiceProvider = posApiServiceProvider;
    }

    @Override
    public PosApiRepository get() {
        // Nothing is cached here, so every get constructs a new repository; sharing one must be
        // arranged by whatever scope holds this factory.
        return newInstance(retrofitProvider.get(), posApiServiceProvider.get());
    }

    public static PosApiRepository_Factory create(Provider<Retrofit> retrofitProvider,
            Provider<PosApiService> posApiServiceProvider) {
        return new PosApiRepository_Factory(retrofitProvider, posApiServiceProvider);
    }

    public static PosApiRepository newInstance(Retrofit retrofit, PosApiService posApiService) {
        return new PosApiRepository(retrofit, posApiService);
    }
}
