/*
 * Compresses a byte array chunk by chunk with an LZ77 scheme and collects one DeflateData per
 * chunk. Data comes from a constructor or SetData, SetWidth optionally resizes chunks, then
 * deflaten runs Lz77_Coding on each chunk and keeps a raw copy when that returns null. Lz77_Coding
 * writes two-part tokens into tokenBuffer, then repacks them into packedBuffer in the form
 * Sam4sInflate decodes; every call overwrites both buffers.
 */
package com.zenvavia.deflate;

import java.util.ArrayList;
import java.util.Arrays;

public class Sam4sDeflate {

    private byte[] SourceData = null;
    /**
     * Sized for the worst case of one two-byte literal token per input byte: 2 × 13824, the
     * largest chunk SetWidth yields for a positive width.
     */
    public final byte[] tokenBuffer = new byte[27648];
    public final byte[] packedBuffer = new byte[14336];
    /**
     * Default chunk size is 72 * 192 = 13824, the width times MaxHeight that SetWidth recomputes;
     * widths above 72 get fewer whole rows so that a chunk still fits tokenBuffer.
     */
    private int MaxSize = 13824;
    private int MaxHeight = 192;
    private int mWIdth = 72;
    private ArrayList<DeflateData> mDeflateData = new ArrayList<>();

    public Sam4sDeflate() {
    }

    public Lz77Data Lz77_Coding(byte[] src) {
        return Lz77_Coding(src, 0, src.length);
    }

    public void SetData(byte[] data) {
       this.SourceData = data;
    }

    public ArrayList<DeflateData> getDeflateData() {
        return mDeflateData;
    }

    public void SetWidth(int Width) {
        this.mWIdth = Width;
        // Rows are capped at MaxHeight and at what fits half of tokenBuffer; e.g. Width 100 gives
        // min(192, 13824 / 100 = 138) rows, so MaxSize is 13800.
        this.MaxSize = Width * Math.min(MaxHeight, tokenBuffer.length / 2 / Width);
    }

