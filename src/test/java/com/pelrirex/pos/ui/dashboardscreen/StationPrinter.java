package com.pelrirex.pos.ui.dashboardscreen;

import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.printer.Printer;
import com.pelrirex.pos.model.PrinterBrand;
import com.pelrirex.pos.model.PrinterConnType;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.testsupport.StoreFixture;

import java.util.ArrayList;
import java.util.List;

/** The station's receipt printer for the dashboard tests: an Epson printer on USB, as the profile names it. */
public final class StationPrinter {
    private static final String USB_TARGET = "USB:/dev/bus/usb/001/002";

    private StationPrinter() {
    }

    /** Plugs the printer in and returns this station's profile naming it, to seed before the start. */
    public static ProfileBaseModel plugIn() throws Exception {
        Discovery.addDevice(new DeviceInfo(1, USB_TARGET, "RECEIPT PRINTER", "", "", ""));
        ProfileBaseModel profile = StoreFixture.stationProfile();
        profile.getPrinterOption().setIsStationPrinter(true);
        profile.getPrinterOption().setPrinterBrand(PrinterBrand.EPSON);
        profile.getPrinterOption().setPrinterConnType(PrinterConnType.USB);
        return profile;
    }

    /** The text of each job the printer received, oldest first. */
    public static List<String> printed() {
        List<String> jobs = new ArrayList<>();
        for (List<String> job : Printer.sentJobs(USB_TARGET)) {
            jobs.add(String.join("", job));
        }
        return jobs;
    }

    public static void unplug() {
        Discovery.clearDevices();
        Printer.clearSentJobs();
    }
}
