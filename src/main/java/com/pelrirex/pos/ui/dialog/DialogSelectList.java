/*
 * Shows a single-choice list dialog and passes the tapped item to the callback, closing the dialog
 * first. showDialog creates the Dialog once, inflates the shared list layout on every call, hides
 * its commission section and OK button, and attaches an adapter whose row taps lead to
 * forwardItemSelected. Cancel only closes the dialog and reports nothing.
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

public class DialogSelectList {
    public interface IDialogSelectListCallback {
        void onItemSelected(SelectItem selectItem);
    }

    private Dialog mDialog;
    private final Context context;
    private final IDialogSelectListCallback callback;
    /**
     * Replaced on every showDialog and handed directly to the adapter.
     */
    private List<SelectItem> items;
    private ListView lvItems;

    public DialogSelectList(Context context, IDialogSelectListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private void dismissDialog() {
        this.mDialog.dismiss();
    }

    /**
     * An empty list attaches no adapter, so the dialog shows no rows but Cancel still works.
     * Failures while building the adapter are shown as an error dialog.
     */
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
     * Dismisses before calling back, so the callback runs with this dialog already closed.
     */
    private void forwardItemSelected(SelectItem item) {
        dismissDialog();

        if (callback != null) {
            callback.onItemSelected(item);
        }
    }

    /**
     * Closes the dialog without any callback, so the caller gets no signal that the user
     * cancelled.
     */
    public void dismissFromCancel(final View view) {
        dismissDialog();
    }

    /**
     * The whole setup sits in a try, so a failure such as a missing view only prints a stack trace
     * and leaves the dialog in whatever state it reached.
     */
    public void showDialog(String itemListTitle, List<SelectItem> items) {
        try {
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
            // The layout is shared with the discount dialog, so its commission-type section must
            // be hidden here.
            commissionTypeContainer.setVisibility(View.GONE);

            cancelButton.setOnClickListener(this::dismissFromCancel);
            title.setText(itemListTitle);
            // Hidden because a row tap already completes the selection.
            okButton.setVisibility(View.GONE);

            initializeItemList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
