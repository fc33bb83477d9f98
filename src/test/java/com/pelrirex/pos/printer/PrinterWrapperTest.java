/*
 * Prints receipts and card slips through PrinterWrapper and checks what the Epson library records
 * for each target. Setup loads a profile with an Epson station printer on USB, registers one
 * discovered device at USB_TARGET, makes the wrapper the app's, calls getPrinterDevice, and waits
 * until the latest toast is string resource t367. Tests then print and poll Printer.sentJobs,
 * where each job is a list of command strings. After each test, unplug closes the device and
 * clears both the discovered devices and the recorded jobs. The last test switches the same
 * wrapper to an SNBC Wi-Fi printer served by local sockets.
 */
package com.pelrirex.pos.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.CreditCardInfoBaseModel;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.PrinterBrand;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.PrinterOptionBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.printer.snbc.PrinterSNBCWifi;
import com.pelrirex.pos.testsupport.DataFixture;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationProfile;
import com.pelrirex.pos.util.ImageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;


/**
 * Receipts and card slips on the station printer as the screens print them: the profile names an
 * Epson printer on USB, the dashboard's PrinterWrapper finds and opens it (getPrinterDevice), and
 * printReceipt / printCreditCardSlip send what ThermalPrintBl and the caller give to it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterWrapperTest {
    /**
     * Must equal the target given to Discovery.addDevice, since sentJobs is looked up by it.
     */
    private static final String USB_TARGET = "USB:/dev/bus/usb/001/002";
    /**
     * The assertions look for the Haircut line verbatim, spacing included.
     */
    private static final String RECEIPT = "SALON\nHaircut                 25.00\nTOTAL                   25.00\n";

    private PrinterOptionBaseModel printerOption;
    private PrinterWrapper printer;

    @Before
    public void stationPrinter() {
        DataFixture store = DataFixture.newStore();
        ProfileBaseModel profile = StationProfile.forThisDevice();
        profile.getPrinterOption().setIsStationPrinter(true);
        profile.getPrinterOption().setPrinterBrand(PrinterBrand.EPSON);
        profile.getPrinterOption().setPrinterConnType(PrinterConnType.USB);
        StationProfile.load(store, profile);
        // The profile object the lookup keeps, so changes made to it later in a test, such as
        // switching the station printer off or changing the brand, are what the wrapper reads.
        printerOption = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getPrinterOption();

        Discovery.addDevice(new DeviceInfo(1, USB_TARGET, "RECEIPT PRINTER", "", "", ""));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        printer = new PrinterWrapper();
        POSApplication.printerWrapper = printer;
        printer.getPrinterDevice(activity);
        String connected = activity.getString(R.string.t367);
        // Printing before this toast appears would race the connection.
        DataFixture.idleUntil(() -> connected.equals(ShadowToast.getTextOfLatestToast()), "the printer to connect");
    }

    @After
    public void unplug() {
        printer.closeDevice();
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }

    /**
     * A ticket with an empty TicketBaseModel; the receipt text itself is passed separately.
     */
    private static TicketParm ticket() {
        TicketParm ticketParm = new TicketParm();
        ticketParm.setTicketBaseModel(new TicketBaseModel());
        return ticketParm;
    }

    @Test
    public void receiptCopiesReachStationPrinter() {
        // Two copies must produce two separate jobs.
        printer.printReceipt(ticket(), RECEIPT, 2, false);
        DataFixture.idleUntil(() -> Printer.sentJobs(USB_TARGET).size() == 2, "two receipts");

        List<String> job = Printer.sentJobs(USB_TARGET).get(0);
        // The commands are joined so the line is found whether it sits in one command or is split
        // across several.
        assertTrue(job.toString(), String.join("", job).contains("Haircut                 25.00"));
        assertTrue(job.toString(), job.stream().anyMatch(command -> command.startsWith("CUT:")));
    }

    @Test
    public void signedCardSlipPrintsSlipTextAndSignature() {
        TicketPaymentBaseModel payment = new TicketPaymentBaseModel();
        payment.setPaymentType(PaymentType.CREDIT);
        payment.setCreateTime(new Date());
        payment.setCardNumber("XXXX1111");
        payment.setCreditCardInfo(new CreditCardInfoBaseModel());
        payment.getCreditCardInfo().setAuthCode("A1B2C3");
        // A 200x60 bitmap; the slip must carry an image command with those same dimensions after
        // the base64 round trip.
        Bitmap signature = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);

        printer.printCreditCardSlip(true, false, 1, payment, ImageUtil.convertToBase64(signature));
        DataFixture.idleUntil(() -> Printer.sentJobs(USB_TARGET).size() == 1, "the card slip");

        List<String> job = Printer.sentJobs(USB_TARGET).get(0);
        assertTrue(job.toString(), String.join("", job).contains("A1B2C3"));
        assertTrue(job.toString(), String.join("", job).contains("CUSTOMER SIGNATURE"));
        assertTrue(job.toString(), job.contains("IMAGE:200x60"));
    }

    @Test
    public void stationPrinterTurnedOffInProfilePrintsNothing() {
        // Switched off on the live profile; 300 ms of idling then shows that no job was sent.
        printerOption.setIsStationPrinter(false);
        printer.printReceipt(ticket(), RECEIPT, 1, false);
        Screen.idleFor(300);
        assertEquals(0, Printer.sentJobs(USB_TARGET).size());
    }

    @Test
    public void snbcNetworkPrinterKeptPrintingStaysConnectedPastSixtySeconds() throws Exception {
        // StringBuffer is synchronized, which matters because the reader thread appends while the
        // test thread reads.
        StringBuffer received = new StringBuffer();
        // Port 9100 takes the print data and a second socket listens on 4000; try-with-resources
        // closes both at the end.
        try (ServerSocket printPort = new ServerSocket(9100); ServerSocket statePort = new ServerSocket(4000)) {
            new Thread(() -> {
                // Only one connection is accepted, so both receipts must arrive over the same
                // socket. A reconnect would leave the second receipt unread and the final wait
                // would fail.
                try (Socket data = printPort.accept(); InputStream in = data.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        // ISO-8859-1 maps each byte to one char, so no byte is lost while
                        // decoding.
                        received.append(new String(buffer, 0, n, StandardCharsets.ISO_8859_1));
                    }
                } catch (Exception ignored) {
                }
            }).start();
            // The Epson device is closed before switching brands, and the toasts are reset so the
            // wait below can only match the new connection's toast.
            printer.closeDevice();
            printerOption.setPrinterBrand(PrinterBrand.SNBC);
            printerOption.setPrinterConnType(PrinterConnType.WIFI);
            printerOption.setIpAddress("127.0.0.1");
            ShadowToast.reset();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            printer.getPrinterDevice(activity);
            String connected = activity.getString(R.string.t367);
            DataFixture.idleUntil(() -> connected.equals(ShadowToast.getTextOfLatestToast()), "the SNBC printer to connect");

            // As if the connection had been opened 58 s ago.
            Object snbc = field(printer, "usbPrinter");
            // lastWriteTime is a private field of PrinterSNBCWifi, reached through the wrapper's
            // usbPrinter and that object's mPrinter.
            Field lastWriteTime = PrinterSNBCWifi.class.getDeclaredField("lastWriteTime");
            lastWriteTime.setAccessible(true);
            long opened = System.currentTimeMillis() - 58_000;
            lastWriteTime.setLong(field(snbc, "mPrinter"), opened);

            printer.printReceipt(ticket(), RECEIPT, 1, false);
            DataFixture.idleUntil(() -> received.toString().contains("Haircut"), "the first receipt");
            // Waits about 3 s of real time, so the second print comes 61 s after the faked open
            // time, past the 60 s mark.
            DataFixture.idleUntil(() -> System.currentTimeMillis() > opened + 61_000, "61 s since the open");
            printer.printReceipt(ticket(), RECEIPT, 1, false);
            // Three pieces when split means two Haircut occurrences, one per receipt.
            DataFixture.idleUntil(() -> received.toString().split("Haircut", -1).length == 3, "the second receipt");
        }
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, so the field must be declared
     * there and not in a superclass.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
