/*
 * Drives an Epson printer for the POS. open connects either directly to a stored URI or, for USB,
 * through ePOS2 discovery, whose onDiscovery callback does the connecting. The shared mPrinter
 * field holds the connection state. Print and drawer calls check it, then hand the work to
 * AsyncTask, where static run helpers call EpsonUtil and turn any exception into a toast. close
 * disconnects and clears the field, so open must run again before printing.
 */
package com.pelrirex.pos.printer.epson;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.DiscoveryListener;
import com.epson.epos2.discovery.FilterOption;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.dto.ReceiptDto;
import com.pelrirex.pos.printer.IPrinterOperation;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.util.ImageUtil;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.Utilities;

public class PrinterEPSON implements IPrinterOperation, DiscoveryListener {
    private final Context context;
    /**
     * Null means there is no usable connection. open or onDiscovery sets it, close or any connect
     * failure resets it to null, and background tasks read it.
     */
    private Printer mPrinter = null;

    public PrinterEPSON(Context context) {
        this.context = context;
    }

    public static void runPrintCCSlip(final PrinterEPSON xx, String signature64, String topText, String bottomText) {
        try {
            Bitmap sign = null;
            if (!TextUtils.isEmpty(signature64)) {
                sign = ImageUtil.convertToBitmap(signature64);
                if (sign != null) {
                    // Signatures wider than 500 px are resized to width 500 and keep their height,
                    // so 800x200 becomes 500x200. Narrower ones print as decoded.
                    if (sign.getWidth() > 500)
                        sign = ImageUtil.getResizedBitmap(sign, 500, sign.getHeight());
                    EpsonUtil.printCCSlip(xx.mPrinter, topText, bottomText, sign);
                    // If the signature string does not decode, sign stays null: nothing prints and
                    // no toast is shown.
                    xx.disposeBitmap(sign);
                }
            } else {
                EpsonUtil.printCCSlip(xx.mPrinter, topText, bottomText, null);
            }

        } catch (Exception ex) {
            // Any failure while printing the slip, not just a bad signature, shows this same t374
            // toast.
            ToastService.postToastMessage(xx.context.getString(R.string.t374));
        }
    }

    public static void runOpenDrawer(final PrinterEPSON xx) {
        try {
            EpsonUtil.openDrawer(xx.mPrinter);
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }
    }

    public static void runPrintReceipt(final PrinterEPSON xx, ReceiptDto receipt) {
        try {
            EpsonUtil.printReceipt(xx.mPrinter, receipt);
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }
    }

    public static void runPrintReport(final PrinterEPSON xx, PrinterWrapper.ReportType reportType, String heading, String report) {
        try {
            boolean newText = true;
            String headingDef = "";
            int headingSize = 2;
            // Fixed reports get a fixed heading at size 2, and WAIT_TICKET prints the caller's
            // heading at size 4. A type not listed keeps the empty heading, so printText prints
            // the report without one.
            switch (reportType) {
                case BATCH_REPORT:
                    headingDef = "Batch Close\n";
                    newText = true;
                    headingSize = 2;
                    break;
                case EMPLOYEE_SALE:
                    headingDef = "Employee Sales\n";
                    newText = true;
                    headingSize = 2;
                    break;
                case DRAWER_SALE:
                    headingDef = "Drawers\n";
                    newText = true;
                    headingSize = 2;
                    break;
                case TOTAL_SALE:
                    headingDef = "Total Sale\n";
                    newText = true;
                    headingSize = 2;
                    break;
                case MENU_ITEMS_PRICE:
                    headingDef = "Menu Items\n";
                    newText = true;
                    headingSize = 2;
                    break;
                case EMPLOYEE_PWD:
                    headingDef = "Employee Pwd\n";
                    newText = true;
                    headingSize = 2;
                    break;
                case WAIT_TICKET:
                    headingDef = String.format("%s\n", heading);
                    newText = true;
                    headingSize = 4;
                    break;
                case WORK_ORDER:
                case PRE_WORK_ORDER:
                    headingDef = String.format("%s\n", heading);
                    // newText is passed as printText's alignCenter argument, so work-order
                    // headings print left-aligned. The cut still happens because newData is always
                    // true here.
                    newText = false;
                    headingSize = 2;
                    break;
                case EMPLOYEE_PAYROLL:
                case PAYROLL_SUMMARY:
                    // Payroll headings over 25 characters go through Utilities.splitString with
                    // width 25. A null heading throws here and ends in the catch toast, while
                    // WAIT_TICKET and work orders would print it as the text null.
                    headingDef = heading.length() > 25 ? String.format("%s\n", Utilities.splitString(heading, 25)) : String.format("%s\n", heading);
                    newText = true;
                    headingSize = 2;
                    break;
                case EMPLOYEE_ATTENDANCE:
                    headingDef = "Attendance\n";
                    newText = true;
                    headingSize = 2;
                    break;
                case EMPLOYEE_SALE_SUMMARY:
                    headingDef = "Sales Summary\n";
                    newText = true;
                    headingSize = 2;
                    break;
                case EMPLOYEE_SERVICE_SUMMARY:
                    headingDef = "Service Summary\n";
                    newText = true;
                    headingSize = 2;
                    break;
            }

            EpsonUtil.printText(xx.mPrinter, headingDef, report, true, newText, headingSize);
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }
    }

