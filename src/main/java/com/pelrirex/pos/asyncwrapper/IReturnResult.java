package com.pelrirex.pos.asyncwrapper;

/**
 * The work that runs on the background thread. Anything it throws is passed to onFail.
 */
public interface IReturnResult<T> {
    /**
     * Executes the task.
     * @return T result
     * @throws Exception on failure
     */
    T execute() throws Exception;
}
