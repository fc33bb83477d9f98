/*
 * Feeds a TableView of ColumnHeader, RowHeader and Cell models. The table asks for a view type,
 * this adapter inflates a layout and wraps it in the matching holder, and the table later asks it
 * to bind each model into that holder. Cell creation switches on the view type, while cell binding
 * picks its path from the holder's runtime class, so the two agree only while each type yields its
 * own holder class. Headers and the corner each use a single layout. Every cell position reports
 * view type 0 here, so cells are built through the default branch.
 */
package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder.CellViewHolder;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder.ColumnHeaderViewHolder;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder.GenderCellViewHolder;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder.MoodCellViewHolder;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder.RowHeaderViewHolder;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.ColumnHeader;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.RowHeader;

public class TableViewAdapter extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {

    private static final String LOG_TAG = "TableViewAdapter";
    /**
     * View-type codes matched in onCreateCellViewHolder; they must differ from 0, which selects
     * the plain text cell.
     */
    private static final int MOOD_CELL_TYPE = 1;
    private static final int GENDER_CELL_TYPE = 2;

    public TableViewAdapter(Context context) {
        super(context);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        // Get cell xml layout
        Context context = mContext;
        AbstractViewHolder holder;

        // The two image types share one layout and differ only in the holder class that wraps it.
        switch (viewType) {

            case MOOD_CELL_TYPE:
                // Create a Mood Cell for ViewHolder
                View layoutCell = LayoutInflater.from(context).inflate(R.layout
                        .table_view_image_cell_layout, parent, false);

                holder = new MoodCellViewHolder(layoutCell);
                break;

            case GENDER_CELL_TYPE:
                // Create a Gender Cell for ViewHolder
                layoutCell = LayoutInflater.from(context).inflate(R.layout
                        .table_view_image_cell_layout, parent, false);

                holder = new GenderCellViewHolder(layoutCell);
                break;
            // Any other code, including the 0 that getCellItemViewType returns, yields a plain
            // text cell.
            default:
                // Create a Cell ViewHolder
                layoutCell = LayoutInflater.from(context).inflate(R.layout
                        .table_view_cell_layout, parent, false);

                holder = new CellViewHolder(layoutCell);
                break;
        }
        return holder;
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object value, int
            columnPosition) {
        // Get the holder to update column header item text
        ColumnHeaderViewHolder columnHeaderViewHolder = (ColumnHeaderViewHolder) holder;
        // Both casts assume the table passes a ColumnHeader model and its matching holder;
        // anything else throws ClassCastException.
        ColumnHeader columnHeader = (ColumnHeader) value;
        columnHeaderViewHolder.setColumnHeader(columnHeader);
    }

    /**
     * Unlike the other holders, the column header holder is also given the owning TableView.
     */
    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int
            viewType) {

        // Get Column Header xml Layout
        View layoutColumnHeader = LayoutInflater.from(mContext).inflate(R.layout
                .table_view_column_header_layout, parent, false);

        // Create a ColumnHeader ViewHolder
        return new ColumnHeaderViewHolder(layoutColumnHeader, getTableView());
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object value, int
            rowPosition) {
        // Get the holder to update row header item text
        RowHeaderViewHolder rowHeaderViewHolder = (RowHeaderViewHolder) holder;
        RowHeader rowHeader = (RowHeader) value;
        // String.valueOf renders the row header's data as text whatever its type.
        rowHeaderViewHolder.row_header_textview.setText(String.valueOf(rowHeader.getData()));
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        // Get Row Header xml Layout
        View layoutRowHeader = LayoutInflater.from(mContext).inflate(R.layout
                .table_view_row_header_layout, parent, false);

        // Create a Row Header ViewHolder
        return new RowHeaderViewHolder(layoutRowHeader);
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object value, int
            columnPosition, int rowPosition) {

        // Every cell model must be a Cell, whichever holder it is bound to.
        Cell cell = (Cell) value;

        // Get the holder to update cell item text
        if (holder instanceof GenderCellViewHolder) {
            // It is a gender Cell
            ((GenderCellViewHolder) holder).setData(cell.getData());

        } else if (holder instanceof MoodCellViewHolder) {
            // It is a Mood Cell
            ((MoodCellViewHolder) holder).setData(cell.getData());
        } else {
            // It is a regular cell
            CellViewHolder viewHolder = (CellViewHolder) holder;
            // Only plain cells use the text colour and strike-out flag; the image holders receive
            // the data alone.
            viewHolder.setData(cell.getData(), cell.getTextColor(), cell.isStrikeOut());
        }
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        // Row and column headers each use one view type, so a single holder kind serves every
        // position.
        return 0;
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int position) {
        // The position is ignored, so every cell gets type 0 and the plain cell layout.
        return 0;
    }

    /**
     * The layout is inflated with no parent, so layout attributes on its root are not applied
     * against any container.
     */
    @Override
    public View onCreateCornerView() {
        // Get Corner xml layout
        return LayoutInflater.from(mContext).inflate(R.layout.table_view_corner_layout, null);
    }


}
