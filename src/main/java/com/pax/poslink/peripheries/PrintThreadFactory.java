package com.pax.poslink.peripheries;

import java.util.concurrent.ThreadFactory;

/**
 * Names each worker "POSLinkPrintThread" so print jobs show up in logs and thread dumps.
 */
class PrintThreadFactory implements ThreadFactory {
    public PrintThreadFactory() {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("POSLinkPrintThread");
        return thread;
    }
}
