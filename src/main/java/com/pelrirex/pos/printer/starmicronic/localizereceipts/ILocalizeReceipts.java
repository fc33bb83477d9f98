package com.pelrirex.pos.printer.starmicronic.localizereceipts;

import android.graphics.Typeface;

/**
 * How receipt text is laid out for one language and paper width: the typeface and text size
 * that {@link com.pelrirex.pos.printer.starmicronic.functions.PrinterFunctions} renders raster
 * receipts with, and the paper width in dots.
 */
public abstract class ILocalizeReceipts {
    public static final int LANGUAGE_ENGLISH = 0;

    private final int languageCode;
    private final int paperSize;

    protected ILocalizeReceipts(int languageCode, int paperSize) {
        this.languageCode = languageCode;
        this.paperSize = paperSize;
    }

    /** Every language code is laid out as English; the app always passes 0. */
    public static ILocalizeReceipts createLocalizeReceipts(int language, int paperSize) {
        return new EnglishReceipts(language, paperSize);
    }

    public int getLanguageCode() {
        return languageCode;
    }

    public int getPaperSize() {
        return paperSize;
    }

    public abstract Typeface getTypeface();

    /** Body text size in pixels for this paper width. */
    public abstract int getTextSize();
}
