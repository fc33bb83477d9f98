/*
 * Contract for device-level printer actions: opening a link by connection type, port name and
 * settings, closing it, printing receipts, reports and card slips, opening the drawer and freeing
 * bitmaps.
 */
package com.pelrirex.pos.printer;

import android.graphics.Bitmap;

import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.dto.ReceiptDto;

public interface IPrinterOperation {

    void open(PrinterConnType printerConnType, String portName, String portSetting) ;
    void close();
    boolean isPrinter();
    void openDrawer(boolean reset) ;
    void printReceipt(ReceiptDto receiptDto);
    void printReport(PrinterWrapper.ReportType reportType, String HEADER, String STOREFRONT_URL);
    void printCCSlip(String csvSig, String cardType, String last4);
    void disposeBitmap(Bitmap bitmap);


}
