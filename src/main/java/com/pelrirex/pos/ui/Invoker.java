/*
 * Runs commands either at once through the static run, or keeps them in a list that runAll replays
 * in insertion order. runAndStore records a command before executing it.
 */
package com.pelrirex.pos.ui;

import java.util.ArrayList;

public class Invoker {

    private final ArrayList<ICommand> history = new ArrayList<>();

    public static void run(ICommand command)
    {
        command.execute();
    }

    public void add(ICommand command)
    {
        history.add(command);
    }

    public void runAll()
    {
        for (ICommand command : history)
            command.execute();
    }

    public void runAndStore(ICommand command)
    {
        history.add(command);

        command.execute();
    }
}
