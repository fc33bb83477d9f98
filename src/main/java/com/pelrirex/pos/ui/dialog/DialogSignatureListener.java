/*
 * Forwards a click to the DialogSignature OK or cancel handler according to the action code fixed
 * at construction.
 */
package com.pelrirex.pos.ui.dialog;

import android.view.View;

public final class DialogSignatureListener implements View.OnClickListener
{
    public final int action;
    public final DialogSignature signature;

    public DialogSignatureListener(DialogSignature signature, int action)
    {
        this.action = action;
        this.signature = signature;
    }

    @Override
    public final void onClick(View view)
    {
        // Code 0 accepts; any other code reaches handleCancelClick.
        switch (this.action)
        {
        case 0: // handleOkClick
            signature.handleOkClick(view);
            return;

        default: // handleCancelClick
            signature.handleCancelClick(view);
            return;
        }
    }
}
