/*
 * Drives a Star Micronics printer for the POS. open creates a USB or Wi-Fi connection object that
 * reports back through mHandler, and the handler stores or clears printerSettings according to
 * those messages. Every print and drawer method reads printerSettings for the port name, port
 * settings, model index and paper size. It builds command bytes with PrinterFunctions or
 * CashDrawerFunctions and hands each block to Communication.sendCommands with the numbers 10000
 * and 30000 and mCallback. Until a 101 message has been handled, printerSettings is null, so
 * isPrinter is false, print calls only post a toast and openDrawer does nothing.
 */
package com.pelrirex.pos.printer.starmicronic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.pelrirex.pos.printer.starmicronic.functions.CashDrawerFunctions;
import com.pelrirex.pos.printer.starmicronic.functions.PrinterFunctions;
import com.pelrirex.pos.printer.starmicronic.localizereceipts.ILocalizeReceipts;
import com.pelrirex.pos.util.ImageUtil;
import com.pelrirex.pos.util.ToastService;
import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;

/**
 * Star Micronics implementation of {@link IPrinterOperation}.
 */
public class PrinterSTAR implements IPrinterOperation {
    /**
     * Text size passed to createRasterReceiptDataHeaderCenter for every centered report header
     * except WAIT_TICKET.
     */
    private static final int HEADER_TEXT_SIZE_REGULAR = 40;
    /**
     * Header size for WAIT_TICKET, three times the regular 40; the orderType text is printed at
     * this size.
     */
    private static final int HEADER_TEXT_SIZE_WAIT_NUM = 120;
    /**
     * Null until mHandler handles 101, and reset to null on 102 or 103. Every print and drawer
     * method checks it first, and isPrinter reports whether it is set.
     */
    private PrinterSettings printerSettings;

    /**
     * Connection created by the latest open call for USB or WIFI. It keeps its old value when open
     * only posts a toast. The handler reads its getPrinter result on 101.
     */
    private IPrinterConnectionType mPrinter;

    /**
     * Static accessors that take the instance; the anonymous Handler below uses them to reach this
     * object's fields.
     */
    public static void setPrinterSettings(PrinterSTAR printerSTAR, PrinterSettings printerSettings) {
        printerSTAR.printerSettings = printerSettings;
    }

    public static IPrinterConnectionType getPrinterConnection(PrinterSTAR printerSTAR) {
        return printerSTAR.mPrinter;
    }

    public static Context getContext(PrinterSTAR printerSTAR) {
        return printerSTAR.context;
    }

    /**
     * mHandler is created during construction with the plain Handler constructor, so the
     * constructing thread needs a Looper (the constructor throws otherwise), and messages are
     * handled on that thread.
     */
    public PrinterSTAR(Context context) {
        this.context = context;
    }

    @Override
    public void close() {
        if (mPrinter != null) {
            mPrinter.close();
        }
    }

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

    @Override
    public boolean isPrinter() {
        return printerSettings != null;
    }

    @Override
    public void open(PrinterConnType printerConnType, String printerAddress, String portName) {
        switch (printerConnType) {
            case USB: {
                // mPrinter is assigned before open runs because the handler fetches settings
                // through mPrinter.getPrinter when it processes 101.
                mPrinter = new PrinterSTARUsb(context, mHandler);
                mPrinter.open();
                break;
            }
            case WIFI: {
                // A null or empty address gets a toast and no connection; the previous mPrinter
                // and printerSettings stay in place.
                if (!TextUtils.isEmpty(printerAddress)) {
                    mPrinter = new PrinterSTARWifi(context, printerAddress, portName, mHandler);
                    mPrinter.open();
                } else {
                    ToastService.postToastMessage(context.getString(R.string.t375));
                }
                break;
            }
            // Bluetooth only posts a toast; no connection object is created.
            case BLUETOOTH: {
                ToastService.postToastMessage(context.getString(R.string.t376));
                break;
            }
        }
    }

