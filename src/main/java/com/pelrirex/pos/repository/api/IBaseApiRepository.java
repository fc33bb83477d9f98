/*
 * Lets callers hand a repository its API key after construction.
 */
package com.pelrirex.pos.repository.api;

public interface IBaseApiRepository {
    void setApiKey(String apiKey);
}
