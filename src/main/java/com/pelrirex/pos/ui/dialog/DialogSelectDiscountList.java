/*
 * Shows a single-choice list dialog that can also let the user pick a commission basis (discounted
 * price, original price or percent) before tapping an item. showDialog must run first: it creates
 * the Dialog once and reuses it, inflates the layout again on every call, looks up the views,
 * highlights the starting commission type, wires the click listeners and builds the list adapter.
 * A row tap goes through the adapter to forwardItemSelected, which closes the dialog and reports
 * the item along with whatever commission type is current at that moment. The three commission
 * buttons only update that shared field and repaint themselves through toggleCommissionButton.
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
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.ui.dialog.adapter.DialogSelectListItemAdapter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class DialogSelectDiscountList {
    public interface IDialogSelectDiscountListCallback {
        /**
         * commissionByType is the value passed to showDialog unless one of the commission buttons
         * was tapped afterwards, in which case it is the last one tapped.
         */
        void onItemSelected(SelectItem selectItem, CommissionByType commissionByType);
    }

    private final Context context;
    private final IDialogSelectDiscountListCallback callback;

    private List<SelectItem> items;
    /**
     * Seeded by showDialog, overwritten by the commission button handlers, and read only when a
     * row is tapped.
     */
    private CommissionByType commissionByType;

    /**
     * Created lazily by the first showDialog and kept for later calls, so every method that
     * dismisses needs showDialog to have run at least once.
     */
    private Dialog mDialog;
    private ListView lvItems;
    /**
     * Reassigned on every showDialog because setContentView inflates fresh views, so references
     * from an earlier showing must not be reused.
     */
    private RobotoTextView percentBtn, originalPriceBtn, discountedPriceBtn;

    public DialogSelectDiscountList(Context context, IDialogSelectDiscountListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private void dismissDialog() {
        mDialog.dismiss();
    }

    /**
     * The adapter is built only for a non-empty list, so an empty list leaves the freshly inflated
     * ListView with no rows. A null list throws inside the try, and the exception is shown as an
     * error dialog instead of propagating.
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
     * Runs when the adapter reports a tapped row. The dialog is dismissed before the callback, so
     * the callback can open another dialog without this one still on screen.
     */
    private void forwardItemSelected(SelectItem item) {
        dismissDialog();

        if (callback != null) {
            callback.onItemSelected(item, commissionByType);
        }
    }

    /**
     * The View parameter is unused; these three handlers only have this shape so they can be
     * passed as click listeners through method references.
     */
    void selectDiscountedPrice(View view) {
        commissionByType = CommissionByType.DISCOUNTED_PRICE;
        toggleCommissionButton(commissionByType);
    }

    void selectOriginalPrice(View view) {
        commissionByType = CommissionByType.ORIGINAL_PRICE;
        toggleCommissionButton(commissionByType);
    }

    void selectPercent(final View view) {
        commissionByType = CommissionByType.PERCENT;
        toggleCommissionButton(commissionByType);
    }

    void dismissFromButton(final View view) {
        dismissDialog();
    }

    // Highlights the button of the selected commission type and resets the other two
    private void toggleCommissionButton(CommissionByType commissionByType) {
        switch (commissionByType) {
            case ORIGINAL_PRICE:
                originalPriceBtn.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
                originalPriceBtn.setTextColor(Utilities.getColor(R.color.white, context));
                discountedPriceBtn.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
                discountedPriceBtn.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, context));
                percentBtn.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
                percentBtn.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, context));
                break;
            case DISCOUNTED_PRICE:
                discountedPriceBtn.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
                discountedPriceBtn.setTextColor(Utilities.getColor(R.color.white, context));
                percentBtn.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
                percentBtn.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, context));
                originalPriceBtn.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
                originalPriceBtn.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, context));
                break;
            case PERCENT:
                percentBtn.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
                percentBtn.setTextColor(Utilities.getColor(R.color.white, context));
                discountedPriceBtn.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
                discountedPriceBtn.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, context));
                originalPriceBtn.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
                originalPriceBtn.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, context));
                break;
        }
    }

    /**
     * When isCommissionTypeVisible is true, commissionByType must be non-null, because switching
     * on a null enum throws. When it is false, the given type is still stored and returned
     * unchanged with the selected item.
     */
    public void showDialog(String itemListTitle, List<SelectItem> items, boolean isCommissionTypeVisible, CommissionByType commissionByType) {
        if (this.mDialog == null) {
            mDialog = new Dialog(context, R.style.CustomDialogTheme);
        }
        this.items = items;
        this.commissionByType = commissionByType;

        // Inflating here on every call resets all views, so earlier highlights and listeners never
        // carry over between showings.
        this.mDialog.setContentView(R.layout.dialog_multiselect);
        this.mDialog.setCancelable(false);
        UiUtilities.hideNavDialog(this.mDialog.getWindow());
        this.mDialog.show();
        TextView title = this.mDialog.findViewById(R.id.dialog_multiselect_info_title);
        lvItems = this.mDialog.findViewById(R.id.dialog_select_list_listview);
        RobotoTextView cancelButton = this.mDialog.findViewById(R.id.dialog_select_list_cancel);
        RobotoTextView okButton = this.mDialog.findViewById(R.id.dialog_select_list_ok);

        discountedPriceBtn = this.mDialog.findViewById(R.id.tvDiscountedPrice);
        originalPriceBtn = this.mDialog.findViewById(R.id.tvOriginalPrice);
        percentBtn = this.mDialog.findViewById(R.id.tvPercent);
        LinearLayout commissionTypeContainer = this.mDialog.findViewById(R.id.container_commission_type);

        if (isCommissionTypeVisible) {
            commissionTypeContainer.setVisibility(View.VISIBLE);

            // Only the starting button is highlighted here; the other two keep the layout's
            // default look until toggleCommissionButton repaints all three.
            switch (this.commissionByType) {
                case DISCOUNTED_PRICE:
                    discountedPriceBtn.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
                    discountedPriceBtn.setTextColor(Utilities.getColor(R.color.white, context));
                    break;
                case ORIGINAL_PRICE:
                    originalPriceBtn.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
                    originalPriceBtn.setTextColor(Utilities.getColor(R.color.white, context));
                    break;
                case PERCENT:
                    percentBtn.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
                    percentBtn.setTextColor(Utilities.getColor(R.color.white, context));
                    break;
            }
            discountedPriceBtn.setOnClickListener(this::selectDiscountedPrice);
            originalPriceBtn.setOnClickListener(this::selectOriginalPrice);
            percentBtn.setOnClickListener(this::selectPercent);
        } else {
            commissionTypeContainer.setVisibility(View.GONE);
        }
        cancelButton.setOnClickListener(this::dismissFromButton);
        title.setText(itemListTitle);
        // OK is hidden because tapping a row is itself the confirmation.
        okButton.setVisibility(View.GONE);

        // Must come after lvItems is assigned above, since the adapter is attached to it.
        initializeItemList();
    }
}
