// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.MapBuilder (not in the first
// commit): builds the constant lookup tables; insertion order is kept.
package com.pax.poslink.internal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MapBuilder {
    private final Map map = new LinkedHashMap();

    public static MapBuilder create() {
        return new MapBuilder();
    }

    public static MapBuilder newBuilder() {
        return new MapBuilder();
    }

    public MapBuilder put(Object key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map build() {
        return Collections.unmodifiableMap(new LinkedHashMap(map));
    }
}
