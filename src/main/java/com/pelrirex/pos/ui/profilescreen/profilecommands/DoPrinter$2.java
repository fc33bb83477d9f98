package com.pelrirex.pos.ui.profilescreen.profilecommands;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.PrinterWifiDto;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.util.UiUtilities;
import com.rt.printerlibrary.ipscan.IpScanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Network scan for HANASIS printers. Each device found is listed under its port, with its address.
 */
class DoPrinter$2 extends IpScanner {
    public final DoPrinter doPrinter;

    public DoPrinter$2(DoPrinter doPrinter) {
        this.doPrinter = doPrinter;
    }

    @Override
    public void onSearchStart() {
    }

    @Override
    public void onSearchError(String str) {
        // Scan errors show only the library's message, with no stack trace.
        DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.ERROR, null, str);
    }

    void connectSelectedPrinter(List<PrinterWifiDto> list, SelectItem selectItem) {
        // The tag must be an index into the list built in onSearchFinish.
        int parseInt = Integer.parseInt(selectItem.getTag());
        String ipAddress = ((PrinterWifiDto)list.get(parseInt)).getIpAddress();
        String name = ((PrinterWifiDto)list.get(parseInt)).getName();
        DoPrinter.connectPrinter(doPrinter, ipAddress, name);
    }

    @Override
    public void onSearchFinish(List list) {
        List<DeviceBean> list2 = list;
        ArrayList<PrinterWifiDto> arrayList = new ArrayList<>();
        for (DeviceBean deviceBean : list2) {
            PrinterWifiDto dbo = new PrinterWifiDto();
            // The port alone is the display name, so devices on different addresses can share a
            // name.
            dbo.setName(String.format("%s", new Object[]{deviceBean.getDevicePort()}));
            dbo.setIpAddress(deviceBean.getDeviceIp());
            arrayList.add(dbo);
        }
        try {
            if (arrayList.size() > 0) {
                List<SelectItem> wiFiPrinters = DialogHelper.getWiFiPrinters(arrayList);
                DoPrinter.getView(doPrinter).showSelectList("Printers", wiFiPrinters, item -> connectSelectedPrinter(arrayList, item));
                return;
            }
            // Also reached when the scan finds no devices.
            DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, DoPrinter.getContext(doPrinter).getString(R.string.t377));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
