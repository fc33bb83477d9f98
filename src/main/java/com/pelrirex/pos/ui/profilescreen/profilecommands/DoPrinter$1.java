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
 * Result handler for the SAM4S search; an empty result shows a message instead of a list.
 */
class DoPrinter$1 implements IDoThis<List<PrinterWifiDto>> {
    public final DoPrinter doPrinter;

    public DoPrinter$1(DoPrinter doPrinter) {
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
        List printers = list;
        try {
            if (printers.size() > 0) {
                List<SelectItem> wiFiPrinters = DialogHelper.getWiFiPrinters(printers);
                // The selection handler keeps this result list, so a later search does not change
                // what the indexes point to.
                DoPrinter.getView(doPrinter).showSelectList("Printers", wiFiPrinters, item -> connectSelectedPrinter(printers, item));
                return;
            }
            DoPrinter.getView(doPrinter).showMessage(UiUtilities.DialogTitleType.MESSAGE, null, DoPrinter.getContext(doPrinter).getString(R.string.t377));
        } catch (Exception e) {
            // Errors while building or showing the list are only printed.
            e.printStackTrace();
        }
    }

    void connectSelectedPrinter(List<PrinterWifiDto> list, SelectItem selectItem) {
        // The item's tag is expected to be the position in the list the dialog was built from; a
        // tag that is not a number throws here.
        int parseInt = Integer.parseInt(selectItem.getTag());
        String ipAddress = ((PrinterWifiDto)list.get(parseInt)).getIpAddress();
        String name = ((PrinterWifiDto)list.get(parseInt)).getName();
        DoPrinter.connectPrinter(doPrinter, ipAddress, name);
    }
}
