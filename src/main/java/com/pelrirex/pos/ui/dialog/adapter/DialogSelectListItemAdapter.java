/*
 * Supplies rows for a single-choice selection list, showing each SelectItem either as a one-line
 * row or, for SEARCH_MENU items, as a two-line category and menu-item row. getItemViewType decides
 * the layout per position, getView inflates or reuses rows through holders stored as view tags,
 * and a tap hands the item to the onItemSelectListener before refreshing the list. The models list
 * is kept as passed in, so changes to it show after the next refresh.
 */
package com.pelrirex.pos.ui.dialog.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.BaseSwipeListAdapter;
import com.pelrirex.pos.R;
import com.pelrirex.pos.font.RobotoTextView;
import com.pelrirex.pos.ui.dialog.SelectItem;

import java.util.List;

public class DialogSelectListItemAdapter extends BaseSwipeListAdapter {
    /**
     * View type ids must stay within 0 to getViewTypeCount() - 1, which the list relies on when
     * recycling rows.
     */
    private static final int TYPE_REGULAR = 0;
    private static final int TYPE_SEARCH_MENU = 1;

    private final Context context;
    private final List<SelectItem> models;
    /**
     * Receives the tapped item; it must be non-null because clickItem calls it without a check.
     */
    private final onItemSelectListener onItemSelectListener;

    public DialogSelectListItemAdapter(Context context, onItemSelectListener listener, List<SelectItem> models) {
        this.context = context;
        this.models = models;
        this.onItemSelectListener = listener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SelectItem model = models.get(position);


        int type = getItemViewType(position);
        switch (type) {
            case TYPE_REGULAR: {

                // The holder constructor binds the views and stores itself as the row's tag, which
                // is why the new holder is not kept in a variable.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_dialog_selectitem_item, null);
                    new RegularViewHolder(convertView);
                }

                // A recycled convertView is handed back only for the same view type, so its tag
                // holds a RegularViewHolder here.
                RegularViewHolder holder = (RegularViewHolder) convertView.getTag();

                holder.tvItemName.setText(model.getName());

                // The click listener is reset on every bind so a recycled row reports its current
                // model, not the one it showed before.
                holder.containerDialogSelectItem.setOnClickListener(view -> clickItem(model));
                break;
            }
            case TYPE_SEARCH_MENU: {

                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_dialog_selectitem_item_search, null);
                    new SearchViewHolder(convertView);
                }
                SearchViewHolder holder = (SearchViewHolder) convertView.getTag();

                // getName fills the category line and getName2 fills the menu-item line.
                holder.tvCategory.setText(model.getName());
                holder.tvMenuItem.setText(model.getName2());

                holder.containerDialogSelectItemSearch.setOnClickListener(view -> clickItem(model));
            }
            break;
        }
        return convertView;
    }

    /**
     * Notifies the listener first, then redraws all rows so any state the listener changed is
     * shown.
     */
    private void clickItem(SelectItem model) {
        onItemSelectListener.onItemSelect(model);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        SelectItem model = models.get(position);

        // equals is called on the item's type, so getDialogType must not return null; every type
        // other than SEARCH_MENU gets the plain row.
        if (model.getDialogType().equals(SelectItem.DialogType.SEARCH_MENU)) {
            return TYPE_SEARCH_MENU;
        } else {
            return TYPE_REGULAR;
        }
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public SelectItem getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the item, when the list
        // changes.
        return position;
    }

    @SuppressLint("NonConstantResourceId")
    public static class RegularViewHolder {
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.container_dialog_select_item)
        LinearLayout containerDialogSelectItem;

        /**
         * Binding fills the annotated fields; setTag lets getView recover this holder from a
         * recycled row.
         */
        public RegularViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    @SuppressLint("NonConstantResourceId")
    public static class SearchViewHolder {
        @BindView(R.id.tvCategory)
        RobotoTextView tvCategory;
        @BindView(R.id.tvMenuItem)
        RobotoTextView tvMenuItem;
        @BindView(R.id.container_dialog_select_item_search)
        LinearLayout containerDialogSelectItemSearch;

        public SearchViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    public interface onItemSelectListener {
        void onItemSelect(SelectItem singleSelectItem);
    }
}
