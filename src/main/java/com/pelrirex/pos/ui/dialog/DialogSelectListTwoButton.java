/*
 * Shows a list dialog with both Cancel and OK buttons, where the OK label is supplied by the
 * caller. A row tap, Cancel and OK each close the dialog before calling back, and each reaches its
 * own callback method, so the caller learns which of the three ended the dialog. showDialog reuses
 * one Dialog, inflates the shared list layout on every call, hides its commission section, makes
 * OK visible and builds the adapter last.
 */
package com.pelrirex.pos.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.font.RobotoTextView;
import com.pelrirex.pos.ui.dialog.adapter.DialogSelectListItemAdapter;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;

public class DialogSelectListTwoButton {
    /**
     * Exactly one of these methods is called per showing, whichever action closed the dialog
     * first.
     */
    public interface IDialogSelectListTwoButtonCallback {
        void onCancelClick();

        void onOkClick();

        void onItemSelected(SelectItem item);
    }

    private final Context context;
    private final IDialogSelectListTwoButtonCallback callback;

    private List<SelectItem> items;

    private Dialog mDialog;
    private ListView lvItems;

    public DialogSelectListTwoButton(Context context, IDialogSelectListTwoButtonCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The dialog is dismissed before the callback, so the callback can safely open another dialog.
     */
    private void clickCancel() {
        dismissDialog();

        if (callback != null) {
            callback.onCancelClick();
        }
    }

    private void clickOk() {
        dismissDialog();

        if (callback != null) {
            callback.onOkClick();
        }
    }

    private void dismissDialog() {
        mDialog.dismiss();
    }

    private void initializeItemList() {
        try {
            if (this.items.size() > 0) {
                final DialogSelectListItemAdapter itemAdapter = new DialogSelectListItemAdapter(context, this::forwardItemSelected, items);
                this.lvItems.setAdapter(itemAdapter);
            }
        } catch (Exception e) {
            UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage(), this.context);
        }
    }

    /**
     * A row tap ends the dialog through onItemSelected, not onOkClick, so a tapped item is not
     * followed by an OK event.
     */
    private void forwardItemSelected(SelectItem item) {
        dismissDialog();

        if (callback != null) {
            callback.onItemSelected(item);
        }
    }

    /**
     * Adapts the click-listener signature to clickCancel; the View is ignored.
     */
    void handleCancelClick(View view) {
        clickCancel();
    }

    void handleOkClick(View view) {
        clickOk();
    }

    /**
     * Unlike the other list dialogs, there is no try here, so a missing view or a null list throws
     * straight to the caller.
     */
    public void showDialog(String itemListTitle, List<SelectItem> items, String okButtonText) {
        if (this.mDialog == null) {
            mDialog = new Dialog(context, R.style.CustomDialogTheme);
        }
        this.items = items;
        this.mDialog.setContentView(R.layout.dialog_multiselect);
        this.mDialog.setCancelable(false);
        UiUtilities.hideNavDialog(this.mDialog.getWindow());
        this.mDialog.show();

        TextView title = this.mDialog.findViewById(R.id.dialog_multiselect_info_title);

        lvItems = this.mDialog.findViewById(R.id.dialog_select_list_listview);
        RobotoTextView cancelButton = this.mDialog.findViewById(R.id.dialog_select_list_cancel);
        RobotoTextView okButton = this.mDialog.findViewById(R.id.dialog_select_list_ok);
        LinearLayout commissionTypeContainer = this.mDialog.findViewById(R.id.container_commission_type);
        commissionTypeContainer.setVisibility(View.GONE);

        // The label is set from the argument on every showing because the view is freshly inflated
        // each time.
        okButton.setText(okButtonText);
        title.setText(itemListTitle);
        cancelButton.setOnClickListener(this::handleCancelClick);
        okButton.setOnClickListener(this::handleOkClick);
        // The shared layout is hidden elsewhere, so it is made visible explicitly here.
        okButton.setVisibility(View.VISIBLE);

        initializeItemList();
    }
}
