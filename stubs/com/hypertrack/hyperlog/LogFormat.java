// Stand-in for the logging library's LogFormat (com.hypertrack.hyperlog, not served by Maven
// Central): turns one log call into the line that is stored; subclasses choose the layout.
package com.hypertrack.hyperlog;

import android.content.Context;

public class LogFormat {

    private final Context context;

    public LogFormat(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    protected Context getContext() {
        return context;
    }

    public String getFormattedLogMessage(String level, String tag, String message, String timestamp,
                                         String clzName, String methodName, String line) {
        return timestamp + " " + level + "/" + tag + " " + clzName + "." + methodName + ":" + line + " " + message;
    }
}
