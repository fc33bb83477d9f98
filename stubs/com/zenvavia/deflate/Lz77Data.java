// Stand-in for the printer SDK class com.zenvavia.deflate.Lz77Data (not in the first commit): a chunk
// of image data the bundled Sam4sDeflate has compressed.
package com.zenvavia.deflate;

public class Lz77Data extends DeflateData {

    public Lz77Data(byte[] data, int offset, int length) {
        super(data, offset, length);
        bDeplated = true;
    }
}
