/*
 * Holds an id, a display name, an int back colour and a selection flag for one entry, all exposed
 * through matching getters and setters.
 */
package com.pelrirex.pos.model.dto;

public class AppointmentByDto {

    private String id;
    private String name;
    /**
     * Kept as a raw int; no range check is made.
     */
    private int backColor;
    private boolean isSelected;
    public int getBackColor() { return this.backColor; }
    public String getId() { return this.id; }
    public boolean getIsSelected() { return this.isSelected; }
    public String getName() { return this.name; }
    public void setBackColor(int value) { this.backColor = value; }
    public void setId(String value) { this.id = value; }
    public void setIsSelected(boolean value) { this.isSelected = value; }
    public void setName(String value) { this.name = value; }
}
