package com.pelrirex.pos.ui.profilescreen.profilecommands;

import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.DiscoveryListener;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.PrinterWifiDto;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

/**
 * Epson discovery callback. It builds the shared list and shows it once per search.
 */
class DoPrinter$5 implements DiscoveryListener {
    public final DoPrinter doPrinter;

    public DoPrinter$5(DoPrinter doPrinter) {
        this.doPrinter = doPrinter;
    }

    static boolean matchesDeviceAddress(DeviceInfo deviceInfo, PrinterWifiDto printerWifiDto) {
        // Devices are treated as the same when their IP addresses match.
        return printerWifiDto.getIpAddress().equals(deviceInfo.getIpAddress());
    }

    @Override
    public void onDiscovery(DeviceInfo deviceInfo) {
        DeviceInfo deviceInfo2 = deviceInfo;
        // Once the list has been shown, later discoveries in the same search are ignored.
        if (!DoPrinter.isShownEpsonList(doPrinter)) {
            int i = 1;
            while (true) {
                try {
                    // Four passes of 1000 ms each, so every callback blocks about 4 s before
                    // showing anything. Only TCP targets with an address not yet in the list are
                    // added.
                    if (i < 5) {
                        if (deviceInfo2.getTarget().contains("TCP") && RetroStream.getStream(DoPrinter.getEpsonPrinterWifiDtos(doPrinter)).filter(x -> matchesDeviceAddress(deviceInfo2, x)).count() == 0) {
                            PrinterWifiDto dbo = new PrinterWifiDto();
                            dbo.setName(deviceInfo2.getTarget());
                            dbo.setIpAddress(deviceInfo2.getIpAddress());
                            DoPrinter.getEpsonPrinterWifiDtos(doPrinter).add(dbo);
                        }
                        Thread.sleep(1000);
                        i++;
                    } else {
                        // The flag is set only when a list is shown. After the "not found"
                        // message, a later discovery can still show a list.
                        if (DoPrinter.getEpsonPrinterWifiDtos(doPrinter).size() > 0) {
                            DoPrinter.markEpsonListShown(doPrinter);
                            List<SelectItem> printers = DialogHelper.getWiFiPrinters(DoPrinter.getEpsonPrinterWifiDtos(doPrinter));
                            DoPrinter.getView(doPrinter).showSelectList("Printers", printers, x -> {
                                selectDiscoveredPrinter(x);
                            });
                            return;
                        }
                        DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, DoPrinter.getContext(doPrinter).getString(R.string.t377));
                        return;
                    }
                } catch (Exception e) {
                    DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                    return;
                }
            }
        }
    }

    void selectDiscoveredPrinter(SelectItem selectItem) {
        int parseInt = Integer.parseInt(selectItem.getTag());
        // Reads the list at the time of selection. A new search assigns a fresh list, so the index
        // refers to whichever search ran last.
        DoPrinter.connectPrinter(doPrinter, ((PrinterWifiDto)DoPrinter.getEpsonPrinterWifiDtos(doPrinter).get(parseInt)).getIpAddress(), ((PrinterWifiDto)DoPrinter.getEpsonPrinterWifiDtos(doPrinter).get(parseInt)).getName());
    }
}
