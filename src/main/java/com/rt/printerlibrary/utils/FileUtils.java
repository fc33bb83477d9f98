/*
 * Finds files whose names end with given text in two ways: by querying the MediaStore files table
 * on external storage with one LIKE test per ending joined by OR, and by walking a directory tree
 * recursively into a caller-supplied list. One eagerly created instance is handed out by
 * getInstance, and it keeps no state between calls.
 */
package com.rt.printerlibrary.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 实现查询遍历目标文件所需功能方法类
 */

public class FileUtils {

    /**
     * 通过指定类型来获取文件的路径
     * 这里需要注意，可以传多个类型。比如指定为7z，doc，txt等
     *
     * @param cols 为你所需要的文件类型
     * @return 文件路径列表
     */
    public List<String> getSpecificTypeOfFile(Context context, String[] cols) {
        ArrayList<String> fileList = new ArrayList<String>();

        Uri fileUri = MediaStore.Files.getContentUri("external");

        String[] queryColumn = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
        };
        //init where args
        String whereArgs = "";
        String[] selectionArgs = new String[cols.length];
        for (int i = 0; i < cols.length; i++) {
            if (i != 0) {
                whereArgs += " OR ";
            }
            whereArgs += MediaStore.Files.FileColumns.DATA + " LIKE ?";
            // A leading % makes each pattern match any path ending with the text, e.g. cols
            // {"txt","doc"} gives two LIKE tests joined by OR, with arguments "%txt" and "%doc".
            selectionArgs[i] = "%" + cols[i];
        }

        ContentResolver resolver = context.getContentResolver();

        Cursor cursor = resolver.query(fileUri, queryColumn, whereArgs, selectionArgs,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC ");

        if (cursor == null) {
            return fileList;
        }

        // Rows come newest-first, but reading from the last row backwards fills the list
        // oldest-first.
        if (cursor.moveToLast()) {
            do {
                // 路径：sdcard目录下的文件
                String path = cursor.getString(0);
                // 文件名称
                String name = path.substring(path.lastIndexOf("/") + 1);
                // Column 0 is DATA, the first projected column; the name is computed only for the
                // log line.
                fileList.add(path);
                Log.d("tag", "path:" + path + "|name:" + name);
            } while (cursor.moveToPrevious());
        }
        cursor.close();

        return fileList;
    }

    private static final FileUtils instance = new FileUtils();

    public static FileUtils getInstance() {
        return instance;
    }

    private FileUtils() {
    }

    //获取指定目录下的所有指定格式的文件（包括子目录下的文件）
    public List<File> getSuffixFile(List<File> lstFile, String strPath, String suffix) {
        File dir = new File(strPath);
        // Only the top-level call can return null here; nested calls' results are ignored.
        if (!dir.exists()) return null;

        File[] files = dir.listFiles();
        File file;
        // 路径不是可读目录时 listFiles 返回 null
        if (files == null) return null;
        for (int i = 0; i < files.length; i++) {
            file = files[i];
            if (file.isFile()) {
                // endsWith is case-sensitive, so ".TXT" does not match ".txt".
                if (file.getName().endsWith(suffix)) {
                    lstFile.add(file);
                }
            } else if (file.isDirectory()) {
                // The recursive call adds matches directly into the same shared lstFile.
                getSuffixFile(lstFile, file.getAbsolutePath(), suffix);
            }
        }
        return lstFile;
    }
}
