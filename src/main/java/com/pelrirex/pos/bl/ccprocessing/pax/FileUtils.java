/*
 * Reads a text file into one string and writes a byte buffer to a file. Failures are logged
 * through the POSLink log wrapper, and streams are closed with the inherited close helper.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

import com.pax.poslink.util.LogStaticWrapper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class FileUtils extends IOUtil {
    public static String readFile(String path) {
        String content = "";
        File file = new File(path);
        BufferedReader reader = null;
        FileInputStream stream = null;

        String result;
        try {
            // If the file cannot be opened, readFile returns an empty string.
            stream = new FileInputStream(file);
            String line = null;
            reader = new BufferedReader(new InputStreamReader(stream));

            // Line breaks are dropped because lines are joined directly, so a file holding "ab"
            // and "cd" on two lines yields "abcd".
            while((line = reader.readLine()) != null) {
                content = content + line;
            }

            result = content;
        } catch (Exception e) {
            LogStaticWrapper.getLog().exceptionLog(e);
            // on failure, whatever was read so far is returned
            result = content;
            return result;
        } finally {
            close(reader);
            close(stream);
        }

        return result;
    }

    /**
     * Returns true only when the write, flush and close all succeed, and any exception gives
     * false.
     */
    public static boolean writeFile(String path, ByteArrayOutputStream data) {
        FileOutputStream stream = null;
        boolean written = false;

        try {
            stream = new FileOutputStream(path);
            stream.write(data.toByteArray());
            stream.flush();
            stream.close();
            written = true;
        } catch (Exception e) {
            LogStaticWrapper.getLog().exceptionLog(e);
            written = false;
        } finally {
            // Closes again in case an exception came before the explicit close.
            close(stream);
        }

        return written;
    }
}
