/*
 * Reads the default display's DisplayMetrics from the WindowManager and turns them into layout
 * sizes. Each method fetches fresh metrics on every call, so results follow the current display
 * state.
 */
package com.pelrirex.pos.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.util.Objects;

public class ScreenUtil {
    /**
     * Returns nominator/denominator of the screen width, truncated toward zero. For example, 1/3
     * of 1920 gives 640. A zero denominator gives an infinite or NaN double, which the int cast
     * turns into Integer.MAX_VALUE or 0.
     */
    public static int calculateLayoutWidth(@NonNull Context context, double nominator, double denominator) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // requireNonNull throws a NullPointerException if the context returns no window service.
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics);

        return (int) ( nominator/denominator * displayMetrics.widthPixels);
    }

    /**
     * Subtracts offset from the width before scaling. For example, 1/2 of (1920 - 120) gives 900.
     */
    public static int calculateLayoutWidth2(@NonNull Context context, double nominator, double denominator, int offset) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics);

        return (int) ( (nominator/denominator) * (displayMetrics.widthPixels-offset));
    }

    public static int getLastColumnwidth(@NonNull Context context,int parentWidth,int actualWidth) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics);

        // For example, with a width of 1920, parent 1500 and actual 300: 1920 > 1800, so remain is
        // 420. That exceeds 300, so the method returns 421. With a width of 1700, remain is 0 and
        // the method returns 300.
        int remain = displayMetrics.widthPixels > (parentWidth+actualWidth) ? displayMetrics.widthPixels-parentWidth:0;

        if(remain>actualWidth) {
            return remain+1;
        }else{
            return actualWidth;
        }
    }

    public static int getScreenDensity(Context context){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics);
        // densityDpi is the display's dots per inch.
        int density = displayMetrics.densityDpi;
        return density;
    }

    public static int getScreenHeight(@NonNull Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(@NonNull Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }

}
