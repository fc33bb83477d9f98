package com.pelrirex.pos.printer.snbc;

import POSSDK.POSSDK_2;

import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;

/**
 * Print steps for an SNBC printer in standard mode. Text goes out in GB18030, the encoding the
 * callers measure textLen in.
 */
public class SNBCUtil {
    private static final int FEED_LINES = 5;
    private static final int CUT_FULL = 0;

    /**
     * Sets alignment, font and magnification, then prints textLen bytes of the text. left, top and
     * fontWidth only apply in page mode, which this printer is not put in. The result of the text
     * print (POS_SUCCESS when it went out).
     */
    public int printText(POSSDK_2 pos, int fontType, String text, int textLen, int printMode, int fontStyle,
                         int alignment, int left, int top, int fontWidth, int widthTimes, int heightTimes)
            throws UnsupportedEncodingException {
        pos.textStandardModeAlignment(alignment);
        pos.textSelectFont(fontType, fontStyle);
        pos.textSelectFontMagnifyTimes(widthTimes, heightTimes);
        byte[] data = text.getBytes("GB18030");
        return pos.textPrint(data, Math.min(textLen, data.length));
    }

    public int printImage(POSSDK_2 pos, Bitmap image) {
        return pos.imageStandardModeRasterPrint(image);
    }

    public int feedPaper(POSSDK_2 pos) {
        return pos.systemFeedLine(FEED_LINES);
    }

    public int cutPaper(POSSDK_2 pos) {
        return pos.systemCutPaper(CUT_FULL, 0);
    }
}
