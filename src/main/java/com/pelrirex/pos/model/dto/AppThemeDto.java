/*
 * Describes one selectable theme by code, name, image URL and an int drawable id, plus a flag for
 * whether it is the selected one; accessors store and return values unchanged.
 */
package com.pelrirex.pos.model.dto;

public class AppThemeDto {

    public int getDrawableId() { return this.drawableId; }
    public String getImageUrl() { return this.imageUrl; }
    public boolean getIsSelected() { return this.isSelected; }
    public String getThemeCode() { return this.themeCode; }
    public String getThemeName() { return this.themeName; }
    public void setDrawableId(int value) { this.drawableId = value; }
    public void setImageUrl(String value) { this.imageUrl = value; }
    public void setIsSelected(boolean value) { this.isSelected = value; }
    public void setThemeCode(String value) { this.themeCode = value; }
    public void setThemeName(String value) { this.themeName = value; }

    private int drawableId;
    private String themeCode;
    private String themeName;
    private String imageUrl;
    /**
     * Starts false, so a new instance counts as unselected until setIsSelected(true) is called.
     */
    private boolean isSelected;
}
