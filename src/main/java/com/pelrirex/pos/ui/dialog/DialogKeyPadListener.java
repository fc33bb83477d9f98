/*
 * Dispatches clicks to one of four DialogKeyPad handlers, OK and cancel both with and without the
 * keypad, based on the action code stored at construction.
 */
package com.pelrirex.pos.ui.dialog;

import android.view.View;

public final class DialogKeyPadListener implements View.OnClickListener
{
    public final int action;
    public final DialogKeyPad pad;

    public DialogKeyPadListener(DialogKeyPad pad, int action)
    {
        this.action = action;
        this.pad = pad;
    }

    @Override
    public final void onClick(View view)
    {
        // Code 3 is not tested explicitly: it, and any value outside 0 to 2, falls to
        // onCancelNoKeypadClick.
        switch (this.action)
        {
            case 0:
                pad.onOkClick(view);

                return;

            case 1:
                pad.onCancelClick(view);

                return;

            case 2:
                pad.onOkNoKeypadClick(view);

                return;

            default:
                pad.onCancelNoKeypadClick(view);

                return;
        }
    }
}
