/*
 * Drives a USB receipt printer through the print SDK's PrinterInstance. open() scans the attached
 * USB devices and connects to the first one the SDK accepts as a printer; the drawer and print
 * methods then send text, images and cut commands to that shared mPrinter. Each print method
 * checks that mPrinter exists, is connected and has non-empty main text, and otherwise posts the
 * t374 toast; when mPrinter is null it does nothing. Images arrive as strings that ImageUtil turns
 * into bitmaps, which are resized, printed and recycled. close() clears mPrinter, so open() must
 * run again before printing resumes.
 */
package com.pelrirex.pos.printer.builtin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.print.sdk.PrinterInstance;
import com.android.print.sdk.usb.USBPort;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.dto.CCSlipDto;
import com.pelrirex.pos.model.dto.ReceiptDto;
import com.pelrirex.pos.printer.IPrinterOperation;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.util.ImageUtil;
import com.pelrirex.pos.util.ToastService;

import java.util.List;

public class PrinterZOTA implements IPrinterOperation {
    /**
     * Null until open() finds a USB printer, and set back to null by close(); isPrinter() and
     * every print method test this reference.
     */
    public PrinterInstance mPrinter;
    /**
     * Used for the USB service lookup, for building PrinterInstance, and for the string resources
     * shown in toasts.
     */
    public Context context;

    /**
     * A Handler built with no arguments binds to the Looper of the creating thread, so this object
     * must be constructed on a thread that has one. The handler is passed to PrinterInstance and
     * is also used by open() to send code 102.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Codes other than the three listed are ignored; code 102 appends the "(ZOTA printer)"
            // suffix to its message.
            switch (msg.what) {
                case 101:
                    ToastService.postToastMessage(context.getString(R.string.t367));
                    break;
                case 102:
                    ToastService.postToastMessage(String.format("%s (ZOTA printer)", context.getString(R.string.t368)));
                    break;
                case 103:
                    ToastService.postToastMessage("Printer Close");
                    break;
            }
        }
    };

    /**
     * Only stores the context; no connection is made until open() runs.
     */
    public PrinterZOTA(final Context context) {
        this.context = context;
    }

    @Override
    public void close() {
        // Closes the connection only if it is up, but clears the reference either way, so calling
        // close() twice or before open() does nothing harmful.
        if (mPrinter != null) {
            if (mPrinter.isConnected())
                mPrinter.closeConnection();
            mPrinter = null;
        }
    }

