/*
 * Holds the PosApiService, received once through the injected constructor, that subclasses call,
 * plus an API key that callers may replace later through setApiKey.
 */
package com.pelrirex.pos.repository.api;

import javax.inject.Inject;
import javax.inject.Named;

public class BaseApiRepository implements IBaseApiRepository {
    public final PosApiService posApiService;

    private String apiKey;

    @Inject
    public BaseApiRepository(@Named("posApiService") PosApiService posApiService) {
        this.posApiService = posApiService;
    }

    @Override
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
