// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.util.JsonUtil (not in the first
// commit): the shared Gson instance.
package com.pax.poslink.internal.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static Gson gson() {
        return GSON;
    }

    public static Gson getGson() {
        return GSON;
    }
}
