/*
 * Holds one drawer section: a display name, an image resource id and the list of items shown under
 * it. The adapter reads all three to draw the group row and its children.
 */
package com.pelrirex.pos.ui.dashboardscreen.drawers;

import java.util.List;

public class DrawerItemGroup {
    private String name;
    private List<DrawerItem> items;

    /**
     * Fixed at construction; only the name and items can be replaced.
     */
    private final int imageId;


    public DrawerItemGroup(String name, List<DrawerItem> items,int imageId) {
        this.name = name;
        this.imageId = imageId;
        // The list is kept as given rather than copied, so later changes to it show up in the
        // adapter.
        this.items = items;
    }

    public int getImageId() {
        return imageId;
    }

    public List<DrawerItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public void setItems(List<DrawerItem> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }


}
