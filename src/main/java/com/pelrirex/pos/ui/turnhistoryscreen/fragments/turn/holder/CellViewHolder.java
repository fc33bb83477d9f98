package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.pelrirex.pos.R;

/**
 * Plain text table cell. Holders are recycled, so setData sets the text, the color and the
 * strike-out flag on every bind.
 */
public class CellViewHolder extends AbstractViewHolder {
    public final LinearLayout cell_container;
    public final TextView cell_textview;

    public CellViewHolder(@NonNull View itemView) {
        super(itemView);
        cell_textview = itemView.findViewById(R.id.cell_data);
        cell_container = itemView.findViewById(R.id.cell_container);
    }

    public void setData(Object data, int textColor, boolean isStrikeOut) {
        // A null value shows as an empty cell rather than the text "null".
        cell_textview.setText(data == null ? "" : String.valueOf(data));
        cell_textview.setTextColor(textColor);
        if (isStrikeOut) {
            cell_textview.setPaintFlags(cell_textview.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            cell_textview.setPaintFlags(cell_textview.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The width follows the text after each bind.
        cell_container.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        cell_textview.requestLayout();
    }
}
