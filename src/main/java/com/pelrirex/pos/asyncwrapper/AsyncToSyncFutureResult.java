package com.pelrirex.pos.asyncwrapper;

/**
 * A callback interface for the result of an asynchronous operation.
 * @param <T> - generic type specifies the result type.
 */
public interface AsyncToSyncFutureResult<T> {
    /**
     * A callback for the result of an asynchronous operation.
     * @param result - the result of the operation.
     * @param e - any exception that occurred during the operation.
     */
    void onResult(T result, Exception e);
}
