package com.pelrirex.pos.util;

/**
 * Receives what the user entered when an input dialog completes, with up to two extra values the
 * dialog attaches.
 */
public interface OnKeyboardInputListener {
    void completed(String text);

    void completed(String text, Object obj);

    void completed(String text, Object obj, Object obj2);
}
