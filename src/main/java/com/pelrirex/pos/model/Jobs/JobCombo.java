/*
 * Plain holder for two lists of objects, one to add and one to remove, both starting empty so
 * callers can append to them without a null check.
 */
package com.pelrirex.pos.model.Jobs;

import java.util.ArrayList;
import java.util.List;

public class JobCombo {
    private List<Object> addObjects = new ArrayList<>();
    private List<Object> removeObjects = new ArrayList<>();

    public List<Object> getAddObjects() {
        return addObjects;
    }

    public List<Object> getRemoveObjects() {
        return removeObjects;
    }

    public void setAddObjects(List<Object> addObjects) {
        this.addObjects = addObjects;
    }

    public void setRemoveObjects(List<Object> removeObjects) {
        this.removeObjects = removeObjects;
    }
}
