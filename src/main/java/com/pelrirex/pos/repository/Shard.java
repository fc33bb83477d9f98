/*
 * Holds a numeric count and a list of uid strings with plain getters and setters; the int
 * constructor starts with an empty list, while the no-argument one leaves uid null and count zero.
 */
package com.pelrirex.pos.repository;

import java.util.ArrayList;
import java.util.List;

public class Shard {
    private double count = 0;
    private List<String> uid;
    public Shard(int h) {
        uid = new ArrayList<String>();
    }
    public Shard() {
    }

    public double getCount() {
        return count;
    }

    public List<String> getUid() {
        return uid;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setUid(List<String> uid) {
        this.uid = uid;
    }
}
