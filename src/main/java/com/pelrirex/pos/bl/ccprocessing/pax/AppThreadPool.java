package com.pelrirex.pos.bl.ccprocessing.pax;

/**
 * Thread hand-off for terminal work.
 */
public class AppThreadPool {

    /**
     * Receives a result on the main thread.
     */
    public interface FinishInMainThreadCallback<T> {
        void onFinish(T result);
    }
}
