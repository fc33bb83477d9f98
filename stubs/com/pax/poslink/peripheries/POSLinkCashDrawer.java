// Stand-in for the PAX POSLink SDK class com.pax.poslink.peripheries.POSLinkCashDrawer (not in the
// first commit): the cash drawer port of a PAX device. The stand-in drawer opens on every request
// and counts the openings (openCount) for a test to read.
package com.pax.poslink.peripheries;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class POSLinkCashDrawer {
    private static POSLinkCashDrawer instance;
    private final AtomicInteger openCount = new AtomicInteger();

    private POSLinkCashDrawer() {
    }

    public static synchronized POSLinkCashDrawer getInstance(Context context) {
        if (instance == null) {
            instance = new POSLinkCashDrawer();
        }
        return instance;
    }

    public ProcessResult open() {
        openCount.incrementAndGet();
        return new ProcessResult(ProcessResult.CODE_OK);
    }

    public int openCount() {
        return openCount.get();
    }
}
