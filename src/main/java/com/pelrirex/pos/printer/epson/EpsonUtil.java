/*
 * Builds Epson ePOS2 print jobs. Each public method queues alignment, text, images, feeds and cuts
 * into the printer's command buffer, then sends it; all but printImage do the send through
 * sendTransaction, which also empties the buffer. Receipts, card slips and reports differ only in
 * what gets queued. Callers must pass a Printer that is already connected, since nothing here
 * connects it or checks it.
 */
package com.pelrirex.pos.printer.epson;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.model.dto.CCSlipDto;
import com.pelrirex.pos.model.dto.ReceiptDto;
import com.pelrirex.pos.util.ImageUtil;

public class EpsonUtil {

    public static void openDrawer(Printer printer) throws Epos2Exception {
        printer.addPulse(-2, -2);
        sendTransaction(printer, -2);
    }

    /**
     * Opens a transaction, sends the buffered commands with the given timeout, then ends the
     * transaction and clears the buffer. The nested finally blocks clear the buffer even when
     * sendData or endTransaction throws, so the next job does not resend stale commands, and the
     * original exception still propagates.
     */
    private static void sendTransaction(Printer printer, int timeout) throws Epos2Exception {
        printer.beginTransaction();
        try {
            printer.sendData(timeout);
        } finally {
            try {
                printer.endTransaction();
            } finally {
                printer.clearCommandBuffer();
            }
        }
    }

    /**
     * Queues an optional centered logo, the receipt text, each card slip with its optional
     * signature, and an optional coupon. It then feeds two lines and cuts, and sends everything as
     * one transaction.
     */
    public static void printReceipt(Printer printer, ReceiptDto receipt) throws Epos2Exception {
        if (!TextUtils.isEmpty(receipt.getLogo())) {
            printer.addTextAlign(Printer.ALIGN_CENTER);
            Bitmap bmimage = ImageUtil.convertToBitmap(receipt.getLogo());
            // A logo that fails to decode is skipped without notice, and alignment is still reset
            // to left below.
            if (bmimage != null) {
                final Bitmap bm = ImageUtil.resizeSignature(bmimage);
                printer.addImage(bm, 0, 0, bm.getWidth(), bm.getHeight(), 1, 0, 0, -2.0, 2);
                try {
                    // The resized copy is recycled right after it is queued. A failure here is
                    // only logged, so the receipt keeps printing.
                    bm.recycle();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            printer.addTextAlign(Printer.ALIGN_LEFT);
        }
        printer.addText(receipt.getReceiptInfo());
        printer.addFeedLine(1);
        for (final CCSlipDto slipDto : receipt.getCcSlipDtos()) {
            // Alignment goes back to left for each slip, in case earlier content left it
            // centered.
            printer.addTextAlign(Printer.ALIGN_LEFT);
            printer.addText(slipDto.getTopText());

            if (!TextUtils.isEmpty(slipDto.getSignature64())) {
                printer.addTextAlign(Printer.ALIGN_CENTER);
                Bitmap bmimage = ImageUtil.convertToBitmap(slipDto.getSignature64());
                if (bmimage != null) {
                    final Bitmap bm = ImageUtil.resizeSignature(bmimage);
                    printer.addImage(bm, 0, 0, bm.getWidth(), bm.getHeight(), 1, 0, 0, -2.0, 2);
                    try {
                        bm.recycle();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            printer.addTextAlign(Printer.ALIGN_LEFT);
            printer.addText(slipDto.getBottomText());
        }

        // An empty coupon string adds nothing, and a coupon that fails to decode is dropped
        // without notice.
        if (!TextUtils.isEmpty(receipt.getCoupon())) {
            printer.addTextAlign(Printer.ALIGN_CENTER);
            Bitmap bmimage = ImageUtil.convertToBitmap(receipt.getCoupon());
            if (bmimage != null) {
                final Bitmap bm = ImageUtil.resizeSignature(bmimage);
                printer.addImage(bm, 0, 0, bm.getWidth(), bm.getHeight(), 1, 0, 0, -2.0, 2);
                try {
                    bm.recycle();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        printer.addFeedLine(2);
        printer.addCut(Printer.CUT_FEED);
        sendTransaction(printer, Printer.PARAM_DEFAULT);
    }

    /**
     * Queues a centered image and sends it with no feed or cut.
     */
    public static void printImage(Printer printer, Bitmap bm) throws Epos2Exception {
        printer.addTextAlign(Printer.ALIGN_CENTER);
        printer.addImage(bm, 0, 0, bm.getWidth(), bm.getHeight(), 1, 0, 0, -2.0, 2);
        printer.beginTransaction();
        printer.sendData(Printer.PARAM_DEFAULT);
        printer.endTransaction();
        printer.clearCommandBuffer();
    }

    public static void printCCSlip(Printer printer, String topText, String bottomText, Bitmap bm) throws Epos2Exception {

        printer.addText(topText);
        printer.addFeedLine(1);

        // A null bitmap skips both the image and its centering. Text always returns to left
        // alignment before the bottom text.
        if (bm != null) {
            printer.addTextAlign(Printer.ALIGN_CENTER);
            printer.addImage(bm, 0, 0, bm.getWidth(), bm.getHeight(), 1, 0, 0, -2.0, 2);
        }

        printer.addTextAlign(Printer.ALIGN_LEFT);
        printer.addText(bottomText);
        printer.addFeedLine(2);

        printer.addCut(Printer.CUT_FEED);
        sendTransaction(printer, Printer.PARAM_DEFAULT);
    }

    /**
     * fontSize scales only the heading, which is skipped when empty and centered only if
     * alignCenter is true. The body then prints left-aligned at normal 1x1 size, and the paper is
     * cut only when newData is true.
     */
    public static void printText(Printer printer, String heading, String data, boolean newData, boolean alignCenter, int fontSize)
        throws Epos2Exception {
        printer.addTextSmooth(1);
        if (!TextUtils.isEmpty(heading)) {
            if (alignCenter) {
                printer.addTextAlign(Printer.ALIGN_CENTER);
            }
            printer.addTextSize(fontSize, fontSize);
            printer.addText(heading);
        }
        printer.addTextAlign(Printer.ALIGN_LEFT);
        printer.addTextSize(1, 1);
        printer.addText(data);
        printer.addFeedLine(2);
        if (newData) printer.addCut(Printer.CUT_FEED);
        sendTransaction(printer, Printer.PARAM_DEFAULT);
    }
}
