/*
 * Pairs free notes with a kit name for one appointment item; both strings stay null until their
 * setters are called.
 */
package com.pelrirex.pos.model.dto;

public class AppointmentItemInfoDto {
    public String getKitName() {
        return kitName;
    }

    public void setKitName(String kitName) {
        this.kitName = kitName;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    private String notes;
    private String kitName;
}
