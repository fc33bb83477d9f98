/*
 * Pixel-level operations on Android bitmaps: sharpening with a 3x3 kernel, bicubic resizing,
 * rotation by an EXIF orientation code, and conversion to a dithered black-and-white image at
 * twice the size. Each public static method reads the source bitmap's pixels into an int array of
 * packed ARGB values. It then computes a new array and wraps it in a fresh ARGB_8888 bitmap. The
 * methods share no state and need no call order.
 */
package com.zenvavia.printer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;

import app.helpers.HelperUtils;

/**
 * Holds only static methods and no fields, so no result depends on earlier calls.
 */
public class Utility {

	
	/**
	 * Sharpens with one of two 3x3 kernels chosen by iType. 2 selects [1 -2 1; -2 8 -2; 1 -2 1]
	 * divided by 4; any other value selects centre 13 with -1 on all eight neighbours, divided by
	 * 5. Both kernels sum to 1, so a flat area keeps its colour. The one-pixel border is copied
	 * unchanged and each pixel keeps the centre alpha.
	 */
	public static Bitmap createSharpenedImage(Bitmap bmOriginal, int iType)
    {
        int iWidth = bmOriginal.getWidth();
        int iHeight = bmOriginal.getHeight();
        int lim = iWidth * iHeight;
        int irgbOriginal[] = new int[lim];
        int irgbNew[] = new int[lim];
        int i1, i2, i3, i4, i5, i6, i7, i8, i9;
        // With the stride set to the width, row y starts at offset y * iWidth, which all the index
        // arithmetic below assumes.
        bmOriginal.getPixels(irgbOriginal, 0, bmOriginal.getWidth(), 0, 0, bmOriginal.getWidth(), bmOriginal.getHeight());

        // copy the first and the last row unchanged
        for (int i = 0; i < iWidth; i++) {
            irgbNew[i] = irgbOriginal[i];
            // iLast comes from HelperUtils.addThenScale and is used as the index of column i in
            // the last row.
            int iLast = HelperUtils.addThenScale(iHeight, -1, iWidth, i);
            irgbNew[iLast] = irgbOriginal[iLast];
        }

        // The left and right columns of the inner rows are copied too, so the kernel loop below
        // only visits pixels whose eight neighbours all lie inside the image.
        for (int i = 1; i < iHeight - 1; i++) {
            irgbNew[i * iWidth] = irgbOriginal[i * iWidth];
            irgbNew[(i + 1) * iWidth - 1] = irgbOriginal[(i + 1) * iWidth - 1];
        }

        for (int y = 1; y < iHeight - 1; y++) {
            for (int x = 1; x < iWidth - 1; x++) {

                // iType is tested per pixel; any value except 2 takes the second kernel.
                if (iType == 2) {

                    i1 = irgbOriginal[(y - 1) * iWidth + (x - 1)];
                    i2 = irgbOriginal[(y - 1) * iWidth + x];
                    i3 = irgbOriginal[(y - 1) * iWidth + (x + 1)];

                    i4 = irgbOriginal[y * iWidth + (x - 1)];
                    i5 = irgbOriginal[y * iWidth + x];
                    i6 = irgbOriginal[y * iWidth + (x + 1)];

                    // i7 to i9 are three consecutive entries starting at iBelow, which the code
                    // uses as row y + 1, column x - 1, mirroring i1 to i3 above.
                    int iBelow = HelperUtils.addThenScale(y, 1, iWidth, x - 1);
                    i7 = irgbOriginal[iBelow];
                    i8 = irgbOriginal[iBelow + 1];
                    i9 = irgbOriginal[iBelow + 2];

                    // 255 << 24 is 0xFF000000, so only the centre pixel's alpha byte is carried
                    // into the result.
                    int iAlpha = (i5) & (255 << 24);

                    // Each term extracts green and scales it by shifting: (p >> 7) & 0x1FE is
                    // green * 2 and (p >> 5) & 0x7F8 is green * 8. This gives corners +1, edge
                    // neighbours -2 and centre +8. For a flat green of 100 the sum is 4*100 -
                    // 8*100 + 800 = 400.
                    int iG = ((((i1) >> 8) & 0xFF) - (((i2) >> 7) & 0x1FE)
                            + (((i3) >> 8) & 0xFF) - (((i4) >> 7) & 0x1FE)
                            + (((i5) >> 5) & 0x7F8) - (((i6) >> 7) & 0x1FE)
                            + (((i7) >> 8) & 0xFF) - (((i8) >> 7) & 0x1FE)
                            + (((i9) >> 8) & 0xFF));

                    // Same weights on the red byte, with every shift moved up by 8 bits.
                    int iR = ((((i1) >> 16) & 0xFF) - (((i2) >> 15) & 0x1FE)
                            + (((i3) >> 16) & 0xFF) - (((i4) >> 15) & 0x1FE)
                            + (((i5) >> 13) & 0x7F8) - (((i6) >> 15) & 0x1FE)
                            + (((i7) >> 16) & 0xFF) - (((i8) >> 15) & 0x1FE)
                            + (((i9) >> 16) & 0xFF));

                    i5 = irgbOriginal[y * iWidth + x];

                    // Blue sits in the low byte, so it is masked directly and multiplied instead
                    // of shifted.
                    int iB = (((i5) & 0xFF) * 8 + ((i1) & 0xFF) - ((i2) & 0xFF) * 2
                            + ((i3) & 0xFF) - ((i4) & 0xFF) * 2
                            - ((i6) & 0xFF) * 2 + ((i7) & 0xFF)
                            - ((i8) & 0xFF) * 2 + ((i9) & 0xFF));
                    // The weights sum to 4, so the shift by 2 restores the scale: the flat example
                    // gives 400 >> 2 = 100. A negative sum shifts arithmetically and is then
                    // clamped to 0; a sum above 255 at a bright edge is clamped to 255.
                    iB >>= 2;
                    if (iB < 0) {
                        iB = 0;
                    }
                    if (iB > 255) {
                        iB = 255;
                    }
                    iG >>= 2;
                    if (iG < 0) {
                        iG = 0;
                    }
                    if (iG > 255) {
                        iG = 255;
                    }
                    iR >>= 2;
                    if (iR < 0) {
                        iR = 0;
                    }
                    if (iR > 255) {
                        iR = 255;
                    }

                    // All three channels are clamped to 0..255 first, so the ORs cannot spill into
                    // a neighbouring byte.
                    irgbNew[y * iWidth + x] = iAlpha | (iR << 16) | (iG << 8) | iB;
                } else {
                    i1 = irgbOriginal[(y - 1) * iWidth + (x - 1)];
                    i2 = irgbOriginal[(y - 1) * iWidth + x];
                    i3 = irgbOriginal[(y - 1) * iWidth + (x + 1)];

                    i4 = irgbOriginal[y * iWidth + (x - 1)];
                    i5 = irgbOriginal[y * iWidth + x];
                    i6 = irgbOriginal[y * iWidth + (x + 1)];

                    int iBelow = HelperUtils.addThenScale(y, 1, iWidth, x - 1);
                    i7 = irgbOriginal[iBelow];
                    i8 = irgbOriginal[iBelow + 1];
                    i9 = irgbOriginal[iBelow + 2];

                    int iAlpha = (i5) & (255 << 24);

                    // Here iG is the sum of the eight neighbours' green minus 8 times the centre
                    // green; it becomes the final value further down.
                    int iG = (((((i1) >> 8) & 0xFF) + (((i2) >> 8) & 0xFF) +
                            (((i3) >> 8) & 0xFF) +
                            (((i4) >> 8) & 0xFF)) -
                            ((((i5) >> 5) & 0x7F8)) +
                            (((((i6) >> 8) & 0xFF) + (((i7) >> 8) & 0xFF) +
                                    (((i8) >> 8) & 0xFF) +
                                    (((i9) >> 8) & 0xFF))
                            ));

                    int iR = (((((i1) >> 16) & 0xFF) + (((i2) >> 16) & 0xFF) +
                            (((i3) >> 16) & 0xFF) +
                            (((i4) >> 16) & 0xFF)) -
                            ((((i5) >> 13) & 0x7F8)) +
                            (((((i6) >> 16) & 0xFF) + (((i7) >> 16) & 0xFF) +
                                    (((i8) >> 16) & 0xFF) +
                                    (((i9) >> 16) & 0xFF))
                            ));

                    i5 = irgbOriginal[y * iWidth + x];

                    // This expands to 13 * centre minus the eight neighbours, because 5c - (sum -
                    // 8c) is 13c - sum.
                    int iB = ((5 * (((i5) & 0xFF)) - (((i1) & 0xFF) + ((i2) & 0xFF) + ((i3) & 0xFF) + ((i4) & 0xFF) - ((i5) & 0xFF) * 8 + ((i6) & 0xFF) + ((i7) & 0xFF) + ((i8) & 0xFF) + ((i9) & 0xFF))));

                    // Dividing by 5, the sum of the weights, keeps flat areas unchanged: a flat
                    // 100 gives (1300 - 800) / 5 = 100. Integer division truncates toward zero,
                    // and negative values are clamped to 0 anyway.
                    iB /= 5;
                    if (iB < 0) {
                        iB = 0;
                    }
                    if (iB > 255) {
                        iB = 255;
                    }
                    // 5 * centre - (sum - 8 * centre) is the same 13c - sum form as blue, then
                    // divided by 5.
                    iG = ((((i5) >> 8) & 0xFF) * 5 - iG) / 5;
                    if (iG < 0) {
                        iG = 0;
                    }
                    if (iG > 255) {
                        iG = 255;
                    }
                    iR = ((((i5) >> 16) & 0xFF) * 5 - iR) / 5;
                    if (iR < 0) {
                        iR = 0;
                    }
                    if (iR > 255) {
                        iR = 255;
                    }

                    irgbNew[y * iWidth + x] = iAlpha | (iR << 16) | (iG << 8) | iB;
                }
            }
        }
        // The result is built as ARGB_8888 whatever config the source bitmap had.
        return Bitmap.createBitmap(irgbNew, iWidth, iHeight, Bitmap.Config.ARGB_8888);

    }



