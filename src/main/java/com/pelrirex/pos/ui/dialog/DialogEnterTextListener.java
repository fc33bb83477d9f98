/*
 * Forwards a button click to the DialogEnterText OK or cancel handler, picked by an action code
 * fixed when the listener is built.
 */
package com.pelrirex.pos.ui.dialog;

import android.view.View;

public final class DialogEnterTextListener implements View.OnClickListener
{
    public final int action;
    public final DialogEnterText dialog;

    public DialogEnterTextListener(DialogEnterText dialog, int action)
    {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // Only code 0 means OK; any other value goes to cancel.
        switch (this.action)
        {
        case 0:   // onOkClick
            dialog.onOkClick(view);
            return;

        default: // onCancelClick
            dialog.onCancelClick(view);
            return;
        }
    }
}
