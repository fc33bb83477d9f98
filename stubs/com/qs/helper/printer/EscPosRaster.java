// Part of the stand-in for the printer library com.qs.helper.printer (not in the first commit): an
// image as ESC/POS GS v 0 raster data, scaled to the PrintService width when isFUll is set.
package com.qs.helper.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

public final class EscPosRaster {
    private EscPosRaster() {
    }

    public static byte[] of(Bitmap source) {
        Bitmap image = source;
        int maxWidth = PrintService.imageWidthDots();
        if (PrintService.isFUll || image.getWidth() > maxWidth) {
            int height = Math.max(1, image.getHeight() * maxWidth / Math.max(1, image.getWidth()));
            image = Bitmap.createScaledBitmap(image, maxWidth, height, false);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int bytesPerRow = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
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
                        int pixel = image.getPixel(x, y);
                        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                        if (Color.alpha(pixel) > 127 && luminance < 128) {
                            b |= 0x80 >> bit;
                        }
                    }
                }
                out.write(b);
            }
        }
        return out.toByteArray();
    }
}
