/*
 * Contract for an object that can detach its data-change listener.
 */
package com.pelrirex.pos.bl.lookup;

public interface IBaseCallBack {
    void killListener();
}
