/*
 * Contract for setting up Timber logging, with or without a string map.
 */
package com.pelrirex.pos.util;

import java.util.Map;

public interface TimberLog {
    void init(Map<String, String> combinedMap);
    void init();
}
