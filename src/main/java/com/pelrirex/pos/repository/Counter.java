package com.pelrirex.pos.repository;

import java.util.ArrayList;
import java.util.List;

/**
 * The document of a distributed counter: how many shards hold its count, and the uids it is
 * tagged with. The shards themselves (Shard) sit in its "shards" collection.
 */
public class Counter {
    private int numShards;
    public List<String> uid = new ArrayList<>();

    public Counter(int numShards) {
        this.numShards = numShards;
    }

    public Counter() {
    }

    public int getNumShards() {
        return numShards;
    }

    public void setNumShards(int numShards) {
        this.numShards = numShards;
    }
}
