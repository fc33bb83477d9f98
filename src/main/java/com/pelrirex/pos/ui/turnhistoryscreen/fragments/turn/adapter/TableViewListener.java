/*
 * Receives click and long-press events from a TableView. Cell clicks, cell long presses, column
 * header clicks and row header clicks each build a message from the reported positions and pass it
 * to showToast. Long presses on either header are ignored.
 */
package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;

public class TableViewListener implements ITableViewListener {

    private Context mContext;
    private TableView mTableView;
    private Toast mToast;

    /**
     * The context comes from the table itself, so the listener needs nothing beyond the TableView.
     */
    public TableViewListener(TableView tableView) {
        mContext = tableView.getContext();
        mTableView = tableView;
    }

    private void showToast(String p_strMessage) {
    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition,
                              int rowPosition) {

        // The message names the column position before the row position, matching the order of the
        // callback arguments.
        showToast(CellMessageJoiner.concat("Cell ", columnPosition, " ", rowPosition, " has been clicked."));
    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int columnPosition,
                                  int rowPosition) {

        // Built the same way as the click message, with only the final wording changed.
        showToast(CellMessageJoiner.concat("Cell ", columnPosition, " ", rowPosition, " has been long pressed."));
    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int
            columnPosition) {

        showToast("Column header  " + columnPosition + " has been clicked.");
    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int
            columnPosition) {
    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
        showToast("Row header " + rowPosition + " has been clicked.");
    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int
            rowPosition) {
    }
}
