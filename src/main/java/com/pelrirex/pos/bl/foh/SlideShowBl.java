/*
 * Downloads media through an injected web API client and stores it under the app's private files
 * directory. Employee photos become 100x100 PNGs named by employee id, and marketing videos are
 * saved under names taken from their urls, with stale ones pruned. Coupon, logo and wallpaper
 * images are copied under fixed or caller-given names, while the update package goes to the public
 * Download folder. Photo and video downloads swallow per-item errors; the coupon, logo, wallpaper
 * and package downloads let download and stream errors reach the caller.
 */
package com.pelrirex.pos.bl.foh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.GlobalConst;
import com.pelrirex.pos.model.EAdvertisingBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;

public class SlideShowBl implements ISlideShowBl {

    private final IWebApiBl webApiBl;

    /**
     * The client is bound under the name "webApiBl", so the graph must provide an IWebApiBl with
     * that qualifier.
     */
    @Inject
    public SlideShowBl(@Named("webApiBl") IWebApiBl webApiBl) {

        this.webApiBl = webApiBl;
    }

    /**
     * True when the employee's image url is not the empty string; getImage() must be non-null,
     * since equals is called on it.
     */
    public static boolean hasImage(EmployeeBaseModel i) {
        return !i.getImage().equals("");
    }

    /**
     * Deletes each entry of the folder under getFilesDir() whose name is not in keepFileNames,
     * matching names exactly. A missing folder or a non-directory path leaves everything alone,
     * and failures are printed rather than thrown.
     */
    private void deleteFileInFolder(Context context, String fileFolder, List<String> keepFileNames) {
        try {
            File file = new File(context.getFilesDir(), fileFolder);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null)
                    for (File f : files) {
                        if (!keepFileNames.contains(f.getName()))
                            f.delete();
                    }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Writes the bitmap as a PNG to folder/fileName under getFilesDir(), replacing any file with
     * that name. Every error is printed and swallowed, so the caller cannot tell whether the file
     * exists.
     */
    private void writeBitmapToDisk(Context context, String folder, String fileName, Bitmap bmp) {
        try {
            File folderPath = new File(context.getFilesDir(), folder);
            // Reuses the folder if it is present, otherwise creates it with its parents; if
            // creation fails, nothing is written.
            if (folderPath.exists() || folderPath.mkdirs()) {
                File file = new File(folderPath, fileName);
                try (OutputStream os = new FileOutputStream(file)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Streams the response body to folder/fileName under getFilesDir() in 4096-byte chunks,
     * overwriting any existing file, so a large video is never held in memory all at once.
     */
    private void writeResponseBodyToDisk(Context context, String folder, String fileName, ResponseBody body) {

        try {
            File folderPath = new File(context.getFilesDir(), folder);

            if (folderPath.exists() || folderPath.mkdirs()) {
                File file = new File(folderPath, fileName);
                InputStream is = null;
                OutputStream os = null;
                try {
                    byte[] fileReader = new byte[4096];

                    is = body.byteStream();
                    os = new FileOutputStream(file);

                    while (true) {
                        int read = is.read(fileReader);

                        // A return of -1 marks the end of the stream. Each chunk is written with
                        // its actual length; for example, a 10000-byte body arrives as 4096, 4096
                        // and 1808 bytes if every read fills the buffer.
                        if (read == -1) {
                            break;
                        }
                        os.write(fileReader, 0, read);
                    }

                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed read or write deletes the partial file and rethrows the error
                    // unchecked. That skips the outer IOException catch, so the error reaches the
                    // caller.
                    file.delete();
                    throw new RuntimeException(e);
                } finally {
                    // Both streams are closed even on failure; an IOException from close falls
                    // into the outer catch and is only printed.
                    if (is != null) {
                        is.close();
                    }

                    if (os != null) {
                        os.close();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloads the app's update package into the public Download folder, where the installer
     * reads it. Failures reach the caller.
     */
    public void downloadApk(String apkUrl) throws Exception {
        ResponseBody body = webApiBl.downloadFile(apkUrl);
        if (body != null) {
            // Always uses the fixed name GlobalConst.APK_NAME, so each download replaces the
            // previous package; a null body writes nothing.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), GlobalConst.APK_NAME);
            // The mkdirs() result is ignored; if the folder cannot be made, the FileOutputStream
            // below throws to the caller.
            file.getParentFile().mkdirs();
            try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                byte[] fileReader = new byte[4096];
                int read;
                while ((read = is.read(fileReader)) != -1) {
                    os.write(fileReader, 0, read);
                }
                os.flush();
            }
        }
    }

    @Override
    public void deleteAllFiles(Context context, String folder) {
        try {
            File file = new File(context.getFilesDir(), folder);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null)
                    for (File f : files) {
                        f.delete();
                    }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void downloadEmployeePics(Context context, String folder, List<EmployeeBaseModel> data) {

        // Only employees with a non-empty image url are fetched, one after another on the calling
        // thread. A failure for one employee is printed and the loop moves on to the next.
        RetroStream.getStream(data).filter(SlideShowBl::hasImage).collect(Collectors.toList()).forEach(e -> {
            InputStream inputStream = null;
            Bitmap bitmap = null;
            try {
                ResponseBody body = webApiBl.downloadFile(e.getImage());
                if (body != null) {
                    inputStream = body.byteStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    // Rescales to exactly 100x100 with filtering, ignoring the aspect ratio. A
                    // body that does not decode yields null, and this call then fails into the
                    // catch below. An employee with id 42 ends up as 42.png.
                    bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                    writeBitmapToDisk(context, folder, String.format("%s.png", e.getId()), bitmap);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        ToastService.postToastMessage(ex.getMessage());
                    }
                }
                if (bitmap != null) {
                    try {
                        // Frees the pixel memory of the scaled bitmap once it has been written.
                        bitmap.recycle();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastService.postToastMessage(ex.getMessage());
                    }
                }
            }
        });
    }

    @Override
    // downloads every video, then removes the files in the folder that were not downloaded in this run
    public void downloadMarketingVideo(Context context, List<EAdvertisingBaseModel> data, String folder) {

        try {
            ArrayList<String> fileNames = new ArrayList<>();

            for (EAdvertisingBaseModel item : data) {
                try {
                    ResponseBody body = webApiBl.downloadFile(item.getVideoUrl());
                    if (body != null) {
                        // the file name is the last path segment of the video url
                        String fileName = String.format("%s.mp4", Uri.parse(item.getVideoUrl()).getLastPathSegment());
                        writeResponseBodyToDisk(context, folder, fileName, body);
                        // A name is recorded only after the write returns. A video whose download
                        // throws or returns no body is therefore left out, and an older copy of it
                        // is pruned below.
                        fileNames.add(fileName);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // When nothing downloaded successfully, including when the list is empty, the folder
            // is left as it was rather than emptied.
            if (fileNames.size() > 0)
                deleteFileInFolder(context, folder, fileNames);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void downloadStoreCoupon(Context context, String couponImage, String folder) throws Exception {
        // A null or empty url does nothing and keeps any existing coupon file; errors from
        // downloadFile and stream failures during the write propagate.
        if (!TextUtils.isEmpty(couponImage)) {
            ResponseBody body = webApiBl.downloadFile(couponImage);
            if (body != null) {
                writeResponseBodyToDisk(context, folder, GlobalConst.FILE_STORE_COUPON, body);
            }
        }
    }

    @Override
    public void downloadStoreLogo(Context context, String logoImage, String folder) throws Exception {
        if (!TextUtils.isEmpty(logoImage)) {
            ResponseBody body = webApiBl.downloadFile(logoImage);
            if (body != null) {
                writeResponseBodyToDisk(context, folder, GlobalConst.FILE_STORE_LOGO, body);
            }
        }
    }

    @Override
    public void downloadWallPaper(Context context, String wallPaperImage, String folder, String fileName) throws Exception {
        if (!TextUtils.isEmpty(wallPaperImage)) {
            ResponseBody body = webApiBl.downloadFile(wallPaperImage);
            if (body != null) {
                // The caller chooses the file name, so several wallpapers can share one folder.
                writeResponseBodyToDisk(context, folder, fileName, body);
            }
        }
    }
}
