// Stand-in for the PAX POSLink SDK class com.pax.poslink.print.PrintDataConverter (not in the first
// commit): renders POSLink print data to a receipt bitmap. Print data is text, one line per '\n';
// a line of the form "[BARCODE],type,size,length,data" is a barcode drawn with the bundled
// PrintBarcode; a line starting with "[CENTER]" or "[RIGHT]" is aligned so, "[BOLD]" is bold.
package com.pax.poslink.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class PrintDataConverter {

    public static class BarcodeParser {
        public static final String TAG = "[BARCODE]";

        public static class BarcodeFormatException extends Exception {
            public BarcodeFormatException(String message) {
                super(message);
            }
        }

        static void check(String line) throws BarcodeFormatException {
            if (line.split(",").length < 5) {
                throw new BarcodeFormatException("Barcode Format Invalid: " + line);
            }
        }
    }

    /**
     * One parsed line of print data.
     */
    public static class PrintLine {
        public final String text;
        public final boolean barcode;
        public final Paint.Align align;
        public final boolean bold;

        PrintLine(String text, boolean barcode, Paint.Align align, boolean bold) {
            this.text = text;
            this.barcode = barcode;
            this.align = align;
            this.bold = bold;
        }
    }

    public static List<PrintLine> parse(String data) throws PrintDataException, BarcodeParser.BarcodeFormatException {
        if (data == null) {
            throw new PrintDataException("Print data is null");
        }
        List<PrintLine> lines = new ArrayList<>();
        for (String raw : data.split("\n", -1)) {
            String line = raw;
            Paint.Align align = Paint.Align.LEFT;
            boolean bold = false;
            boolean changed = true;
            while (changed) {
                changed = false;
                if (line.startsWith("[CENTER]")) {
                    align = Paint.Align.CENTER;
                    line = line.substring(8);
                    changed = true;
                } else if (line.startsWith("[RIGHT]")) {
                    align = Paint.Align.RIGHT;
                    line = line.substring(7);
                    changed = true;
                } else if (line.startsWith("[BOLD]")) {
                    bold = true;
                    line = line.substring(6);
                    changed = true;
                }
            }
            if (line.startsWith(BarcodeParser.TAG)) {
                BarcodeParser.check(line);
                lines.add(new PrintLine(line, true, align, bold));
            } else {
                lines.add(new PrintLine(line, false, align, bold));
            }
        }
        return lines;
    }

    public static Bitmap convertPrintDataToBitmap(Context context, List<PrintLine> lines, int width, Typeface typeface)
            throws PrintDataException {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(24);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        int lineHeight = 30;
        List<Bitmap> barcodes = new ArrayList<>();
        int height = 0;
        for (PrintLine line : lines) {
            if (line.barcode) {
                Bitmap barcode = PrintBarcode.createBarcode(width, line.text).getBitmap();
                barcodes.add(barcode);
                height += barcode.getHeight();
            } else {
                height += lineHeight;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int y = 0;
        int barcodeIndex = 0;
        for (PrintLine line : lines) {
            if (line.barcode) {
                Bitmap barcode = barcodes.get(barcodeIndex++);
                int x = line.align == Paint.Align.CENTER ? (width - barcode.getWidth()) / 2
                        : line.align == Paint.Align.RIGHT ? width - barcode.getWidth() : 0;
                canvas.drawBitmap(barcode, Math.max(x, 0), y, null);
                y += barcode.getHeight();
            } else {
                paint.setFakeBoldText(line.bold);
                paint.setTextAlign(line.align);
                float x = line.align == Paint.Align.CENTER ? width / 2f : line.align == Paint.Align.RIGHT ? width : 0;
                canvas.drawText(line.text, x, y + lineHeight - 6, paint);
                y += lineHeight;
            }
        }
        return bitmap;
    }
}
