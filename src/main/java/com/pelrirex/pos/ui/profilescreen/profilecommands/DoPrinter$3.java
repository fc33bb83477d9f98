package com.pelrirex.pos.ui.profilescreen.profilecommands;

import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.model.dto.PrinterWifiDto;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.List;

/**
 * Result handler for the SNBC search. The list holds only entries with four-octet addresses, with
 * no two sharing the same port details.
 */
class DoPrinter$3 implements IDoThis<List<PrinterWifiDto>> {
    public final DoPrinter doPrinter;

    public DoPrinter$3(DoPrinter doPrinter) {
        this.doPrinter = doPrinter;
    }

    @Override
    public GifDialog getDialog() {
        return AsyncDialog.createDialog(DoPrinter.getContext(doPrinter), "Searching");
    }

    @Override
    public void onFail(Exception exc) {
        DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.ERROR, exc.getStackTrace(), exc.getMessage());
    }

    @Override
    public void onSuccess(List<PrinterWifiDto> list) {
        List<PrinterWifiDto> links = list;
        try {
            // An empty list shows the "not found" message; exceptions from the dialog are only
            // printed.
            if (links.size() > 0) {
                List<SelectItem> wiFiPrinters = DialogHelper.getWiFiPrinters(links);
                DoPrinter.getView(doPrinter).showSelectList("Printers", wiFiPrinters, item -> connectSelectedPrinter(links, item));
                return;
            }
            DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, DoPrinter.getContext(doPrinter).getString(R.string.t377));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void connectSelectedPrinter(List<PrinterWifiDto> list, SelectItem selectItem) {
        // The tag is parsed as a position in `links`, so the dialog items must keep the list
        // order.
        int parseInt = Integer.parseInt(selectItem.getTag());
        String ipAddress = ((PrinterWifiDto)list.get(parseInt)).getIpAddress();
        String name = ((PrinterWifiDto)list.get(parseInt)).getName();
        DoPrinter.connectPrinter(doPrinter, ipAddress, name);
    }
}
