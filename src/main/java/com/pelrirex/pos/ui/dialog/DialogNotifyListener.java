/*
 * Forwards a click to the DialogNotify OK or cancel handler, picked by the action code stored when
 * the listener is made.
 */
package com.pelrirex.pos.ui.dialog;

import android.view.View;

public final class DialogNotifyListener implements View.OnClickListener
{
    public final int action;
    public final DialogNotify notify;

    public DialogNotifyListener(DialogNotify notify, int action)
    {
        this.action = action;
        this.notify = notify;
    }

    @Override
    public final void onClick(View view)
    {
        // Only 0 maps to OK; all other codes cancel.
        switch (this.action)
        {
        case 0: // onOkClick
            notify.onOkClick(view);
            return;

        default: // onCancelClick
            notify.onCancelClick(view);
            return;
        }
    }
}