    /**
     * Resizes to iNewWidth x iNewHeight by bicubic interpolation. Each output pixel maps back to a
     * source position and takes the 4x4 source block around it, with indices clamped at the edges.
     * Each column is interpolated vertically, then the four column results horizontally. Each
     * channel uses the cubic through the samples at offsets -1, 0, 1 and 2, so an offset of 0
     * returns the sample itself. Source alpha is dropped.
     */
    public static Bitmap createBicubicResized(Bitmap image, int iNewWidth, int iNewHeight)
    {
        int iWidth = image.getWidth();
        int iHeight = image.getHeight();

        float a, b;
        // xInc and yInc are source pixels per output pixel: above 1 shrinks the image, below 1
        // enlarges it.
        float xInc = iWidth / (float) iNewWidth;
        float yInc = iHeight / (float) iNewHeight;
        int r, g, bl, oldPx, x1pos, y1pos;
        float c5, c6, c7, c8;
        int xMinx, xPlusx, xPlusTwox;
        int yMinx, yPlusx, yPlusTwox;
        // blue, green and red of the 4x4 neighbourhood, indexed [row][column]
        int b00, g00, r00, b01, g01, r01, b02, g02, r02, b03, g03, r03;
        int b10, g10, r10, b11, g11, r11, b12, g12, r12, b13, g13, r13;
        int b20, g20, r20, b21, g21, r21, b22, g22, r22, b23, g23, r23;
        int b30, g30, r30, b31, g31, r31, b32, g32, r32, b33, g33, r33;

        int[] aPix = new int[iWidth * iHeight];
        // aPxN holds the vertical results for the four columns, laid out as 3 * column + channel,
        // with blue at 0, green at 1 and red at 2.
        int[] aPxN = new int[3 * 4];

        int[] pixels = new int[iNewWidth * iNewHeight];

        image.getPixels(aPix, 0, image.getWidth(),
                0, 0, image.getWidth(), image.getHeight());

        for (int i = 0; i < iNewHeight; i++)
        {
            for (int j = 0; j < iNewWidth; j++)
            {
                // x1pos is the source column at or left of the mapped position and a is the
                // fractional offset past it. For 100 pixels shrunk to 40, j = 3 gives x1pos = 300
                // / 40 = 7 and a = 3 * 2.5 - 7 = 0.5.
                x1pos = iWidth * j / iNewWidth;
                y1pos = iHeight * i / iNewHeight;
                a = j * xInc - x1pos;
                // c5 and c6 are a squared and cubed, c7 and c8 the same powers of b; every channel
                // reuses them.
                c5 = a * a;
                c6 = c5 * a;
                b = i * yInc - y1pos;
                c7 = b * b;
                c8 = c7 * b;

                // Neighbour indices are clamped into the image, so at the borders the edge row or
                // column is repeated rather than read from outside aPix.
                xMinx = (x1pos < 1 ? 0 : x1pos - 1);
                xPlusx = ((x1pos + 1) >= iWidth ? (iWidth - 1) : x1pos + 1);
                xPlusTwox = ((x1pos + 2) >= iWidth ? (iWidth - 1) : x1pos + 2);

                yMinx = (y1pos < 1 ? 0 : y1pos - 1);
                yPlusx = ((y1pos + 1) >= iHeight ? (iHeight - 1) : y1pos + 1);
                yPlusTwox = ((y1pos + 2) >= iHeight ? (iHeight - 1) : y1pos + 2);

                b00 = aPix[yMinx * iWidth + xMinx] & 0x000000FF;
                g00 = (aPix[yMinx * iWidth + xMinx] >> 8) & 0x000000FF;
                r00 = (aPix[yMinx * iWidth + xMinx] >> 16) & 0x000000FF;

                b01 = aPix[yMinx * iWidth + x1pos] & 0x000000FF;
                g01 = (aPix[yMinx * iWidth + x1pos] >> 8) & 0x000000FF;
                r01 = (aPix[yMinx * iWidth + x1pos] >> 16) & 0x000000FF;

                b02 = aPix[yMinx * iWidth + xPlusx] & 0x000000FF;
                g02 = (aPix[yMinx * iWidth + xPlusx] >> 8) & 0x000000FF;
                r02 = (aPix[yMinx * iWidth + xPlusx] >> 16) & 0x000000FF;

                b03 = aPix[yMinx * iWidth + xPlusTwox] & 0x000000FF;
                g03 = (aPix[yMinx * iWidth + xPlusTwox] >> 8) & 0x000000FF;
                r03 = (aPix[yMinx * iWidth + xPlusTwox] >> 16) & 0x000000FF;


                b10 = aPix[y1pos * iWidth + xMinx] & 0x000000FF;
                g10 = (aPix[y1pos * iWidth + xMinx] >> 8) & 0x000000FF;
                r10 = (aPix[y1pos * iWidth + xMinx] >> 16) & 0x000000FF;

                b11 = aPix[y1pos * iWidth + x1pos] & 0x000000FF;
                g11 = (aPix[y1pos * iWidth + x1pos] >> 8) & 0x000000FF;
                r11 = (aPix[y1pos * iWidth + x1pos] >> 16) & 0x000000FF;

                b12 = aPix[y1pos * iWidth + xPlusx] & 0x000000FF;
                g12 = (aPix[y1pos * iWidth + xPlusx] >> 8) & 0x000000FF;
                r12 = (aPix[y1pos * iWidth + xPlusx] >> 16) & 0x000000FF;

                b13 = aPix[y1pos * iWidth + xPlusTwox] & 0x000000FF;
                g13 = (aPix[y1pos * iWidth + xPlusTwox] >> 8) & 0x000000FF;
                r13 = (aPix[y1pos * iWidth + xPlusTwox] >> 16) & 0x000000FF;

                b20 = aPix[yPlusx * iWidth + xMinx] & 0x000000FF;
                g20 = (aPix[yPlusx * iWidth + xMinx] >> 8) & 0x000000FF;
                r20 = (aPix[yPlusx * iWidth + xMinx] >> 16) & 0x000000FF;

                b21 = aPix[yPlusx * iWidth + x1pos] & 0x000000FF;
                g21 = (aPix[yPlusx * iWidth + x1pos] >> 8) & 0x000000FF;
                r21 = (aPix[yPlusx * iWidth + x1pos] >> 16) & 0x000000FF;

                b22 = aPix[yPlusx * iWidth + xPlusx] & 0x000000FF;
                g22 = (aPix[yPlusx * iWidth + xPlusx] >> 8) & 0x000000FF;
                r22 = (aPix[yPlusx * iWidth + xPlusx] >> 16) & 0x000000FF;

                b23 = aPix[yPlusx * iWidth + xPlusTwox] & 0x000000FF;
                g23 = (aPix[yPlusx * iWidth + xPlusTwox] >> 8) & 0x000000FF;
                r23 = (aPix[yPlusx * iWidth + xPlusTwox] >> 16) & 0x000000FF;

                b30 = aPix[yPlusTwox * iWidth + xMinx] & 0x000000FF;
                g30 = (aPix[yPlusTwox * iWidth + xMinx] >> 8) & 0x000000FF;
                r30 = (aPix[yPlusTwox * iWidth + xMinx] >> 16) & 0x000000FF;

                b31 = aPix[yPlusTwox * iWidth + x1pos] & 0x000000FF;
                g31 = (aPix[yPlusTwox * iWidth + x1pos] >> 8) & 0x000000FF;
                r31 = (aPix[yPlusTwox * iWidth + x1pos] >> 16) & 0x000000FF;

                b32 = aPix[yPlusTwox * iWidth + xPlusx] & 0x000000FF;
                g32 = (aPix[yPlusTwox * iWidth + xPlusx] >> 8) & 0x000000FF;
                r32 = (aPix[yPlusTwox * iWidth + xPlusx] >> 16) & 0x000000FF;

                b33 = aPix[yPlusTwox * iWidth + xPlusTwox] & 0x000000FF;
                g33 = (aPix[yPlusTwox * iWidth + xPlusTwox] >> 8) & 0x000000FF;
                r33 = (aPix[yPlusTwox * iWidth + xPlusTwox] >> 16) & 0x000000FF;

                // vertical interpolation of each column and channel
                aPxN[0] = (int) ((((b10 - b20) * 3 - b00 + b30) * c8 + ((b20 - b10 - b10 + b00) * 3 * c7 + (b20 * 6 - b10 * 3 - b00 * 2 - b30) * b)) / 6.0f + b10);
                aPxN[1] = (int) ((((g10 - g20) * 3 - g00 + g30) * c8 + ((g20 - g10 - g10 + g00) * 3 * c7 + (g20 * 6 - g10 * 3 - g00 * 2 - g30) * b)) / 6.0f + g10);
                aPxN[2] = (int) ((((r10 - r20) * 3 - r00 + r30) * c8 + ((r20 - r10 - r10 + r00) * 3 * c7 + (r20 * 6 - r10 * 3 - r00 * 2 - r30) * b)) / 6.0f + r10);

                aPxN[3] = (int) ((((b11 - b21) * 3 - b01 + b31) * c8 + ((b21 - b11 - b11 + b01) * 3 * c7 + (b21 * 6 - b11 * 3 - b01 * 2 - b31) * b)) / 6.0f + b11);
                aPxN[4] = (int) ((((g11 - g21) * 3 - g01 + g31) * c8 + ((g21 - g11 - g11 + g01) * 3 * c7 + (g21 * 6 - g11 * 3 - g01 * 2 - g31) * b)) / 6.0f + g11);
                aPxN[5] = (int) ((((r11 - r21) * 3 - r01 + r31) * c8 + ((r21 - r11 - r11 + r01) * 3 * c7 + (r21 * 6 - r11 * 3 - r01 * 2 - r31) * b)) / 6.0f + r11);

                aPxN[6] = (int) ((((b12 - b22) * 3 - b02 + b32) * c8 + ((b22 - b12 - b12 + b02) * 3 * c7 + (b22 * 6 - b12 * 3 - b02 * 2 - b32) * b)) / 6.0f + b12);
                aPxN[7] = (int) ((((g12 - g22) * 3 - g02 + g32) * c8 + ((g22 - g12 - g12 + g02) * 3 * c7 + (g22 * 6 - g12 * 3 - g02 * 2 - g32) * b)) / 6.0f + g12);
                aPxN[8] = (int) ((((r12 - r22) * 3 - r02 + r32) * c8 + ((r22 - r12 - r12 + r02) * 3 * c7 + (r22 * 6 - r12 * 3 - r02 * 2 - r32) * b)) / 6.0f + r12);

                aPxN[9] = (int) ((((b13 - b23) * 3 - b03 + b33) * c8 + ((b23 - b13 - b13 + b03) * 3 * c7 + (b23 * 6 - b13 * 3 - b03 * 2 - b33) * b)) / 6.0f + b13);
                aPxN[10] = (int) ((((g13 - g23) * 3 - g03 + g33) * c8 + ((g23 - g13 - g13 + g03) * 3 * c7 + (g23 * 6 - g13 * 3 - g03 * 2 - g33) * b)) / 6.0f + g13);
                aPxN[11] = (int) ((((r13 - r23) * 3 - r03 + r33) * c8 + ((r23 - r13 - r13 + r03) * 3 * c7 + (r23 * 6 - r13 * 3 - r03 * 2 - r33) * b)) / 6.0f + r13);

                // horizontal interpolation of the column results
                r = (int) ((((aPxN[5] - aPxN[8]) * 3 - aPxN[2] + aPxN[11]) * c6 + ((aPxN[8] - aPxN[5] - aPxN[5] + aPxN[2]) * 3 * c5 + (aPxN[8] * 6 - aPxN[5] * 3 - aPxN[2] * 2 - aPxN[11]) * a)) / 6.0f + aPxN[5]);
                if (r > 255)
                    r = 255;

                if (r < 0)
                    r = 0;

                // Row-major output index. The channels are packed into this slot one at a time,
                // each shifted left by 8 bits: red first, then green, then blue.
                oldPx = j + i * iNewWidth;

                pixels[oldPx] = r;

                g = (int) ((((aPxN[4] - aPxN[7]) * 3 - aPxN[1] + aPxN[10]) * c6 + ((aPxN[7] - aPxN[4] - aPxN[4] + aPxN[1]) * 3 * c5 + (aPxN[7] * 6 - aPxN[4] * 3 - aPxN[1] * 2 - aPxN[10]) * a)) / 6.0f + aPxN[4]);
                if (g > 255)
                    g = 255;
                if (g < 0)
                    g = 0;

                pixels[oldPx] = (pixels[oldPx] << 8) + g;

                bl = (int) ((((aPxN[3] - aPxN[6]) * 3 - aPxN[0] + aPxN[9]) * c6 + ((aPxN[6] - aPxN[3] - aPxN[3] + aPxN[0]) * 3 * c5 + (aPxN[6] * 6 - aPxN[3] * 3 - aPxN[0] * 2 - aPxN[9]) * a)) / 6.0f + aPxN[3]);
                if (bl > 255)
                    bl = 255;
                if (bl < 0)
                    bl = 0;

                pixels[oldPx] = (pixels[oldPx] << 8) + bl;

                // The OR sets alpha to 255, so every output pixel is opaque whatever the source
                // alpha was.
                pixels[oldPx] = pixels[oldPx] | 0xFF000000;
            }

        }
        return Bitmap.createBitmap(pixels, iNewWidth, iNewHeight, Bitmap.Config.ARGB_8888);

    }

