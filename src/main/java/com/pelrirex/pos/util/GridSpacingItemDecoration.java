package com.pelrirex.pos.util;

/**
 * The grid spacing of com.pelrirex.pos.view.GridSpacingItemDecoration, under the name one screen
 * imports from this package.
 */
public class GridSpacingItemDecoration extends com.pelrirex.pos.view.GridSpacingItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
