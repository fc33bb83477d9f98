package com.pelrirex.pos.ui.ticketscreen;

import gr.escsoft.michaelprimez.searchablespinner.interfaces.IStatusListener;

/**
 * Both callbacks are empty, so opening or closing the spinner triggers nothing here.
 */
class FastTicketFragment$3
implements IStatusListener {
    public FastTicketFragment$3() {
    }

    @Override
    public void spinnerIsClosing() {
    }

    @Override
    public void spinnerIsOpening() {
    }
}
