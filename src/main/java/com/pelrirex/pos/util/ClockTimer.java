package com.pelrirex.pos.util;

import android.os.Handler;
import android.os.Looper;

public class ClockTimer {

    /**
     * Bound to the main looper, so tick() always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int clockInterval = 1;
    private TickCallback presenter;


    public ClockTimer(TickCallback presenter)
    {
        this.presenter = presenter;
    }


    private Runnable runnableClock = new Runnable() {
        @Override
        public void run() {
            try
            {
                presenter.tick();
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            // Reposts itself even when tick() throws, so one failing tick does not stop the clock.
            handler.postDelayed(this, clockInterval);
        }
    };

    private void postFirstTick()
    {
        handler.removeCallbacks(runnableClock);
        handler.postDelayed(runnableClock, clockInterval);
    }

    public void startClock()
    {
        // clockInterval starts at 1 and is set to one second in milliseconds here. A second startClock call
        // keeps the same interval and replaces the existing tick chain.
        clockInterval = 1000;

        handler.post(new Runnable() {

            @Override
            public void run() {
                postFirstTick();
            }

        });
    }

    /**
     * Removes the pending tick (and a start not yet run), so the owner is no longer ticked or
     * held. The owner calls it when it is destroyed; startClock starts the clock again.
     */
    public void stopClock()
    {
        handler.removeCallbacksAndMessages(null);
    }


    public interface TickCallback
    {
        void tick();
    }

}
