/*
 * Turns the fragment's list of video file names into files that exist and asks the view to play
 * them at screen size. It forwards close requests to the dashboard presenter through
 * CallBackListener.
 */
package com.pelrirex.pos.ui.advertise;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class AdvertisePresenter extends PFTiPresenter {
    private final Context context;
    private final List<String> fileList;

    /**
     * Holds the DashboardPresenter passed to the constructor, seen only through its closeAdvertise
     * callback.
     */
    private final CallBackListener dashboardPresenter;
    private AdvertiseView view;

    public AdvertisePresenter(DashboardPresenter dashboardPresenter, Context context, List<String> fileList) {
        this.dashboardPresenter = dashboardPresenter;
        this.context = context;
        this.fileList = fileList;
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        this.view = (AdvertiseView)view;
        super.attachView(this.view);
        // Playback starts on every attach, after super has registered the view.
        this.startVideo();
    }

    private void startVideo() {
        // fileList must not be null. An empty list, or one whose files are all missing, plays
        // nothing. With names a.mp4 and b.mp4 and only a.mp4 in marketing/video, one file is
        // passed on.
        if (this.fileList.size() > 0) {
            List<File> fileTemps = new ArrayList<>();
            File filePath = new File(this.context.getFilesDir(), "marketing/video");
            for (String fileName : this.fileList) {
                File file = new File(filePath, fileName);
                if (file.exists()) {
                    fileTemps.add(file);
                }
            }

            if (fileTemps.size() > 0) {
                this.view.playVideo(fileTemps, ScreenUtil.getScreenWidth(this.context), ScreenUtil.getScreenHeight(this.context));
            }
        }
    }

    public final void backToDashboard() {
        this.dashboardPresenter.closeAdvertise();
    }

    public interface CallBackListener {
        void closeAdvertise();
    }
}
