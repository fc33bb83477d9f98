/*
 * Supplies BaseApiRepository instances to the Dagger graph: get draws one value from each provider
 * on every call and passes them to newInstance, which builds the repository from the
 * PosApiService.
 */
package com.pelrirex.pos.repository.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BaseApiRepository_Factory implements Factory<BaseApiRepository> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<PosApiService> posApiServiceProvider;

    public BaseApiRepository_Factory(Provider<Retrofit> retrofitProvider,
            Provider<PosApiService> posApiServiceProvider) {
        this.retrofitProvider = retrofitProvider;
        this.posApiServiceProvider = posApiServiceProvider;
    }

    @Override
    public BaseApiRepository get() {
        // Nothing is cached here, so each get constructs a new repository; any sharing has to come
        // from the scope that holds this factory.
        return newInstance(retrofitProvider.get(), posApiServiceProvider.get());
    }

    public static BaseApiRepository_Factory create(Provider<Retrofit> retrofitProvider,
            Provider<PosApiService> posApiServiceProvider) {
        return new BaseApiRepository_Factory(retrofitProvider, posApiServiceProvider);
    }

    public static BaseApiRepository newInstance(Retrofit retrofit, PosApiService posApiService) {
        return new BaseApiRepository(posApiService);
    }
}
