/*
 * Plain mutable row model for the selection dialogs, holding display text, a caller-defined tag, a
 * dialog type and a selection flag. The multi-select dialog reads isSelected straight from these
 * objects when OK is pressed.
 */
package com.pelrirex.pos.ui.dialog;

public class SelectItem {

    /**
     * Defaults to false; DialogSelectListMulti treats true as checked when collecting results.
     */
    private boolean isSelected;
    private String name;
    private String name2;
    private DialogType dialogType;
    private String tag;

    public SelectItem() {

    }

    /**
     * Leaves name2 and dialogType null and isSelected false.
     */
    public SelectItem(String name, String tag) {
        this.tag = tag;
        this.name = name;
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public String getTag() {
        return tag;
    }

    public void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
    }

    public void setIsSelected(boolean value) {
        this.isSelected = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public enum DialogType {
        REGULAR,
        SEARCH_MENU
    }
}
