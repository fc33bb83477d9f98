/*
 * Generic view contract through which a view receives its presenter of type T.
 */
package com.pelrirex.pos;

public interface BaseView<T> {

    void setPresenter(T presenter);

}
