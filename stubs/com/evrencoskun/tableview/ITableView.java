// Stand-in for the TableView library's ITableView (not served by Maven Central): what column
// header holders call on their table.
package com.evrencoskun.tableview;

import com.evrencoskun.tableview.sort.SortState;

public interface ITableView {
    void sortColumn(int column, SortState sortState);

    SortState getSortingStatus(int column);
}
