// Stand-in for the PAX GL library class com.pax.gl.extprinter.impl.GLExtPrinter (not in the first
// commit): drives an ESC/POS printer over an ICommListener. Images go out as GS v 0 raster data.
package com.pax.gl.extprinter.impl;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pax.gl.extprinter.entity.BitmapLine;
import com.pax.gl.extprinter.entity.EAlign;
import com.pax.gl.extprinter.exception.CommException;
import com.pax.gl.extprinter.exception.PrintException;
import com.pax.gl.extprinter.inf.ICommListener;
import com.pax.gl.extprinter.inf.IExtPrinter;

import java.io.ByteArrayOutputStream;

public class GLExtPrinter implements IExtPrinter {
    private final ICommListener comm;
    private final int dots;

    private GLExtPrinter(ICommListener comm, int dots) {
        this.comm = comm;
        this.dots = dots;
    }

    /**
     * dots: the printable width in dots.
     */
    public static IExtPrinter createEscPosPrinter(ICommListener comm, int dots) {
        return new GLExtPrinter(comm, dots);
    }

    @Override
    public void reset() throws CommException {
        comm.onReset();
        comm.onSend(new byte[]{0x1B, 0x40});
    }

    @Override
    public void setGrayLevel(int level) throws PrintException {
        if (level < 0 || level > 15) {
            throw new PrintException(-4);
        }
        // GS ( K: print density
        comm.onSend(new byte[]{0x1D, 0x28, 0x4B, 0x02, 0x00, 0x31, (byte) level});
    }

    @Override
    public void print(BitmapLine line) throws PrintException {
        Bitmap bitmap = line.getBitmap();
        if (bitmap == null) {
            throw new PrintException(-5);
        }
        int width = Math.min(bitmap.getWidth(), dots);
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int align = line.getAlign() == EAlign.CENTER ? 1 : line.getAlign() == EAlign.RIGHT ? 2 : 0;
        out.write(0x1B);
        out.write(0x61);
        out.write(align);
        out.write(0x1D);
        out.write(0x76);
        out.write(0x30);
        out.write(0x00);
        out.write(bytesPerRow & 0xFF);
        out.write((bytesPerRow >> 8) & 0xFF);
        out.write(height & 0xFF);
        out.write((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int xb = 0; xb < bytesPerRow; xb++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xb * 8 + bit;
                    if (x < width) {
                        int pixel = bitmap.getPixel(x, y);
                        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                        if (Color.alpha(pixel) > 127 && luminance < 128) {
                            b |= 0x80 >> bit;
                        }
                    }
                }
                out.write(b);
            }
        }
        comm.onSend(out.toByteArray());
    }

    @Override
    public void feedPaper(int lines) {
        comm.onSend(new byte[]{0x1B, 0x64, (byte) Math.max(0, Math.min(lines, 255))});
    }

    @Override
    public void cutPaper(int mode) {
        // GS V m: 0 full cut, 1 partial cut
        comm.onSend(new byte[]{0x1D, 0x56, (byte) (mode == 0 ? 0 : 1)});
    }
}
