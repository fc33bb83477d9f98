/*
 * Wraps one chunk of bytes; the first constructor keeps the caller's array, the ranged one copies
 * a sub-range into a new array.
 */
package com.zenvavia.deflate;

import androidx.annotation.NonNull;

public class DeflateData {
    public boolean bDeplated = false;
    public final byte[] payload;

    public DeflateData(@NonNull byte[] data) {
        this.payload = data;
    }
    public byte[] getData() {
        return this.payload;
    }
    public boolean isbDeplated() {
        return bDeplated;
    }

    public DeflateData(@NonNull byte[] data, int source_offset, int source_len) {
        // A range running past the end is cut to what remains; e.g. length 10, offset 6, len 8
        // copies 4 bytes.
        if (data.length < (source_offset + source_len)){
            source_len = data.length - source_offset ;
        }
        payload = new byte[source_len];
        System.arraycopy(data,source_offset,payload, 0,source_len);
    }
}
