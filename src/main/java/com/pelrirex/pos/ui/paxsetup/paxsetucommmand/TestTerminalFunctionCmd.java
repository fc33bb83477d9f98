/*
 * Wraps one terminal procedure and its fragment manager as a command, so that running it later
 * passes both to TerminalFunctions.runTerminalProc. The procedure is fixed at construction, each
 * execute starts it again, and the shared TerminalFunctions instance keeps the state between runs.
 */
package com.pelrirex.pos.ui.paxsetup.paxsetucommmand;

import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.ui.ICommand;

public class TestTerminalFunctionCmd implements ICommand {
    private final TerminalFunctions terminalFunctions;
    private final TerminalFunctions.TerminalProc terminalProc;
    private final FragmentManager fragmentManager;

    public TestTerminalFunctionCmd(TerminalFunctions terminalFunctions,
                                   TerminalFunctions.TerminalProc terminalProc,
                                   FragmentManager fragmentManager) {
        this.terminalFunctions = terminalFunctions;
        this.terminalProc = terminalProc;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void execute() {
        terminalFunctions.runTerminalProc(terminalProc, fragmentManager);
    }
}
