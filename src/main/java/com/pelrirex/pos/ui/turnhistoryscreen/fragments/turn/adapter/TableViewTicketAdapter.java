/*
 * Feeds a TableView of ColumnHeader, RowHeader and Cell models, like TableViewAdapter, but adds a
 * rating cell chosen by column. getCellItemViewType maps a column to a type code,
 * onCreateCellViewHolder turns that code into a layout and holder, and onBindCellViewHolder routes
 * each Cell to a setter by the holder's runtime class. Adding a cell kind therefore needs a new
 * code, a switch case, a binding branch and a rule in getCellItemViewType. Headers and the corner
 * use one layout each.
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
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder.RatingCellViewHolder;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder.RowHeaderViewHolder;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.ColumnHeader;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.RowHeader;

public class TableViewTicketAdapter extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {

    private static final String LOG_TAG = "TableViewTicketAdapter";
    /**
     * Type codes must be distinct and nonzero, since 0 falls through to the plain cell.
     */
    private static final int GENDER_CELL_TYPE = 2;
    private static final int MOOD_CELL_TYPE = 1;
    private static final int RATING_CELL_TYPE = 3;
    /**
     * Index of the column whose cells are drawn as ratings.
     */
    private static final int RATING_COLUMN = 1;

    public TableViewTicketAdapter(Context p_Context) {
        super(p_Context);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        // Get cell xml layout
        Context context = mContext;
        AbstractViewHolder holder;

        // The view type comes from getCellItemViewType, so in practice only 3 and 0 reach this
        // switch.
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
            // Rating cells get their own layout and holder, selected for the column at
            // RATING_COLUMN.
            case RATING_CELL_TYPE:
                layoutCell = LayoutInflater.from(context).inflate(R.layout
                        .table_view_rating_cell_layout, parent, false);
                holder = new RatingCellViewHolder(layoutCell);

                break;

            // Code 0, and any code without a case, produces a plain text cell.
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
        // Both casts assume a ColumnHeader model and its holder; anything else throws
        // ClassCastException.
        ColumnHeader columnHeader = (ColumnHeader) value;
        columnHeaderViewHolder.setColumnHeader(columnHeader);
    }

    /**
     * The column header holder is the only one also given the owning TableView.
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
        // String.valueOf turns the row header's data into its display text whatever its type.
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

        // Every cell model must be a Cell, whichever holder receives it.
        Cell cell = (Cell) value;

        // Get the holder to update cell item text
        if (holder instanceof GenderCellViewHolder) {
            // It is a gender Cell
            ((GenderCellViewHolder) holder).setData(cell.getData());

        } else if (holder instanceof MoodCellViewHolder) {
            // It is a Mood Cell
            ((MoodCellViewHolder) holder).setData(cell.getData());
        }
        else if (holder instanceof RatingCellViewHolder){
            //we have rating column
            ((RatingCellViewHolder) holder).setData(cell.getData());
        }
        else {
            // It is a regular cell
            CellViewHolder viewHolder = (CellViewHolder) holder;
            // Only plain cells receive the text colour and strike-out flag.
            viewHolder.setData(cell.getData(), cell.getTextColor(), cell.isStrikeOut());
        }
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        // Headers use one view type each, so every header position shares a single holder kind.
        return 0;
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int columnPosition) {
        // The cell type will be based on column position.
        if (columnPosition == RATING_COLUMN){
            // For example, column 1 returns 3, which creates a RatingCellViewHolder; columns 0 or
            // 2 return 0 and get a plain cell.
            return RATING_CELL_TYPE;
        }
        return 0;
    }

    /**
     * The corner layout is inflated without a parent, so layout attributes on its root are not
     * resolved against any container.
     */
    @Override
    public View onCreateCornerView() {
        // Get Corner xml layout
        return LayoutInflater.from(mContext).inflate(R.layout.table_view_corner_layout, null);
    }

}
