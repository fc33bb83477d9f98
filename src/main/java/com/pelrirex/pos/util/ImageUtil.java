package com.pelrirex.pos.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers for signatures, logos and coupons that travel as base64 PNG text.
 */
public class ImageUtil {

    /**
     * Widest image, in dots, that goes to a receipt printer.
     */
    private static final int MAX_PRINT_WIDTH = 500;

    /**
     * @return the decoded image, or null when the text is not a base64 image.
     */
    public static Bitmap convertToBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String convertToBase64(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Returns a new bitmap that fits the printer width, keeping the proportions. The given bitmap
     * is left as it is.
     */
    public static Bitmap resizeSignature(Bitmap bitmap) {
        if (bitmap.getWidth() <= MAX_PRINT_WIDTH) {
            return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (MAX_PRINT_WIDTH / (float) bitmap.getWidth())));
        return getResizedBitmap(bitmap, MAX_PRINT_WIDTH, height);
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Cuts off the empty margins (transparent or white) around what was drawn.
     */
    public static Bitmap trimBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = width, top = height, right = -1, bottom = -1;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[y * width + x];
                if (Color.alpha(pixel) != 0 && pixel != Color.WHITE) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (right < 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
