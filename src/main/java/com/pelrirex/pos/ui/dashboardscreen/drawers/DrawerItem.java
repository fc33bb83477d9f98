package com.pelrirex.pos.ui.dashboardscreen.drawers;

/**
 * One drawer entry: the text shown and its icon resource.
 */
public class DrawerItem {
    private final String name;

    private final int imageId;

    public DrawerItem(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }
}
