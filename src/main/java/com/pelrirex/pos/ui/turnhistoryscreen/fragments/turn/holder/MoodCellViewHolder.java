/*
 * Shows one icon per table cell: setData casts the cell value to int and picks the happy icon for
 * 1 and the sad icon for anything else. GenderCellViewHolder reuses these same fields and only
 * changes the choice of icon.
 */
package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.pelrirex.pos.R;

/**
 * Table cell that shows a single icon chosen from an integer code: 1 is happy, any other value sad.
 */
public class MoodCellViewHolder extends AbstractViewHolder {
    public final LinearLayout cell_container;
    public final ImageView cell_image;

    public MoodCellViewHolder(@NonNull View itemView) {
        super(itemView);
        cell_container = itemView.findViewById(R.id.cell_container);
        cell_image = itemView.findViewById(R.id.cell_image);
    }

    public void setData(Object data) {
        // The cast unboxes an Integer, so a null or non-Integer value throws instead of falling
        // through to the sad icon.
        int moodType = (int) data;
        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), moodType == 1 ? R.drawable.ic_happy : R.drawable.ic_sad);
        cell_image.setImageDrawable(drawable);
    }
}
