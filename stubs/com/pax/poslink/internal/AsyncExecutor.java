// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.AsyncExecutor (not in the first
// commit): a background thread pool for SDK callbacks.
package com.pax.poslink.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor {
    private static final AsyncExecutor INSTANCE = new AsyncExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "POSLink-async");
        thread.setDaemon(true);
        return thread;
    });

    public static AsyncExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
