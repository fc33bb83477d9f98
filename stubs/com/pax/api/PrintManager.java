// Stand-in for the PAX terminal's built-in printer API (com.pax.api.PrintManager, part of the
// device library POSLinkPrinter loads by reflection through NeptuneBase). It accepts what it is
// sent and reports it printed: each job (prnInit .. prnStart) is kept with its bitmaps, grey level
// and preset cut, where a test reads it through PrintManager.getInstance().getPrintedJobs().
package com.pax.api;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrintManager {

    /** One printed job. */
    public static class Job {
        public final List<Bitmap> bitmaps = new ArrayList<>();
        public int grayLevel;
        /** The preset cut mode, -1 when none was preset. */
        public int cutMode = -1;
    }

    private static final PrintManager INSTANCE = new PrintManager();

    private final List<Job> printedJobs = Collections.synchronizedList(new ArrayList<Job>());
    private Job current = new Job();
    private int grayLevel;

    public static PrintManager getInstance() {
        return INSTANCE;
    }

    public synchronized void prnInit() {
        current = new Job();
        current.grayLevel = grayLevel;
    }

    public synchronized void prnSetGray(int level) {
        grayLevel = level;
        current.grayLevel = level;
    }

    public synchronized void prnBitmap(Bitmap bitmap) {
        current.bitmaps.add(bitmap);
    }

    public synchronized void prnPresetCutPaper(int mode) {
        current.cutMode = mode;
    }

    /** Finishes the current job: it is kept as printed. */
    public synchronized void prnStart() {
        printedJobs.add(current);
        current = new Job();
        current.grayLevel = grayLevel;
    }

    /** 0: ready (never busy, never out of paper). */
    public byte prnStatus() {
        return 0;
    }

    /** The printer can cut (mode 0, full cut). */
    public int prnGetCutMode() {
        return 0;
    }

    public int prnCutPaper(int mode) {
        return 0;
    }

    public List<Job> getPrintedJobs() {
        synchronized (printedJobs) {
            return new ArrayList<>(printedJobs);
        }
    }

    public void clearPrintedJobs() {
        printedJobs.clear();
    }
}
