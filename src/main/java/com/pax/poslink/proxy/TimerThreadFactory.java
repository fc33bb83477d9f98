/*
 * Builds the retry timer's thread with a fixed name and default settings.
 */
package com.pax.poslink.proxy;

import java.util.concurrent.ThreadFactory;

class TimerThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        t.setName("Timer Single Thread");
        return t;
    }
}