    // Stops a running discovery, retrying while the previous one is still busy.
    private void restartDiscovery() {
        // Only ERR_PROCESSING repeats the loop, with no pause between attempts. Success or any
        // other error status ends it.
        while (true) {
            try {
                Discovery.stop();
                break;
            } catch (Epos2Exception e) {
                if (e.getErrorStatus() != Epos2Exception.ERR_PROCESSING) {
                    break;
                }
            }
        }
    }

    @Override
    public void close() {
        try {
            if (mPrinter != null) {
                mPrinter.disconnect();
                // Blocks the calling thread for 500 ms after disconnecting. mPrinter is cleared
                // afterwards even if disconnect threw, so isPrinter then reports false.
                Thread.sleep(500);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mPrinter = null;
    }

    @Override
    public void disposeBitmap(Bitmap bm) {
        if (bm != null) {
            try {
                bm.recycle();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean isPrinter() {
        return mPrinter != null;
    }

    @Override
    public void onDiscovery(DeviceInfo deviceInfo) {
        try {
            if (deviceInfo.getTarget().contains("USB")) {
                mPrinter = new Printer(6, 0, context);
                mPrinter.connect(deviceInfo.getTarget(), Printer.PARAM_DEFAULT);
                ToastService.postToastMessage(context.getString(R.string.t367));
            } else {
                ToastService.postToastMessage(String.format("%s (USB EPSON printer)", context.getString(R.string.t368)));
            }
        } catch (Exception ex) {
            // When the constructor or connect fails, the field is nulled before the toast, so no
            // half-made printer is kept.
            mPrinter = null;
            ToastService.postToastMessage(String.format("%s (EPSON printer)", context.getString(R.string.t368)));
        }
    }

    @Override
    public void open(PrinterConnType connType, String printerName, String printerUri) {
        try {
            // The USB branch returns before any connection exists. mPrinter changes only later,
            // when onDiscovery reports a USB target, so isPrinter may still be false right after
            // open.
            if (connType.equals(PrinterConnType.USB)) {
                restartDiscovery();

                FilterOption filterOption = new FilterOption();
                filterOption.setDeviceType(1);
                filterOption.setEpsonFilter(0);

                try {
                    Discovery.start(context, filterOption, this);
                } catch (Epos2Exception e) {
                    ToastService.postToastMessage("Discovery Error - " + e.getMessage());
                }

            } else {
                // For other connection types, printerUri is used directly as the connect target.
                if (!TextUtils.isEmpty(printerUri)) {
                    mPrinter = new Printer(1, 0, context);
                    mPrinter.connect(printerUri, Printer.PARAM_DEFAULT);
                    ToastService.postToastMessage(context.getString(R.string.t367));
                } else {
                    ToastService.postToastMessage("Printer is not setup. Please search for printer and try again");
                }
            }
        } catch (Epos2Exception ex) {
            mPrinter = null;
            ToastService.postToastMessage(String.format("%s (EPSON printer)", context.getString(R.string.t368)));
        }
    }

    @Override
    public void openDrawer(boolean active) {
        if (active && mPrinter != null) {
            // AsyncTask.execute runs the runnable on the shared serial executor, off the calling
            // thread. Drawer pulses and print jobs therefore run one at a time in the order they
            // were submitted.
            AsyncTask.execute(() -> runOpenDrawer(this));
        }
    }

    @Override
    public void printCCSlip(String topText, String bottomText, String blobSign) {
        // Both a connection and a non-empty signature are required. Without either, only the t374
        // toast appears, so this method never prints a slip without a signature.
        if (mPrinter != null && !TextUtils.isEmpty(blobSign)) {
            AsyncTask.execute(() -> runPrintCCSlip(this, blobSign, topText, bottomText));
        } else
            ToastService.postToastMessage(context.getString(R.string.t374));

    }

    @Override
    public void printReceipt(ReceiptDto receipt) {
        // A receipt with empty receipt text is refused with t374, even if it has slips or a
        // coupon.
        if (mPrinter != null && !TextUtils.isEmpty(receipt.getReceiptInfo()))
            AsyncTask.execute(() -> runPrintReceipt(this, receipt));
        else
            ToastService.postToastMessage(context.getString(R.string.t374));
    }

    @Override
    public void printReport(PrinterWrapper.ReportType reportType, String heading, String report) {
        // Unlike the other print calls, a missing printer or empty report is ignored without any
        // toast.
        if (mPrinter != null && !TextUtils.isEmpty(report)) {
            AsyncTask.execute(() -> runPrintReport(this, reportType, heading, report));
        }
    }
}
