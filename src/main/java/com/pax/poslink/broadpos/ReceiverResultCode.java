/*
 * Maps codes from broadcasts to public result codes, with only NEED_BATCH mapped, to itself; the
 * receiver helper turns any code absent from codeMap into UNKNOWN.
 */
package com.pax.poslink.broadpos;

import java.util.HashMap;
import java.util.Map;

public class ReceiverResultCode {
    //code
    public static final int UNKNOWN = -1;
    public static final int NEED_BATCH = 1;

    //map from inner code
    public static final Map<Integer, Integer> codeMap;

    static {
        codeMap = new HashMap<Integer, Integer>() {
            {
                put(NEED_BATCH, NEED_BATCH);
            }
        };
    }
}
