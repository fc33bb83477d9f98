/*
 * Supplies LoginApiRepository instances to the Dagger graph: get takes one Retrofit and one
 * PosApiService from the providers on every call and passes both to newInstance, which calls the
 * injected constructor.
 */
package com.pelrirex.pos.repository.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginApiRepository_Factory implements Factory<LoginApiRepository> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<PosApiService> posApiServiceProvider;

    public LoginApiRepository_Factory(Provider<Retrofit> retrofitProvider,
            Provider<PosApiService> posApiServiceProvider) {
        this.retrofitProvider = retrofitProvider;
        this.posApiServiceProvider = posApiServiceProvider;
    }

    @Override
    public LoginApiRepository get() {
        return newInstance(retrofitProvider.get(), posApiServiceProvider.get());
    }

    /**
     * create keeps the providers for later get calls, while newInstance builds a repository
     * straight from ready values with no provider involved.
     */
    public static LoginApiRepository_Factory create(Provider<Retrofit> retrofitProvider,
            Provider<PosApiService> posApiServiceProvider) {
        return new LoginApiRepository_Factory(retrofitProvider, posApiServiceProvider);
    }

    public static LoginApiRepository newInstance(Retrofit retrofit, PosApiService posApiService) {
        return new LoginApiRepository(retrofit, posApiService);
    }
}
