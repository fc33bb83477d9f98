/*
 * Sends a click to the DialogKeyPadPassword OK, cancel or swipe handler according to an action
 * code fixed in the constructor.
 */
package com.pelrirex.pos.ui.dialog;

import android.view.View;

public final class DialogKeyPadPasswordListener implements View.OnClickListener
{
    public final int action;
    public final DialogKeyPadPassword password;

    public DialogKeyPadPasswordListener(DialogKeyPadPassword password, int action)
    {
        this.action = action;
        this.password = password;
    }

    @Override
    public final void onClick(View view)
    {
        // Any code other than 0 or 1 triggers onSwipeClick, so an out-of-range code still calls a
        // handler rather than being ignored.
        switch (this.action)
        {
        case 0: // onOkClick
            password.onOkClick(view);
            return;

        case 1: // onCancelClick
            password.onCancelClick(view);
            return;

        default: // onSwipeClick
            password.onSwipeClick(view);
            return;
        }
    }
}
