/*
 * Forwards a click to the DialogSelectListTwoButton cancel or OK handler, selected by the stored
 * action code.
 */
package com.pelrirex.pos.ui.dialog;

import android.view.View;

public final class DialogSelectListTwoButtonListener implements View.OnClickListener
{
    public final int action;
    public final DialogSelectListTwoButton button;

    public DialogSelectListTwoButtonListener(DialogSelectListTwoButton button, int action)
    {
        this.action = action;
        this.button = button;
    }

    @Override
    public final void onClick(View view)
    {
        // Here code 0 means cancel and every other code means OK, so callers must not assume 0 is
        // OK as it is in DialogNotifyListener.
        switch (this.action)
        {
        case 0: // handleCancelClick
            button.handleCancelClick(view);
            return;

        default: // handleOkClick
            button.handleOkClick(view);
            return;
        }
    }
}
