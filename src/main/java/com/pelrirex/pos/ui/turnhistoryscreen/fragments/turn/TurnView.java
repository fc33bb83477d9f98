/*
 * View contract for the turn tab, adding nothing to TiView.
 */
package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn;

import net.grandcentrix.thirtyinch.TiView;

public interface TurnView extends TiView {

}
