package com.pelrirex.pos.printer.starmicronic.localizereceipts;

import android.graphics.Typeface;

/**
 * English layout: monospace text, so the space-padded columns the receipt text is built with
 * stay aligned. 576-dot (80 mm) paper gets a larger size than 384-dot (58 mm) paper.
 */
public class EnglishReceipts extends ILocalizeReceipts {

    public EnglishReceipts(int languageCode, int paperSize) {
        super(languageCode, paperSize);
    }

    @Override
    public Typeface getTypeface() {
        return Typeface.MONOSPACE;
    }

    @Override
    public int getTextSize() {
        return getPaperSize() >= 576 ? 24 : 18;
    }
}
