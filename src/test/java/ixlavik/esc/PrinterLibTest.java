/*
 * Checks how PrinterLib.getBitmapData packs pixels one bit each, black as 1, for images whose
 * width is not a multiple of eight.
 */
package ixlavik.esc;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Raster data for an image printed on an ESC printer. */
@RunWith(RobolectricTestRunner.class)
public class PrinterLibTest {

    @Test
    public void imageWhosePixelCountIsNotAMultipleOfEightIsPacked() {
        int[] pixels = new int[5];
        Arrays.fill(pixels, Color.BLACK);
        byte[] data = PrinterLib.getBitmapData(Bitmap.createBitmap(pixels, 5, 1, Bitmap.Config.ARGB_8888));
        // Five black pixels fill the high bits of one byte, 11111000, which is 0xF8.
        assertArrayEquals(new byte[]{0x1F, 0x10, 1, 0, (byte) 0xF8}, Arrays.copyOf(data, 5));
    }

    @Test
    public void eachRowOfAnImageWhoseWidthIsNotAMultipleOfEightIsPrintedWhole() {
        int[] pixels = new int[24];
        Arrays.fill(pixels, 0, 12, Color.BLACK);
        Arrays.fill(pixels, 12, 24, Color.WHITE);
        byte[] data = PrinterLib.getBitmapData(Bitmap.createBitmap(pixels, 12, 2, Bitmap.Config.ARGB_8888));
        // Each 12-pixel row gets its own header and two bytes: the black row gives 0xFF then 0xF0,
        // its last four bits padding, and the white row gives 0 and 0.
        assertArrayEquals(new byte[]{0x1F, 0x10, 2, 0, (byte) 0xFF, (byte) 0xF0, 0x1F, 0x10, 2, 0, 0, 0},
                Arrays.copyOf(data, 12));
    }
}
