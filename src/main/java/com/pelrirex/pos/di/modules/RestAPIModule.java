/*
 * Dagger module for the POS web API. It builds one Retrofit client on the base URL given to its
 * constructor, using Gson with GsonEpochAdapter registered for java.util.Date. It derives
 * PosApiService from that client and gives both repositories the client and the service. Retrofit
 * and the service are singletons, while each repository is built anew per injection.
 */
package com.pelrirex.pos.di.modules;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelrirex.pos.repository.api.ILoginApiRepository;
import com.pelrirex.pos.repository.api.IPosApiRepository;
import com.pelrirex.pos.repository.api.LoginApiRepository;
import com.pelrirex.pos.repository.api.PosApiRepository;
import com.pelrirex.pos.repository.api.PosApiService;

import java.util.Date;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The POS web API: one Retrofit client on the server's base URL (dates travel as epoch
 * milliseconds), its service, and the repositories that call it.
 */
@Module
public class RestAPIModule {

    /**
     * Retrofit's builder rejects a base URL whose path does not end in "/". The relative paths in
     * PosApiService resolve against this URL.
     */
    private final String posWebApiBaseUrl;

    public RestAPIModule(String posWebApiBaseUrl) {
        this.posWebApiBaseUrl = posWebApiBaseUrl;
    }

    @Provides
    @Singleton
    @Named("retrofit")
    public Retrofit provideRetrofit() {
        // registerTypeAdapter matches Date.class exactly, so subclasses such as java.sql.Date keep
        // Gson's default handling.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new GsonEpochAdapter())
                .create();
        return new Retrofit.Builder()
                .baseUrl(posWebApiBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @Singleton
    @Named("posApiService")
    public PosApiService providePosApiService(@Named("retrofit") Retrofit retrofit) {
        // Retrofit creates a dynamic proxy implementing the interface, so this needs the client
        // built above.
        return retrofit.create(PosApiService.class);
    }

    @Provides
    @Named("PosApiRepository")
    public IPosApiRepository providePosApiRepository(@Named("retrofit") Retrofit retrofit, @Named("posApiService") PosApiService posApiService) {
        return new PosApiRepository(retrofit, posApiService);
    }

    @Provides
    @Named("loginApiRepository")
    public ILoginApiRepository provideLoginApiRepository(@Named("retrofit") Retrofit retrofit, @Named("posApiService") PosApiService posApiService) {
        return new LoginApiRepository(retrofit, posApiService);
    }
}
