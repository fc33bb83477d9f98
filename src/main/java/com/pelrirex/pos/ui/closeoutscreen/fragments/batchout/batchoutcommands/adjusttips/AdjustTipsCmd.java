/*
 * Wraps one tip-adjustment request, a row index and an amount, as a command whose execute passes
 * them to AdjustTips.requestTipAdjustment.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.batchoutcommands.adjusttips;

import com.pelrirex.pos.ui.ICommand;

public class AdjustTipsCmd implements ICommand {
    private final AdjustTips adjustTips;
    private final int row;
    private final double tipAmount;

    public AdjustTipsCmd(AdjustTips adjustTips, int row, double tipAmount) {
        this.adjustTips = adjustTips;
        this.row = row;
        this.tipAmount = tipAmount;
    }

    @Override
    public void execute() {
        adjustTips.requestTipAdjustment(tipAmount, row);
    }
}
