/*
 * Command whose execute asks the DoPrinter it was built with to print a test page.
 */
package com.pelrirex.pos.ui.profilescreen.profilecommands;

import com.pelrirex.pos.ui.ICommand;

public class TestPrintCmd implements ICommand {

    private final DoPrinter doPrinter;

    public TestPrintCmd(DoPrinter doPrinter){
        this.doPrinter = doPrinter;
    }
    @Override
    public void execute() {
        doPrinter.printTestPage();
    }
}
