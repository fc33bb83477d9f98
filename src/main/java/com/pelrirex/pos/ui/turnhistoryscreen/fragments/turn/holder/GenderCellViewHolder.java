package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelrirex.pos.R;

/**
 * Reuses the mood cell's layout and image view and only changes which icon is picked: 0 is male,
 * any other value female.
 */
public class GenderCellViewHolder extends MoodCellViewHolder {

    public GenderCellViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setData(Object data) {
        int genderType = (int) data;
        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), genderType == 0 ? R.drawable.ic_male : R.drawable.ic_female);
        cell_image.setImageDrawable(drawable);
    }
}
