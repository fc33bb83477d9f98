/*
 * Table adapter that draws queue details as a grid with column headers, row headers, a corner view
 * and cells. The table library asks for a view type per item, creates a holder for that type, then
 * binds the item model to it. For cells, the view type picks between an image layout for mood or
 * gender and a plain text layout. Binding chooses setData by the holder's runtime class. Each bind
 * casts its item to the matching queue-detail model, so the data the table is given must use those
 * three model classes.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.holder.QueueDetailCellViewHolder;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.holder.QueueDetailColumnHeaderViewHolder;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.holder.QueueDetailGenderCellViewHolder;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.holder.QueueDetailMoodCellViewHolder;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.holder.QueueDetailRowHeaderViewHolder;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.model.QueueDetailCell;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.model.QueueDetailColumnHeader;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.model.QueueDetailRowHeader;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder.GenderCellViewHolder;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.holder.MoodCellViewHolder;
import com.pelrirex.pos.util.Utilities;

public class QueueDetailAdapter extends AbstractTableAdapter<QueueDetailColumnHeader, QueueDetailRowHeader, QueueDetailCell> {
    /**
     * Cell view types matched in onCreateCellViewHolder. Any other value, including 0, gets the
     * text cell layout.
     */
    private final static int MOOD_CELL_TYPE = 1;
    private final static int GENDER_CELL_TYPE = 2;

    /**
     * The base adapter keeps this context as mContext, which every inflate below uses.
     */
    public QueueDetailAdapter(Context p_jContext) {
        super(p_jContext);
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(this.mContext);

        // Inflating with the parent but attachToRoot false resolves the XML layout params against
        // the parent while leaving the table to attach the view itself.
        View layout = inflater.inflate(R.layout.queue_detail_column_header_layout, parent,
                false);

        // Create a ColumnHeader ViewHolder
        return new QueueDetailColumnHeaderViewHolder(layout, getTableView());
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View layout;
        final LayoutInflater inflater = LayoutInflater.from(this.mContext);

        // Type 1 inflates the image layout with a MoodCellViewHolder, and type 2 inflates the same
        // layout with a GenderCellViewHolder. Any other type inflates the text cell layout.
        switch (viewType) {
            case MOOD_CELL_TYPE:

                layout = inflater.inflate(R.layout.queue_detail_image_cell_layout, parent, false);
                return new MoodCellViewHolder(layout);

            case GENDER_CELL_TYPE:

                layout = inflater.inflate(R.layout.queue_detail_image_cell_layout, parent, false);
                return new GenderCellViewHolder(layout);

            default:
                layout = inflater.inflate(R.layout.queue_detail_cell_layout, parent, false);

                // Create a Cell ViewHolder
                return new QueueDetailCellViewHolder(layout);
        }
    }

    @Override
    public View onCreateCornerView() {
        // The corner is inflated with no parent, so its root layout params aren't resolved against
        // a container here.
        return LayoutInflater.from(this.mContext).inflate(R.layout.queue_detail_corner_layout, null);
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(this.mContext).inflate(R.layout.queue_detail_row_header_layout,
                parent, false);

        // Create a Row Header ViewHolder
        return new QueueDetailRowHeaderViewHolder(layout);
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition, int rowPosition) {
        // Every cell item must be a QueueDetailCell, or this cast throws a ClassCastException.
        QueueDetailCell queueDetailCell = (QueueDetailCell) cellItemModel;

        // The holder's runtime class decides which setData call gets the cell data, checking
        // gender first, then mood, then falling back to the plain text cell holder.
        if (holder instanceof GenderCellViewHolder) {
            ((QueueDetailGenderCellViewHolder) holder).setData(queueDetailCell.getData());
        } else if (holder instanceof MoodCellViewHolder) {
            ((QueueDetailMoodCellViewHolder) holder).setData(queueDetailCell.getData());
        } else {
            ((QueueDetailCellViewHolder) holder).setData(queueDetailCell.getData());
        }

    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel, int columnPosition) {
        // These casts rely on the holder coming from onCreateColumnHeaderViewHolder and on each
        // column item being a QueueDetailColumnHeader.
        QueueDetailColumnHeaderViewHolder columnHeaderViewHolder = (QueueDetailColumnHeaderViewHolder) holder;
        QueueDetailColumnHeader columnHeader = (QueueDetailColumnHeader) columnHeaderItemModel;
        columnHeaderViewHolder.setColumnHeader(columnHeader);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel, int rowPosition) {
        // Get the holder to update row header item text
        QueueDetailRowHeader queueDetailRowHeader = (QueueDetailRowHeader) rowHeaderItemModel;
        // The row header shows two lines of text from its data and takes its background colour
        // from that data's user colour, turned into a colour int by Utilities.getColor.
        QueueDetailRowHeaderViewHolder queueDetailRowHeaderViewHolder = (QueueDetailRowHeaderViewHolder) holder;

        queueDetailRowHeaderViewHolder.row_header_textview.setText(String.valueOf(queueDetailRowHeader.getData().getSearchField()));
        queueDetailRowHeaderViewHolder.row_header_textview2.setText(String.valueOf(queueDetailRowHeader.getData().getGroupName()));
        queueDetailRowHeaderViewHolder.row_header_container.setBackgroundColor(Utilities.getColor(queueDetailRowHeader.getData().getUserBackColor()));
    }

    /**
     * All three type getters return 0, so headers share one holder type. A cell gets viewType 0 in
     * onCreateCellViewHolder, which picks the text cell layout.
     */
    @Override
    public int getColumnHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int position) {
        return 0;
    }

}
