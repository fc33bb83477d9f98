package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.pelrirex.pos.R;

/**
 * Table cell that shows a survey rating as stars. The raw value is kept as the rating bar's tag,
 * so a click can tell a rated ticket from one without a survey (-1).
 */
public class RatingCellViewHolder extends AbstractViewHolder {
    public final LinearLayout cell_container;
    public final RatingBar ratingBar;

    public RatingCellViewHolder(@NonNull View itemView) {
        super(itemView);
        cell_container = itemView.findViewById(R.id.cell_container);
        ratingBar = itemView.findViewById(R.id.cell_rating);
    }

    public void setData(Object data) {
        ratingBar.setTag(data);
        float rating = data instanceof Number ? ((Number) data).floatValue() : 0;
        // A negative value means no survey was requested, so no stars are shown.
        if (rating < 0) {
            ratingBar.setVisibility(View.INVISIBLE);
            ratingBar.setRating(0);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(rating);
        }
    }
}
