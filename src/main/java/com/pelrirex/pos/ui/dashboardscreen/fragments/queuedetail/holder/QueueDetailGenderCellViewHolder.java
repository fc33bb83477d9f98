/*
 * Reuses the mood cell's image view and binds it to a gender icon instead of a mood icon.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.holder;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelrirex.pos.R;

public class QueueDetailGenderCellViewHolder extends QueueDetailMoodCellViewHolder {

    public QueueDetailGenderCellViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Object data) {

        // The data is unboxed from an Integer: 0 gives the male icon and any other value gives the
        // female one. A null value throws NullPointerException, and a non-Integer value throws
        // ClassCastException.
        int moodType = (int) data;
        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), moodType == 0 ? R.drawable.ic_male : R.drawable.ic_female);
        cell_image.setImageDrawable(drawable);

    }

}
