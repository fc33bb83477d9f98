/*
 * Gives each thread of the print executor the name POSLinkPrintThread, which makes it easy to
 * recognise in logs.
 */
package com.pax.poslink.peripheries;

import java.util.concurrent.ThreadFactory;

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
