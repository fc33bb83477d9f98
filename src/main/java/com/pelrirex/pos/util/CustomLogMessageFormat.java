/*
 * Formats each HyperLog entry as timestamp, level/tag, source line and message, separated by " :
 * ", for example "T : D/Tag : 42 : hello".
 */
package com.pelrirex.pos.util;

import android.content.Context;

import com.hypertrack.hyperlog.LogFormat;

public class CustomLogMessageFormat extends LogFormat {
    public CustomLogMessageFormat(Context context) {
        super(context);
    }

    @Override
    public String getFormattedLogMessage(final String level, String tag, String message, String timestamp, String clzName, String methodName, String line) {
        return timestamp + " : " + level + "/" + tag + " : " + line + " : " + message;
    }

}
