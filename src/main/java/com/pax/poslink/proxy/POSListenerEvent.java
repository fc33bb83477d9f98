/*
 * Keeps a process-wide synchronized list of listeners and tells each one when handling of a POS
 * command starts and when it finishes with its response.
 */
package com.pax.poslink.proxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class POSListenerEvent {

    public interface Event {
        void onStartProcess(String msg);

        void onFinishProcess(String msg);
    }

    private static List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

    public static void notifyFinishProcess(String msg) {
        // Iterating a copy lets a callback register or unregister listeners without disturbing the
        // loop.
        for (Event e : new ArrayList<Event>(events)) {
            e.onFinishProcess(msg);
        }
    }

    public static void notifyStartProcess() {
        for (Event e : new ArrayList<Event>(events)) {
            e.onStartProcess("Start handle command from POS");
        }
    }

    public static void registerEvent(Event event) {
        events.add(event);
    }

    public static void unregisterAll() {
        events.clear();
    }

    public static void unregisterEvent(Event event) {
        events.remove(event);
    }
}
