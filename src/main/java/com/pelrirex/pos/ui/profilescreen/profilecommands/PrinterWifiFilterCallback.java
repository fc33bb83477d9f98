package com.pelrirex.pos.ui.profilescreen.profilecommands;

import com.annimon.stream.function.Predicate;
import com.epson.epos2.discovery.DeviceInfo;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.dto.PrinterWifiDto;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.starmicronics.stario.StarIOPortException;

/**
 * The type target must have depends on the entry point. Selection needs a DoPrinter.EpsonDiscoveryListener,
 * execute needs a DoPrinter and test needs a DeviceInfo. A mismatch throws ClassCastException.
 */
public final class PrinterWifiFilterCallback implements Predicate, DialogSelectList.IDialogSelectListCallback, IReturnResult {
    public final Object target;

    public PrinterWifiFilterCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onItemSelected(SelectItem selectItem) {
        ((DoPrinter.EpsonDiscoveryListener) this.target).selectDiscoveredPrinter(selectItem);
    }

    @Override
    public final Object execute() throws StarIOPortException {
        return ((DoPrinter) this.target).findStarPrinters();
    }

    /**
     * The printer argument must be a PrinterWifiDto. It is matched against the DeviceInfo held in
     * target.
     */
    @Override
    public final boolean test(Object printer) {
        return DoPrinter.EpsonDiscoveryListener.matchesDeviceAddress((DeviceInfo) this.target, (PrinterWifiDto) printer);
    }
}
