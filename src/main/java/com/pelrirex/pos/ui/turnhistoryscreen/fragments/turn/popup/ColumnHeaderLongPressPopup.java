/*
 * Builds a popup with three entries anchored on a column header, hides the entry that matches the
 * column's current sort state, and on a click passes the chosen state to TableView.sortColumn for
 * that column. The column index is taken from the holder's adapter position when the popup is
 * built.
 */
package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.popup;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.sort.SortState;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder.ColumnHeaderViewHolder;

/**
 * Menu shown on a long press of a column header. It sorts that column ascending or descending, or
 * clears its sort.
 */
public class ColumnHeaderLongPressPopup extends PopupMenu implements PopupMenu.OnMenuItemClickListener {
    /**
     * These item ids are also the cases in onMenuItemClick, so they must stay distinct.
     */
    private static final int ASCENDING = 1;
    private static final int DESCENDING = 2;
    private static final int UNSORTED = 3;

    private final TableView mTableView;
    private final int mXPosition;

    public ColumnHeaderLongPressPopup(ColumnHeaderViewHolder viewHolder, TableView tableView) {
        super(viewHolder.itemView.getContext(), viewHolder.itemView);
        this.mTableView = tableView;
        // Read once here; a later click sorts this stored index even if the holder has since been
        // rebound.
        this.mXPosition = viewHolder.getAdapterPosition();

        Menu menu = getMenu();
        menu.add(Menu.NONE, ASCENDING, 0, "Sort ascending");
        menu.add(Menu.NONE, DESCENDING, 1, "Sort descending");
        menu.add(Menu.NONE, UNSORTED, 2, "Clear sort");
        // The entry for the state the column is already in is not offered again.
        SortState sortState = mTableView.getSortingStatus(mXPosition);
        if (sortState == SortState.ASCENDING) {
            menu.findItem(ASCENDING).setVisible(false);
        } else if (sortState == SortState.DESCENDING) {
            menu.findItem(DESCENDING).setVisible(false);
        } else {
            // Any state other than ascending or descending hides "Clear sort", since the column is
            // then treated as unsorted.
            menu.findItem(UNSORTED).setVisible(false);
        }
        setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case ASCENDING:
                mTableView.sortColumn(mXPosition, SortState.ASCENDING);
                break;
            case DESCENDING:
                mTableView.sortColumn(mXPosition, SortState.DESCENDING);
                break;
            case UNSORTED:
                mTableView.sortColumn(mXPosition, SortState.UNSORTED);
                break;
            default:
                // Returning false tells the menu that the click was not handled here.
                return false;
        }
        return true;
    }
}
