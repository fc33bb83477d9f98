// Stand-in for the Epson ePOS2 SDK class com.epson.epos2.printer.Printer (not in the first commit):
// a receipt printer. The device itself is not rebuilt: connect accepts the targets configured with
// Discovery.addDevice, and every job sent is kept, in order, as a list of command lines
// ("TEXT:...", "FEED:n", "CUT:n", "IMAGE:wxh", "PULSE:d,t", "ALIGN:n", "SIZE:w,h", "SMOOTH:n");
// sentJobs(target) gives them to a test.
package com.epson.epos2.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.discovery.Discovery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Nothing reaches a device: the series, lang and context arguments and every timeout are ignored.
 * connect succeeds only for a target registered with Discovery.addDevice, compared without regard
 * to case.
 */
public class Printer {
    public static final int PARAM_DEFAULT = -2;
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int CUT_NO_FEED = 0;
    public static final int CUT_FEED = 1;
    public static final int CUT_RESERVE = 2;

    private static final Map<String, List<List<String>>> SENT = new ConcurrentHashMap<>();

    private final int series;
    private final int lang;
    private final List<String> commandBuffer = new ArrayList<>();
    private String target;
    private boolean inTransaction;

    public Printer(int series, int lang, Context context) {
        this.series = series;
        this.lang = lang;
    }

    /**
     * The jobs the printer at this target has printed, oldest first.
     */
    public static List<List<String>> sentJobs(String target) {
        List<List<String>> jobs = SENT.get(target.toUpperCase());
        if (jobs == null) {
            return Collections.emptyList();
        }
        synchronized (jobs) {
            return new ArrayList<>(jobs);
        }
    }

    public static void clearSentJobs() {
        SENT.clear();
    }

    public synchronized void connect(String target, int timeout) throws Epos2Exception {
        if (target == null || target.isEmpty()) {
            throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        }
        if (this.target != null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        if (Discovery.findDevice(target) == null) {
            throw new Epos2Exception(Epos2Exception.ERR_CONNECT);
        }
        this.target = target.toUpperCase();
    }

    public synchronized void disconnect() throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        target = null;
        inTransaction = false;
    }

    public synchronized void beginTransaction() throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception(Epos2Exception.ERR_DISCONNECT);
        }
        inTransaction = true;
    }

    public synchronized void endTransaction() throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception(Epos2Exception.ERR_DISCONNECT);
        }
        inTransaction = false;
    }

    /**
     * Prints the commands added since the buffer was last cleared.
     */
    public synchronized void sendData(int timeout) throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception(Epos2Exception.ERR_DISCONNECT);
        }
        if (commandBuffer.isEmpty()) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        List<List<String>> jobs = SENT.computeIfAbsent(target, k -> Collections.synchronizedList(new ArrayList<>()));
        jobs.add(new ArrayList<>(commandBuffer));
    }

    public synchronized void clearCommandBuffer() {
        commandBuffer.clear();
    }

    public synchronized void addText(String data) throws Epos2Exception {
        if (data == null) {
            throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        }
        commandBuffer.add("TEXT:" + data);
    }

    public synchronized void addTextAlign(int align) {
        commandBuffer.add("ALIGN:" + align);
    }

    public synchronized void addTextSize(int width, int height) {
        commandBuffer.add("SIZE:" + width + "," + height);
    }

    public synchronized void addTextSmooth(int smooth) {
        commandBuffer.add("SMOOTH:" + smooth);
    }

    public synchronized void addFeedLine(int line) {
        commandBuffer.add("FEED:" + line);
    }

    public synchronized void addCut(int type) {
        commandBuffer.add("CUT:" + type);
    }

    public synchronized void addPulse(int drawer, int time) {
        commandBuffer.add("PULSE:" + drawer + "," + time);
    }

    public synchronized void addImage(Bitmap data, int x, int y, int width, int height, int color, int mode,
                                      int halftone, double brightness, int compress) throws Epos2Exception {
        if (data == null) {
            throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        }
        // Only width and height are kept; the bitmap's pixels and the other arguments are ignored.
        commandBuffer.add("IMAGE:" + width + "x" + height);
    }
}
