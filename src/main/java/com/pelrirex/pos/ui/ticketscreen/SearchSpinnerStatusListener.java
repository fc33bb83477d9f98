/*
 * IStatusListener whose two callbacks, for the searchable spinner opening and closing, both do
 * nothing when invoked.
 */
package com.pelrirex.pos.ui.ticketscreen;

import gr.escsoft.michaelprimez.searchablespinner.interfaces.IStatusListener;

class SearchSpinnerStatusListener
implements IStatusListener {
    public SearchSpinnerStatusListener() {
    }

    @Override
    public void spinnerIsClosing() {
    }

    @Override
    public void spinnerIsOpening() {
    }
}
