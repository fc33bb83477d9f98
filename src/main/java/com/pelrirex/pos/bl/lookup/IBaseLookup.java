/*
 * Lookup contract: load all items, fetch one by id, detach listener.
 */
package com.pelrirex.pos.bl.lookup;

public interface IBaseLookup<T> extends IBaseCallBack {

    void getAll(boolean useListener) throws Exception;

    T getItem(String id) throws Exception;
}
