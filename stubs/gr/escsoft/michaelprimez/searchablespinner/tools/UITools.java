// Stand-in for the searchable spinner library's UITools (not served by Maven Central): dp to px.
package gr.escsoft.michaelprimez.searchablespinner.tools;

import android.content.Context;
import android.util.TypedValue;

public final class UITools {
    private UITools() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