    public void deflaten() {
        // With no data, earlier results stay in the list.
        if (this.SourceData == null) return;
        mDeflateData.clear();
        int offset = 0;
        int source_len;
        Lz77Data deflateData = null;
        while(offset < SourceData.length) {

            // Every chunk but the last is MaxSize bytes; e.g. 30000 bytes at 13824 give 13824,
            // 13824 and 2352.
            source_len = (SourceData.length - offset > MaxSize) ? MaxSize : (SourceData.length - offset);
            deflateData = Lz77_Coding(SourceData, offset, source_len);
            if ( deflateData != null){
                mDeflateData.add(deflateData);
            } else {
                // A chunk that would not shrink is kept as an uncompressed copy of the same range.
                DeflateData dedata = new DeflateData(SourceData, offset, source_len);
                mDeflateData.add(dedata);
            }
            offset += source_len;
        }
    }
    public Lz77Data Lz77_Coding(byte[] src, int source_offset, int source_len) {
        byte[] source = new byte[source_len + 8];
        Arrays.fill(source, (byte) 0);
        System.arraycopy(src, source_offset, source, 0, source_len);

        int iTested = source_len;
        int index = 0;
        byte b_char;

        // length of the leading run of identical bytes
        int i_char;
        for (i_char = 1; i_char < iTested; i_char++) {

            if (source[0] != source[i_char]) break;
        }
        b_char = source[0];
        // The count goes out in base 128, low seven bits first, with bit 7 marking a second byte;
        // e.g. 300 becomes 0xAC, 0x02, then the byte. Only two groups are written, so the run must
        // stay below 16384.
        if (i_char >= 0x80) {
            tokenBuffer[index++] = (byte) (0x80 | (i_char & 0x7f));
            tokenBuffer[index++] = (byte) ((i_char >> 7) & 0x7f);
            tokenBuffer[index++] = b_char;
        } else {
            tokenBuffer[index++] = (byte) (i_char & 0x7f);
            tokenBuffer[index++] = b_char;
        }
        int best_s = 0;
        int best_l = 0;
        for (int t = i_char; t < iTested ; ) {

            int n_char = iTested - t;

            best_s = 0;
            best_l = 0;
            // search the already coded data for the longest match
            for (int s = t; s > 0; s--) {

                int p;
                // p and s move together, so s stays the distance t - p while p scans for the next
                // byte equal to source[t]; s reaching 0 means no candidate is left.
                for (p = t - s; s > 0 && source[p] != source[t]; p++, s--) {
                }
                if (s == 0) break;

                int l = 0;
                int m = t;
                while (l < n_char && source[p] == source[m]) {
                    l++;
                    p++;
                    m++;
                }
                // Using >= lets a later candidate, which has a smaller distance, win ties.
                if (l >= best_l) {
                    best_s = s;
                    best_l = l;
                }
            }

            // Shorter matches become literals, so a match length is never 0 or 1 and the packer
            // and decoder can use those two values for literals.
            if (best_l <= 1) {
                tokenBuffer[index++] = 0;
                tokenBuffer[index++] = source[t];
                t++;
            } else {
                int s = best_s;
                int l = best_l;
                // Length, then distance, use the same base-128 form; e.g. length 200 becomes 0xC8,
                // 0x01.
                while (l >= 0x80) {
                    tokenBuffer[index++] = (byte) (0x80 | (l & 0x7f));
                    l >>= 7;
                }
                tokenBuffer[index++] = (byte) (l & 0x7f);
                while (s >= 0x80) {
                    tokenBuffer[index++] = (byte) (0x80 | (s & 0x7f));
                    s >>= 7;
                }
                tokenBuffer[index++] = (byte) (s & 0x7f);
                t += best_l;
            }
        }

        byte byte_value;
        int dest_index = 0;
        int pack_offset = 0;
        while ((byte_value = tokenBuffer[dest_index]) < 0) {

            dest_index++;
            packedBuffer[pack_offset++] = byte_value;
        }
        packedBuffer[pack_offset++] = byte_value;

        dest_index++;
        packedBuffer[pack_offset++] = tokenBuffer[dest_index];
        dest_index++;
        while (dest_index < index) {
            byte_value = tokenBuffer[dest_index];
            if (byte_value == 0) {
                // count consecutive literal tokens (up to 255)
                int n = 0;
                int i = 0;
                while (i < 255) {
                    // Steps two bytes per literal token and stops at the end or at a token not
                    // starting with 0.
                    if (dest_index + (i * 2) >= index || tokenBuffer[dest_index + (i * 2)] != 0)
                    {
                        break;
                    }
                    n++;
                    i++;
                }
                // One literal packs as 1 and the byte; several pack as 0, the count, then the
                // bytes, e.g. x, y, z become 0, 3, x, y, z.
                if (n <= 1) {
                    packedBuffer[pack_offset++] = 1;
                    packedBuffer[pack_offset++] = tokenBuffer[++dest_index];
                    dest_index++;
                } else {
                    packedBuffer[pack_offset++] = 0;
                    packedBuffer[pack_offset++] = (byte) (n & 0xff);
                    i = 0;
                    while (i < n) {
                        packedBuffer[pack_offset++] = tokenBuffer[dest_index + 1 + (i * 2)];
                        i++;
                    }
                    dest_index += n * 2;
                }
            } else {
                // For chunks up to 13824 bytes each number fits two bytes, so a negative first
                // byte means exactly one more follows.
                if (byte_value < 0) {
                    dest_index++;
                    packedBuffer[pack_offset++] = byte_value;
                }
                packedBuffer[pack_offset++] = tokenBuffer[dest_index++];
                byte_value = tokenBuffer[dest_index];
                if (byte_value < 0) {
                    dest_index++;
                    packedBuffer[pack_offset++] = byte_value;
                }
                packedBuffer[pack_offset++] = tokenBuffer[dest_index];
                dest_index++;
            }
            // compressed output is not smaller than the input
            if (pack_offset > source_len) {
                // The check runs after each whole token, so pack_offset may pass source_len by one
                // token first; equal size is still accepted.
                pack_offset = -1;
                break;
            }

        }


        if (pack_offset < 0)
            return null;

        return new Lz77Data(packedBuffer,0,pack_offset);
    }

    public void SetData(byte[] source, int offset, int len) {
        if (len > 0){
            this.SourceData = new byte[len];
            System.arraycopy(source,offset,SourceData, 0,len);
        }
    }
    public Sam4sDeflate(byte[] data) {
        this.SourceData = data;
    }

    public Sam4sDeflate(byte[] data, int source_offset, int source_len) {
        // If nothing remains, SourceData stays null and deflaten does nothing.
        if ((source_offset + source_len) > data.length){
            source_len = data.length - source_offset ;
        }
        if (source_len > 0){
            this.SourceData = new byte[source_len];
            System.arraycopy(data,source_offset,SourceData, 0, source_len);
        }

    }
}
