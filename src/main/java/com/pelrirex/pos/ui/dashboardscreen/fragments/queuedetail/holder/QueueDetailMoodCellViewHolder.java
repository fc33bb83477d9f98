/*
 * Shows an image-only table cell that maps an integer code to one of two mood icons, and is the
 * base class for the gender cell.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.pelrirex.pos.R;

public class QueueDetailMoodCellViewHolder extends AbstractViewHolder {
    public final LinearLayout cell_container;
    public final ImageView cell_image;

    public QueueDetailMoodCellViewHolder(@NonNull View itemView) {
        super(itemView);
        cell_container = itemView.findViewById(R.id.cell_container);
        cell_image = itemView.findViewById(R.id.cell_image);
    }

    /**
     * The data must be a non-null Integer: 1 gives the happy icon and any other value, 0 included,
     * gives the sad one.
     */
    public void setData(Object data) {

        int moodType = (int) data;
        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), moodType == 1 ? R.drawable.ic_happy : R.drawable.ic_sad);
        cell_image.setImageDrawable(drawable);

    }
}
