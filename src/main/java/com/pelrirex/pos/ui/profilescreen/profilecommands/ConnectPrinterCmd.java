/*
 * Command that, when executed, asks the DoPrinter it was built with to connect the receipt
 * printer.
 */
package com.pelrirex.pos.ui.profilescreen.profilecommands;

import com.pelrirex.pos.ui.ICommand;

public class ConnectPrinterCmd implements ICommand {

    private final DoPrinter doPrinter;

    public ConnectPrinterCmd(DoPrinter doPrinter){
        this.doPrinter = doPrinter;
    }

    @Override
    public void execute() {
        doPrinter.connectReceiptPrinter();
    }
}
