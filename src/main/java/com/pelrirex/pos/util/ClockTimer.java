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
        handler.postDelayed(runnableClock, clockInterval);
    }

    public void startClock()
    {
        // clockInterval starts at 1 and is turned into milliseconds here. A second startClock call
        // multiplies again (1000 becomes 1000000) and starts another tick chain.
        clockInterval = clockInterval * 1000;

        handler.post(new Runnable() {

            @Override
            public void run() {
                postFirstTick();
            }

        });
    }


    public interface TickCallback
    {
        void tick();
    }

}
