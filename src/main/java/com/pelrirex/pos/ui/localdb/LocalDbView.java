/*
 * Marker view contract for the local database screen, adding nothing to PFTiView.
 */
package com.pelrirex.pos.ui.localdb;

import com.pelrirex.pos.ui.helpers.PFTiView;

public interface LocalDbView extends PFTiView {
}
