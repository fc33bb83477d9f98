/*
 * Contract shared by presenters: start() begins the presenter's work.
 */
package com.pelrirex.pos;

public interface BasePresenter {

    void start();

}
