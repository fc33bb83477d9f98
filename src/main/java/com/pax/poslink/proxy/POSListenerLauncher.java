/*
 * Singleton that keeps the POS listener running to match the current communication setting. A
 * static block subscribes to setting changes: unless a proxy command is in progress, an enabled
 * proxy with a supported comm type is applied and started, and any other setting stops the
 * listener. start makes one attempt and then arms a timer that repeats the check every two
 * seconds, so a failed connection or an exited listener is retried. init must supply the
 * POSListener first; otherwise nothing is started.
 */
package com.pax.poslink.proxy;

import com.pax.poslink.AbstractPosLink;
import com.pax.poslink.CommSetting;
import com.pax.poslink.setting.POSLinkCommSettingListenerManager;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class POSListenerLauncher {
    private static volatile POSListenerLauncher sInstance = null;

    public static POSListenerLauncher getInstance() {
        synchronized (POSListenerLauncher.class) {
            if (sInstance == null) {
                sInstance = new POSListenerLauncher();
            }
        }
        return sInstance;
    }

    private POSListenerLauncher() {
    }

    private POSListener listener;
    /**
     * True from a start attempt until the listener's exit callback or stop; connectError marks
     * that opening the connection threw.
     */
    private volatile boolean started;
    private volatile boolean connectError;

    private ScheduledExecutorService timer;

    static {
        POSLinkCommSettingListenerManager.addListener(new POSLinkCommSettingListenerManager.POSLinkCommSettingListener() {

            @Override
            public void onSet(final CommSetting commSetting) {
                if (commSetting != null) {
                    LogStaticWrapper.getLog().d("POSLinkCommSettingListener:" + commSetting.isEnableProxy());
                    if (POSListenerLauncher.getInstance().isProxyProcessing()) {
                        return;
                    }
                    if (commSetting.isEnableProxy() && ProxyUtil.SUPPORT_COMM_TYPE.contains(commSetting.getType())) {
                        POSListenerLauncher.getInstance().setCommSetting(commSetting);
                        POSListenerLauncher.getInstance().start();
                    } else {
                        POSListenerLauncher.getInstance().stop();
                    }
                }
            }
        });
    }

    public boolean isProxyProcessing() {
        return listener != null && listener.isProcessing();
    }

    public void init(POSListener posListener) {
        this.listener = posListener;
    }

    public void setCommSetting(CommSetting commSetting) {
        // The old listener is always stopped, but the new setting is applied only while no POSLink
        // transaction is processing.
        stop();
        if (!AbstractPosLink.isProcessing()) {
            if (listener != null) {
                listener.setCommSetting(commSetting);
            }
        }
    }

    public void start() {
        // True means the listener is already up or must not start now, so no retry timer is
        // needed.
        if (startListenerIfIdle()) {
            return;
        }

        startTimer();
    }

    public void stop() {
        if (!started) {
            return;
        }
        LogStaticWrapper.getLog().d("POS Listener Launcher stop");
        if (timer != null) {
            timer.shutdownNow();
        }
        LogStaticWrapper.getLog().d("POS Listener Launcher timer shutdown");
        if (listener != null) {
            listener.stop();
        }
        LogStaticWrapper.getLog().d("POS Listener Launcher stop finish");

        started = false;
        connectError = false;
    }

    private boolean startListenerIfIdle() {
        // A recorded connect error lets this call try again even though started is still true.
        if (started && !connectError) {
            return true;
        }

        if (listener != null && listener.isRunning()) {
            return true;
        }

        if (AbstractPosLink.isProcessing()) {
            return true;
        }

        try {
            LogStaticWrapper.getLog().d("start pos listener");
            if (listener != null) {
                // Set before start because POSListener.start can run the exit callback at once,
                // which must be able to reset the flag.
                started = true;
                listener.start(new Runnable() {

                    @Override
                    public void run() {
                        started = false;
                    }
                });
            }
            LogStaticWrapper.getLog().d("start pos listener finish");
        } catch (IOException e1) {
            // started stays true, so later timer runs pass the first check only because
            // connectError is set.
            connectError = true;
            LogStaticWrapper.getLog().d("pos listener connect error");
        }

        // Returns false even after a successful start, so start still arms the timer to watch for
        // the listener exiting.
        return false;
    }

    private void startTimer() {
        if (timer != null) {
            timer.shutdownNow();
        }
        // Any earlier timer is shut down first, so at most one retry schedule runs.
        timer = Executors.newSingleThreadScheduledExecutor(new TimerThreadFactory());
        timer.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                LogStaticWrapper.getLog().d("POS listener timer runs");
                // Skips the attempt when stop has shut the timer down while this run was already
                // queued.
                if (!timer.isShutdown()) {
                    POSListenerLauncher.this.startListenerIfIdle();
                }
            }
        }, 2000, 2000, TimeUnit.MILLISECONDS);
    }
}