    /**
     * Rotates by the EXIF orientation code in val. ORIENTATION_ROTATE_90 turns a quarter
     * clockwise, ORIENTATION_ROTATE_180 a half turn, and ORIENTATION_ROTATE_270 a quarter
     * counter-clockwise; quarter turns swap width and height. Any other code, or an exception
     * while copying, returns the given bitmap itself.
     */
    public static Bitmap rotate(Bitmap bitmap, int val) {
        Bitmap rotateBitmap = bitmap;
        switch (val) {
            case ExifInterface.ORIENTATION_ROTATE_90: {
                int from = 0;
                int iWidth = bitmap.getWidth();
                int iHeight = bitmap.getHeight();
                int lim = iWidth * iHeight;
                int irgbOriginal[] = new int[lim];
                int irgbNew[] = new int[lim];
                try {
                    bitmap.getPixels(irgbOriginal, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    // Source row i fills output column iHeight - 1 - i, stepping down the output
                    // rows by adding iHeight, the output width. For a 3x2 source, pixel (row 0,
                    // column 0) lands at index 1, the top-right of the 2x3 result.
                    from = iHeight - 1;
                    for (int i = 0; i < iHeight; ++i) {
                        int to = from;
                        for (int j = 0; j < iWidth; ++j) {
                            irgbNew[to] = irgbOriginal[i * iWidth + j];
                            to += iHeight;
                        }
                        from--;
                    }

                    rotateBitmap = Bitmap.createBitmap(irgbNew, iHeight, iWidth, Bitmap.Config.ARGB_8888);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case ExifInterface.ORIENTATION_ROTATE_180: {
                int iWidth = bitmap.getWidth();
                int iHeight = bitmap.getHeight();
                int lim = iWidth * iHeight;
                int irgbOriginal[] = new int[lim];
                int irgbNew[] = new int[lim];
                try {
                    bitmap.getPixels(irgbOriginal, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

                    // Writing the source pixels in reverse order mirrors both axes, which is a
                    // half turn; the size stays the same.
                    int to = lim-1;
                    for(int i = 0; i < iHeight; ++i) {
                        for(int j = 0; j < iWidth; ++j) {
                            irgbNew[to--] = irgbOriginal[i*iWidth+j];
                        }
                    }
                    rotateBitmap = Bitmap.createBitmap(irgbNew, iWidth, iHeight, Bitmap.Config.ARGB_8888);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_270: {
                int iWidth = bitmap.getWidth();
                int iHeight = bitmap.getHeight();
                int lim = iWidth * iHeight;
                int irgbOriginal[] = new int[lim];
                int irgbNew[] = new int[lim];
                try {
                    bitmap.getPixels(irgbOriginal, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    // Source row i fills output column i from the bottom up. It starts in the last
                    // output row at (iWidth - 1) * iHeight + i and subtracts the output width
                    // iHeight per source column, so pixel (row 0, column 0) lands bottom-left.
                    int from = (iWidth - 1) * iHeight;
                    for (int i = 0; i < iHeight; ++i) {
                        int to = from;
                        for (int j = 0; j < iWidth; ++j) {
                            irgbNew[to] = irgbOriginal[i * iWidth + j];
                            to -= iHeight;
                        }
                        from++;
                    }

                    rotateBitmap = Bitmap.createBitmap(irgbNew, iHeight, iWidth, Bitmap.Config.ARGB_8888);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
        }

        return rotateBitmap;
    }


	/**
	 * Returns a two-colour image at 2*width x 2*height: luminance adjusted by type, error-diffused
	 * to black and white, each dot drawn as a 2x2 block. width and height must match the bitmap.
	 * getPixels reads the whole bitmap with its own width as stride, while the loops index with
	 * width.
	 */
	public static Bitmap convertArgbToGrayscale(Bitmap image, int width, int height, int type){
			  int[] pixels = new int[width * height];
			  try{
				  // If anything in this block throws, the exception is only printed. The 2x2
				  // expansion still runs on whatever the array holds, where any value other than 1
				  // becomes white.
				  image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
				  for (int y = 0; y < height; y++){
					  for (int x = 0; x < width; x++){
						  int pixel = pixels[width * y + x];				  				  
						  int r = (pixel >> 16) & 0xFF;
						  int g = (pixel >> 8) & 0xFF;
						  int b = pixel & 0xFF;
						  // Rec. 601 luma weights turn the colour into one gray level from 0 to
						  // 255; alpha is ignored.
						  float avg = b * 0.114f + (g * 0.587f + r * 0.299f);
						  int val = 0;
						  // type 128 leaves the level unchanged. Below 128 the level is scaled by
						  // 1 + (128 - type) / 128, so type 64 turns 100 into 150 and type 0
						  // doubles it. Above 128 the level is scaled by type / 128 and lowered by
						  // 2 * (type - 128), so type 192 turns 100 into 150 - 128 = 22.
						  if(type <= 128){
							  val = (int) ((avg) * ((128-(float)type)/128 + 1));							  
						  }else{
							  val = (int) ((avg * (type)/128)-(2*(type-128)));
						  }
						  if(val<0)
							  val = 0;
						  if(val>255)
							  val = 255;
						  // The clamped level overwrites the packed colour in place; from here on
						  // the array holds gray levels, not ARGB.
						  pixels[width * y + x] = val;						
					  }
				  }
			  	// error diffusion: 1 marks a black dot, 0 a white one
			  	for (int y = 0; y < height; y++){
				  for (int x = 0; x < width; x++){
					  final int pixel = pixels[width * y + x];
				      int error;
				      // Levels above 127 become white (0) and the rest black (1). The error is how
				      // far the dot missed, clipped so a white dot passes on only darkening and a
				      // black dot only lightening. A level already pushed past 0..255 therefore
				      // adds no further error.
				      if(pixel > 127){
				          pixels[width * y + x] = 0;
				          error = pixel - 255;
				          if(error > 0){
				              error = 0;
				          }
				      }else{
				    	  pixels[width * y + x] = 1;
				    	  error = pixel;
				    	  if(error < 0){
				    	      error = 0;
				    	  }
				      }	
				      // Error goes only to pixels not yet visited, so the 0 and 1 marks already
				      // written are never changed. Each share is error * w / 32, rounded by adding
				      // 16 before the arithmetic shift. The weights 5, 3 / 2, 4, 5, 4, 2 / 2, 3, 2
				      // sum to 32, the Sierra pattern. Error 100 gives the right neighbour (500 +
				      // 16) >> 5 = 16.
				      if(x < width-1){
				    	final int index = y*width + x;
				        int newpixel = (pixels[index+1]+((5*error+16)>>5));
				        pixels[y*width + x+1] = newpixel;
				        if(x < width-2){
				          newpixel = (pixels[index+2]+((error*3+16)>>5));
				          pixels[y*width + x+2] = newpixel;					          
				        }
				      }
				      
				      if(y < height-1){				        				        				
				        // Bounds checks drop shares that would fall outside the image, so near the
				        // edges less than the full error is passed on.
				        if(x > 0){ 
				          if(x > 1){
				            pixels[(y+1)*width + x-2] = (pixels[(y+1)*width + x-2] + ((2*error+16)>>5));
				          }
				          pixels[(y+1)*width + x-1] = (pixels[(y+1)*width + x-1] + ((4*error+16)>>5));											        				          
				        }
				        
				        pixels[(y+1)*width + x] = (pixels[(y+1)*width + x] + ((5*error+16)>>5));
				        if(x < width-1){
				          pixels[(y+1)*width + x+1] = (pixels[(y+1)*width + x+1] + ((4*error+16)>>5));
				          if(x < width-2){
				        	pixels[(y+1)*width + x+2] = (pixels[(y+1)*width + x+2] + ((2*error+16)>>5));
				          }
				        }
				      }
				      // Third row of the pattern, applied only when two rows remain below.
				      if(y < height-2){				        				        				        				        
				        if(x != 0){ 
				          pixels[(y+2)*width + x-1] = (pixels[(y+2)*width + x-1] + ((2*error+16)>>5));
				        }
				        
				        pixels[(y+2)*width + x] = (pixels[(y+2)*width + x] + ((3*error+16)>>5));
				        if(x < width-1){
				          pixels[(y+2)*width + x+1] = (pixels[(y+2)*width + x+1] + ((2*error+16)>>5));
				        }
				      }				      				      
					  
				  }
			  	}				  
			  }catch(Exception e){
				  System.out.println("convertArgbToGrayscale exception : "+e.getLocalizedMessage());					  
				}
			  
			// Four output pixels per source pixel, in output rows 2 * width long.
			int resultPixels[] = new int[width * height * 4];
			
			// every source pixel becomes a 2x2 block
			for (int y = 0; y < height; y++){
				  for (int x = 0; x < width; x++){
					  int pixel = pixels[width * y + x];
					  if(pixel == 1){
						  // Top-left of the block is output row 2y, column 2x; the other three add
						  // 1 to the row, the column or both.
						  resultPixels[(2*y)*2*width + (2*x)] = Color.BLACK;
						  resultPixels[(2*y)*2*width + (2*x+1)] = Color.BLACK;
						  resultPixels[(2*y+1)*2*width + (2*x)] = Color.BLACK;
						  resultPixels[(2*y+1)*2*width + (2*x+1)] = Color.BLACK;
					  }else{
						  resultPixels[(2*y)*2*width + (2*x)] = Color.WHITE;
						  resultPixels[(2*y)*2*width + (2*x+1)] = Color.WHITE;
						  resultPixels[(2*y+1)*2*width + (2*x)] = Color.WHITE;
						  resultPixels[(2*y+1)*2*width + (2*x+1)] = Color.WHITE;
					  }
					  
				  }
			  	}			  			
			
			
			// The result is twice the input in both directions and fully opaque, since Color.BLACK
			// and Color.WHITE have alpha 255.
			return Bitmap.createBitmap(resultPixels, 2*width, 2*height, Bitmap.Config.ARGB_8888);
		
	}
	
}
