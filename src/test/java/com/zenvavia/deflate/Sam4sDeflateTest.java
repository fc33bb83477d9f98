/*
 * Compresses a 30000-byte buffer with Sam4sDeflate and checks that its three chunks, decompressed
 * where flagged, rebuild the source byte for byte.
 */
package com.zenvavia.deflate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Test;

public class Sam4sDeflateTest {

    @Test
    public void deflatenHandsBackChunksThatInflateToTheSource() {
        byte[] source = new byte[30000];
        for (int i = 0; i < source.length; i++) {
            // Runs of 36 zeros alternate with 36 bytes of i % 7, giving repeats to compress.
            source[i] = (byte) (i % 72 < 36 ? 0 : i % 7);
        }
        Sam4sDeflate deflate = new Sam4sDeflate(source);
        deflate.deflaten();

        List<DeflateData> chunks = deflate.getDeflateData();
        assertEquals(3, chunks.size());
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        // Expected chunk lengths: 13824 + 13824 + 2352 = 30000.
        int[] sizes = {13824, 13824, 2352};
        for (int i = 0; i < chunks.size(); i++) {
            DeflateData chunk = chunks.get(i);
            joined.write(chunk.isbDeplated() ? Sam4sInflate.Decompress(chunk, sizes[i]) : chunk.getData(), 0, sizes[i]);
        }
        assertArrayEquals(source, joined.toByteArray());
    }
}
