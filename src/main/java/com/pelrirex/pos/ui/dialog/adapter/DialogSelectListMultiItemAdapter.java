/*
 * Supplies rows for a multi-select list, each showing a SelectItem's two names side by side and a
 * highlight when the item is selected. getView inflates a row once, reuses it through the holder
 * kept in the view's tag, and repaints it from the model each time. Selection state lives on the
 * SelectItem objects, so a change to getIsSelected shows only after the adapter refreshes.
 */
package com.pelrirex.pos.ui.dialog.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.BaseSwipeListAdapter;
import com.pelrirex.pos.R;
import com.pelrirex.pos.font.RobotoTextView;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class DialogSelectListMultiItemAdapter extends BaseSwipeListAdapter {

    private final List<SelectItem> models;
    private final Context context;

    public DialogSelectListMultiItemAdapter(Context context, List<SelectItem> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SelectItem model = models.get(position);

        // A new row gets its holder attached as the tag by the ViewHolder constructor, which the
        // getTag call below depends on.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_dialog_selectitem_multi_item, null);

            new ViewHolder(convertView);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.tvColumn1.setText(model.getName());
        holder.tvColumn2.setText(model.getName2());

        // Both branches set a color, so a recycled row that was highlighted is cleared when its
        // new item is not selected.
        if (model.getIsSelected()) {
            holder.containerDialogSelectMultiItem.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
        } else {
            holder.containerDialogSelectMultiItem.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
        }

        return convertView;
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
        // The position serves as the id, so ids follow slots rather than items.
        return position;
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder {
        @BindView(R.id.imgCheck)
        ImageView imgCheck;
        @BindView(R.id.tvColumn1)
        RobotoTextView tvColumn1;
        @BindView(R.id.tvColumn2)
        RobotoTextView tvColumn2;
        @BindView(R.id.container_dialog_select_multi_item)
        LinearLayout containerDialogSelectMultiItem;

        /**
         * Binds the fields, then tags the view so getView can fetch this holder from convertView.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
