/*
 * Pairs a user id string with an Android Bitmap; the Bitmap reference is stored and returned as
 * given, never copied or recycled here.
 */
package com.pelrirex.pos.model.dto;

import android.graphics.Bitmap;

public class EmployeePicDto {

    private String userId;
    private Bitmap image;

    public Bitmap getImage() {
        return image;
    }

    public String getUserId() {
        return userId;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
