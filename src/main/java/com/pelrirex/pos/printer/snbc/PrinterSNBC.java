/*
 * Drives an SNBC receipt printer through the POSSDK_2 SDK behind the app's printer-operation
 * interface. open builds a connection object by type, and that object later posts message 101 to
 * mHandler on success. Only then are the shared static SDK reference and the SNBCUtil helper set,
 * so print and drawer calls made before that print nothing. Each public call runs its do* worker
 * on the caller's thread for USB and on AsyncTask's background executor otherwise. Workers send
 * text with its GB18030 byte count and images through SNBCUtil, finish with feed and cut, and
 * report failures as toasts.
 */
package com.pelrirex.pos.printer.snbc;

import POSSDK.POSSDK_2;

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
import com.pelrirex.pos.printer.IPrinterConnectionType;
import com.pelrirex.pos.printer.IPrinterOperation;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.util.ImageUtil;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.Utilities;

public class PrinterSNBC implements IPrinterOperation {

    /**
     * Result code that means success; showError treats any other printText result as a failure.
     */
    private final static int POS_SUCCESS = 1000;
    private final static int ERR_PROCESSING = 1001;
    private final static int FONT_TYPE_STANDARD = 0;// 标准字体
    private final static int FONT_TYPE_COMPRESS = 1;// 压缩字体
    private final static int FONT_TYPE_USER_DEFINE = 2;// 用户自定义字体
    private final static int FONT_TYPE_CHINESE = 3;
    private final static int ALIGNMENT_LEFT = 0;//左对齐
    private final static int ALIGNMENT_CENTER = 1;//居中对齐
    private final static int ALIGNMENT_RIGHT = 2;//右对齐
    private final static int FONT_STYLE_REGULAR = 0;//正常字体
    private final static int PRINT_MODE_STANDARD = 0;//标准模式
    private final static int PRINT_MODE_PAGE = 1;//页模式
    /**
     * Static, so it is shared by every PrinterSNBC. It is set from the connection in the 101
     * handler, cleared by close, and checked by isPrinter and by every do* worker before it
     * prints.
     */
    private static POSSDK_2 pos_usb = null;
    private final static int USBPORT = 1;
    private final static int SERIALPORT = 2;
    private final static int WIFIPORT = 3;
    private final static int BLUETOOTHPORT = 4;
    private final Context context;
    /**
     * Set by open and null until then; a null value sends every public call down the background
     * path.
     */
    private PrinterConnType printerConnType;
    /**
     * Holds the result of the most recent printText call; each call overwrites it, so showError
     * judges only the last text printed.
     */
    private int error_code = 0;
    private SNBCUtil printUtil;
    /**
     * Connection built by the latest open call; close and the 101 handler both go through it.
     */
    private IPrinterConnectionType mPrinter;

    
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * this PrinterSNBC, and handleMessage runs there. Message 101 stores the SDK; 102 and 103 only
     * show toasts.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    // Reads the SDK from whichever connection open created last. This is the step
                    // that enables printing, and it happens only when the message is dispatched,
                    // not inside open.
                    pos_usb = mPrinter.getPosSdk();
                    printUtil = new SNBCUtil();
                    ToastService.postToastMessage(context.getString(R.string.t367));
                    break;
                case 102:
                    ToastService.postToastMessage(String.format(
                            "%s (SNBC printer). Please try again",
                            context.getString(R.string.t368)));
                    break;
                case 103:
                    ToastService.postToastMessage("Printer Close");
                    break;
                default:
                    break;
            }
        }
    };

    public PrinterSNBC(Context context) {
        this.context = context;
    }

    /**
     * Static entry that calls doOpenDrawer directly on the caller's thread, without the
     * USB-or-background choice that openDrawer makes.
     */
    public static void runOpenDrawer(PrinterSNBC printerSNBC, boolean fast) {
        printerSNBC.doOpenDrawer(fast);
    }

    /**
     * Acts only when the SDK is set and fast is true; with fast false nothing is sent. Exceptions
     * from the SDK become toasts.
     */
    private void doOpenDrawer(boolean fast) {

        try {

            if (pos_usb != null) {
                if (fast) {
                    int times = 0;
                    int time_on = 200;
                    int time_off = 200;
                    pos_usb.cashdrawerOpen(times, time_on, time_off);
                }
            }
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }

    }

    /**
     * Prints the top text, the optional signature image and the bottom text, then feeds and cuts.
     * Nothing prints when the SDK is unset or topText is empty. An exception midway, such as a
     * null bottomText at getBytes, leaves the earlier parts printed and shows its message as a
     * toast.
     */
    private void doPrintCCSlip(String topText, String bottomText, String signature) {
        try {
            if (pos_usb != null) {
                if (!TextUtils.isEmpty(topText)) {

                    int printMode = PRINT_MODE_STANDARD;
                    int textLen = 0;

                    // Layout values shared by all three workers; only the alignment and the
                    // trailing size arguments vary, and only in doPrintReport.
                    int left = 100;
                    int top = 20;
                    int font_width = 15;
                    int alignment = ALIGNMENT_LEFT; //左对齐
                    int font_style = FONT_STYLE_REGULAR; //正常字体


                    /**topText**/
                    String text = topText;
                    // The SDK takes the length in GB18030 bytes, not characters: ASCII uses one
                    // byte each, so "Receipt\n" gives 8, while common Chinese characters use two.
                    textLen = text.getBytes("GB18030").length;
                    error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, alignment, left, top, font_width, 1, 1);

                    if (!TextUtils.isEmpty(signature)) {
                        // A signature that cannot be decoded yields null and is skipped. The
                        // resized copy is recycled right after printing, so it must not be used
                        // again.
                        Bitmap signImg = ImageUtil.convertToBitmap(signature);
                        if (signImg != null) {
                            Bitmap newSignImg = ImageUtil.resizeSignature(signImg);
                            printUtil.printImage(pos_usb, newSignImg);
                            disposeBitmap(newSignImg);
                        }
                    }

                    /**bottomText**/
                    text = bottomText;
                    textLen = text.getBytes("GB18030").length;
                    error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, alignment, left, top, font_width, 1, 1);


                    // Feed and cut run even when a printText call returned a failure code.
                    printUtil.feedPaper(pos_usb);
                    printUtil.cutPaper(pos_usb);

                    // Only the code from the bottom-text call reaches this check.
                    showError(error_code);
                }
            }
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }
    }


    /**
     * Prints in a fixed order: logo, receipt text, each CC slip (top text, signature, bottom
     * text), coupon, then feed and cut. Nothing prints when the SDK is unset or the receipt info
     * is empty. Logo and coupon are optional and are skipped when empty or undecodable.
     */
    private void doPrintReceipt(ReceiptDto dto) {
        try {
            if (pos_usb != null) {
                if (!TextUtils.isEmpty(dto.getReceiptInfo())) {

                    int printMode = PRINT_MODE_STANDARD;
                    int textLen = 0;

                    int left = 100;
                    int top = 20;
                    int font_width = 15;
                    int alignment = ALIGNMENT_LEFT; //左对齐
                    int font_style = FONT_STYLE_REGULAR; //正常字体

                    /*Logo*/
                    if (!TextUtils.isEmpty(dto.getLogo())) {
                        Bitmap logoImg = ImageUtil.convertToBitmap(dto.getLogo());
                        if (logoImg != null) {
                            Bitmap newLogoImg = ImageUtil.resizeSignature(logoImg);
                            printUtil.printImage(pos_usb, newLogoImg);
                            disposeBitmap(newLogoImg);
                        }
                    }

                    /**Receipt**/
                    String text = dto.getReceiptInfo();
                    textLen = text.getBytes("GB18030").length;
                    error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, alignment, left, top, font_width, 1, 1);


                    /**Cc Slip**/
                    for (CCSlipDto ccSlipDto : dto.getCcSlipDtos()) {
                        /**Top**/
                        text = ccSlipDto.getTopText();
                        // Slips print back to back with no feed or cut between them, using the
                        // same layout as the receipt text.
                        textLen = text.getBytes("GB18030").length;
                        error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, alignment, left, top, font_width, 1, 1);

                        /**Signature**/
                        if (!TextUtils.isEmpty(ccSlipDto.getSignature64())) {
                            Bitmap signImg = ImageUtil.convertToBitmap(ccSlipDto.getSignature64());
                            if (signImg != null) {
                                Bitmap newSignImg = ImageUtil.resizeSignature(signImg);
                                printUtil.printImage(pos_usb, newSignImg);
                                disposeBitmap(newSignImg);
                            }
                        }

                        /**Bottom**/
                        text = ccSlipDto.getBottomText();
                        textLen = text.getBytes("GB18030").length;
                        error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, alignment, left, top, font_width, 1, 1);

                    }

                    /**Coupon**/
                    if (!TextUtils.isEmpty(dto.getCoupon())) {
                        Bitmap couponImg = ImageUtil.convertToBitmap(dto.getCoupon());
                        if (couponImg != null) {
                            // The coupon is resized by resizeSignature just like the logo and
                            // signatures, so all images share its sizing.
                            Bitmap newCouponImg = ImageUtil.resizeSignature(couponImg);
                            printUtil.printImage(pos_usb, newCouponImg);
                            disposeBitmap(newCouponImg);
                        }
                    }
                    printUtil.feedPaper(pos_usb);
                    printUtil.cutPaper(pos_usb);

                    // Reports only the last printText result: the receipt text when there are no
                    // slips, otherwise the last slip's bottom text.
                    showError(error_code);

                }
            }
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }

    }

    /**
     * Prints a body chosen by the report type's ordinal, then reportName as a footer, then feeds
     * and cuts. The guard checks reportName, not reportText, so an empty name prints nothing at
     * all.
     */
    private void doPrintReport(PrinterWrapper.ReportType reportType, String reportText, String reportName) {
        try {
            if (pos_usb != null) {
                if (!TextUtils.isEmpty(reportName)) {
                    int printMode = PRINT_MODE_STANDARD;
                    int textLen = 0;

                    int left = 100;
                    int top = 20;
                    int font_width = 15;
                    int alignment = ALIGNMENT_LEFT; //左对齐
                    int font_style = FONT_STYLE_REGULAR; //正常字体


                    /**Report Body**/
                    String text = reportText;
                    // cases are ReportType ordinals
                    switch (reportType.ordinal()) {
                        // For each fixed-title case, only a centered heading at size 2, 2 is
                        // printed and reportText is ignored. For example, ordinal 4 sends "Total
                        // Sale\n", which is 11 bytes.
                        case 18:
                            text = "Employee Pwd\n";
                            textLen = text.getBytes("GB18030").length;
                            error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, ALIGNMENT_CENTER, left, top, font_width, 2, 2);
                            break;
                        case 19:
                            text = "Menu Items\n";
                            textLen = text.getBytes("GB18030").length;
                            error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, ALIGNMENT_CENTER, left, top, font_width, 2, 2);
                            break;
                        case 4:
                            text = "Total Sale\n";
                            textLen = text.getBytes("GB18030").length;
                            error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, ALIGNMENT_CENTER, left, top, font_width, 2, 2);
                            break;
                        case 5:
                            text = "Drawers\n";
                            textLen = text.getBytes("GB18030").length;
                            error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, ALIGNMENT_CENTER, left, top, font_width, 2, 2);
                            break;
                        case 6:
                            text = "Employee Sales\n";
                            textLen = text.getBytes("GB18030").length;
                            error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, ALIGNMENT_CENTER, left, top, font_width, 2, 2);
                            break;
                        case 7:
                            text = "Sales Summary\n";
                            textLen = text.getBytes("GB18030").length;
                            error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, ALIGNMENT_CENTER, left, top, font_width, 2, 2);
                            break;
                        case 9:
                            text = "Service Summary\n";
                            textLen = text.getBytes("GB18030").length;
                            error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, ALIGNMENT_CENTER, left, top, font_width, 2, 2);
                            break;
                        case 1:
                            text = "Batch Close\n";
                            textLen = text.getBytes("GB18030").length;
                            error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, ALIGNMENT_CENTER, left, top, font_width, 2, 2);
                            break;
                        case 17:
                            text = "Attendance\n";
                            textLen = text.getBytes("GB18030").length;
                            error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, ALIGNMENT_CENTER, left, top, font_width, 2, 2);
                            break;
                        case 8:
                        case 20: {
                            // Text longer than 25 characters is passed to Utilities.splitString
                            // with 25, so a 40-character text is split while a 25-character one
                            // prints as is. Both are centered at size 2, 2.
                            int cutLength = 25;
                            text = reportText.length() > cutLength ? Utilities.splitString(reportText, cutLength) : reportText;
                            textLen = text.getBytes("GB18030").length;
                            error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, ALIGNMENT_CENTER, left, top, font_width, 2, 2);

                        }
                        break;
                        // reportText prints unchanged, left-aligned at size 2, 2.
                        case 10:
                        case 11:
                            textLen = text.getBytes("GB18030").length;
                            error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, ALIGNMENT_LEFT, left, top, font_width, 2, 2);
                            break;
                        // reportText prints centered at the largest size used here, 4, 4.
                        case 14:
                            textLen = text.getBytes("GB18030").length;
                            error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, ALIGNMENT_CENTER, left, top, font_width, 4, 4);
                            break;
                        // Any other ordinal prints no body, only the footer below.
                        default:
                            break;
                    }

                    /**Footer**/
                    text = reportName;
                    textLen = text.getBytes("GB18030").length;
                    error_code = printUtil.printText(pos_usb, FONT_TYPE_STANDARD, text, textLen, printMode, font_style, alignment, left, top, font_width, 1, 1);

                    printUtil.feedPaper(pos_usb);
                    printUtil.cutPaper(pos_usb);

                    // Reflects only the footer's printText result.
                    showError(error_code);

                }
            }
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }


    }

    /**
     * Shows one generic string resource for any code other than 1000; the code value itself is not
     * shown.
     */
    private void showError(int code) {
        if (code != POS_SUCCESS) {
            ToastService.postToastMessage(context.getString(R.string.t373));
        }

    }

    /**
     * True once any instance's connection has delivered the SDK through message 101 and close has
     * not cleared it since, because pos_usb is static.
     */
    @Override
    public boolean isPrinter() {
        return pos_usb != null;
    }

    @Override
    public void close() {
        // Closes the connection first, then drops the SDK so the workers stop printing; mPrinter
        // is kept, and a later open replaces it.
        if (mPrinter != null) {
            mPrinter.close();
        }
        pos_usb = null;
    }

    @Override
    public void open(PrinterConnType printerConnType, String ipAddress, String serialPort) {
        // USB and WIFI create a connection and call open, whose result arrives later through
        // mHandler, so isPrinter can still be false when this returns. WIFI needs a non-empty
        // address; BLUETOOTH only shows a toast, and any type not listed does nothing.
        this.printerConnType = printerConnType;
        switch (printerConnType) {
            case USB:
                mPrinter = new PrinterSNBCUsb(context, mHandler);
                mPrinter.open();
                break;
            case WIFI:
                if (!TextUtils.isEmpty(ipAddress)) {
                    mPrinter = new PrinterSNBCWifi(ipAddress, mHandler);
                    mPrinter.open();
                } else {
                    ToastService.postToastMessage(context.getString(R.string.t375));
                }
                break;
            case BLUETOOTH:
                ToastService.postToastMessage(context.getString(R.string.t376));
                break;
        }
    }

    @Override
    public void openDrawer(boolean fast) {
        // USB runs on the caller's thread. Every other value, including a null type before open,
        // goes to AsyncTask.execute, whose serial executor runs these jobs one at a time in
        // submission order.
        if(printerConnType == PrinterConnType.USB) {
            doOpenDrawer(fast);
        }else {
            AsyncTask.execute(() -> doOpenDrawer(fast));
        }

    }

    @Override
    public void printReport(PrinterWrapper.ReportType reportType, String reportText, String reportName) {
        // Same threading choice as openDrawer; the lambda captures the report arguments and reads
        // them when the job runs.
        if(printerConnType == PrinterConnType.USB) {
            doPrintReport(reportType, reportText, reportName);
        }else {
            AsyncTask.execute(() -> doPrintReport(reportType, reportText, reportName));
        }

    }

    @Override
    public void printReceipt(ReceiptDto receiptDto) {
        // On USB the caller blocks until feed and cut return; otherwise the call returns at once
        // and any errors appear later as toasts.
        if(printerConnType == PrinterConnType.USB) {
            doPrintReceipt(receiptDto);
        }else {
            AsyncTask.execute(() -> doPrintReceipt(receiptDto));
        }
    }

    @Override
    public void printCCSlip(String bodyText, String signature, String signName) {
        if(printerConnType == PrinterConnType.USB) {
            doPrintCCSlip(bodyText, signature, signName);
        }else {
            AsyncTask.execute(() -> doPrintCCSlip(bodyText, signature, signName));
        }
    }

    @Override
    public void disposeBitmap(Bitmap bitmap) {
        try {
            if (bitmap != null) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
