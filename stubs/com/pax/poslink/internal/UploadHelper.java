// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.UploadHelper (not in the first
// commit): the log-upload request and the check of the files the terminal asks for.
package com.pax.poslink.internal;

import com.pax.poslink.POSLinkCommon;
import com.pax.poslink.entity.UploadResult;

import java.io.File;

public class UploadHelper {
    public static final String COMMAND = "A90";

    /**
     * The framed upload-log request.
     */
    public static String buildRequest() {
        String body = COMMAND + "\u001c" + "1.61" + "\u0003";
        return "\u0002" + body + POSLinkCommon.lrc(body);
    }

    /**
     * fileError lists the files the terminal could not take (names separated by ','); returns 0
     * when every one of them exists among filePaths, else the number missing.
     */
    public static int handleUpload(String fileError, String[] filePaths, UploadResult uploadResult) {
        int missing = 0;
        StringBuilder message = new StringBuilder();
        for (String name : fileError.split(",")) {
            String wanted = name.trim();
            if (wanted.isEmpty()) {
                continue;
            }
            boolean found = false;
            if (filePaths != null) {
                for (String path : filePaths) {
                    if (path != null && new File(path).getName().equals(wanted) && new File(path).isFile()) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                missing++;
                message.append(wanted).append(' ');
            }
        }
        uploadResult.errorMessage = message.toString().trim();
        return missing;
    }
}
