/*
 * open always calls close first, so a second open drops the earlier receiver and connection before
 * choosing a transport. For USB, the object registers itself as the attach, detach and permission
 * listener, finds the printer, asks for permission when needed and then claims a bulk interface.
 * For Wi-Fi, a background probe sets wifiReady. Each print method checks isPrinter, builds its job
 * on the executor with the inner EscPos builder, and hands the bytes to send, which writes them
 * and then polls two status bytes. send's USB branch, onPermissionGranted and closeUsb all hold
 * this object's monitor, so a detach waits for a running transfer to finish.
 */
package com.pelrirex.pos.printer.hanasis;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.dto.CCSlipDto;
import com.pelrirex.pos.model.dto.ReceiptDto;
import com.pelrirex.pos.printer.IPrinterOperation;
import com.pelrirex.pos.printer.PrinterWrapper;
import com.pelrirex.pos.util.ImageUtil;
import com.pelrirex.pos.util.ToastService;
import com.pelrirex.pos.util.Utilities;
import com.rt.printerlibrary.bean.PrinterStatusBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Drives a HANASIS receipt printer with ESC/POS commands, over USB (vendor id 4070, found through
 * the UsbManager and UsbDeviceReceiver) or over Wi-Fi (the printer's raw port 9100). Jobs run on
 * AsyncTask's serial executor, so they print one at a time in the order given. After each job the
 * printer's status is read and passed to printerStatusCallback.
 */
public class PrinterHanasis implements IPrinterOperation, UsbDeviceReceiver.HanasisUsbCallBack {
    /**
     * Devices are matched by vendor id alone; the first matching entry of the device list is taken
     * as the printer.
     */
    private static final int VENDOR_ID = 4070;
    /**
     * The reachability probe and every job connect to this same raw port.
     */
    private static final int PRINT_PORT = 9100;
    /**
     * Bounds the Wi-Fi connect and each status read, and each USB bulk transfer.
     */
    private static final int TIMEOUT_MS = 5000;
    /**
     * ESC/POS real-time status requests (DLE EOT), sent after each job; the one-byte reply to each
     * is passed, as a pair, to PrinterStatusBean.
     */
    private static final byte[] STATUS_PRINTER = {0x10, 0x04, 0x01};
    private static final byte[] STATUS_PAPER = {0x10, 0x04, 0x04};

    private final Context context;
    private PrinterConnType connType;
    private String ipAddress;
    /**
     * Volatile because probeWifi writes it on a background thread while isPrinter reads it on the
     * caller's thread. It stays false until a probe succeeds, so isPrinter reports no printer for
     * up to TIMEOUT_MS after open.
     */
    private volatile boolean wifiReady;
    /**
     * Non-null only while registered, so close knows whether it has to unregister it.
     */
    private UsbDeviceReceiver usbReceiver;
    /**
     * The four USB fields are set together by onPermissionGranted and cleared together by
     * closeUsb. usbIn can stay null when the interface has no bulk IN endpoint, and then no status
     * is polled.
     */
    private UsbDeviceConnection usbConnection;
    private UsbInterface usbInterface;
    private UsbEndpoint usbOut;
    private UsbEndpoint usbIn;

    public PrinterHanasis(Context context) {
        this.context = context;
    }

    /**
     * The status the printer reported after a job; a paper or offline problem is shown as a toast.
     */
    public static void printerStatusCallback(PrinterStatusBean printerStatusBean) {
        // One toast at most, checked in this order: paper out beats offline, which beats paper
        // near end; a null bean is ignored.
        if (printerStatusBean == null) {
            return;
        }
        if (printerStatusBean.isPaperOut()) {
            ToastService.postToastMessage("HANASIS printer: out of paper");
        } else if (printerStatusBean.isOffline()) {
            ToastService.postToastMessage("HANASIS printer: offline");
        } else if (printerStatusBean.isPaperNearEnd()) {
            ToastService.postToastMessage("HANASIS printer: paper near end");
        }
    }

    private String permissionAction() {
        // Used both as the receiver's filter action and as the action of the permission request
        // intent, so the grant broadcast matches usbReceiver's filter.
        return context.getApplicationInfo().packageName + ".USB_PERMISSION";
    }

    @Override
    public void open(PrinterConnType printerConnType, String portName, String portSetting) {
        // Closing first unregisters any earlier receiver and releases an earlier USB connection,
        // so repeated open calls do not stack receivers.
        close();
        // Set before validation, so after an empty Wi-Fi address isPrinter still follows the Wi-Fi
        // rule and reports false, because close has cleared wifiReady.
        this.connType = printerConnType;
        switch (printerConnType) {
            case USB:
                openUsb();
                break;
            case WIFI:
                if (TextUtils.isEmpty(portName)) {
                    ToastService.postToastMessage(context.getString(R.string.t375));
                    return;
                }
                ipAddress = portName;
                // The probe blocks on a socket connect, so it runs on the executor, queued behind
                // any jobs already waiting there.
                AsyncTask.execute(this::probeWifi);
                break;
            default:
                // Any other type only gets a toast; isPrinter then falls back to the USB check,
                // which is false after close.
                ToastService.postToastMessage(context.getString(R.string.t376));
                break;
        }
    }

    /**
     * Opens and at once closes a socket only to test reachability; each job later opens its own
     * connection. An IllegalArgumentException from InetSocketAddress is treated like an
     * unreachable host.
     */
    private void probeWifi() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ipAddress, PRINT_PORT), TIMEOUT_MS);
            wifiReady = true;
            ToastService.postToastMessage(context.getString(R.string.t367));
        } catch (IOException | IllegalArgumentException e) {
            wifiReady = false;
            ToastService.postToastMessage(String.format("%s (HANASIS printer)", context.getString(R.string.t368)));
        }
    }

    private void openUsb() {
        usbReceiver = new UsbDeviceReceiver(this);
        IntentFilter filter = new IntentFilter(permissionAction());
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // Registered before the lookup, so the attach and permission broadcasts listed in the
        // filter can still arrive when no printer is present yet.
        context.registerReceiver(usbReceiver, filter);
        UsbDevice device = findUsbPrinter();
        // No printer now: only a toast is shown, and the receiver stays registered.
        if (device == null) {
            ToastService.postToastMessage(String.format("%s (USB HANASIS printer)", context.getString(R.string.t368)));
            return;
        }
        onDeviceAttached(device);
    }

    private UsbDevice findUsbPrinter() {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            return null;
        }
        Map<String, UsbDevice> devices = manager.getDeviceList();
        // The map's iteration order decides which device wins when several have the vendor id.
        for (UsbDevice device : devices.values()) {
            if (device.getVendorId() == VENDOR_ID) {
                return device;
            }
        }
        return null;
    }

    @Override
    public void onDeviceAttached(UsbDevice usbDevice) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            return;
        }
        // With permission already held, the connection opens at once; otherwise the system asks
        // the user, and the answer comes back later as a broadcast with permissionAction.
        if (manager.hasPermission(usbDevice)) {
            onPermissionGranted(usbDevice);
        } else {
            PendingIntent permission = PendingIntent.getBroadcast(context, 0,
                    new Intent(permissionAction()).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
            manager.requestPermission(usbDevice, permission);
        }
    }

    @Override
    public synchronized void onPermissionGranted(UsbDevice usbDevice) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            return;
        }
        // Drops any earlier connection first, so the endpoint search below starts from null
        // fields.
        closeUsb();
        // Stops at the first interface with a bulk OUT endpoint; within that interface, the last
        // bulk OUT and last bulk IN found are kept. Example: interface 0 with only an interrupt
        // endpoint is skipped, and interface 1 with a bulk OUT and a bulk IN is taken.
        for (int i = 0; i < usbDevice.getInterfaceCount() && usbOut == null; i++) {
            UsbInterface candidate = usbDevice.getInterface(i);
            UsbEndpoint out = null;
            UsbEndpoint in = null;
            for (int e = 0; e < candidate.getEndpointCount(); e++) {
                UsbEndpoint endpoint = candidate.getEndpoint(e);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    out = endpoint;
                } else {
                    in = endpoint;
                }
            }
            if (out != null) {
                usbInterface = candidate;
                usbOut = out;
                usbIn = in;
            }
        }
        // No usable interface: returns without a toast and leaves the fields null, so isPrinter
        // stays false.
        if (usbOut == null) {
            return;
        }
        usbConnection = manager.openDevice(usbDevice);
        // claimInterface with force true detaches any kernel driver bound to the interface. If
        // opening or claiming fails, everything is released again, so no half-open connection is
        // kept.
        if (usbConnection == null || !usbConnection.claimInterface(usbInterface, true)) {
            closeUsb();
            ToastService.postToastMessage(String.format("%s (USB HANASIS printer)", context.getString(R.string.t368)));
            return;
        }
        ToastService.postToastMessage(context.getString(R.string.t367));
    }

    @Override
    public synchronized void onDeviceDetached(UsbDevice usbDevice) {
        // Any detach closes the connection; the device argument is not compared with the printer.
        closeUsb();
    }

    /**
     * Synchronized so it cannot release the interface while send's USB branch is mid-transfer; the
     * interface is released before the connection is closed.
     */
    private synchronized void closeUsb() {
        if (usbConnection != null) {
            if (usbInterface != null) {
                usbConnection.releaseInterface(usbInterface);
            }
            usbConnection.close();
        }
        usbConnection = null;
        usbInterface = null;
        usbOut = null;
        usbIn = null;
    }

    @Override
    public void close() {
        if (usbReceiver != null) {
            try {
                context.unregisterReceiver(usbReceiver);
            } catch (IllegalArgumentException ignored) {
                // not registered
            }
            usbReceiver = null;
        }
        // Wi-Fi needs nothing more than clearing wifiReady, since each job opens and closes its
        // own socket; ipAddress and connType are kept.
        closeUsb();
        wifiReady = false;
    }

    @Override
    public boolean isPrinter() {
        // Every type other than WIFI is judged by the USB connection. This read is unsynchronized,
        // and send checks the connection again under the lock before transferring.
        if (connType == PrinterConnType.WIFI) {
            return wifiReady;
        }
        return usbConnection != null;
    }

    /**
     * Sends the job and reads the printer's status; false when the printer could not be reached.
     */
    private boolean send(byte[] job) {
        // Returns true once the whole job is written, whether or not the status could be read.
        try {
            if (connType == PrinterConnType.WIFI) {
                boolean written = false;
                // A fresh connection per job; try-with-resources closes it on every path,
                // including the timeout return.
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(ipAddress, PRINT_PORT), TIMEOUT_MS);
                    // Read timeout for the status replies, so a printer that does not answer
                    // blocks for at most TIMEOUT_MS per read.
                    socket.setSoTimeout(TIMEOUT_MS);
                    OutputStream out = socket.getOutputStream();
                    out.write(job);
                    out.flush();
                    // From here on, a timeout still counts as success, because the printer already
                    // has the job.
                    written = true;
                    InputStream in = socket.getInputStream();
                    out.write(STATUS_PRINTER);
                    out.flush();
                    // read returns one byte as 0 to 255, or -1 at end of stream; a -1 in either
                    // reply skips the status callback.
                    int printerStatus = in.read();
                    out.write(STATUS_PAPER);
                    out.flush();
                    int paperStatus = in.read();
                    if (printerStatus >= 0 && paperStatus >= 0) {
                        printerStatusCallback(new PrinterStatusBean((byte) printerStatus, (byte) paperStatus));
                    }
                } catch (java.net.SocketTimeoutException e) {
                    // A timeout before the job was written, for example during connect, means the
                    // printer was never reached.
                    if (!written) {
                        return false;
                    }
                    // the printer took the job but gave no status
                }
                return true;
            }
            // The monitor keeps closeUsb from releasing the connection during the transfer and the
            // status polling.
            synchronized (this) {
                if (usbConnection == null) {
                    return false;
                }
                // Older platforms lack bulkTransfer with an offset and take at most 16 KB a
                // transfer, so the job goes out in copied chunks of that size.
                byte[] chunk = new byte[Math.min(job.length, 16384)];
                // With an empty job the loop is skipped and only the status is polled.
                int sent = 0;
                while (sent < job.length) {
                    int length = Math.min(chunk.length, job.length - sent);
                    System.arraycopy(job, sent, chunk, 0, length);
                    // bulkTransfer returns the number of bytes moved, or a negative value on
                    // failure. A short transfer advances sent by only n, and the rest goes out in
                    // the next round. Example: a 40000-byte job goes out as 16384, 16384 and 7232
                    // bytes when each transfer is taken whole.
                    int n = usbConnection.bulkTransfer(usbOut, chunk, length, TIMEOUT_MS);
                    if (n <= 0) {
                        return false;
                    }
                    sent += n;
                }
                // Without an IN endpoint the printer cannot answer, so no status is requested. The
                // two status writes are not checked, and a reply other than exactly one byte just
                // skips the callback.
                if (usbIn != null) {
                    byte[] printerStatus = new byte[1];
                    byte[] paperStatus = new byte[1];
                    usbConnection.bulkTransfer(usbOut, STATUS_PRINTER, STATUS_PRINTER.length, TIMEOUT_MS);
                    boolean gotPrinter = usbConnection.bulkTransfer(usbIn, printerStatus, 1, TIMEOUT_MS) == 1;
                    usbConnection.bulkTransfer(usbOut, STATUS_PAPER, STATUS_PAPER.length, TIMEOUT_MS);
                    boolean gotPaper = usbConnection.bulkTransfer(usbIn, paperStatus, 1, TIMEOUT_MS) == 1;
                    if (gotPrinter && gotPaper) {
                        printerStatusCallback(new PrinterStatusBean(printerStatus[0], paperStatus[0]));
                    }
                }
                return true;
            }
        } catch (IOException | IllegalArgumentException e) {
            // Other I/O failures, or an invalid address such as a null ipAddress, count as an
            // unreachable printer.
            return false;
        }
    }

    private void sendOrWarn(byte[] job) {
        // Runs on the executor thread, so a failure can only be reported by a toast, not returned
        // to the caller.
        if (!send(job)) {
            ToastService.postToastMessage(context.getString(R.string.t374));
        }
    }

    @Override
    public void openDrawer(boolean reset) {
        // When reset is false or there is no printer, nothing is sent and no toast is shown.
        if (!reset || !isPrinter()) {
            return;
        }
        // ESC p on drawer pin 0, with the pulse timing in the last two bytes; it is sent alone,
        // without the ESC @ reset that EscPos adds.
        AsyncTask.execute(() -> sendOrWarn(new byte[]{0x1B, 0x70, 0x00, 0x19, (byte) 0xFA}));
    }

    @Override
    public void printReceipt(ReceiptDto receiptDto) {
        // Checked on the caller's thread before queueing; if the printer drops off before the job
        // runs, sendOrWarn shows the same toast.
        if (!isPrinter() || TextUtils.isEmpty(receiptDto.getReceiptInfo())) {
            ToastService.postToastMessage(context.getString(R.string.t374));
            return;
        }
        AsyncTask.execute(() -> {
            EscPos job = new EscPos();
            // image skips a missing logo, signature or coupon, so each image section is optional.
            job.image(receiptDto.getLogo());
            job.align(0).text(receiptDto.getReceiptInfo()).feed(1);
            // image leaves centering on, so each text section first resets alignment to left.
            for (CCSlipDto slip : receiptDto.getCcSlipDtos()) {
                job.align(0).text(slip.getTopText());
                job.image(slip.getSignature64());
                job.align(0).text(slip.getBottomText());
            }
            job.image(receiptDto.getCoupon());
            job.feed(2).cut();
            sendOrWarn(job.bytes());
        });
    }

    @Override
    public void printReport(PrinterWrapper.ReportType reportType, String heading, String report) {
        // Unlike the other print methods, this one returns silently when there is no printer or no
        // text.
        if (!isPrinter() || TextUtils.isEmpty(report)) {
            return;
        }
        AsyncTask.execute(() -> {
            String headingText = "";
            // size 2 prints the heading at double width and height; WAIT_TICKET raises it to 4,
            // and the work order types keep 2 but are left aligned.
            int headingSize = 2;
            boolean center = true;
            switch (reportType) {
                case BATCH_REPORT:
                    headingText = "Batch Close\n";
                    break;
                case EMPLOYEE_SALE:
                    headingText = "Employee Sales\n";
                    break;
                case DRAWER_SALE:
                    headingText = "Drawers\n";
                    break;
                case TOTAL_SALE:
                    headingText = "Total Sale\n";
                    break;
                case MENU_ITEMS_PRICE:
                    headingText = "Menu Items\n";
                    break;
                case EMPLOYEE_PWD:
                    headingText = "Employee Pwd\n";
                    break;
                case WAIT_TICKET:
                    headingText = String.format("%s\n", heading);
                    headingSize = 4;
                    break;
                case WORK_ORDER:
                case PRE_WORK_ORDER:
                    headingText = String.format("%s\n", heading);
                    center = false;
                    break;
                case EMPLOYEE_PAYROLL:
                case PAYROLL_SUMMARY:
                    // Payroll headings longer than 25 characters go through Utilities.splitString
                    // with 25 before printing; shorter ones print as given.
                    headingText = heading.length() > 25 ? String.format("%s\n", Utilities.splitString(heading, 25))
                            : String.format("%s\n", heading);
                    break;
                case EMPLOYEE_ATTENDANCE:
                    headingText = "Attendance\n";
                    break;
                case EMPLOYEE_SALE_SUMMARY:
                    headingText = "Sales Summary\n";
                    break;
                case EMPLOYEE_SERVICE_SUMMARY:
                    headingText = "Service Summary\n";
                    break;
                // Unlisted types keep the empty heading, which skips the heading block below.
                default:
                    break;
            }
            EscPos job = new EscPos();
            if (!TextUtils.isEmpty(headingText)) {
                // The size setting persists on the printer, so the body resets it to 1 after the
                // heading.
                job.align(center ? 1 : 0).size(headingSize).text(headingText);
            }
            job.align(0).size(1).text(report).feed(2).cut();
            sendOrWarn(job.bytes());
        });
    }

    @Override
    public void printCCSlip(String topText, String bottomText, String signature64) {
        // Only topText is required: text skips a null bottomText, and image skips an empty
        // signature.
        if (!isPrinter() || TextUtils.isEmpty(topText)) {
            ToastService.postToastMessage(context.getString(R.string.t374));
            return;
        }
        AsyncTask.execute(() -> {
            EscPos job = new EscPos();
            job.align(0).text(topText).feed(1);
            job.image(signature64);
            job.align(0).text(bottomText).feed(2).cut();
            sendOrWarn(job.bytes());
        });
    }

    @Override
    public void disposeBitmap(Bitmap bitmap) {
        // recycle frees the pixel memory; the bitmap must not be read or drawn afterwards.
        if (bitmap != null) {
            try {
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One ESC/POS job.
     */
    private final class EscPos {
        /**
         * Bytes accumulate in memory until bytes() is called; write(int) keeps only the low 8 bits
         * of each value.
         */
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        EscPos() {
            // ESC @ resets the printer's formatting, so settings from an earlier job do not carry
            // over.
            write(0x1B, 0x40);
        }

        private void write(int... values) {
            for (int value : values) {
                out.write(value);
            }
        }

        EscPos align(int align) {
            // ESC a: 0 left, 1 center, 2 right.
            write(0x1B, 0x61, align);
            return this;
        }

        EscPos size(int times) {
            // Clamped to 1..8 and stored as n-1 in both nibbles of GS !, with width in the high
            // nibble and height in the low one. Example: size(2) gives n 1 and byte 0x11, size(4)
            // gives 0x33, and size(1) gives 0x00.
            int n = Math.max(1, Math.min(times, 8)) - 1;
            write(0x1D, 0x21, (n << 4) | n);
            return this;
        }

        EscPos text(String text) {
            if (text != null) {
                // ISO-8859-1 maps each character to one byte; characters outside it become '?'.
                byte[] data = text.getBytes(StandardCharsets.ISO_8859_1);
                out.write(data, 0, data.length);
            }
            return this;
        }

        EscPos feed(int lines) {
            // ESC d prints the buffered line and feeds the given number of lines; values above 255
            // lose their high bits.
            write(0x1B, 0x64, lines);
            return this;
        }

        EscPos cut() {
            // GS V with mode 66 and a zero feed amount; it ends every job built here.
            write(0x1D, 0x56, 66, 0);
            return this;
        }

        /**
         * A Base64 image, centered, as raster data; empty or undecodable images are skipped.
         */
        EscPos image(String base64) {
            if (TextUtils.isEmpty(base64)) {
                return this;
            }
            // A null result from ImageUtil.convertToBitmap, for data that does not decode, skips
            // the image.
            Bitmap decoded = ImageUtil.convertToBitmap(base64);
            if (decoded == null) {
                return this;
            }
            // Every image, logo and coupon included, goes through ImageUtil.resizeSignature before
            // rasterizing.
            Bitmap image = ImageUtil.resizeSignature(decoded);
            align(1);
            int width = image.getWidth();
            int height = image.getHeight();
            // Rows are padded to whole bytes. Example: width 10 gives (10+7)/8 = 2 bytes per row,
            // and the last 6 bits of each row stay 0, so they print white.
            int bytesPerRow = (width + 7) / 8;
            // GS v 0 in mode 0, then width in bytes and height in dots, each as a low byte then a
            // high byte. Example: height 300 is written as 44, 1.
            write(0x1D, 0x76, 0x30, 0x00, bytesPerRow & 0xFF, (bytesPerRow >> 8) & 0xFF, height & 0xFF, (height >> 8) & 0xFF);
            for (int y = 0; y < height; y++) {
                for (int xb = 0; xb < bytesPerRow; xb++) {
                    int b = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int x = xb * 8 + bit;
                        if (x < width) {
                            int pixel = image.getPixel(x, y);
                            // Integer luminance with weights 299, 587 and 114 out of 1000.
                            // Example: pure red (255,0,0) gives 76 and prints black, while white
                            // gives 255 and stays blank.
                            int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                            // A pixel that is at least half transparent counts as white whatever
                            // its color; bit 7 of each byte is the leftmost dot.
                            if (Color.alpha(pixel) > 127 && luminance < 128) {
                                b |= 0x80 >> bit;
                            }
                        }
                    }
                    out.write(b);
                }
            }
            // The resized bitmap is recycled once its pixels are written.
            disposeBitmap(image);
            return this;
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
