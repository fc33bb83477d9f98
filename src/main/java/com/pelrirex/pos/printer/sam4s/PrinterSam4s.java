/*
 * Drives a SAM4S printer over USB or Wi-Fi. open creates PrinterSamUsb or PrinterSamWifi and gives
 * it mHandler. When message 101 arrives, the handler stores the live PrinterConnetion and a
 * PrintUtilSam. Every public print or drawer call is queued with AsyncTask.execute, so the work
 * runs off the caller's thread, one job at a time. Each run method does nothing while conn is
 * null. When a send returns -1, showError closes the printer, waits one second and reopens it with
 * the settings saved by open. Exceptions are shown as toasts, not thrown.
 */
package com.pelrirex.pos.printer.sam4s;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.dto.ReceiptDto;
import com.pelrirex.pos.printer.IPrinterConnectionType;
import com.pelrirex.pos.printer.IPrinterOperation;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.printer.sam4s.connection.PrinterConnetion;
import com.pelrirex.pos.util.ImageUtil;
import com.pelrirex.pos.util.ToastService;

public class PrinterSam4s implements IPrinterOperation {

    /**
     * The only send result that starts a reconnect; any other value is treated as success.
     */
    private static final int POS_FAIL = -1;
    private final Context context;
    /**
     * Replaced on every open, and close acts on the current one. A Wi-Fi open with no IP address
     * leaves the previous value in place.
     */
    private IPrinterConnectionType mPrinter;
    /**
     * Set only by the handler once the connection reports success, and cleared by close; while
     * null, every print call returns without printing.
     */
    private com.pelrirex.pos.printer.sam4s.connection.PrinterConnetion conn = null;
    /**
     * Created in the handler at the same moment conn is set, so it is non-null whenever conn is
     * non-null.
     */
    private PrintUtilSam printUtilSam;
    /**
     * Saved by open so that showError can reopen with the same connection type, address and model.
     */
    private PrinterConnType printerConnType;
    private String ipAddress, modelName;

    public PrinterSam4s(Context context) {
        this.context = context;
    }

    public static void runOpenDrawer(PrinterSam4s printerSam4s, boolean isDrawer) {
        printerSam4s.runOpenDrawer(isDrawer);
    }

    private void runOpenDrawer(boolean isDrawer) {
        try {
            // The drawer opens only when asked to and while connected. Its send result is not
            // passed to showError, so a failed drawer command never triggers a reconnect.
            if (isDrawer && conn != null) {
                printUtilSam.openDrawer(conn);
            }
        } catch (final Exception e) {
            ToastService.postToastMessage(e.getMessage());
        }
    }

    private void runPrintCCSlip(String topText, String signature, String bottomText) {
        try {
            // Both the top text and the signature must be non-empty, otherwise nothing is printed
            // and no message is shown. If the signature cannot be converted, null goes through and
            // the slip prints as text only.
            if (conn != null && !TextUtils.isEmpty(topText) && !TextUtils.isEmpty(signature)) {
                Bitmap signatureImage = ImageUtil.convertToBitmap(signature);
                if (signatureImage != null) {
                    signatureImage = ImageUtil.resizeSignature(signatureImage);
                }
                int result = PrintUtilSam.printCCSlip(conn, topText, bottomText, signatureImage);
                // Recycled only after printCCSlip has copied it into the command buffer.
                disposeBitmap(signatureImage);
                showError(result);
            }
        } catch (final Exception e) {
            ToastService.postToastMessage(e.getMessage());
        }
    }

    private void runPrintReceipt(ReceiptDto receiptDto) {
        try {
            // Empty receipt text prints nothing. The logo, slips and coupon are handled inside
            // printReceipt.
            if (conn != null && !TextUtils.isEmpty(receiptDto.getReceiptInfo())) {
                int result = printUtilSam.printReceipt(conn, receiptDto);
                showError(result);
            }
        } catch (final Exception e) {
            ToastService.postToastMessage(e.getMessage());
        }
    }

