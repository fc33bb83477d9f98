// Stand-in for the printer SDK class POSSDK.POSSDK_2 (not in the first commit): turns print
// operations into ESC/POS commands and writes them through a POSInterfaceAPI transport (USB or
// network). Each call answers POS_SUCCESS when the transport took every byte, else ERR_PROCESSING.
package POSSDK;

import POSAPI.POSInterfaceAPI;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

public class POSSDK_2 {
    public static final int POS_SUCCESS = 1000;
    public static final int ERR_PROCESSING = 1001;
    public static final int ERR_PARAM = 1002;
    private static final int WRITE_TIMEOUT_MS = 10000;

    private final POSInterfaceAPI posInterface;

    public POSSDK_2(POSInterfaceAPI posInterface) {
        this.posInterface = posInterface;
    }

    private int send(byte[] command) {
        if (posInterface == null) {
            return ERR_PROCESSING;
        }
        int written = posInterface.WriteBuffer(command, 0, command.length, WRITE_TIMEOUT_MS);
        return written == command.length ? POS_SUCCESS : ERR_PROCESSING;
    }

    /**
     * 0 left, 1 center, 2 right.
     */
    public int textStandardModeAlignment(int alignment) {
        if (alignment < 0 || alignment > 2) {
            return ERR_PARAM;
        }
        return send(new byte[]{0x1B, 0x61, (byte) alignment});
    }

    /**
     * fontType 0 standard, 1 compressed; fontStyle bit 0 bold, bit 1 underline, bit 2 reverse.
     */
    public int textSelectFont(int fontType, int fontStyle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1B);
        out.write(0x4D);
        out.write(fontType == 1 ? 1 : 0);
        out.write(0x1B);
        out.write(0x45);
        out.write((fontStyle & 1) != 0 ? 1 : 0);
        out.write(0x1B);
        out.write(0x2D);
        out.write((fontStyle & 2) != 0 ? 1 : 0);
        out.write(0x1D);
        out.write(0x42);
        out.write((fontStyle & 4) != 0 ? 1 : 0);
        return send(out.toByteArray());
    }

    /**
     * Character magnification 1..8 in each direction.
     */
    public int textSelectFontMagnifyTimes(int widthTimes, int heightTimes) {
        if (widthTimes < 1 || widthTimes > 8 || heightTimes < 1 || heightTimes > 8) {
            return ERR_PARAM;
        }
        return send(new byte[]{0x1D, 0x21, (byte) (((widthTimes - 1) << 4) | (heightTimes - 1))});
    }

    /**
     * Left margin in dots.
     */
    public int textSetLeftMargin(int left) {
        return send(new byte[]{0x1D, 0x4C, (byte) (left & 0xFF), (byte) ((left >> 8) & 0xFF)});
    }

    /**
     * Prints the first length bytes of text.
     */
    public int textPrint(byte[] text, int length) {
        if (text == null || length < 0 || length > text.length) {
            return ERR_PARAM;
        }
        byte[] data = new byte[length];
        System.arraycopy(text, 0, data, 0, length);
        return send(data);
    }

    /**
     * Prints the image as 1-bit raster data (dark pixels print).
     */
    public int imageStandardModeRasterPrint(Bitmap image) {
        if (image == null) {
            return ERR_PARAM;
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
        return send(out.toByteArray());
    }

    public int systemFeedLine(int lines) {
        return send(new byte[]{0x1B, 0x64, (byte) Math.max(0, Math.min(lines, 255))});
    }

    /**
     * mode 0 full cut, 1 partial cut; the paper is fed by feed dots first.
     */
    public int systemCutPaper(int mode, int feed) {
        return send(new byte[]{0x1D, 0x56, (byte) (mode == 0 ? 65 : 66), (byte) Math.max(0, Math.min(feed, 255))});
    }

    /**
     * Pulses drawer pin `drawer` (0 or 1): on for timeOn, off for timeOff (units of 2 ms).
     */
    public int cashdrawerOpen(int drawer, int timeOn, int timeOff) {
        if (drawer < 0 || drawer > 1) {
            return ERR_PARAM;
        }
        return send(new byte[]{0x1B, 0x70, (byte) drawer, (byte) Math.max(0, Math.min(timeOn, 255)),
                (byte) Math.max(0, Math.min(timeOff, 255))});
    }
}
