/*
 * Shows a list of SelectItem rows with an add/subtract toggle. Tapping a row closes the dialog and
 * reports that item with the selected mode. showDialog reuses one Dialog, reinflates its layout,
 * resets to add mode, hides the OK button and builds the list adapter. The adapter's click lambda
 * leads to notifyItemSelected. Cancel only closes the dialog. The callback interface has no cancel
 * method, so the caller is not told.
 */
package com.pelrirex.pos.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.font.RobotoTextView;
import com.pelrirex.pos.ui.dialog.adapter.DialogSelectListItemAdapter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class DialogAddSubtractTurnList {
    private final IDialogAddSubtractTurnListCallback callback;
    private Dialog mDialog;
    private final Context context;
    /**
     * The list passed to showDialog is kept as given and handed to the adapter.
     */
    private List<SelectItem> items;
    private ListView lvItems;

    public interface IDialogAddSubtractTurnListCallback {
        void onItemSelected(SelectItem item, boolean is_add_mode);
    }

    private RobotoTextView addBtn, subtractBtn;
    /**
     * Reset to true by each showDialog. It is read only when a row is tapped.
     */
    private boolean isAddModeOn = true;

    public DialogAddSubtractTurnList(final Context context, final IDialogAddSubtractTurnListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private void dismissOnClick(View view) {
        dismissDialog();
    }

    private void dismissDialog() {
        mDialog.dismiss();
    }

    private void initializeItemList() {
        try {
            // An empty list leaves the ListView without an adapter. A null list throws here, and
            // the catch below reports it.
            if (items.size() > 0) {
                DialogSelectListItemAdapter adapter = new DialogSelectListItemAdapter(context, (selectItem) -> notifyItemSelected(selectItem), items);
                lvItems.setAdapter(adapter);
            }
        } catch (Exception e) {
            // Any failure while building the adapter is shown to the user as an error dialog with
            // its stack trace. The list dialog itself stays open.
            UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage(), context);
        }
    }

    private void notifyItemSelected(SelectItem item) {
        // Dismisses first, then reports the mode in effect at the moment of the tap. A null
        // callback just closes.
        dismissDialog();
        if (callback != null) {
            callback.onItemSelected(item, isAddModeOn);
        }
    }

    private void selectAddMode(View view) {
        toggleButtons(true);
    }

    private void selectSubtractMode(View view) {
        toggleButtons(false);
    }

    /**
     * Highlights the chosen mode button, clears the other and stores the choice.
     */
    private void toggleButtons(boolean isAdd) {
        if (isAdd) {
            isAddModeOn = true;
            addBtn.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
            addBtn.setTextColor(Utilities.getColor(R.color.white, context));
            subtractBtn.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            subtractBtn.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, context));
        } else {
            isAddModeOn = false;
            subtractBtn.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
            subtractBtn.setTextColor(Utilities.getColor(R.color.white, context));
            addBtn.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            addBtn.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, context));
        }
    }

    /**
     * The mode buttons must be fetched before toggleButtons runs, because it colours both of them.
     */
    public void showDialog(String more_info_title, List<SelectItem> items) {
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.CustomDialogTheme);
        }
        this.items = items;

        mDialog.setContentView(R.layout.dialog_add_subtract);
        mDialog.setCancelable(false);
        UiUtilities.hideNavDialog(mDialog.getWindow());
        mDialog.show();

        final TextView mInfoText = (TextView) mDialog.findViewById(R.id.dialog_multiselect_info_title);
        lvItems = (ListView) mDialog.findViewById(R.id.dialog_select_list_listview);
        final RobotoTextView cancelBtn = (RobotoTextView) mDialog.findViewById(R.id.dialog_select_list_cancel);
        final RobotoTextView okBtn = (RobotoTextView) mDialog.findViewById(R.id.dialog_select_list_ok);

        addBtn = (RobotoTextView) mDialog.findViewById(R.id.tvAddMode);
        subtractBtn = (RobotoTextView) mDialog.findViewById(R.id.tvSubtractMode);

        toggleButtons(true);
        addBtn.setOnClickListener(view -> selectAddMode(view));
        subtractBtn.setOnClickListener(view -> selectSubtractMode(view));

        cancelBtn.setOnClickListener(view -> dismissOnClick(view));
        mInfoText.setText(more_info_title);
        // A choice is made by tapping a row, so the OK button serves no purpose and is hidden.
        okBtn.setVisibility(View.GONE);
        initializeItemList();
    }
}