    @Override
    public void disposeBitmap(Bitmap bitmap) {
        // Null is skipped, and an exception from recycle() is printed and swallowed, so the print
        // job carries on.
        if (bitmap != null) {
            try {
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isPrinter() {
        // Reports only whether an instance exists, not whether it is connected; the print methods
        // check isConnected() separately.
        return mPrinter != null;
    }

    @Override
    public void open(PrinterConnType connType, String path, String name) {
        boolean printerExists = false;
        UsbManager mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // The loop stops at the first match, so with several USB printers attached, whichever the
        // device map yields first is used.
        for (UsbDevice device : mUsbManager.getDeviceList().values()) {

            if (USBPort.isUsbPrinter(device)) {
                mPrinter = new PrinterInstance(context, device, mHandler);
                mPrinter.openConnection();
                printerExists = true;
                break;
            }
        }

        // no USB printer found
        if (printerExists == false) {
            // Sent through the handler, so the toast is raised on the handler's thread rather than
            // the caller's.
            Message msg = new Message();
            msg.what = 102;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void openDrawer(boolean isOnThread) {
        // Nothing happens when isOnThread is false or mPrinter is null. A connected printer gets
        // init() and then the cashbox command; an instance that exists but is disconnected gets
        // the t374 toast.
        if (isOnThread) {
            if (mPrinter != null) {
                if (mPrinter.isConnected()) {
                    mPrinter.init();
                    mPrinter.openCashbox(true, true);
                } else {
                    ToastService.postToastMessage(context.getString(R.string.t374));
                }
            }
        }
    }

    @Override
    public void printCCSlip(String topText, String bottomText, String signature64) {
        if (mPrinter != null) {
            // An empty topText gets the same toast as a disconnected printer, while bottomText and
            // signature64 are not checked here.
            if (mPrinter.isConnected() && !TextUtils.isEmpty(topText)) {
                // init printer
                mPrinter.init();
                // print header with text mode
                mPrinter.setCharacterMultiple(0, 0);
                mPrinter.printText(topText);
                mPrinter.printText(" \n");

                // The signature is optional; if the string is empty or does not decode to a
                // bitmap, the slip prints only the top and bottom text.
                if (!TextUtils.isEmpty(signature64)) {
                    Bitmap bitmap = ImageUtil.convertToBitmap(signature64);
                    if (bitmap != null) {
                        Bitmap b = ImageUtil.resizeSignature(bitmap);
                        mPrinter.setCharacterMultiple(0, 0);
                        // The image prints between setPrinter(1) and the setPrinter(0) below, the
                        // same pairing used for the receipt logo and slip signatures.
                        mPrinter.setPrinter(1);
                        mPrinter.printImage(b);
                        // Recycled right after printImage, so b must not be used again.
                        disposeBitmap(b);
                    }
                }

                // print body with text mode
                mPrinter.setPrinter(0);
                mPrinter.printText(bottomText);

                // print new line for printer offset
                for (int i = 0; i < 5; i++)
                    mPrinter.printText(" \n");

                // In each print method setPrinter(1, 2) comes directly before cutPaper().
                mPrinter.setPrinter(1, 2);
                mPrinter.cutPaper();
            } else
                ToastService.postToastMessage(context.getString(R.string.t374));
        }
    }

    @Override
    public void printReceipt(ReceiptDto receiptDto) {
        if (mPrinter != null) {
            // receiptDto must be non-null, because getReceiptInfo() is called on it before any
            // check; empty receipt text gets the t374 toast.
            if (mPrinter.isConnected() && !TextUtils.isEmpty(receiptDto.getReceiptInfo())) {
                // init printer
                mPrinter.init();

                // print receiptDto (Print logo)
                if (!TextUtils.isEmpty(receiptDto.getLogo())) {
                    Bitmap _bitmap = ImageUtil.convertToBitmap(receiptDto.getLogo());

                    if (_bitmap != null) {

                        Bitmap _bmp = ImageUtil.resizeSignature(_bitmap);

                        // print logo image
                        mPrinter.setPrinter(1);

                        mPrinter.printImage(_bmp);

                        disposeBitmap(_bmp);
                        // Switches back after the logo so the receipt text that follows prints in
                        // mode 0.
                        mPrinter.setPrinter(0);
                    }
                }

                // print body with text mode
                mPrinter.setCharacterMultiple(0, 0);
                mPrinter.printText(receiptDto.getReceiptInfo());

                // Slips print after the receipt body in list order, each as top text, an optional
                // signature, then bottom text; getCcSlipDtos() must not return null, or the loop
                // throws.
                for (CCSlipDto ccSlipDto : receiptDto.getCcSlipDtos()) {
                    mPrinter.setPrinter(0);
                    mPrinter.printText(ccSlipDto.getTopText());
                    if (!TextUtils.isEmpty(ccSlipDto.getSignature64())) {
                        Bitmap _bitmap = ImageUtil.convertToBitmap(ccSlipDto.getSignature64());
                        if (_bitmap != null) {
                            Bitmap _bmp = ImageUtil.resizeSignature(_bitmap);

                            // print signature image
                            mPrinter.setPrinter(1);

                            mPrinter.printImage(_bmp);

                            disposeBitmap(_bmp);
                        }
                    }
                    // Runs whether or not a signature printed, so each slip's bottom text always
                    // goes out in mode 0.
                    mPrinter.setPrinter(0);
                    mPrinter.printText(ccSlipDto.getBottomText());
                }

                // Print Coupon.
                if (!TextUtils.isEmpty(receiptDto.getCoupon())) {
                    Bitmap _bitmap = ImageUtil.convertToBitmap(receiptDto.getCoupon());

                    if (_bitmap != null) {
                        Bitmap _resizedBitmap = ImageUtil.resizeSignature(_bitmap);

                        mPrinter.setPrinter(1);

                        mPrinter.printImage(_resizedBitmap);

                        disposeBitmap(_resizedBitmap);
                    }
                }

                // print new line for printer offset
                for (int i = 0; i < 5; i++)
                    mPrinter.printText(" \n");

                mPrinter.setPrinter(1, 2);
                mPrinter.cutPaper();
            } else
                ToastService.postToastMessage(context.getString(R.string.t374));
        }
    }

    /**
     * Works like printReceipt without the logo and coupon, taking the text and slips directly; it
     * is not an IPrinterOperation override, and ccSlipDtos must be non-null.
     */
    public void printReceiptWithSlip(String receiptText, List<CCSlipDto> ccSlipDtos) {
        if (mPrinter != null) {
            if (mPrinter.isConnected() && !TextUtils.isEmpty(receiptText)) {
                // init printer
                mPrinter.init();

                // print body with text mode
                mPrinter.setCharacterMultiple(0, 0);
                mPrinter.printText(receiptText);

                for (CCSlipDto ccSlipDto : ccSlipDtos) {
                    mPrinter.setPrinter(0);
                    mPrinter.printText(ccSlipDto.getTopText());
                    if (!TextUtils.isEmpty(ccSlipDto.getSignature64())) {
                        Bitmap _bitmap = ImageUtil.convertToBitmap(ccSlipDto.getSignature64());
                        if (_bitmap != null) {
                            Bitmap _bmp = ImageUtil.resizeSignature(_bitmap);

                            // print signature image
                            mPrinter.setPrinter(1);

                            mPrinter.printImage(_bmp);

                            disposeBitmap(_bmp);
                        }
                    }
                    mPrinter.setPrinter(0);
                    mPrinter.printText(ccSlipDto.getBottomText());
                }
                // print new line for printer offset
                for (int i = 0; i < 5; i++)
                    mPrinter.printText(" \n");

                mPrinter.setPrinter(1, 2);
                mPrinter.cutPaper();
            } else
                ToastService.postToastMessage(context.getString(R.string.t374));
        }
    }

    @Override
    public void printReport(PrinterWrapper.ReportType reportType, String reportTitle, String reportBody) {
        if (mPrinter != null) {
            if (mPrinter.isConnected() && !TextUtils.isEmpty(reportBody)) {
                // init printer
                mPrinter.init();

                // Each case sets a character multiple and prints a heading. WAIT_TICKET,
                // EMPLOYEE_PAYROLL, WORK_ORDER and PRE_WORK_ORDER print reportTitle, and the other
                // cases print fixed text. A type with no case prints only the body, and a null
                // reportType throws here.
                switch (reportType) {
                    case BATCH_REPORT: {
                        mPrinter.setCharacterMultiple(1, 1);
                        mPrinter.setPrinter(13, 1);
                        mPrinter.printText("Batch Close\n");
                    }
                    break;
                    case WAIT_TICKET: {
                        // Only WAIT_TICKET uses the multiple (3, 3); the other headings use (1,
                        // 1).
                        mPrinter.setCharacterMultiple(3, 3);
                        mPrinter.setPrinter(13, 1);
                        mPrinter.printText(String.format("%s\n", reportTitle));
                    }
                    break;

                    case EMPLOYEE_ATTENDANCE: {
                        mPrinter.setCharacterMultiple(1, 1);
                        mPrinter.setPrinter(13, 1);
                        mPrinter.printText("Attendance\n");
                    }
                    break;

                    case TOTAL_SALE: {
                        mPrinter.setCharacterMultiple(1, 1);
                        mPrinter.setPrinter(13, 1);
                        mPrinter.printText("Total Sale\n");
                    }
                    break;

                    case DRAWER_SALE: {
                        mPrinter.setCharacterMultiple(1, 1);
                        mPrinter.setPrinter(13, 1);
                        mPrinter.printText("Drawers\n");
                    }
                    break;

                    case EMPLOYEE_SALE: {
                        mPrinter.setCharacterMultiple(1, 1);
                        mPrinter.setPrinter(13, 1);
                        mPrinter.printText("Employee Sales\n");
                    }
                    break;

                    case EMPLOYEE_SALE_SUMMARY: {
                        mPrinter.setCharacterMultiple(1, 1);
                        mPrinter.setPrinter(13, 1);
                        mPrinter.printText("Sales Summary\n");
                    }
                    break;

                    case EMPLOYEE_PAYROLL: {
                        mPrinter.setCharacterMultiple(1, 1);
                        mPrinter.setPrinter(13, 1);
                        mPrinter.printText(String.format("%s\n", reportTitle));
                    }
                    break;

                    case EMPLOYEE_SERVICE_SUMMARY: {
                        mPrinter.setCharacterMultiple(1, 1);
                        mPrinter.setPrinter(13, 1);
                        mPrinter.printText("Service Summary\n");
                    }
                    break;

                    // WORK_ORDER and PRE_WORK_ORDER omit the setPrinter(13, 1) call that the other
                    // headings make.
                    case WORK_ORDER: {
                        mPrinter.setCharacterMultiple(1, 1);
                        mPrinter.printText(String.format("%s\n", reportTitle));
                    }
                    break;

                    case PRE_WORK_ORDER: {
                        mPrinter.setCharacterMultiple(1, 1);
                        mPrinter.printText(String.format("%s\n", reportTitle));
                    }
                    break;
                }

                // Reset to (0, 0) so the body prints the same way whichever heading came before
                // it.
                mPrinter.setCharacterMultiple(0, 0);
                mPrinter.printText(reportBody);

                // print new line for printer offset
                for (int i = 0; i < 5; i++)
                    mPrinter.printText(" \n");

                mPrinter.setPrinter(1, 2);
                mPrinter.cutPaper();
            } else
                ToastService.postToastMessage(context.getString(R.string.t374));
        }
    }
}
