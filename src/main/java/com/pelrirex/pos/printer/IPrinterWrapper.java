/*
 * Contract for higher-level printing built from ticket data: work orders, pre-work orders, wait
 * slips, receipts, reports and credit-card slips. It also covers finding the device through an
 * Android Context, opening the drawer and closing the device.
 */
package com.pelrirex.pos.printer;

import android.content.Context;

import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;

public interface IPrinterWrapper {
    void getPrinterDevice(Context context);

    void printWorkOrder(TicketParm ticketParm, int printerNext);

    void printWaitSlip(String mTicketCode, String temp, int printerNext);


    /**
     * This has the same signature as IPrinterOperation.printReport and takes its ReportType from
     * PrinterWrapper.
     */
    void printReport(PrinterWrapper.ReportType reportType, String HEADER, String STOREFRONT_URL);

    void closeDevice();

    void printCreditCardSlip(boolean firstOption, boolean secondOption, int itemsCount, TicketPaymentBaseModel ticketPaymentBaseModel, String cardType);

    void printReceipt(TicketParm ticketParm, String cardNumber, int itemsCount, boolean preview);

    void printPreWorkOrder(TicketParm ticketParm, boolean requeue);
    void openDrawer(boolean reset) ;
}
