package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model;

/**
 * Column header model. Its data becomes the header title.
 */
public class ColumnHeader extends Cell {

    public ColumnHeader(String id, String data) {
        super(id, data);
    }
}
