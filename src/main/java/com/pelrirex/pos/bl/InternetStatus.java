/*
 * Polls connectivity on the main looper. startInternetStatus schedules a runnable that runs an
 * InternetCheck and reposts itself after every attempt. Each result is forwarded to the dashboard
 * presenter if one has been set.
 */
package com.pelrirex.pos.bl;

import android.os.Handler;
import android.os.Looper;

import com.pelrirex.pos.InternetCheck;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;

import javax.inject.Inject;

public class InternetStatus {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DashboardPresenter dashboardPresenter;
    private boolean isUsePing;
    private int pollingInterval = 5;
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try{
                checkInternet();
            }catch (Exception e){
                e.printStackTrace();
            }
            // Reposting even after an exception keeps polling alive. The delay is read as
            // milliseconds once startInternetStatus has scaled it.
            handler.postDelayed(this, pollingInterval);
        }
    };

    @Inject
    public InternetStatus() {}

    public void setDashboardPresenter(DashboardPresenter dashboardPresenter) {
        this.dashboardPresenter = dashboardPresenter;
    }

    public void startInternetStatus(boolean isUsePing){
        this.isUsePing = isUsePing;
        // Converts seconds to milliseconds, so 5 becomes 5000. The scaling repeats on each call,
        // so this method expects to be called once.
        pollingInterval = pollingInterval * 1000;
        handler.post(this::runStartInternetStatus);
    }

    private void runStartInternetStatus(){
        handler.postDelayed(runnable,pollingInterval);
    }

    private void checkInternet(){
        new InternetCheck(isUsePing, this::handleInternetChecked);
    }

    private void handleInternetChecked(Boolean isConnected){
        // Results that arrive before setDashboardPresenter has been called are dropped.
        if (dashboardPresenter != null){
            dashboardPresenter.showInternetStatus(isConnected);
        }
    }
}
