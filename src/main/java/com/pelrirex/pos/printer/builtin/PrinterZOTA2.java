/*
 * Drives a printer for a point-of-sale app through one static PrinterClass handle, as an
 * IPrinterOperation. open() stores a USBService in mPrinter, and the drawer and print calls later
 * check that handle and its state, so open must run first and close() clears the handle for every
 * instance. Each print job runs on AsyncTask's default executor. It writes formatting commands
 * parsed from the static hex CMD_ strings, prints text and decoded images, feeds five blank lines
 * and then calls the cut routine. Failures and a wrong state reach the user only as toasts through
 * ToastService, not as return values.
 */
package com.pelrirex.pos.printer.builtin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.dto.CCSlipDto;
import com.pelrirex.pos.model.dto.ReceiptDto;
import com.pelrirex.pos.printer.IPrinterOperation;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.util.ImageUtil;
import com.pelrirex.pos.util.ToastService;
import com.qs.helper.printer.PrinterClass;

import java.util.List;

public class PrinterZOTA2 implements IPrinterOperation {

    /**
     * This field is static, so every PrinterZOTA2 instance shares one connection. Each job reads
     * it when it runs, so a close() between queuing and running makes that job do nothing.
     */
    public static PrinterClass mPrinter;
    /**
     * These command strings are public and mutable so other code can set them. Each must be
     * space-separated two-digit hex tokens, because bytesOf parses them again on every write and a
     * job uses whatever value is current when it runs.
     */
    public static String CMD_UNDERLINE = "";
    public static String CMD_UNDERLINE_NONE = "";
    public static String CMD_BOLD = "";
    public static String CMD_BOLD_NONE = "";
    public static String CMD_FONT_SIZE_NORMAL = "";
    public static String CMD_FONT_SIZE_2_TIME = "";
    public static String CMD_FONT_SIZE_4_TIME = "";
    public static String CMD_FONT_SIZE_HEIGHT_2_TIME = "";
    public static String CMD_FONT_SIZE_WIDTH_2_TIME = "";
    public static String CMD_PAGE_FEED = "";
    public static String CMD_ALIGN_LEFT = "";
    public static String CMD_ALIGN_CENTER = "";
    public static String CMD_ALIGN_RIGHT = "";
    /**
     * Used for the string resources in toasts and passed to the printer's open and close.
     */
    public Context context;

    public PrinterZOTA2(Context context) {
        this.context = context;
    }

    /**
     * Static bridge to the private parser, so code holding an instance, including the anonymous
     * Runnables below, can turn a command string into bytes.
     */
    public static byte[] bytesOf(PrinterZOTA2 zota, String hexString) {
        return zota.hexStringToBytes(hexString);
    }

    /**
     * Maps one lowercase hex digit to its value 0–15 by its position in the digit string. Any
     * other character gets indexOf's -1, which the cast turns into byte -1.
     */
    public static byte charToByte(char c) {
        return (byte) "0123456789abcdef".indexOf(c);
    }

    // Converts space-separated two-digit hex values into raw bytes
    private byte[] hexStringToBytes(String hexString) {
        // Lowercasing first lets uppercase digits match charToByte. Splitting on single spaces
        // gives one output byte per token, so "a5 0f" becomes two bytes.
        String[] splitString = hexString.toLowerCase().split(" ");
        byte[] retVal = new byte[splitString.length];

        for (int i = 0; i < splitString.length; i++) {
            char[] hexChars = splitString[i].toCharArray();

            // The first digit is shifted into the high nibble and the second is OR'ed into the low
            // one. For "a5" that is 10<<4 = 160, 160 | 5 = 165, and the byte cast stores it as
            // -91. Only the first two characters of a token are read, and a token shorter than two
            // characters throws ArrayIndexOutOfBoundsException.
            retVal[i] = (byte) ((charToByte(hexChars[0]) << 4) | charToByte(hexChars[1]));
        }
        return retVal;
    }

    /**
     * Writes its byte buffer only when a printer exists and its state is 1. In any other case it
     * returns silently, whereas the print jobs show a toast.
     */
    private void cutPaper() {
        if (mPrinter != null && mPrinter.getState() == 1) {
            byte[] buffer;
            buffer = new byte[]{};
            mPrinter.write(buffer);
        }
    }

