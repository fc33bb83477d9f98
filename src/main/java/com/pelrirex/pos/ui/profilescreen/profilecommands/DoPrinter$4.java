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
 * Result handler for the Star search. Addresses may be "" or null when the port name had no usable
 * address, and they are saved as they are.
 */
class DoPrinter$4 implements IDoThis<List<PrinterWifiDto>> {
    public final DoPrinter doPrinter;

    public DoPrinter$4(DoPrinter doPrinter) {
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
            // The list is shown even if some entries have no address.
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
        // A tag that is not a number, or is out of range, throws here and is not caught.
        int parseInt = Integer.parseInt(selectItem.getTag());
        String ipAddress = ((PrinterWifiDto)list.get(parseInt)).getIpAddress();
        String name = ((PrinterWifiDto)list.get(parseInt)).getName();
        DoPrinter.connectPrinter(doPrinter, ipAddress, name);
    }
}
