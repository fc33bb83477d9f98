/*
 * Wraps a CellDataDto with an id and a filter keyword so the table library can sort and filter it.
 * getContent and getData return the same DTO reference.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.model;

import com.evrencoskun.tableview.filter.IFilterableModel;
import com.evrencoskun.tableview.sort.ISortableModel;

public class QueueDetailCell implements ISortableModel, IFilterableModel {
    private String mId;
    private CellDataDto mData;
    private String mFilterKeyword;

    public QueueDetailCell(String id, CellDataDto cellDataDto) {
        this.mId = id;
        this.mData = cellDataDto;
        // For filter
        this.mFilterKeyword = String.valueOf(cellDataDto);
    }

    @Override
    public String getId() {
        return this.mId;
    }

    @Override
    public Object getContent() {
        return this.mData;
    }

    public CellDataDto getData() {
        return mData;
    }

    public void setData(CellDataDto mData) {
        this.mData = mData;
    }

    public String getFilterKeyword() {
        return mFilterKeyword;
    }

    @Override
    public String getFilterableKeyword() {
        return mFilterKeyword;
    }

    public void setFilterKeyword(String mFilterKeyword) {
        this.mFilterKeyword = mFilterKeyword;
    }
}
