package com.pelrirex.pos.bl.ccprocessing.pax;

import com.pax.poslink.util.LogStaticWrapper;

import java.io.Closeable;
import java.io.IOException;

/**
 * Quiet close for the file helpers: a null stream is skipped and a failing close is only logged.
 */
public class IOUtil {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LogStaticWrapper.getLog().exceptionLog(e);
        }
    }
}
