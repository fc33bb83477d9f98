/*
 * Binds a TableView column header: setColumnHeader writes the title, and the sort button asks the
 * ITableView to sort this column by its adapter position. The table then reports the new state
 * back through onSortingStatusChanged, which swaps the arrow icon or hides the button and measures
 * the header again. The icon therefore follows the state the table reports, not the click itself.
 */
package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder;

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
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.ColumnHeader;

/**
 * Column header with a sort button that cycles the column's sort state through the TableView.
 */
public class ColumnHeaderViewHolder extends AbstractSorterViewHolder {

    public final LinearLayout column_header_container;
    public final TextView column_header_textview;
    public final ImageButton column_header_sortButton;
    private final Drawable arrow_up;
    private final Drawable arrow_down;
    /**
     * Kept so the click handler can call back into the table that owns this header; the holder
     * never changes the sort state on its own.
     */
    private final ITableView tableView;

    public ColumnHeaderViewHolder(View itemView, final ITableView tableView) {
        super(itemView);
        this.tableView = tableView;
        column_header_textview = itemView.findViewById(R.id.column_header_textView);
        column_header_container = itemView.findViewById(R.id.column_header_container);
        column_header_sortButton = itemView.findViewById(R.id.column_header_sortButton);

        // Get sort icons
        arrow_up = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_up);
        // Both arrows are loaded once per holder and reused on every state change.
        arrow_down = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_down);
        column_header_sortButton.setOnClickListener(v -> sortByNextState());
    }

    /**
     * Cycle: ascending goes to descending, and descending or unsorted goes to ascending.
     */
    private void sortByNextState() {
        if (getSortState() == SortState.ASCENDING) {
            // The adapter position is this header's column index, so the sort targets the column
            // the button sits in.
            tableView.sortColumn(getAdapterPosition(), SortState.DESCENDING);
        } else {
            tableView.sortColumn(getAdapterPosition(), SortState.ASCENDING);
        }
    }

    @Override
    public void onSortingStatusChanged(SortState sortState) {
        // The parent records the state, which sortByNextState later reads back through
        // getSortState.
        super.onSortingStatusChanged(sortState);
        // The width is reset to wrap content and each view is asked to lay out again, so the
        // header is measured anew after its icon changes.
        column_header_container.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        controlSortState(sortState);
        column_header_textview.requestLayout();
        column_header_sortButton.requestLayout();
        column_header_container.requestLayout();
        itemView.requestLayout();
    }

    // Change the sorting icon
    private void controlSortState(SortState sortState) {
        if (sortState == SortState.ASCENDING) {
            column_header_sortButton.setVisibility(View.VISIBLE);
            // Ascending shows the down arrow and descending the up arrow.
            column_header_sortButton.setImageDrawable(arrow_down);
        } else if (sortState == SortState.DESCENDING) {
            column_header_sortButton.setVisibility(View.VISIBLE);
            column_header_sortButton.setImageDrawable(arrow_up);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the header width stays the
            // same when a sort is cleared.
            column_header_sortButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setColumnHeader(ColumnHeader columnHeader) {
        column_header_textview.setText(String.valueOf(columnHeader.getData()));
        column_header_container.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        column_header_sortButton.requestLayout();
        column_header_textview.requestLayout();
        itemView.requestLayout();
    }
}