    /**
     * Static wrapper that each print job calls as its last step, after the five blank-line feeds.
     */
    public static void cut(PrinterZOTA2 zota) {
        zota.cutPaper();
    }

    @Override
    public boolean isPrinter() {
        // Checks only that a handle exists, not the state of 1 that the print paths require.
        return mPrinter != null;
    }

    @Override
    public void close() {
        // The null check makes repeated close calls harmless. Clearing the static field afterwards
        // makes every later job on any instance skip printing.
        if (mPrinter != null) {
            mPrinter.close(context);
            mPrinter = null;
        }
    }

    /**
     * Created with the instance, so handleMessage runs on the Looper of the thread that built it.
     * Each known msg.what code posts one toast, and other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    // Adds a fixed suffix to resource t368 so the toast names this printer type.
                    ToastService.postToastMessage(String.format("%s (ZOTA printer)", context.getString(R.string.t368)));
                    break;
                case 101:
                    ToastService.postToastMessage(context.getString(R.string.t367));
                    break;
                case 103:
                    ToastService.postToastMessage("Printer Close");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void open(PrinterConnType type, String deviceAddress, String deviceName) {
        // Always creates a USBService whatever type, address and name are passed, then opens it
        // with this instance's context.
        mPrinter = new USBService(context);
        mPrinter.open(context);
    }

    @Override
    public void openDrawer(final boolean bDrawerLock) {
        // Runs off the caller's thread so the printer write does not block it. The state is read
        // when the task runs, not when openDrawer is called.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The task does nothing when bDrawerLock is false, and also returns without a
                    // toast when there is no printer.
                    if (bDrawerLock && mPrinter != null) {
                        if (mPrinter.getState() == 1) {
                            byte[] buffer;
                            buffer = new byte[]{};
                            mPrinter.write(buffer);
                        } else {
                            ToastService.postToastMessage(context.getString(R.string.t374));
                        }
                    }
                } catch (Exception ex) {
                    // Any exception from the write ends here, so a failure reaches the user only
                    // as a toast carrying the exception message.
                    ToastService.postToastMessage(ex.getMessage());
                }
            }
        });
    }

    /**
     * Prints plain text followed by each card slip, using the same command, image and cut steps as
     * the interface methods.
     */
    public void printReceiptWithSlip(final String text, final List<CCSlipDto> ccslipDtos) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no printer the job ends silently. The toast below is only for a printer
                    // whose state is not 1 or for empty text.
                    if (mPrinter != null) {
                        if (mPrinter.getState() == 1 && !TextUtils.isEmpty(text)) {
                            // Size and alignment are set before any text, so the text prints
                            // normal and left-aligned whatever an earlier job left set.
                            byte[] bcmdSize = bytesOf(PrinterZOTA2.this, CMD_FONT_SIZE_NORMAL);
                            mPrinter.write(bcmdSize);
                            byte[] bcmd = bytesOf(PrinterZOTA2.this, CMD_ALIGN_LEFT);
                            mPrinter.write(bcmd);
                            mPrinter.printText(text);

                            // Each slip prints its top text, an optional signature, then its
                            // bottom text. A null list throws here after the main text has printed
                            // and ends in the catch as a toast.
                            for (CCSlipDto ccSlipDto : ccslipDtos) {
                                mPrinter.printText(ccSlipDto.getTopText());
                                if (!TextUtils.isEmpty(ccSlipDto.getSignature64())) {
                                    // The signature string is decoded by ImageUtil. If no bitmap
                                    // comes back, the image is skipped but the bottom text still
                                    // prints.
                                    Bitmap bitmap = ImageUtil.convertToBitmap(ccSlipDto.getSignature64());
                                    if (bitmap != null) {
                                        bitmap = ImageUtil.resizeSignature(bitmap);
                                        mPrinter.printImage(bitmap);
                                        // The bitmap is recycled right after printing, so
                                        // printImage must be done with it before it returns.
                                        disposeBitmap(bitmap);
                                    }
                                }
                                mPrinter.printText(ccSlipDto.getBottomText());
                            }
                            // Five " \n" lines feed the paper past the last printed line before
                            // the cut.
                            for (int i = 0; i < 5; i++) {
                                mPrinter.printText(" \n");
                            }
                            cut(PrinterZOTA2.this);

                        } else {
                            ToastService.postToastMessage(context.getString(R.string.t374));
                        }

                    }
                } catch (Exception ex) {
                    ToastService.postToastMessage(ex.getMessage());
                }
            }
        });
    }

    /**
     * Prints a full receipt in this order: logo, receipt info, every card slip, coupon image,
     * feed, cut. The check is on receiptInfo alone, so a receipt with a logo but empty info prints
     * nothing.
     */
    @Override
    public void printReceipt(final ReceiptDto receiptDto) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mPrinter != null) {
                        if (mPrinter.getState() == 1 && !TextUtils.isEmpty(receiptDto.getReceiptInfo())) {
                            byte[] bcmdSize = bytesOf(PrinterZOTA2.this, CMD_FONT_SIZE_NORMAL);
                            mPrinter.write(bcmdSize);
                            byte[] bcmd = bytesOf(PrinterZOTA2.this, CMD_ALIGN_LEFT);
                            mPrinter.write(bcmd);
                            // The logo is optional and goes through the same decode, resize and
                            // recycle path as the signatures.
                            if (!TextUtils.isEmpty(receiptDto.getLogo())) {
                                Bitmap bitmap = ImageUtil.convertToBitmap(receiptDto.getLogo());
                                if (bitmap != null) {
                                    bitmap = ImageUtil.resizeSignature(bitmap);
                                    mPrinter.printImage(bitmap);
                                    disposeBitmap(bitmap);
                                }
                            }
                            mPrinter.printText(receiptDto.getReceiptInfo());
                            // Uses the same per-slip layout as printReceiptWithSlip, after the
                            // receipt info.
                            for (CCSlipDto ccSlipDto : receiptDto.getCcSlipDtos()) {
                                mPrinter.printText(ccSlipDto.getTopText());
                                if (!TextUtils.isEmpty(ccSlipDto.getSignature64())) {
                                    Bitmap bitmap = ImageUtil.convertToBitmap(ccSlipDto.getSignature64());
                                    if (bitmap != null) {
                                        bitmap = ImageUtil.resizeSignature(bitmap);
                                        mPrinter.printImage(bitmap);
                                        disposeBitmap(bitmap);
                                    }
                                }
                                mPrinter.printText(ccSlipDto.getBottomText());
                            }

                            // The coupon image is resized like a signature and printed after all
                            // slips, just before the feed.
                            if (!TextUtils.isEmpty(receiptDto.getCoupon())) {
                                Bitmap bitmapCoupon = ImageUtil.convertToBitmap(receiptDto.getCoupon());
                                if (bitmapCoupon != null) {
                                    bitmapCoupon = ImageUtil.resizeSignature(bitmapCoupon);
                                    mPrinter.printImage(bitmapCoupon);
                                    disposeBitmap(bitmapCoupon);
                                }
                            }
                            for (int i = 0; i < 5; i++) {
                                mPrinter.printText(" \n");
                            }
                            cut(PrinterZOTA2.this);
                        } else {
                            ToastService.postToastMessage(context.getString(R.string.t374));
                        }

                    }
                } catch (Exception ex) {
                    ToastService.postToastMessage(ex.getMessage());
                }
            }
        });
    }

    /**
     * Prints one slip as info, a blank line, an optional signature, then the terms. Only info must
     * be non-empty.
     */
    @Override
    public void printCCSlip(final String info, final String termsAndCondition, final String signature) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mPrinter != null) {
                        if (mPrinter.getState() == 1 && !TextUtils.isEmpty(info)) {
                            byte[] bcmdSize = bytesOf(PrinterZOTA2.this, CMD_FONT_SIZE_NORMAL);
                            mPrinter.write(bcmdSize);

                            byte[] bcmd = bytesOf(PrinterZOTA2.this, CMD_ALIGN_LEFT);
                            mPrinter.write(bcmd);

                            mPrinter.printText(info);
                            // This blank line separates the info text from the signature image
                            // below it.
                            mPrinter.printText(" \n");

                            if (!TextUtils.isEmpty(signature)) {
                                Bitmap bitmap = ImageUtil.convertToBitmap(signature);
                                if (bitmap != null) {
                                    bitmap = ImageUtil.resizeSignature(bitmap);
                                    mPrinter.printImage(bitmap);
                                    disposeBitmap(bitmap);
                                }
                            }

                            // The terms follow the signature, so the signature sits between the
                            // slip details and the terms.
                            mPrinter.printText(termsAndCondition);

                            for (int i = 0; i < 5; i++) {
                                mPrinter.printText(" \n");
                            }

                            cut(PrinterZOTA2.this);


                        } else
                            ToastService.postToastMessage(context.getString(R.string.t374));
                    }
                } catch (Exception ex) {
                    ToastService.postToastMessage(ex.getMessage());
                }
            }
        });
    }

    /**
     * Prints a titled report: a header that depends on the type, then the body in normal
     * left-aligned text, then the feed and cut. Only body is checked for being non-empty.
     */
    @Override
    public void printReport(final PrinterWrapper.ReportType reportType, final String header, final String body) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mPrinter != null) {
                        if (mPrinter.getState() == 1 && !TextUtils.isEmpty(body)) {

                            // Each case sets its own size and alignment before writing its title.
                            // Most use double size, centred.
                            switch (reportType) {
                                case BATCH_REPORT:
                                    byte[] bcmd = bytesOf(PrinterZOTA2.this, CMD_FONT_SIZE_2_TIME);
                                    mPrinter.write(bcmd);
                                    byte[] bcmdCentre = bytesOf(PrinterZOTA2.this, CMD_ALIGN_CENTER);
                                    mPrinter.write(bcmdCentre);
                                    mPrinter.printText("Batch Close\n");
                                    break;
                                case WAIT_TICKET:
                                    // WAIT_TICKET is the only type that uses the 4-times size.
                                    byte[] bcmdFontTemp = bytesOf(PrinterZOTA2.this, CMD_FONT_SIZE_4_TIME);
                                    mPrinter.write(bcmdFontTemp);
                                    byte[] bcmdFontTempCentre = bytesOf(PrinterZOTA2.this, CMD_ALIGN_CENTER);
                                    mPrinter.write(bcmdFontTempCentre);
                                    mPrinter.printText(String.format("", header));
                                    break;
                                case TOTAL_SALE:
                                    byte[] bcmdFontT = bytesOf(PrinterZOTA2.this, CMD_FONT_SIZE_2_TIME);
                                    mPrinter.write(bcmdFontT);
                                    byte[] bcmdFontC = bytesOf(PrinterZOTA2.this, CMD_ALIGN_CENTER);
                                    mPrinter.write(bcmdFontC);
                                    mPrinter.printText("Total Sale\n");
                                    break;
                                case EMPLOYEE_SALE:
                                    byte[] bcmdFont = bytesOf(PrinterZOTA2.this, CMD_FONT_SIZE_2_TIME);
                                    mPrinter.write(bcmdFont);
                                    byte[] bcmdC = bytesOf(PrinterZOTA2.this, CMD_ALIGN_CENTER);
                                    mPrinter.write(bcmdC);
                                    mPrinter.printText("Employee Sales\n");
                                    break;
                                case DRAWER_SALE:
                                    byte[] bcmdFontD = bytesOf(PrinterZOTA2.this, CMD_FONT_SIZE_2_TIME);
                                    mPrinter.write(bcmdFontD);
                                    byte[] bcmdFontDC = bytesOf(PrinterZOTA2.this, CMD_ALIGN_CENTER);
                                    mPrinter.write(bcmdFontDC);
                                    mPrinter.printText("Drawers\n");
                                    break;
                                case EMPLOYEE_PAYROLL:
                                    byte[] bcmdFontP = bytesOf(PrinterZOTA2.this, CMD_FONT_SIZE_2_TIME);
                                    mPrinter.write(bcmdFontP);
                                    byte[] bcmdFontPC = bytesOf(PrinterZOTA2.this, CMD_ALIGN_CENTER);
                                    mPrinter.write(bcmdFontPC);
                                    mPrinter.printText(String.format("", header));
                                    break;
                                case PRE_WORK_ORDER:
                                    byte[] bcmdFontPW = bytesOf(PrinterZOTA2.this, CMD_FONT_SIZE_2_TIME);
                                    mPrinter.write(bcmdFontPW);
                                    // PRE_WORK_ORDER and WORK_ORDER keep left alignment for their
                                    // header, unlike the centred titles of the other cases.
                                    byte[] bcmdFontPWC = bytesOf(PrinterZOTA2.this, CMD_ALIGN_LEFT);
                                    mPrinter.write(bcmdFontPWC);
                                    mPrinter.printText(String.format("", header));
                                    break;
                                case WORK_ORDER:
                                    byte[] bcmdFontWO = bytesOf(PrinterZOTA2.this, CMD_FONT_SIZE_2_TIME);
                                    mPrinter.write(bcmdFontWO);
                                    byte[] bcmdFontWOC = bytesOf(PrinterZOTA2.this, CMD_ALIGN_LEFT);
                                    mPrinter.write(bcmdFontWOC);
                                    mPrinter.printText(String.format("", header));
                                    break;
                                case EMPLOYEE_SALE_SUMMARY:
                                    byte[] bcmdFontES = bytesOf(PrinterZOTA2.this, CMD_FONT_SIZE_2_TIME);
                                    mPrinter.write(bcmdFontES);
                                    byte[] bcmdFontESC = bytesOf(PrinterZOTA2.this, CMD_ALIGN_CENTER);
                                    mPrinter.write(bcmdFontESC);
                                    mPrinter.printText("Sales Summary\n");
                                    break;
                                case EMPLOYEE_ATTENDANCE:
                                    byte[] bcmdFontEA = bytesOf(PrinterZOTA2.this, CMD_FONT_SIZE_2_TIME);
                                    mPrinter.write(bcmdFontEA);
                                    byte[] bcmdFontEAC = bytesOf(PrinterZOTA2.this, CMD_ALIGN_CENTER);
                                    mPrinter.write(bcmdFontEAC);
                                    mPrinter.printText("Attendance\n");
                                    break;
                                case EMPLOYEE_SERVICE_SUMMARY:
                                    byte[] bcmdFontESS = bytesOf(PrinterZOTA2.this, CMD_FONT_SIZE_2_TIME);
                                    mPrinter.write(bcmdFontESS);
                                    byte[] bcmdFontESSC = bytesOf(PrinterZOTA2.this, CMD_ALIGN_CENTER);
                                    mPrinter.write(bcmdFontESSC);
                                    mPrinter.printText("Service Summary\n");
                                    break;
                                // A type not listed here prints no title, but the body below still
                                // prints.
                                default:
                                    break;
                            }
                            // Resets to normal size and left alignment after the header, so the
                            // body never inherits the enlarged or centred style of the title.
                            byte[] bcmdSize = bytesOf(PrinterZOTA2.this, CMD_FONT_SIZE_NORMAL);
                            mPrinter.write(bcmdSize);
                            byte[] bcmdL = bytesOf(PrinterZOTA2.this, CMD_ALIGN_LEFT);
                            mPrinter.write(bcmdL);
                            mPrinter.printText(body);

                            for (int i = 0; i < 5; i++) {
                                mPrinter.printText(" \n");
                            }
                            cut(PrinterZOTA2.this);
                        } else
                            ToastService.postToastMessage(context.getString(R.string.t374));
                    }
                } catch (Exception ex) {
                    ToastService.postToastMessage(ex.getMessage());
                }
            }
        });
    }


    /**
     * recycle frees the pixel memory at once instead of waiting for garbage collection, so the
     * bitmap cannot be drawn afterwards. A null bitmap is ignored, and an error from recycle is
     * only logged.
     */
    @Override
    public void disposeBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                bitmap.recycle();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
