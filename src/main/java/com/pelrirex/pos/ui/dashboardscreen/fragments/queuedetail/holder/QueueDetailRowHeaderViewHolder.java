/*
 * Holds the two text views and the container of a queue table row header. It binds no data itself,
 * so callers set both texts directly through the public fields.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.pelrirex.pos.R;

public class QueueDetailRowHeaderViewHolder extends AbstractViewHolder {
    public final TextView row_header_textview;
    public final LinearLayout row_header_container;
    /**
     * The second text view has its own id, so callers can set two separate lines of header text.
     */
    public final TextView row_header_textview2;

    public QueueDetailRowHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        row_header_textview = itemView.findViewById(R.id.row_header_textview);
        row_header_textview2 = itemView.findViewById(R.id.row_header_textview2);
        row_header_container = itemView.findViewById(R.id.row_header_container);
    }
}
