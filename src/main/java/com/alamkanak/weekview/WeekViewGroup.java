package com.alamkanak.weekview;

import android.graphics.Bitmap;

/**
 * A class that represents a Group.
 */

public class WeekViewGroup {

    /**
     * All fields stay mutable through setters, and none are checked for null.
     */
    private String mId;
    private String mName;
    private int mBackColor;
    private int mForeColor;
    private Bitmap mPhoto;

    /**
     * Stores the given Bitmap reference itself. Later changes to that Bitmap show through
     * getPhoto.
     */
    public WeekViewGroup(String id, String name, int backColor, int foreColor, Bitmap photo){
        this.mId = id;
        this.mName = name;
        this.mBackColor = backColor;
        this.mForeColor = foreColor;
        this.mPhoto = photo;
    }

    /**
     * Get group unique identifier
     * @return a Group unique identifier
     */

    public String getId() {
        return mId;
    }

    /**
     * Set group unique identifier
     * @param id a group unique identifier
     */

    public void setId(String id) {
        this.mId = id;
    }

    /**
     * Get group name
     * @return a group name
     */

    public String getName() {
        return mName;
    }

    /**
     * Set group name
     * @param name a group name
     */

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Get back color of the group header view
     * @return a back color the group header view
     */

    public int getBackColor() {
        return mBackColor;
    }

    /**
     * Set back color of the group header view
     * @param backColor  a back color the group header view
     */

    public void setBackColor(int backColor) {
        this.mBackColor = backColor;
    }

    /**
     * Get the fore color of the group header view
     * @return a fore color of the group header view
     */

    public int getForeColor() {
        return mForeColor;
    }

    /**
     * Set the fore color of the group header view
     * @param foreColor  a fore color of the group header view
     */

    public void setForeColor(int foreColor) {
        this.mForeColor = foreColor;
    }

    /**
     * Get the group header view picture
     * @return the group photo
     */

    public Bitmap getPhoto() {
        return mPhoto;
    }

    /**
     * Set the group header view picture
     * @param photo the group photo
     */

    public void setPhoto(Bitmap photo) {
        this.mPhoto = photo;
    }
}