    private void runPrintReport(String info, PrinterWrapper.ReportType reportType, String title) {
        try {
            if (conn != null && !TextUtils.isEmpty(info)) {
                // Starts at 0, so a report type with no case below prints nothing, and showError
                // sees 0 and does not reconnect.
                int result = 0;
                switch (reportType) {
                    case RECEIPT:
                    case CC_SLIP:
                    case GIFT_CARD:
                    case APPOINTMENTS:
                    case WORK_ORDER:
                    case TEST_PRINT:
                    case PRE_WORK_ORDER:
                    case SERVICE_DETAIL:
                        // The arguments are header, text, isLarge and isCenter. These types print
                        // the caller's title at 2x2, left-aligned.
                        result = printUtilSam.printText(conn, title, info, false, false);
                        break;
                    case WAIT_TICKET:
                        // Wait tickets are the only type with a large 4x4 centred header.
                        result = printUtilSam.printText(conn, title, info, true, true);
                        break;
                    case EMPLOYEE_PAYROLL:
                    case PAYROLL_SUMMARY:
                        result = printUtilSam.printText(conn, title, info, false, true);
                        break;
                    case EMPLOYEE_PWD:
                        // The fixed-title types below replace the caller's title with their own
                        // header, printed 2x2 and centred.
                        result = printUtilSam.printText(conn, "Employee Pwd", info, false, true);
                        break;
                    case MENU_ITEMS_PRICE:
                        result = printUtilSam.printText(conn, "Menu Items", info, false, true);
                        break;
                    case TOTAL_SALE:
                        result = printUtilSam.printText(conn, "Total Sale", info, false, true);
                        break;
                    case DRAWER_SALE:
                        result = printUtilSam.printText(conn, "Drawers", info, false, true);
                        break;
                    case EMPLOYEE_SALE:
                        result = printUtilSam.printText(conn, "Employee Sales", info, false, true);
                        break;
                    case EMPLOYEE_ATTENDANCE:
                        result = printUtilSam.printText(conn, "Attendance", info, false, true);
                        break;
                    case EMPLOYEE_SALE_SUMMARY:
                        result = printUtilSam.printText(conn, "Sales Summary", info, false, true);
                        break;
                    case EMPLOYEE_SERVICE_SUMMARY:
                        result = printUtilSam.printText(conn, "Service Summary", info, false, true);
                        break;
                    case BATCH_REPORT:
                        result = printUtilSam.printText(conn, "Batch Close", info, false, true);
                        break;
                }
                showError(result);
            }
        } catch (final Exception e) {
            ToastService.postToastMessage(e.getMessage());
        }
    }

    //show error when get problem on sending data to printer
    private void showError(int result) {
        // This runs on the AsyncTask worker, so the one-second sleep does not block the UI. After
        // close, conn stays null until message 101 arrives again, and any print queued in that gap
        // is skipped.
        if (result == POS_FAIL) {
            try {
                ToastService.postToastMessage("Fail to print!!! Reconnecting...");
                close();
                Thread.sleep(1000);
                open(printerConnType, ipAddress, modelName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    // Message 101 signals a successful connection: the connection is stored and
                    // printing becomes possible. Message 102 reports a failed connection and 103 a
                    // closed one; both only show a toast.
                    conn = (PrinterConnetion) mPrinter.getPrinter();
                    printUtilSam = new PrintUtilSam();
                    ToastService.postToastMessage(context.getString(R.string.t367));
                    break;
                case 102:
                    ToastService.postToastMessage(String.format("%s (SAM4S printer). Please try again", context.getString(R.string.t368)));
                    break;
                case 103:
                    ToastService.postToastMessage("Printer Close");
                    break;
            }
        }
    };

    public void open(PrinterConnType printerConnType, String ipAddress, String modelName) {
        // The settings are saved before any checks, so a later reconnect reuses them even when
        // this attempt fails or only shows a toast. Bluetooth is not opened at all; it only toasts
        // t376.
        this.printerConnType = printerConnType;
        this.ipAddress = ipAddress;
        this.modelName = modelName;

        switch (printerConnType) {
            case USB:
                mPrinter = new PrinterSamUsb(context, mHandler);
                mPrinter.open();
                break;
            case WIFI:
                if (!TextUtils.isEmpty(ipAddress)) {
                    mPrinter = new PrinterSamWifi(context, ipAddress, mHandler);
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

    public void close() {
        if (mPrinter != null) {
            mPrinter.close();
        }
        // Cleared whether or not mPrinter exists, so isPrinter turns false and later print calls
        // are skipped until message 101 arrives.
        conn = null;
    }

    @Override
    public void openDrawer(boolean isDrawer) {
        // Returns at once. The drawer is opened later on the AsyncTask executor, after any jobs
        // queued before it.
        AsyncTask.execute(() -> runOpenDrawer(isDrawer));
    }

    @Override
    public void printCCSlip(String strTop, String strBottom, String strSignature64) {
        AsyncTask.execute(() -> runPrintCCSlip(strTop, strSignature64, strBottom));
    }

    @Override
    public void printReceipt(ReceiptDto receiptDto) {
        AsyncTask.execute(() -> runPrintReceipt(receiptDto));
    }

    @Override
    public void printReport(PrinterWrapper.ReportType reportType, String title, String info) {
        AsyncTask.execute(() -> runPrintReport(info, reportType, title));
    }

    @Override
    public void disposeBitmap(Bitmap signature) {
        if (signature != null) {
            try {
                signature.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isPrinter() {
        // True only while a connection reported by message 101 is held, and false again after
        // close.
        return conn != null;
    }

}
