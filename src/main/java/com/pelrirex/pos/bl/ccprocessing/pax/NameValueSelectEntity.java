/*
 * Holds a named choice field: the base class gets the name and the chosen value, and this class
 * adds a list of item names, a list of item values, a selected index and an optional callback
 * given the view, the chosen string and its position. Three constructors each add one more of
 * these in turn. The lists are kept as passed in, not copied.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

import android.view.View;

import java.util.List;

public class NameValueSelectEntity extends NameValueEntity<String> {
    public interface OnSelectCallback {
        void onSelect(View textView, String select, int position);
    }

    public List<String> getItemNames() {
        return itemNames;
    }

    public List<String> getItemValues() {
        return itemValues;
    }

    public OnSelectCallback getOnSelectCallback() {
        return onSelectCallback;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    private List<String> itemNames;
    private List<String> itemValues;
    private int selectedItem;
    private OnSelectCallback onSelectCallback;

    /**
     * The selected index stays at Java's default of 0 and the callback stays null, so any caller
     * of getOnSelectCallback must allow for null.
     */
    public NameValueSelectEntity(String name, String itemSelected, List<String> itemNames, List<String> itemValues) {
        super(name, itemSelected);
        this.itemNames = itemNames;
        this.itemValues = itemValues;
    }

    /**
     * The callback is left null here.
     */
    public NameValueSelectEntity(String name, String itemSelected, List<String> itemNames, List<String> itemValues, int selectedItem) {
        super(name, itemSelected);
        this.itemNames = itemNames;
        this.itemValues = itemValues;
        this.selectedItem = selectedItem;
    }

    public NameValueSelectEntity(String name, String itemSelected, List<String> itemNames, List<String> itemValues, int selectedItem, OnSelectCallback onSelectCallback) {
        super(name, itemSelected);
        this.itemNames = itemNames;
        this.itemValues = itemValues;
        this.selectedItem = selectedItem;
        this.onSelectCallback = onSelectCallback;
    }
}
