/*
 * Receives touch events from a TableView and acts on them. Cell clicks, cell long presses, column
 * header clicks and row header clicks each build a text message and pass it to showToast, which
 * drops it, so these produce no visible effect. Long-pressing a column header opens a popup for
 * that header and this table. Row header long presses do nothing. The constructor keeps the table
 * view, which the popup needs, and the table's context.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.adapter;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder.ColumnHeaderViewHolder;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.popup.ColumnHeaderLongPressPopup;

public class QueueDetailListener implements ITableViewListener {

    public Context mContext;

    public Toast mToast;

    public TableView mTableView;

    /**
     * Takes the context from the table view, so the listener needs no separate context argument.
     */
    public QueueDetailListener(TableView pTableView) {
        super();

        this.mContext = pTableView.getContext();
        mTableView = pTableView;
    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView,
                              int columnPosition, int rowPosition) {

        // Column comes before row in the message, in the order the callback receives them.
        showToast(new StringBuilder().append("Cell ").append(columnPosition)
                .append(" ").append(rowPosition).append(" has been clicked.")
                .toString());

    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView,
                                  int columnPosition, int rowPosition) {
        showToast(new StringBuilder().append("Cell ").append(columnPosition)
                .append(" ").append(rowPosition)
                .append(" has been long pressed.").toString());
    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView,
                                      int columnPosition) {
        showToast(new StringBuilder().append("Column header  ").append(columnPosition)
                .append(" has been clicked.").toString());
    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView,
                                          int columnPosition) {
        // Only holders of ColumnHeaderViewHolder type get the popup, because the popup constructor
        // needs that type. Long presses on any other holder type are ignored.
        if (columnHeaderView != null && columnHeaderView instanceof ColumnHeaderViewHolder) {
            // The popup receives the table view as well as the header, so it can act on the whole
            // table from that header.
            new ColumnHeaderLongPressPopup((ColumnHeaderViewHolder) columnHeaderView,
                    mTableView).show();
        }
    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
        showToast(new StringBuilder().append("Row header ").append(rowPosition)
                .append(" has been clicked.").toString());
    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView,
                                       int rowPosition) {
    }

    // Toasts are disabled; messages are discarded
    private void showToast(String pMessage) {
    }
}
