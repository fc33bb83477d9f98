/*
 * Forwards a click to the DialogRewardReminder OK or cancel handler, chosen by the action code
 * fixed at construction and kept in underscore-prefixed fields.
 */
package com.pelrirex.pos.ui.dialog;

import android.view.View;

public final class DialogRewardReminderListener implements View.OnClickListener
{
    public final int _action;
    public final DialogRewardReminder _reminder;

    public DialogRewardReminderListener(DialogRewardReminder reminder, int action)
    {
        _action = action;
        _reminder = reminder;
    }

    @Override
    public final void onClick(View view)
    {
        // Code 0 confirms; any other value, including negatives, goes to onCancelClick.
        switch (_action)
        {
            case 0: // onOkClick
                _reminder.onOkClick(view);
                return;

            default: // onCancelClick
                _reminder.onCancelClick(view);
                return;
        }
    }
}
