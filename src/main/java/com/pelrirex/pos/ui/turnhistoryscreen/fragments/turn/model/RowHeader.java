package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model;

/**
 * Row header model. It behaves exactly like Cell under a separate type.
 */
public class RowHeader extends Cell {

    public RowHeader(String id, Object data) {
        super(id, data);
    }
}
