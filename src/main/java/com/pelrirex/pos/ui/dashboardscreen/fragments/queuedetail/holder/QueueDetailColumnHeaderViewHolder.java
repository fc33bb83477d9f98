/*
 * Draws a queue table column header whose sort button cycles the column's sort order, and switches
 * the arrow icon when the table reports a new sort state. A click goes through onSortButtonClick
 * to sortByNextState, which asks the ITableView to sort. The table then calls
 * onSortingStatusChanged, which updates the icon and makes the header measure itself again.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrencoskun.tableview.ITableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.model.QueueDetailColumnHeader;

public class QueueDetailColumnHeaderViewHolder extends AbstractSorterViewHolder {

    private final LinearLayout column_header_container;
    private final TextView column_header_textview;
    private final ImageButton column_header_sortButton;
    /**
     * Both arrows are loaded once per holder and reused each time the sort state changes.
     */
    private final Drawable arrow_up;
    private final Drawable arrow_down;

    public QueueDetailColumnHeaderViewHolder(View itemView, final ITableView tableView) {
        super(itemView);
        column_header_textview = itemView.findViewById(R.id.column_header_textView);
        column_header_container = itemView.findViewById(R.id.column_header_container);
        column_header_sortButton = itemView.findViewById(R.id.column_header_sortButton);

        // Get sort icons
        arrow_up = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_up);
        arrow_down = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_down);
        // The listener captures the tableView passed to the constructor, and every click sorts
        // through that instance.
        column_header_sortButton.setOnClickListener(v -> onSortButtonClick(this, tableView, v));
    }

    /**
     * The next state is DESCENDING from ASCENDING, ASCENDING from DESCENDING, and DESCENDING from
     * any other state, so the first click on an unsorted column sorts it descending.
     */
    private void sortByNextState(ITableView tableView, View v) {
        if (getSortState() == SortState.ASCENDING) {
            tableView.sortColumn(getAdapterPosition(), SortState.DESCENDING);
        } else if (getSortState() == SortState.DESCENDING) {
            tableView.sortColumn(getAdapterPosition(), SortState.ASCENDING);
        } else {
            tableView.sortColumn(getAdapterPosition(), SortState.DESCENDING);
        }
    }

    /**
     * Static entry point used by the click listener, which forwards to the holder's private
     * sortByNextState.
     */
    public static void onSortButtonClick(QueueDetailColumnHeaderViewHolder queueDetailColumnHeaderViewHolder, ITableView tableView, View v) {
        queueDetailColumnHeaderViewHolder.sortByNextState(tableView, v);
    }

    @Override
    public void onSortingStatusChanged(SortState sorting) {
        super.onSortingStatusChanged(sorting);
        // The width goes back to WRAP_CONTENT before the icon changes, and the views below request
        // layout, so the header is measured again with the button's new state.
        column_header_container.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        controlSortState(sorting);
        column_header_textview.requestLayout();
        column_header_sortButton.requestLayout();
        column_header_container.requestLayout();
        itemView.requestLayout();
    }

    // Change the sorting icon
    private void controlSortState(SortState sortState) {
        if (sortState == SortState.ASCENDING) {
            column_header_sortButton.setVisibility(View.VISIBLE);
            column_header_sortButton.setImageDrawable(arrow_down);
        } else if (sortState == SortState.DESCENDING) {
            column_header_sortButton.setVisibility(View.VISIBLE);
            column_header_sortButton.setImageDrawable(arrow_up);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the header width does not
            // jump when sorting is cleared.
            column_header_sortButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The header text is String.valueOf the DTO's searchField, so a null searchField shows as
     * "null".
     */
    public void setColumnHeader(QueueDetailColumnHeader columnHeader) {
        column_header_textview.setText(String.valueOf(columnHeader.getData().getSearchField()));
        column_header_container.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        column_header_sortButton.requestLayout();
        column_header_textview.requestLayout();
        itemView.requestLayout();
    }
}
