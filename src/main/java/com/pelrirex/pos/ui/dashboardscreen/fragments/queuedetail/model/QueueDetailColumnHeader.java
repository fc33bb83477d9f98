/*
 * Column header model that adds nothing to QueueDetailCell and only gives it a distinct type.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.model;

public class QueueDetailColumnHeader extends QueueDetailCell {

    public QueueDetailColumnHeader(String id, CellDataDto cellDataDto) {
        super(id, cellDataDto);
    }
}
