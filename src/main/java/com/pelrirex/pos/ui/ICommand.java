/*
 * A single action that Invoker can run now or later.
 */
package com.pelrirex.pos.ui;

public interface ICommand {
    public void execute();
}
