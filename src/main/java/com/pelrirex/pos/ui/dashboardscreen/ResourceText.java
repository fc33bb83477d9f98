/*
 * Checks a string against a string resource read through the activity; a null value never matches.
 */
package com.pelrirex.pos.ui.dashboardscreen;

import java.util.Objects;

public final class ResourceText {
    public static boolean equalsResource(DashboardActivity dashboardActivity, int resId, String value) {
        return Objects.equals(value, dashboardActivity.getResources().getString(resId));
    }
}
