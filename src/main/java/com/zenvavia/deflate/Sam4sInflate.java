/*
 * Rebuilds one chunk from the packed LZ77 form: a leading run, then single literals, literal runs
 * and back-references until DestLen bytes exist. lz77_decoding returns -1 on truncated or
 * out-of-range input, and Decompress returns null unless exactly DestLen bytes come out.
 */
package com.zenvavia.deflate;

import java.util.Arrays;

public class Sam4sInflate {

    public static byte[] Decompress(DeflateData deflateData, int DestLen) {
        byte[] data = deflateData.getData();
        byte[] output = new byte[DestLen];
        int gnal = lz77_decoding(data, output, DestLen);
        if (gnal != DestLen) return null;

        return output;
    }

    private static int lz77_decoding(byte[] src, byte[] dest, int DestLen) {
        int num_t;
        int num_b;
        int pack_offset = 0;
        int dest_offset;
        int src_len = src.length;

        // leading run of a single byte value
        if (pack_offset >= src_len)
            return -1;
        // Counts use up to two base-128 bytes, low seven bits first; e.g. 0xAC, 0x02 gives 44 + 2
        // × 128 = 300.
        dest_offset = 0x00ff & src[pack_offset++];
        if (dest_offset >= 128) {
            if (pack_offset >= src_len)
                return -1;
            dest_offset = (dest_offset & 0x7f) + (0x00ff & src[pack_offset++]) * 128;
        }
        if (pack_offset >= src_len || dest_offset > DestLen)
            return -1;
        Arrays.fill(dest, 0, dest_offset, src[pack_offset++]);
        while (dest_offset < DestLen) {
            if (pack_offset >= src_len)
                return -1;
            num_t = 0x00ff & src[pack_offset++];
            if (num_t >= 128) {
                if (pack_offset >= src_len)
                    return -1;
                num_t = (num_t & 0x7f) + (0x00ff & src[pack_offset++]) * 128;
            }
            // Count 1 is one literal and count 0 a literal run with its own length byte; counts of
            // 2 or more are match lengths followed by a distance.
            if (num_t == 1) {

                if (pack_offset >= src_len)
                    return -1;
                dest[dest_offset++] = src[pack_offset++];

            } else if (num_t == 0) {
                if (pack_offset >= src_len)
                    return -1;
                int n = 0x00ff & src[pack_offset++];
                if (n > src_len - pack_offset || n > DestLen - dest_offset)
                    return -1;
                for (int i = 0; i < n; i++) {
                    dest[dest_offset++] = src[pack_offset++];
                }
            } else {

                if (pack_offset >= src_len)
                    return -1;
                num_b = 0x00ff & src[pack_offset++];
                if (num_b >= 128) {
                    if (pack_offset >= src_len)
                        return -1;
                    num_b = (0x00ff & src[pack_offset++]) * 128 + (num_b & 0x7f);
                }

                if (dest_offset < num_b || num_t > DestLen - dest_offset)
                    return -1;
                // Copying byte by byte allows a distance shorter than the length: with AB written,
                // length 5 and distance 2 add ABABA.
                while (num_t-- > 0) {
                    dest[dest_offset] = dest[dest_offset - num_b];
                    dest_offset++;
                }
            }

            // Input running out ends the loop early; Decompress then sees a short count and
            // returns null.
            if (pack_offset >= src_len)
                break;

        }
        return dest_offset;
    }
}
