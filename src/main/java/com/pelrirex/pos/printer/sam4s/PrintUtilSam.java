/*
 * Builds SAM4S command buffers with Sam4sBuilder for the model "Gcube-102" and sends each one
 * through a PrinterConnetion. Every print method follows the same pattern. It sets the same text
 * defaults, appends the text and any images in the order they should print, adds five feed lines
 * and a cut, then sends the buffer. Afterwards it clears the buffer and returns the int result of
 * sendData. Images arrive as encoded strings; each is converted to a bitmap, resized with
 * ImageUtil.resizeSignature, added to the buffer, and then recycled. IOException from sending goes
 * up to the caller, and a failure while clearing the buffer is printed and swallowed.
 */
package com.pelrirex.pos.printer.sam4s;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pelrirex.pos.model.dto.CCSlipDto;
import com.pelrirex.pos.model.dto.ReceiptDto;
import com.pelrirex.pos.printer.sam4s.connection.PrinterConnetion;
import com.pelrirex.pos.util.ImageUtil;
import com.zenvavia.printer.Sam4sBuilder;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PrintUtilSam {

    private final String printer_model;
    private final String tag_printer_name;

    public PrintUtilSam() {
        printer_model = "Gcube-102";
        tag_printer_name = "printername";
    }

    /**
     * Sends a single cash-drawer command, with no text and no cut, and returns the send result
     * unchanged.
     */
    public int openDrawer(PrinterConnetion printerConnetion) throws IOException {
        Sam4sBuilder builder = new Sam4sBuilder(printer_model, 0);
        builder.addOpenCashDrawer(0, 70);
        int result = printerConnetion.sendData(builder);
        try {
            // The buffer is cleared after sending. A failure here is swallowed so the send result
            // is still returned.
            builder.clearCommandBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * This method is static, so it names the model string directly instead of reading the field.
     * It adds the bitmap exactly as given, without resizing. The caller owns the bitmap and must
     * recycle it.
     */
    public static int printCCSlip(PrinterConnetion printerConnetion,String strTop,String strBottom, Bitmap bitmap) throws IOException {
        Sam4sBuilder builder = new Sam4sBuilder("Gcube-102", 0);
        builder.addTextFont(0);
        builder.addTextAlign(0);
        builder.addTextPosition(0);
        builder.addTextLineSpace(60);
        builder.addTextLang(0);
        builder.addTextSize(1, 1);
        builder.addTextStyle(false, false, false, 1);
        //add top of cc slip
        builder.addText(strTop);
        //add signature as image
        if (bitmap!=null){
            builder.addImageDeflate(bitmap,bitmap.getWidth(),bitmap.getHeight());
        }
        //add bottom of cc slip
        builder.addText(strBottom);
        //print end
        builder.addFeedLine(5);
        builder.addCut(0);

        int result = printerConnetion.sendData(builder);
        try {
            builder.clearCommandBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Print order is logo, receipt text, then each slip's top text, signature and bottom text,
     * then the coupon. An image string that is empty, or that converts to null, is skipped and the
     * text is still printed.
     */
    public int printReceipt(PrinterConnetion printerConnetion, ReceiptDto receiptDto) throws IOException {
        Sam4sBuilder builder = new Sam4sBuilder(printer_model, 0);
        builder.addTextFont(0);
        builder.addTextAlign(0);
        builder.addTextPosition(0);
        builder.addTextLineSpace(60);
        builder.addTextLang(0);
        builder.addTextSize(1, 1);
        builder.addTextStyle(false, false, false, 1);

        //add logo as image
        if (!TextUtils.isEmpty(receiptDto.getLogo())) {
            Bitmap logo = ImageUtil.convertToBitmap(receiptDto.getLogo());
            if (logo != null) {
                // The logo and the coupon go through the same resize as signatures. The resized
                // copy is recycled once it has been added to the buffer.
                Bitmap resizeLogo = ImageUtil.resizeSignature(logo);
                builder.addImageDeflate(resizeLogo, resizeLogo.getWidth(), resizeLogo.getHeight());
                disposeBitmap(resizeLogo);
            }
        }
        //Receipt
        builder.addText(receiptDto.getReceiptInfo());
        // An empty slip list prints only the receipt text between the logo and the coupon.
        for (CCSlipDto ccSlipDto : receiptDto.getCcSlipDtos()) {
            //add top of cc slip
            builder.addText(ccSlipDto.getTopText());
            //add signature as image
            if (!TextUtils.isEmpty(ccSlipDto.getSignature64())) {
                Bitmap signature = ImageUtil.convertToBitmap(ccSlipDto.getSignature64());
                if (signature != null) {
                    Bitmap resizeSignature = ImageUtil.resizeSignature(signature);
                    builder.addImageDeflate(resizeSignature, resizeSignature.getWidth(), resizeSignature.getHeight());
                    disposeBitmap(resizeSignature);
                }
            }
            //add bottom of cc slip
            builder.addText(ccSlipDto.getBottomText());
        }
        //add coupon as image
        if (!TextUtils.isEmpty(receiptDto.getCoupon())) {
            Bitmap coupon = ImageUtil.convertToBitmap(receiptDto.getCoupon());
            if (coupon != null) {
                Bitmap resizeCoupon = ImageUtil.resizeSignature(coupon);
                builder.addImageDeflate(resizeCoupon, resizeCoupon.getWidth(), resizeCoupon.getHeight());
                disposeBitmap(resizeCoupon);
            }
        }
        //print end
        builder.addFeedLine(5);
        builder.addCut(0);

        int result = printerConnetion.sendData(builder);
        try {
            builder.clearCommandBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same layout as printReceipt, but with no logo and no coupon. It takes the receipt text and
     * slips directly instead of a ReceiptDto.
     */
    public int printReceiptWithSlip(PrinterConnetion printerConnetion, String strReceipts, List<CCSlipDto> ccSlips) throws IOException {
        Sam4sBuilder builder = new Sam4sBuilder(printer_model, 0);
        builder.addTextFont(0);
        builder.addTextAlign(0);
        builder.addTextPosition(0);
        builder.addTextLineSpace(60);
        builder.addTextLang(0);
        builder.addTextSize(1, 1);
        builder.addTextStyle(false, false, false, 1);

        //Receipt
        builder.addText(strReceipts);
        for (CCSlipDto ccSlipDto : ccSlips) {
            //add top of cc slip
            builder.addText(ccSlipDto.getTopText());
            //add signature as image
            if(!TextUtils.isEmpty(ccSlipDto.getSignature64())) {
                Bitmap signature = ImageUtil.convertToBitmap(ccSlipDto.getSignature64());
                if (signature != null) {
                    Bitmap resizeSignature = ImageUtil.resizeSignature(signature);
                    builder.addImageDeflate(resizeSignature, resizeSignature.getWidth(), resizeSignature.getHeight());
                    try {
                        // Recycles directly instead of calling disposeBitmap. The effect is the
                        // same, because the null case was already excluded.
                        resizeSignature.recycle();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            //add bottom of cc slip
            builder.addText(ccSlipDto.getBottomText());
        }
        //print end
        builder.addFeedLine(5);
        builder.addCut(0);

        int result = printerConnetion.sendData(builder);
        try {
            builder.clearCommandBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void disposeBitmap(Bitmap signature) {
        if (signature != null) {
            try {
                signature.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An optional header is printed with its own size and alignment, followed by the body at
     * normal size. The size follows isLarge: true gives 4x4 and false gives 2x2. isCenter chooses
     * alignment 1 over 0. An empty or null header skips the header and its two feed lines.
     */
    public int printText(PrinterConnetion printerConnetion, String header, String text, boolean isLarge,boolean isCenter) throws IOException {
        Sam4sBuilder builder = new Sam4sBuilder(printer_model, 0);
        builder.addTextFont(0);
        builder.addTextPosition(0);
        builder.addTextLineSpace(60);
        builder.addTextLang(0);
        //if text header not empty then print header
        if(!StringUtils.isEmpty(header)) {
            if (isCenter) {
                builder.addTextAlign(1);
            } else {
                builder.addTextAlign(0);
            }
            if (isLarge) {
                builder.addTextSize(4, 4);
            } else {
                builder.addTextSize(2, 2);
            }
            builder.addText(header);
            //add 2 feed line
            builder.addFeedLine(2);
        }
        //print text
        builder.addTextSize(1, 1);
        builder.addTextAlign(0);
        builder.addTextStyle(false, false, false, 1);
        builder.addText(text);
        //print end
        builder.addFeedLine(5);
        builder.addCut(0);

        int result = printerConnetion.sendData(builder);

        try {
            builder.clearCommandBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
