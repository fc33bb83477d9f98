// Stand-in for the PAX GL library enum com.pax.gl.extprinter.entity.EAlign (not in the first commit).
package com.pax.gl.extprinter.entity;

public enum EAlign {
    LEFT,
    CENTER,
    RIGHT
}
