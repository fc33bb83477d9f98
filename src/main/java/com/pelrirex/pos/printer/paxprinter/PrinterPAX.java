/*
 * Sends print and cash-drawer work to a PAX terminal and keeps no connection state, so open and
 * close do nothing and isPrinter always returns true. Each print call checks that its text is
 * non-empty, or toasts string t374 when it is empty. It then creates a fresh PaxTestPrinter and
 * passes the text to it, along with a signature bitmap or the receipt's credit-card slips. The
 * drawer is opened through POSLinkCashDrawer, and any failure is shown as a toast.
 */
package com.pelrirex.pos.printer.paxprinter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pax.poslink.peripheries.POSLinkCashDrawer;
import com.pax.poslink.peripheries.ProcessResult;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.ccprocessing.paxprint.PaxTestPrinter;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.dto.ReceiptDto;
import com.pelrirex.pos.printer.IPrinterOperation;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.util.ImageUtil;
import com.pelrirex.pos.util.ToastService;

public class PrinterPAX implements IPrinterOperation {

    private final Context context;

    public PrinterPAX(Context context) {
        this.context = context;
    }

    @Override
    public void open(PrinterConnType printerConnType, String ipAddress, String modelName) {

    }

    @Override
    public void close() {

    }

    @Override
    public void openDrawer(boolean isDrawer) {
        if (isDrawer) {
            POSLinkCashDrawer instance = POSLinkCashDrawer.getInstance(this.context);
            ProcessResult open = instance.open();
            // A result code of "000000" counts as success; any other code has its message toasted,
            // and no exception is raised.
            if (!open.getCode().equals("000000"))
                ToastService.postToastMessage(open.getMessage());
        }
    }

    @Override
    public void printCCSlip(String strTop, String strBottom, String strSignature64) {
        if (!TextUtils.isEmpty(strTop)) {
            final PaxTestPrinter pax = new PaxTestPrinter();
            // The signature string is converted to a bitmap only when it is present. The bitmap is
            // recycled right after printing, so it must not be reused. With no signature, null is
            // passed and the slip prints as text only.
            if(!TextUtils.isEmpty(strSignature64)) {
                Bitmap signature = ImageUtil.convertToBitmap(strSignature64);
                pax.printCCSlip(context, strTop, strBottom, signature);
                disposeBitmap(signature);
            }else{
                pax.printCCSlip(context, strTop, strBottom, null);
            }
        }else {
            ToastService.postToastMessage(context.getString(R.string.t374));
        }
    }

    @Override
    public void printReceipt(ReceiptDto receiptDto) {
        final PaxTestPrinter pax = new PaxTestPrinter();
        // A receipt with at least one credit-card slip is printed together with its slips.
        // Otherwise only the receipt text is printed, with an empty header. This assumes
        // getCcSlipDtos never returns null.
        if (receiptDto.getCcSlipDtos().size() > 0) {
            pax.printReceiptWithSlip(context, receiptDto.getReceiptInfo(), receiptDto.getCcSlipDtos());
        }else {
            pax.printText(context, "", receiptDto.getReceiptInfo(), false);
        }
    }

    @Override
    public void printReport(PrinterWrapper.ReportType reportType, String title, String info) {
        // Empty or null info toasts t374 instead of printing. A report type not matched by any
        // case below prints nothing and gives no message.
        if(!TextUtils.isEmpty(info)) {
            final PaxTestPrinter pax = new PaxTestPrinter();
            switch (reportType) {
                case RECEIPT:
                case CC_SLIP:
                case GIFT_CARD:
                    pax.printText(context, "", info, false);
                    break;
                case EMPLOYEE_PAYROLL:
                case PAYROLL_SUMMARY:
                    // Payroll reports use the caller's title. The other summary types below
                    // replace it with a fixed header, and each of these passes true as the last
                    // argument, where receipts and work orders pass false.
                    pax.printText(context, title, info, true);
                    break;
                case EMPLOYEE_PWD:
                    pax.printText(context, "Employee Pwd", info, true);
                    break;
                case MENU_ITEMS_PRICE:
                    pax.printText(context, "Menu Items", info, true);
                    break;
                case TOTAL_SALE:
                    pax.printText(context, "Total Sale", info, true);
                    break;
                case DRAWER_SALE:
                    pax.printText(context, "Drawers", info, true);
                    break;
                case EMPLOYEE_SALE:
                    pax.printText(context, "Employee Sales", info, true);
                    break;
                case EMPLOYEE_SALE_SUMMARY:
                    pax.printText(context, "Sales Summary", info, true);
                    break;
                case EMPLOYEE_SERVICE_SUMMARY:
                    pax.printText(context, "Service Summary", info, true);
                    break;
                case BATCH_REPORT:
                    pax.printText(context, "Batch Close", info, true);
                    break;
                case WORK_ORDER:
                case PRE_WORK_ORDER:
                    // Work orders keep the caller's title but pass false, like receipts.
                    pax.printText(context, title, info, false);
                    break;
            }
        }else {
            ToastService.postToastMessage(context.getString(R.string.t374));
        }
    }

    @Override
    public void disposeBitmap(Bitmap signature) {
        // A null bitmap is ignored. Errors from recycle are printed and swallowed, so cleanup
        // never interrupts a print call.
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
        // Always true, even though open is never called and no device is checked.
        return true;
    }
}
