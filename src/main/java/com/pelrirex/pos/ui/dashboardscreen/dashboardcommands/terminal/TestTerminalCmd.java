/*
 * Command that runs a chosen Terminal procedure. execute passes the stored TerminalProc and
 * FragmentManager to runTerminalProc. Both fields are public and mutable, so the values present at
 * execute time are used, not those given at construction.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.terminal;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.ui.ICommand;

public class TestTerminalCmd implements ICommand {
    public final Terminal terminal;
    public Terminal.TerminalProc terminalProc;
    public FragmentManager fragmentManager;

    public TestTerminalCmd(Terminal terminal, Terminal.TerminalProc terminalProc, FragmentManager fragmentManager) {
        this.terminal = terminal;
        this.terminalProc = terminalProc;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void execute() {
        terminal.runTerminalProc(terminalProc, fragmentManager);
    }
}
