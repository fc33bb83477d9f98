package com.pelrirex.pos.printer.starmicronic.functions;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.pelrirex.pos.printer.starmicronic.localizereceipts.ILocalizeReceipts;
import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;

/**
 * Builds Star command data. Text is printed as raster: it is drawn into a bitmap as wide as the
 * paper and that bitmap is sent, so any emulation prints it the same way.
 */
public class PrinterFunctions {

    /** Receipt text drawn left-aligned at the body size; cut ends the job with a partial cut. */
    public static byte[] createRasterReceiptData(String text, StarIoExt.Emulation emulation, ILocalizeReceipts localizeReceipts, boolean cut) {
        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);
        builder.beginDocument();
        builder.appendBitmap(createBitmapFromText(text, localizeReceipts.getTextSize(), localizeReceipts, Layout.Alignment.ALIGN_NORMAL), false);
        if (cut) {
            builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);
        }
        builder.endDocument();
        return builder.getCommands();
    }

    /** A heading centred on the paper at the given text size. */
    public static byte[] createRasterReceiptDataHeaderCenter(String text, int textSize, StarIoExt.Emulation emulation, ILocalizeReceipts localizeReceipts) {
        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);
        builder.beginDocument();
        builder.appendBitmap(createBitmapFromText(text, textSize, localizeReceipts, Layout.Alignment.ALIGN_CENTER), false);
        builder.endDocument();
        return builder.getCommands();
    }

    /** A heading at the body size, left-aligned. */
    public static byte[] createRasterReceiptDataHeaderLeft(String text, StarIoExt.Emulation emulation, ILocalizeReceipts localizeReceipts) {
        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);
        builder.beginDocument();
        builder.appendBitmap(createBitmapFromText(text, localizeReceipts.getTextSize(), localizeReceipts, Layout.Alignment.ALIGN_NORMAL), false);
        builder.endDocument();
        return builder.getCommands();
    }

    /** An image centred on the paper, scaled down to the paper width if it is wider. */
    public static byte[] createBitmapData(StarIoExt.Emulation emulation, int paperSize, Bitmap bitmap) {
        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);
        builder.beginDocument();
        int width = Math.min(bitmap.getWidth(), paperSize);
        builder.appendBitmapWithAlignment(bitmap, true, width, true, ICommandBuilder.AlignmentPosition.Center);
        builder.endDocument();
        return builder.getCommands();
    }

    public static byte[] cutPaper(StarIoExt.Emulation emulation) {
        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);
        builder.beginDocument();
        builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);
        builder.endDocument();
        return builder.getCommands();
    }

    private static Bitmap createBitmapFromText(String text, int textSize, ILocalizeReceipts localizeReceipts, Layout.Alignment alignment) {
        String printText = text == null ? "" : text;
        int width = localizeReceipts.getPaperSize();

        TextPaint paint = new TextPaint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTypeface(localizeReceipts.getTypeface());
        paint.setAntiAlias(true);

        StaticLayout layout = new StaticLayout(printText, paint, width, alignment, 1.0f, 0.0f, false);
        int height = Math.max(layout.getHeight(), 1);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint();
        background.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, height, background);
        layout.draw(canvas);
        return bitmap;
    }
}
