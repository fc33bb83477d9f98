// Stand-in for the printer SDK class com.zenvavia.printer.Sam4sBuilder (not in the first commit):
// collects one print job as ESC/POS commands for a Sam4s receipt printer. Text is sent as
// ISO-8859-1; images as GS v 0 raster data.
package com.zenvavia.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class Sam4sBuilder {
    private final String printerModel;
    private final int lang;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public Sam4sBuilder(String printerModel, int lang) {
        this.printerModel = printerModel;
        this.lang = lang;
        bytes(0x1B, 0x40);
    }

    public String getPrinterModel() {
        return printerModel;
    }

    private void bytes(int... values) {
        for (int value : values) {
            buffer.write(value);
        }
    }

    /**
     * 0 font A, 1 font B.
     */
    public void addTextFont(int font) {
        bytes(0x1B, 0x4D, font);
    }

    /**
     * 0 left, 1 center, 2 right.
     */
    public void addTextAlign(int align) {
        bytes(0x1B, 0x61, align);
    }

    /**
     * Absolute horizontal position in dots.
     */
    public void addTextPosition(int position) {
        bytes(0x1B, 0x24, position & 0xFF, (position >> 8) & 0xFF);
    }

    /**
     * Line spacing in dots.
     */
    public void addTextLineSpace(int lineSpace) {
        bytes(0x1B, 0x33, Math.max(0, Math.min(lineSpace, 255)));
    }

    /**
     * International character set.
     */
    public void addTextLang(int textLang) {
        bytes(0x1B, 0x52, textLang);
    }

    /**
     * Character magnification 1..8 in each direction.
     */
    public void addTextSize(int width, int height) {
        int w = Math.max(1, Math.min(width, 8)) - 1;
        int h = Math.max(1, Math.min(height, 8)) - 1;
        bytes(0x1D, 0x21, (w << 4) | h);
    }

    public void addTextStyle(boolean reverse, boolean underline, boolean bold, int color) {
        bytes(0x1D, 0x42, reverse ? 1 : 0);
        bytes(0x1B, 0x2D, underline ? 1 : 0);
        bytes(0x1B, 0x45, bold ? 1 : 0);
        bytes(0x1B, 0x72, color == 2 ? 1 : 0);
    }

    public void addText(String text) {
        if (text == null) {
            return;
        }
        byte[] data = text.getBytes(StandardCharsets.ISO_8859_1);
        buffer.write(data, 0, data.length);
    }

    public void addFeedLine(int lines) {
        bytes(0x1B, 0x64, Math.max(0, Math.min(lines, 255)));
    }

    /**
     * 0 full cut, 1 partial cut (after feeding to the cutter).
     */
    public void addCut(int type) {
        bytes(0x1D, 0x56, type == 0 ? 65 : 66, 0);
    }

    /**
     * Pulse on drawer pin 0 or 1, on for time x 2 ms.
     */
    public void addOpenCashDrawer(int pin, int time) {
        int t = Math.max(0, Math.min(time, 255));
        bytes(0x1B, 0x70, pin == 0 ? 0 : 1, t, t);
    }

    /**
     * The image scaled to width x height, as 1-bit raster data (dark pixels print).
     */
    public void addImageDeflate(Bitmap bitmap, int width, int height) {
        Bitmap image = bitmap.getWidth() == width && bitmap.getHeight() == height
                ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, false);
        int bytesPerRow = (width + 7) / 8;
        bytes(0x1D, 0x76, 0x30, 0x00, bytesPerRow & 0xFF, (bytesPerRow >> 8) & 0xFF, height & 0xFF, (height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int xb = 0; xb < bytesPerRow; xb++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xb * 8 + bit;
                    if (x < width) {
                        int pixel = image.getPixel(x, y);
                        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                        if (Color.alpha(pixel) > 127 && luminance < 128) {
                            b |= 0x80 >> bit;
                        }
                    }
                }
                buffer.write(b);
            }
        }
    }

    public void clearCommandBuffer() {
        buffer.reset();
        bytes(0x1B, 0x40);
    }

    public byte[] getCommandBuffer() {
        return buffer.toByteArray();
    }
}
