/*
 * Shows a multi-select list dialog and reports the checked items when the user confirms.
 * showDialog reuses a single Dialog, inflates its own multi layout, and sets Cancel to a plain
 * dismiss; initializeItemList then attaches the adapter and, only for a non-empty list, rewires
 * Cancel and OK. OK collects items whose isSelected flag is set from the same list objects that
 * were passed in, so the selection state lives on the caller's SelectItem instances.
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
import com.pelrirex.pos.ui.dialog.adapter.DialogSelectListMultiItemAdapter;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.List;

public class DialogSelectListMulti {
    public interface IDialogSelectListMultiItemCallback {
        void onItemSelected(List<SelectItem> items);
    }

    private final Context context;
    private final IDialogSelectListMultiItemCallback callback;

    /**
     * Holds the caller's own list, so any item already flagged isSelected when passed in counts as
     * selected on OK even if the user never touches it.
     */
    private List<SelectItem> items;
    private Dialog mDialog;

    private ListView lvItems;
    private RobotoTextView cancelBtn, okBtn;

    public DialogSelectListMulti(Context context, IDialogSelectListMultiItemCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private void dismissDialog() {
        mDialog.dismiss();
    }

    /**
     * With an empty list, OK gets no listener and Cancel keeps the plain dismiss from showDialog,
     * so no callback can ever fire.
     */
    private void initializeItemList() {
        try {
            if (this.items.size() > 0) {
                final DialogSelectListMultiItemAdapter itemAdapter = new DialogSelectListMultiItemAdapter(context, items);

                this.lvItems.setAdapter(itemAdapter);

                // With items present, cancel reports an empty selection instead of only dismissing
                this.cancelBtn.setOnClickListener(this::handleCancelClick);
                this.okBtn.setOnClickListener(this::handleConfirmClick);
            }
        } catch (Exception e) {
            UiUtilities.showMessage(
                    UiUtilities.DialogTitleType.ERROR,
                    e.getStackTrace(),
                    e.getMessage(), this.context);
        }
    }

    /**
     * Reports null rather than an empty list, then closes the dialog.
     */
    void handleCancelClick(View view) {
        if (callback != null) {
            callback.onItemSelected(null);
        }
        // Unlike the single-select dialogs, the callback here runs before the dialog is dismissed.
        dismissDialog();
    }

    /**
     * Sends only items whose isSelected is true, in list order. If none are selected, no callback
     * is made and the dialog stays open. Otherwise the dialog is dismissed after the callback.
     */
    void handleConfirmClick(View actionButton) {
        // With a null callback, OK does nothing and the dialog stays open. For example, if the
        // second and third of three items are flagged, the callback receives a two-element list
        // holding those two items in that order.
        if (callback != null) {
            final List<SelectItem> selectedListItems = new ArrayList<>();

            for (SelectItem item : items) {
                if (item.getIsSelected()) {
                    selectedListItems.add(item);
                }
            }

            if (selectedListItems.size() > 0) {
                callback.onItemSelected(selectedListItems);
                dismissDialog();
            }
        }
    }

    /**
     * Closes the dialog with no callback; it is the Cancel behaviour until a non-empty list
     * replaces it.
     */
    void handleDismissClick(View actionButton) {
        dismissDialog();
    }

    public void showDialog(String itemListTitle, List<SelectItem> items) {
        try {
            if (this.mDialog == null) {
                mDialog = new Dialog(context, R.style.CustomDialogTheme);
            }
            this.items = items;

            // Uses a different layout from the single-select dialogs, though it shares the same
            // view ids.
            this.mDialog.setContentView(R.layout.dialog_multiselect_multi);
            this.mDialog.setCancelable(false);
            UiUtilities.hideNavDialog(this.mDialog.getWindow());
            this.mDialog.show();
            TextView title = this.mDialog.findViewById(R.id.dialog_multiselect_info_title);
            lvItems = this.mDialog.findViewById(R.id.dialog_select_list_listview);
            cancelBtn = this.mDialog.findViewById(R.id.dialog_select_list_cancel);
            okBtn = this.mDialog.findViewById(R.id.dialog_select_list_ok);
            LinearLayout commissionTypeContainer = this.mDialog.findViewById(R.id.container_commission_type);
            commissionTypeContainer.setVisibility(View.GONE);

            // Set first as a fallback; initializeItemList overrides it whenever the list has
            // items.
            cancelBtn.setOnClickListener(this::handleDismissClick);
            title.setText(itemListTitle);

            initializeItemList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
