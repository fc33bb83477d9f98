// Stand-in for the TableView library's ISortableModel (not served by Maven Central): a cell model
// that TableView.sortColumn orders rows by (its content, compared when Comparable).
package com.evrencoskun.tableview.sort;

public interface ISortableModel {
    String getId();

    Object getContent();
}
