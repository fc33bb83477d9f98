// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.PrintTaskExecutor (not in the
// first commit): the single background thread the SDK runs its blocking tasks on.
package com.pax.poslink.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrintTaskExecutor {
    private static final PrintTaskExecutor INSTANCE = new PrintTaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "POSLink-task");
        thread.setDaemon(true);
        return thread;
    });

    public static PrintTaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
