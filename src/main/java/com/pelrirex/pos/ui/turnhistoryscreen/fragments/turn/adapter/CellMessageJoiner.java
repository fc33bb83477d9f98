package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter;

/**
 * Text join used by the turn history table.
 */
public class CellMessageJoiner {

    public static String concat(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }
}
