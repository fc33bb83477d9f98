// Stand-in for the TableView library's TableView (com.evrencoskun.tableview, not served by Maven
// Central): a scrollable table built in code. A corner view and a row of column headers sit above
// a vertical list of rows, each a row header followed by its cells; the adapter creates and binds
// every view. Columns take the width set by setColumnWidth, else the widest of header and cells.
// sortColumn reorders the rows by that column's cell content, setSelectedRow highlights a row, and
// clicks and long presses go to the ITableViewListener.
package com.evrencoskun.tableview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.handler.SelectionHandler;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.ISortableModel;
import com.evrencoskun.tableview.sort.SortState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TableView extends FrameLayout implements ITableView {

    public static final int UNSELECTED_POSITION = -1;
    /** Rows measured when a column has no set width. */
    private static final int MEASURED_ROWS = 100;
    /**
     * A fixed highlight colour is used for the selected row; the library reads its selection
     * colour from the TableView's selected_color attribute, and setSelectedColor can change it,
     * but this stub offers neither.
     */
    private static final int SELECTED_OVERLAY = 0x402196F3;

    private final HorizontalScrollView horizontalScroll;
    private final LinearLayout headerLine;
    private final FrameLayout cornerContainer;
    private final RecyclerView columnHeaderRecycler;
    private final RecyclerView rowRecycler;
    private final ColumnHeaderAdapter columnHeaderAdapter = new ColumnHeaderAdapter();
    private final RowAdapter rowAdapter = new RowAdapter();
    private final SelectionHandler selectionHandler = new SelectionHandler(this);

    private AbstractTableAdapter adapter;
    private ITableViewListener listener;
    private final SparseIntArray setColumnWidths = new SparseIntArray();
    private final SparseIntArray columnWidths = new SparseIntArray();
    private final List<SortState> sortStates = new ArrayList<>();
    private int rowHeaderWidth;
    private int selectedRow = UNSELECTED_POSITION;
    private boolean showVerticalSeparators = true;
    private boolean hasFixedWidth;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        // The attribute set only reaches FrameLayout; this stub reads none of the library's own
        // XML attributes, such as row_header_width, column_header_height, selected_color,
        // separator_color or show_vertical_separator, so values set in layout files have no effect
        // here.
        super(context, attrs);
        horizontalScroll = new HorizontalScrollView(context);
        horizontalScroll.setFillViewport(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        headerLine = new LinearLayout(context);
        headerLine.setOrientation(LinearLayout.HORIZONTAL);
        cornerContainer = new FrameLayout(context);
        headerLine.addView(cornerContainer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        columnHeaderRecycler = new RecyclerView(context);
        columnHeaderRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        columnHeaderRecycler.setAdapter(columnHeaderAdapter);
        columnHeaderRecycler.setItemAnimator(null);
        headerLine.addView(columnHeaderRecycler, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(headerLine, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rowRecycler = new RecyclerView(context);
        rowRecycler.setLayoutManager(new LinearLayoutManager(context));
        rowRecycler.setAdapter(rowAdapter);
        rowRecycler.setItemAnimator(null);
        rowRecycler.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        content.addView(rowRecycler, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));

        // Row headers sit inside each row and so scroll sideways with the cells; in the library
        // the row header column stays fixed at the left while only the cells scroll horizontally.
        horizontalScroll.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(horizontalScroll, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applySeparators();
    }

    public void setAdapter(AbstractTableAdapter adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
        cornerContainer.removeAllViews();
        View corner = adapter.onCreateCornerView();
        if (corner != null) {
            cornerContainer.addView(corner, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        onItemsChanged();
    }

    public AbstractTableAdapter getAdapter() {
        return adapter;
    }

    public void setTableViewListener(ITableViewListener listener) {
        this.listener = listener;
    }

    public ITableViewListener getTableViewListener() {
        return listener;
    }

    /** Fixes the width in pixels of one column. */
    public void setColumnWidth(int column, int width) {
        setColumnWidths.put(column, width);
        columnWidths.put(column, width);
        refresh();
    }

    /** When true, a column without a set width takes its header's width and ignores its cells. */
    public void setHasFixedWidth(boolean hasFixedWidth) {
        this.hasFixedWidth = hasFixedWidth;
        onItemsChanged();
    }

    public void setShowVerticalSeparators(boolean show) {
        showVerticalSeparators = show;
        applySeparators();
        refresh();
    }

    public SelectionHandler getSelectionHandler() {
        return selectionHandler;
    }

    public void setSelectedRow(int row) {
        selectedRow = row;
        rowAdapter.notifyDataSetChanged();
    }

    public int getSelectedRow() {
        return selectedRow;
    }

    @Override
    public SortState getSortingStatus(int column) {
        return column >= 0 && column < sortStates.size() ? sortStates.get(column) : SortState.UNSORTED;
    }

    /** Orders the rows (with their row headers) by the column's cell content; stable for ties. */
    @Override
    public void sortColumn(final int column, final SortState sortState) {
        if (adapter == null) {
            return;
        }
        int columns = columnCount();
        while (sortStates.size() < columns) {
            sortStates.add(SortState.UNSORTED);
        }
        for (int i = 0; i < sortStates.size(); i++) {
            sortStates.set(i, i == column ? sortState : SortState.UNSORTED);
        }
        if (sortState != SortState.UNSORTED) {
            final List<List<Object>> cells = adapter.getCellItems();
            final List<Object> rowHeaders = adapter.getRowHeaderItems();
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < cells.size(); i++) {
                order.add(i);
            }
            Collections.sort(order, (r1, r2) -> {
                int c = compareContent(cellAt(cells, column, r1), cellAt(cells, column, r2));
                return sortState == SortState.DESCENDING ? -c : c;
            });
            List<List<Object>> sortedCells = new ArrayList<>();
            List<Object> sortedHeaders = new ArrayList<>();
            for (int index : order) {
                sortedCells.add(cells.get(index));
                if (index < rowHeaders.size()) {
                    sortedHeaders.add(rowHeaders.get(index));
                }
            }
            cells.clear();
            cells.addAll(sortedCells);
            if (sortedHeaders.size() == rowHeaders.size()) {
                rowHeaders.clear();
                rowHeaders.addAll(sortedHeaders);
            }
        }
        refresh();
    }

    public void scrollToColumnPosition(final int column) {
        post(() -> {
            int x = rowHeaderWidth;
            for (int i = 0; i < column; i++) {
                x += columnWidths.get(i);
            }
            horizontalScroll.smoothScrollTo(x, 0);
        });
    }

    public void scrollToRowPosition(int row) {
        rowRecycler.scrollToPosition(row);
    }

    // ---- called by AbstractTableAdapter ----

    public void onItemsChanged() {
        sortStates.clear();
        for (int i = 0; i < columnCount(); i++) {
            sortStates.add(SortState.UNSORTED);
        }
        selectedRow = UNSELECTED_POSITION;
        measureColumns();
        refresh();
    }

    public void onRowChanged(int row) {
        rowAdapter.notifyItemChanged(row);
    }

    // ---- internals ----

    private void refresh() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cornerContainer.getLayoutParams();
        lp.width = rowHeaderWidth;
        cornerContainer.setLayoutParams(lp);
        columnHeaderAdapter.notifyDataSetChanged();
        rowAdapter.notifyDataSetChanged();
    }

    private int columnCount() {
        return adapter == null ? 0 : adapter.getColumnHeaderItems().size();
    }

    private static Object cellAt(List<List<Object>> cells, int column, int row) {
        List<Object> r = cells.get(row);
        return column >= 0 && column < r.size() ? r.get(column) : null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareContent(Object cell1, Object cell2) {
        Object a = cell1 instanceof ISortableModel ? ((ISortableModel) cell1).getContent() : cell1;
        Object b = cell2 instanceof ISortableModel ? ((ISortableModel) cell2).getContent() : cell2;
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** Widths of the row header column and of every column without a set width. */
    private void measureColumns() {
        columnWidths.clear();
        rowHeaderWidth = 0;
        if (adapter == null) {
            return;
        }
        List<Object> headers = adapter.getColumnHeaderItems();
        List<Object> rowHeaders = adapter.getRowHeaderItems();
        List<List<Object>> cells = adapter.getCellItems();
        int rows = Math.min(MEASURED_ROWS, cells.size());
        for (int c = 0; c < headers.size(); c++) {
            if (setColumnWidths.indexOfKey(c) >= 0) {
                columnWidths.put(c, setColumnWidths.get(c));
                continue;
            }
            AbstractViewHolder header = adapter.onCreateColumnHeaderViewHolder(columnHeaderRecycler,
                    adapter.getColumnHeaderItemViewType(c));
            ensureLayoutParams(header.itemView);
            adapter.onBindColumnHeaderViewHolder(header, headers.get(c), c);
            int width = measureWidth(header.itemView);
            if (!hasFixedWidth && rows > 0) {
                AbstractViewHolder cell = adapter.onCreateCellViewHolder(rowRecycler, adapter.getCellItemViewType(c));
                ensureLayoutParams(cell.itemView);
                for (int r = 0; r < rows; r++) {
                    // a row shorter than the headers has no cell to measure in this column
                    if (cellAt(cells, c, r) == null) {
                        continue;
                    }
                    adapter.onBindCellViewHolder(cell, cellAt(cells, c, r), c, r);
                    width = Math.max(width, measureWidth(cell.itemView));
                }
            }
            columnWidths.put(c, width);
        }
        View corner = cornerContainer.getChildCount() > 0 ? cornerContainer.getChildAt(0) : null;
        // The row header width is measured from the corner view and the first bound row headers;
        // the library instead takes it from the row_header_width attribute or its default
        // dimension.
        rowHeaderWidth = corner == null ? 0 : measureWidth(corner);
        int headerRows = Math.min(MEASURED_ROWS, rowHeaders.size());
        if (headerRows > 0) {
            AbstractViewHolder rowHeader = adapter.onCreateRowHeaderViewHolder(rowRecycler, adapter.getRowHeaderItemViewType(0));
            ensureLayoutParams(rowHeader.itemView);
            for (int r = 0; r < headerRows; r++) {
                adapter.onBindRowHeaderViewHolder(rowHeader, rowHeaders.get(r), r);
                rowHeaderWidth = Math.max(rowHeaderWidth, measureWidth(rowHeader.itemView));
            }
        }
    }

    /** A view measured outside a parent still needs layout params for its own relayout checks. */
    private static void ensureLayoutParams(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static int measureWidth(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.width > 0) {
            return lp.width;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return view.getMeasuredWidth();
    }

    private static void setWidth(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (!(lp instanceof LinearLayout.LayoutParams) && !(lp instanceof RecyclerView.LayoutParams)) {
            view.setLayoutParams(new LinearLayout.LayoutParams(width, lp.height));
        } else if (lp.width != width) {
            lp.width = width;
            view.setLayoutParams(lp);
        }
    }

    private void applySeparators() {
        if (showVerticalSeparators) {
            headerLine.setDividerDrawable(separator());
            headerLine.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        } else {
            headerLine.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
    }

    private static GradientDrawable separator() {
        GradientDrawable line = new GradientDrawable();
        // The separator is always light grey here; the library takes the separator colour from the
        // separator_color attribute.
        line.setColor(Color.LTGRAY);
        line.setSize(1, 1);
        return line;
    }

    private void setSelectedOverlay(View view, boolean selected) {
        view.setForeground(selected ? new ColorDrawable(SELECTED_OVERLAY) : null);
    }

    private final class ColumnHeaderAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
        @Override
        public int getItemCount() {
            return columnCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getColumnHeaderItemViewType(position);
        }

        @NonNull
        @Override
        public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final AbstractViewHolder holder = adapter.onCreateColumnHeaderViewHolder(parent, viewType);
            // Clicks in this stub only reach the listener and select nothing; the library's click
            // handling also marks the clicked column, row or cell as selected before calling the
            // listener.
            holder.itemView.setOnClickListener(v -> {
                int column = holder.getAdapterPosition();
                if (listener != null && column != RecyclerView.NO_POSITION) {
                    listener.onColumnHeaderClicked(holder, column);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                int column = holder.getAdapterPosition();
                if (listener != null && column != RecyclerView.NO_POSITION) {
                    listener.onColumnHeaderLongPressed(holder, column);
                }
                return true;
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position) {
            adapter.onBindColumnHeaderViewHolder(holder, adapter.getColumnHeaderItems().get(position), position);
            if (holder instanceof AbstractSorterViewHolder) {
                ((AbstractSorterViewHolder) holder).onSortingStatusChanged(getSortingStatus(position));
            }
            setWidth(holder.itemView, columnWidths.get(position));
        }
    }

    private static final class RowHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        AbstractViewHolder rowHeader;
        int rowHeaderType;
        final List<AbstractViewHolder> cells = new ArrayList<>();
        final List<Integer> cellTypes = new ArrayList<>();

        RowHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }
    }

    private final class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @Override
        public int getItemCount() {
            return adapter == null ? 0 : adapter.getCellItems().size();
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RowHolder(row);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull final RowHolder holder, int position) {
            if (showVerticalSeparators) {
                holder.row.setDividerDrawable(separator());
                holder.row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            } else {
                holder.row.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
            }
            boolean selected = position == selectedRow;
            List<Object> rowHeaders = adapter.getRowHeaderItems();
            if (position < rowHeaders.size()) {
                int type = adapter.getRowHeaderItemViewType(position);
                if (holder.rowHeader == null || holder.rowHeaderType != type) {
                    if (holder.rowHeader != null) {
                        holder.row.removeView(holder.rowHeader.itemView);
                    }
                    final AbstractViewHolder rowHeader = adapter.onCreateRowHeaderViewHolder(holder.row, type);
                    // As with column headers, a row header click here only calls the listener; the
                    // library also selects the clicked row.
                    rowHeader.itemView.setOnClickListener(v -> {
                        int row = holder.getAdapterPosition();
                        if (listener != null && row != RecyclerView.NO_POSITION) {
                            listener.onRowHeaderClicked(rowHeader, row);
                        }
                    });
                    rowHeader.itemView.setOnLongClickListener(v -> {
                        int row = holder.getAdapterPosition();
                        if (listener != null && row != RecyclerView.NO_POSITION) {
                            listener.onRowHeaderLongPressed(rowHeader, row);
                        }
                        return true;
                    });
                    holder.row.addView(rowHeader.itemView, 0);
                    holder.rowHeader = rowHeader;
                    holder.rowHeaderType = type;
                }
                adapter.onBindRowHeaderViewHolder(holder.rowHeader, rowHeaders.get(position), position);
                setWidth(holder.rowHeader.itemView, rowHeaderWidth);
                setSelectedOverlay(holder.rowHeader.itemView, selected);
            } else if (holder.rowHeader != null) {
                holder.row.removeView(holder.rowHeader.itemView);
                holder.rowHeader = null;
            }

            List<Object> cells = (List<Object>) adapter.getCellItems().get(position);
            // a row shows the cells it has, as the library's row adapter does
            int columns = cells.size();
            for (int c = 0; c < columns; c++) {
                int type = adapter.getCellItemViewType(c);
                if (c >= holder.cells.size() || holder.cellTypes.get(c) != type) {
                    final AbstractViewHolder cell = adapter.onCreateCellViewHolder(holder.row, type);
                    final int column = c;
                    // A cell click here only calls the listener; the library also selects the
                    // clicked cell.
                    cell.itemView.setOnClickListener(v -> {
                        int row = holder.getAdapterPosition();
                        if (listener != null && row != RecyclerView.NO_POSITION) {
                            listener.onCellClicked(cell, column, row);
                        }
                    });
                    cell.itemView.setOnLongClickListener(v -> {
                        int row = holder.getAdapterPosition();
                        if (listener != null && row != RecyclerView.NO_POSITION) {
                            listener.onCellLongPressed(cell, column, row);
                        }
                        return true;
                    });
                    int index = holder.rowHeader == null ? c : c + 1;
                    if (c < holder.cells.size()) {
                        holder.row.removeView(holder.cells.get(c).itemView);
                        holder.cells.set(c, cell);
                        holder.cellTypes.set(c, type);
                    } else {
                        holder.cells.add(cell);
                        holder.cellTypes.add(type);
                    }
                    holder.row.addView(cell.itemView, index);
                }
                AbstractViewHolder cell = holder.cells.get(c);
                adapter.onBindCellViewHolder(cell, c < cells.size() ? cells.get(c) : null, c, position);
                setWidth(cell.itemView, columnWidths.get(c));
                setSelectedOverlay(cell.itemView, selected);
            }
            while (holder.cells.size() > columns) {
                int last = holder.cells.size() - 1;
                holder.row.removeView(holder.cells.get(last).itemView);
                holder.cells.remove(last);
                holder.cellTypes.remove(last);
            }
        }
    }
}
