package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model;

import android.graphics.Color;

import com.evrencoskun.tableview.filter.IFilterableModel;
import com.evrencoskun.tableview.sort.ISortableModel;

/**
 * Cell model handed to TableView, which uses it for sorting by id and content and for filtering by
 * keyword. A plain text cell also carries its text color and whether it is drawn struck out.
 */
public class Cell implements ISortableModel, IFilterableModel {
    private final String mId;
    private final Object mData;
    private final String mFilterKeyword;
    private int textColor = Color.BLACK;
    private boolean strikeOut;

    public Cell(String id, Object data) {
        this.mId = id;
        this.mData = data;
        // For filter
        this.mFilterKeyword = String.valueOf(data);
    }

    @Override
    public String getId() {
        return this.mId;
    }

    @Override
    public Object getContent() {
        return this.mData;
    }

    public Object getData() {
        return mData;
    }

    @Override
    public String getFilterableKeyword() {
        return mFilterKeyword;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isStrikeOut() {
        return strikeOut;
    }

    public void setStrikeOut(boolean strikeOut) {
        this.strikeOut = strikeOut;
    }
}
