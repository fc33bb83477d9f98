package com.pax.poslink.peripheries;

import java.util.concurrent.ThreadFactory;

/**
 * thread factory for print task
 */
class PrintThreadFactory implements ThreadFactory
{
    public PrintThreadFactory() {
    }

    @Override
    public Thread newThread(Runnable r) {
        // Every print thread gets this one name, so they're easy to spot in logs and thread dumps.
        Thread th = new Thread(r);
        th.setName("POSLinkPrintThread");
        return th;
    }
}