    @Override
    public void openDrawer(boolean show) {
        // Unlike the print methods, a missing setup or show set to false returns silently, with no
        // toast.
        if (printerSettings == null || !show)
            return;

        // The drawer command is built for the model's emulation on peripheral channel No1.
        Communication
                .sendCommands(this, CashDrawerFunctions.createData(ModelCapability.getEmulation(printerSettings.getModelIndex()), ICommandBuilder.PeripheralChannel.No1),
                        printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
    }

    @Override
    public void printCCSlip(String requestPrintText, String noSignatureText, String signature64) {
        // A missing setup and empty request text are reported with the same toast.
        if (printerSettings == null || TextUtils.isEmpty(requestPrintText)) {
            ToastService.postToastMessage(context.getString(R.string.t374));
            return;
        }

        StarIoExt.Emulation emulation = ModelCapability.getEmulation(printerSettings.getModelIndex());
        int paperSize = printerSettings.getPaperSize();
        // mLanguage is fixed at 0, so only the paper size varies the localizer chosen here.
        ILocalizeReceipts localizeReceipts = ILocalizeReceipts.createLocalizeReceipts(mLanguage, paperSize);

        // Sent as separate jobs in order: the request text, then the signature if it decodes, then
        // noSignatureText with the last flag true.
        Communication.sendCommands(this, PrinterFunctions.createRasterReceiptData(requestPrintText, emulation, localizeReceipts, false),
                printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);

        if (!TextUtils.isEmpty(signature64)) {
            // When convertToBitmap returns null, the signature block is skipped and both text
            // blocks still print.
            Bitmap bitmap = ImageUtil.convertToBitmap(signature64);
            if (bitmap != null) {
                bitmap = ImageUtil.resizeSignature(bitmap);
                Communication
                        .sendCommands(this, PrinterFunctions.createBitmapData(emulation, paperSize, bitmap), printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                // Recycled only after createBitmapData has been evaluated and sendCommands has
                // been called with its result.
                disposeBitmap(bitmap);
            }
        }

        Communication.sendCommands(this, PrinterFunctions.createRasterReceiptData(noSignatureText, emulation, localizeReceipts, true),
                printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
    }

    @Override
    public void printReceipt(ReceiptDto receiptDto) {
        // receiptDto is dereferenced before any check, so callers must pass a non-null DTO.
        if (printerSettings == null || TextUtils.isEmpty(receiptDto.getReceiptInfo())) {
            ToastService.postToastMessage(context.getString(R.string.t374));
            return;
        }
        StarIoExt.Emulation emulation = ModelCapability.getEmulation(printerSettings.getModelIndex());

        int paperSize = printerSettings.getPaperSize();
        ILocalizeReceipts localizeReceipts = ILocalizeReceipts.createLocalizeReceipts(mLanguage, paperSize);

        // Print order: logo, receipt body, then for each CC slip its top text, signature and
        // bottom text, then the coupon, and finally an explicit cutPaper.
        if (!TextUtils.isEmpty(receiptDto.getLogo())) {
            Bitmap bitmap = ImageUtil.convertToBitmap(receiptDto.getLogo());
            if (bitmap != null) {
                bitmap = ImageUtil.resizeSignature(bitmap);
                Communication
                        .sendCommands(this, PrinterFunctions.createBitmapData(emulation, paperSize, bitmap), printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                disposeBitmap(bitmap);
            }
        }

        // Every text block of a receipt passes false as the last flag, unlike the last block of
        // printCCSlip and the body in printReport.
        Communication.sendCommands(this, PrinterFunctions.createRasterReceiptData(receiptDto.getReceiptInfo(), emulation, localizeReceipts, false),
                printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);

        // An empty slip list prints no slips; each slip's signature is optional and is decoded,
        // resized and recycled like the logo.
        for (CCSlipDto ccSlipDto : receiptDto.getCcSlipDtos()) {
            Communication.sendCommands(this, PrinterFunctions.createRasterReceiptData(ccSlipDto.getTopText(), emulation, localizeReceipts, false),
                    printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);

            if (!TextUtils.isEmpty(ccSlipDto.getSignature64())) {
                Bitmap bitmap = ImageUtil.convertToBitmap(ccSlipDto.getSignature64());
                if (bitmap != null) {
                    bitmap = ImageUtil.resizeSignature(bitmap);
                    Communication
                            .sendCommands(this, PrinterFunctions.createBitmapData(emulation, paperSize, bitmap), printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                    disposeBitmap(bitmap);
                }
            }

            Communication.sendCommands(this, PrinterFunctions.createRasterReceiptData(ccSlipDto.getBottomText(), emulation, localizeReceipts, false),
                    printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
        }

        if (!TextUtils.isEmpty(receiptDto.getCoupon())) {
            Bitmap bitmap = ImageUtil.convertToBitmap(receiptDto.getCoupon());
            if (bitmap != null) {
                bitmap = ImageUtil.resizeSignature(bitmap);
                Communication
                        .sendCommands(this, PrinterFunctions.createBitmapData(emulation, paperSize, bitmap), printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                disposeBitmap(bitmap);
            }
        }

        // Sent even when every image was skipped, so each printed receipt ends with this command.
        Communication.sendCommands(this, PrinterFunctions.cutPaper(emulation), printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
    }

    @Override
    public void printReport(PrinterWrapper.ReportType reportType, String orderType, String reportText) {
        // Same guard and toast as the other print methods; an empty reportText prints no header
        // either.
        if (printerSettings == null || TextUtils.isEmpty(reportText)) {
            ToastService.postToastMessage(context.getString(R.string.t374));
            return;
        }
        StarIoExt.Emulation emulation = ModelCapability.getEmulation(printerSettings.getModelIndex());
        int paperSize = printerSettings.getPaperSize();
        ILocalizeReceipts localizeReceipts = ILocalizeReceipts.createLocalizeReceipts(mLanguage, paperSize);

        //set headers

        switch (reportType) {
            // Report types not listed in this switch get no header and print only the body text.
            case EMPLOYEE_ATTENDANCE:
                Communication.sendCommands(this, PrinterFunctions.createRasterReceiptDataHeaderCenter("Attendance", HEADER_TEXT_SIZE_REGULAR, emulation, localizeReceipts),
                        printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                break;
            // Work orders use a left-aligned header with orderType as its text and no size
            // argument.
            case WORK_ORDER:
            case PRE_WORK_ORDER:
                Communication.sendCommands(this, PrinterFunctions.createRasterReceiptDataHeaderLeft(orderType, emulation, localizeReceipts),
                        printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                break;
            case BATCH_REPORT:
                Communication.sendCommands(this, PrinterFunctions.createRasterReceiptDataHeaderCenter("Batch Close", HEADER_TEXT_SIZE_REGULAR, emulation, localizeReceipts),
                        printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                break;
            case MENU_ITEMS_PRICE:
                Communication.sendCommands(this, PrinterFunctions.createRasterReceiptDataHeaderCenter("Menu Items", HEADER_TEXT_SIZE_REGULAR, emulation, localizeReceipts),
                        printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                break;
            case EMPLOYEE_PWD:
                Communication.sendCommands(this, PrinterFunctions.createRasterReceiptDataHeaderCenter("Employee Pwd", HEADER_TEXT_SIZE_REGULAR, emulation, localizeReceipts),
                        printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                break;
            case TOTAL_SALE:
                Communication.sendCommands(this, PrinterFunctions.createRasterReceiptDataHeaderCenter("Total Sale", HEADER_TEXT_SIZE_REGULAR, emulation, localizeReceipts),
                        printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                break;
            case DRAWER_SALE:
                Communication.sendCommands(this, PrinterFunctions.createRasterReceiptDataHeaderCenter("Drawers", HEADER_TEXT_SIZE_REGULAR, emulation, localizeReceipts),
                        printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                break;
            case EMPLOYEE_SALE:
                Communication.sendCommands(this, PrinterFunctions.createRasterReceiptDataHeaderCenter("Employee Sales", HEADER_TEXT_SIZE_REGULAR, emulation, localizeReceipts),
                        printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                break;
            case EMPLOYEE_SALE_SUMMARY:
                Communication.sendCommands(this, PrinterFunctions.createRasterReceiptDataHeaderCenter("Sales Summary", HEADER_TEXT_SIZE_REGULAR, emulation, localizeReceipts),
                        printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                break;
            case EMPLOYEE_SERVICE_SUMMARY:
                Communication.sendCommands(this, PrinterFunctions.createRasterReceiptDataHeaderCenter("Service Summary", HEADER_TEXT_SIZE_REGULAR, emulation, localizeReceipts),
                        printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                break;
            // For wait tickets, orderType becomes the centered header text at size 120.
            case WAIT_TICKET:
                Communication.sendCommands(this, PrinterFunctions.createRasterReceiptDataHeaderCenter(orderType, HEADER_TEXT_SIZE_WAIT_NUM, emulation, localizeReceipts),
                        printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                break;
            // Payroll types also take their header text from orderType, at the regular size.
            case EMPLOYEE_PAYROLL:
            case PAYROLL_SUMMARY:
                Communication.sendCommands(this, PrinterFunctions.createRasterReceiptDataHeaderCenter(orderType, HEADER_TEXT_SIZE_REGULAR, emulation, localizeReceipts),
                        printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
                break;
        }

        // The body is sent after the header as a separate job, with the last flag true.
        Communication.sendCommands(this, PrinterFunctions.createRasterReceiptData(reportText, emulation, localizeReceipts, true),
                printerSettings.getPortName(), printerSettings.getPortSettings(), 10000, 30000, context, mCallback);
    }

    /**
     * Runs on the Looper of the thread that built this object. The connection classes post message
     * codes here, and only 101, 102 and 103 are acted on.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    // On 101 it copies the connection's settings into this object; the cast fails
                    // if getPrinter returns any other type.
                    setPrinterSettings(PrinterSTAR.this, (PrinterSettings) getPrinterConnection(PrinterSTAR.this).getPrinter());
                    ToastService.postToastMessage(getContext(PrinterSTAR.this).getString(R.string.t367));
                    break;
                case 103:
                    // 103 and 102 both clear printerSettings, so later print calls fall back to
                    // the toast; the two differ only in the message shown.
                    setPrinterSettings(PrinterSTAR.this, null);
                    ToastService.postToastMessage("Printer Close");
                    break;
                case 102:
                    setPrinterSettings(PrinterSTAR.this, null);
                    ToastService.postToastMessage(String.format("%s (STARMICRONICS printer). Please try again", getContext(PrinterSTAR.this).getString(R.string.t368)));
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Always 0; every print method passes it to createLocalizeReceipts.
     */
    private final int mLanguage = 0;
    private final Context context;

    /**
     * Result callback shared by every sendCommands call, bound to
     * Communication.getCommunicationResultMessage.
     */
    private final Communication.SendCallback mCallback = Communication::getCommunicationResultMessage;

}
