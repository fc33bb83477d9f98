/*
 * Wraps Android FrameMetrics lookups and a drag-and-drop permission request in static one-line
 * calls, so a caller passes a FrameMetrics, or an Activity and a DragEvent, and gets the platform
 * result back directly.
 */
package app.util;

import android.app.Activity;
import android.view.DragEvent;
import android.view.FrameMetrics;

/**
 * Holds no state, so these methods can be called from any thread that already owns the
 * FrameMetrics object.
 */
public final class FrameMetricsHelper {
    /**
     * Each duration getter returns the platform value unchanged, in nanoseconds, for the one frame
     * this FrameMetrics describes.
     */
    public static long getSwapBuffersDuration(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.SWAP_BUFFERS_DURATION);
    }

    public static long getCommandIssueDuration(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.COMMAND_ISSUE_DURATION);
    }

    public static long getUnknownDelayDuration(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION);
    }

    public static long getAnimationDuration(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.ANIMATION_DURATION);
    }

    /**
     * The platform's total covers the whole frame from start to buffer swap, not just the sum of
     * the other getters shown here.
     */
    public static long getTotalDuration(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION);
    }

    public static long getInputHandlingDuration(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.INPUT_HANDLING_DURATION);
    }

    public static long getLayoutMeasureDuration(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION);
    }

    public static long getDrawDuration(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.DRAW_DURATION);
    }

    public static long getSyncDuration(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.SYNC_DURATION);
    }

    /**
     * The DragAndDropPermissions object returned by the platform call is not passed back to the
     * caller.
     */
    public static void requestDragPermissions(Activity activity, DragEvent event) {
        activity.requestDragAndDropPermissions(event);
    }
}
