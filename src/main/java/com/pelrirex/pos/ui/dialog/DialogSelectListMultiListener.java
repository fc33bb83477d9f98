/*
 * Forwards a click to the DialogSelectListMulti dismiss, cancel or confirm handler, chosen by the
 * action code fixed at construction.
 */
package com.pelrirex.pos.ui.dialog;

import android.view.View;

public final class DialogSelectListMultiListener implements View.OnClickListener
{
    public final int action;
    public final DialogSelectListMulti multi;

    public DialogSelectListMultiListener(DialogSelectListMulti multi, int action)
    {
        this.action = action;
        this.multi = multi;
    }

    @Override
    public final void onClick(View view)
    {
        // Note the order: 0 dismisses and 1 cancels, while every other code confirms, so any value
        // below 0 or above 1 confirms.
        switch (this.action)
        {
        case 0: // handleDismissClick
            multi.handleDismissClick(view);
            return;

        case 1: // handleCancelClick
            multi.handleCancelClick(view);
            return;

        default: // handleConfirmClick
            multi.handleConfirmClick(view);
            return;
        }
    }
}
