/*
 * Forwards a click on a DialogKeyPadActivate button to its OK or cancel handler, using the action
 * code given at construction.
 */
package com.pelrirex.pos.ui.dialog;

import android.view.View;

public final class DialogKeyPadActivateListener implements View.OnClickListener
{
    public final int action;
    public final DialogKeyPadActivate activate;

    public DialogKeyPadActivateListener(DialogKeyPadActivate activate, int action)
    {
        this.action = action;
        this.activate = activate;
    }

    @Override
    public final void onClick(View view)
    {
        // Code 0 reaches onOkClick; every other value, even an unexpected one, reaches
        // onCancelClick.
        switch (this.action)
        {
        case 0:
            activate.onOkClick(view);

            return;

        default:
            activate.onCancelClick(view);

            return;
        }
    }
}
