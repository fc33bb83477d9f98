// Stand-in for the TableView library's IFilterableModel (not served by Maven Central): a cell model
// that offers a keyword to filter by.
package com.evrencoskun.tableview.filter;

public interface IFilterableModel {
    String getFilterableKeyword();
}
