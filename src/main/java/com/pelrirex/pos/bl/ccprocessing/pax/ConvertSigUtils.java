package com.pelrirex.pos.bl.ccprocessing.pax;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the signature a PAX terminal captured. The terminal sends the pen path as "x,y" points
 * separated by '^'; the point "0,65535" lifts the pen and "~" ends the data.
 */
public class ConvertSigUtils {
    private static final int PEN_UP_Y = 65535;
    private static final int MARGIN = 4;

    /**
     * The signature on a white bitmap just large enough for it, or null when there is no point.
     */
    public static Bitmap generateBmp(String signData) {
        if (TextUtils.isEmpty(signData)) {
            return null;
        }
        List<int[]> points = new ArrayList<>();
        int maxX = 0;
        int maxY = 0;
        for (String token : signData.split("\\^")) {
            String point = token.trim();
            if (point.isEmpty() || point.startsWith("~")) {
                continue;
            }
            String[] xy = point.split(",");
            if (xy.length != 2) {
                continue;
            }
            try {
                int x = Integer.parseInt(xy[0].trim());
                int y = Integer.parseInt(xy[1].trim());
                points.add(new int[]{x, y});
                if (y != PEN_UP_Y) {
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            } catch (NumberFormatException ignored) {
                // not a point
            }
        }
        if (points.isEmpty()) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(maxX + 2 * MARGIN, maxY + 2 * MARGIN, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2);
        int[] last = null;
        for (int[] point : points) {
            if (point[1] == PEN_UP_Y) {
                last = null;
                continue;
            }
            if (last != null) {
                canvas.drawLine(last[0] + MARGIN, last[1] + MARGIN, point[0] + MARGIN, point[1] + MARGIN, paint);
            } else {
                canvas.drawPoint(point[0] + MARGIN, point[1] + MARGIN, paint);
            }
            last = point;
        }
        return bitmap;
    }
}
