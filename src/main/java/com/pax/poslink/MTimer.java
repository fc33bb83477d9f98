/*
 * Counts elapsed time in ticks: a Timer thread increments a shared counter every 100 ms from
 * construction, so a tick count of 30 is about three seconds. Callers may reset it with setTick
 * and call purgeAndCancel to stop the thread.
 */
package com.pax.poslink;

import java.util.Timer;
import java.util.TimerTask;

public class MTimer {

    public Timer timer = null;
    private TickTask tickTask = null;

    public MTimer() {
        timer = new Timer();
        tickTask = new TickTask();
        timer.schedule(tickTask, 0, 100);
    }

    public int getTick() {
        return tickTask.getTick2();
    }

    public void setTick(int tick) {
        TickTask.setTick2(tickTask, tick);
    }

    public void purgeAndCancel() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }

    public static class TickTask extends TimerTask {

        private int tick = 0;

        public static void setTick2(TickTask task, int tick) {
            synchronized (task) {
                task.tick = tick;
            }
        }

        public synchronized int getTick2() {
            return tick;
        }

        @Override
        public synchronized void run() {
            tick++;
        }
    }

}
