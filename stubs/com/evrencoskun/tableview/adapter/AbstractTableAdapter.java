// Stand-in for the TableView library's AbstractTableAdapter (not served by Maven Central): holds
// the column headers, row headers and cell rows of a TableView and creates and binds their views.
package com.evrencoskun.tableview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {

    protected Context mContext;

    private final List<CH> columnHeaderItems = new ArrayList<>();
    private final List<RH> rowHeaderItems = new ArrayList<>();
    private final List<List<C>> cellItems = new ArrayList<>();
    private TableView tableView;

    public AbstractTableAdapter(Context context) {
        mContext = context;
    }

    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }

    public TableView getTableView() {
        return tableView;
    }

    /** Replaces all the table's items and redraws it. */
    public void setAllItems(List<CH> columnHeaders, List<RH> rowHeaders, List<List<C>> cells) {
        columnHeaderItems.clear();
        rowHeaderItems.clear();
        cellItems.clear();
        if (columnHeaders != null) {
            columnHeaderItems.addAll(columnHeaders);
        }
        if (rowHeaders != null) {
            rowHeaderItems.addAll(rowHeaders);
        }
        if (cells != null) {
            for (List<C> row : cells) {
                cellItems.add(new ArrayList<>(row));
            }
        }
        if (tableView != null) {
            tableView.onItemsChanged();
        }
    }

    /** Replaces one cell and redraws its row. */
    public void changeCellItem(int column, int row, C item) {
        if (row < 0 || row >= cellItems.size() || column < 0 || column >= cellItems.get(row).size()) {
            return;
        }
        cellItems.get(row).set(column, item);
        if (tableView != null) {
            tableView.onRowChanged(row);
        }
    }

    public List<CH> getColumnHeaderItems() {
        return columnHeaderItems;
    }

    public List<RH> getRowHeaderItems() {
        return rowHeaderItems;
    }

    public List<List<C>> getCellItems() {
        return cellItems;
    }

    public C getCellItem(int column, int row) {
        if (row < 0 || row >= cellItems.size()) {
            return null;
        }
        List<C> cells = cellItems.get(row);
        return column >= 0 && column < cells.size() ? cells.get(column) : null;
    }

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition, int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel, int columnPosition);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel, int rowPosition);

    public abstract View onCreateCornerView();

    public abstract int getColumnHeaderItemViewType(int position);

    public abstract int getRowHeaderItemViewType(int position);

    public abstract int getCellItemViewType(int position);
}
