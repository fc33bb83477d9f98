/*
 * Maps each supported baud rate to its modem setup code, ANDed with the caller's mask (for example
 * 0x82 & 0x7F = 0x02).
 */
package com.pax.poslink.peripheries;

import java.util.HashMap;

class BaudRateTable extends HashMap<Integer, Integer> {
    public BaudRateTable(int baudRateCodeMask) {
        this.put(1200, 0x82 & baudRateCodeMask);
        this.put(2400, 0xA2 & baudRateCodeMask);
        this.put(9600, 0xD2 & baudRateCodeMask);
        this.put(14400, 0xE2 & baudRateCodeMask);
    }
}
