// Stand-in for the TableView library's SelectionHandler (not served by Maven Central): clears the
// row selection of its TableView.
package com.evrencoskun.tableview.handler;

import com.evrencoskun.tableview.TableView;

public class SelectionHandler {

    private final TableView tableView;

    public SelectionHandler(TableView tableView) {
        this.tableView = tableView;
    }

    public void clearSelection() {
        tableView.setSelectedRow(TableView.UNSELECTED_POSITION);
    }
}
