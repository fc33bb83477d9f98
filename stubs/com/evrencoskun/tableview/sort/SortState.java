// Stand-in for the TableView library's SortState (com.evrencoskun.tableview, not served by Maven
// Central): the sort state of a table column.
package com.evrencoskun.tableview.sort;

public enum SortState {
    ASCENDING,
    DESCENDING,
    UNSORTED
}
