/*
 * Installs the APK named by GlobalConst.APK_NAME from the public Downloads directory without a
 * prompt. It starts a su shell, writes a "pm install -r" command followed by exit, and reads all
 * of the shell's output. The method returns false when that output contains "Failure" or when any
 * exception is thrown, and true otherwise. The streams are closed and the process destroyed in
 * finally.
 */
package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.installapp;

import android.os.Environment;
import android.util.Log;

import com.pelrirex.pos.GlobalConst;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * android手机应用静默安装的解决方法 主要思路就是通过获取root权限执行pm install命令来实现静默安装功能
 */
public class SilentInstall {

    public boolean install() {
        boolean result;
        DataOutputStream dos = null;
        BufferedReader successMsgReader = null;
        Process process = null;
        String apkPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/" + GlobalConst.APK_NAME;
        try {
            // Merging stderr into stdout means a Failure line that pm writes to stderr still
            // reaches the reader.
            process = new ProcessBuilder("su").redirectErrorStream(true).start();
            dos = new DataOutputStream(process.getOutputStream());
            String command = "pm install -r " + apkPath + "\n";
            dos.write(command.getBytes(Charset.forName("utf-8")));
            dos.flush();
            // Sending exit ends the shell, so readLine eventually returns null and the read loop
            // stops.
            dos.writeBytes("exit\n");
            dos.flush();
            successMsgReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String msgTemp;
            String msg = "";
            while ((msgTemp = successMsgReader.readLine()) != null) {
                msg += msgTemp;
            }
            process.waitFor();
            Log.d("TAG", "install msg is " + msg);
            // Success is judged only by the word being absent, so any output without "Failure",
            // including empty output, yields true.
            if (msg.contains("Failure")) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
            result = false;
            Log.e("TAG", e.getMessage(), e);
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                }
                if (successMsgReader != null) {
                    successMsgReader.close();
                }
            } catch (IOException e) {
                Log.e("TAG", e.getMessage(), e);
            }
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }
}
