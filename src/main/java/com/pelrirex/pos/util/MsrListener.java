package com.pelrirex.pos.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrirex.pos.model.dto.TrackDto;
import com.pelrirex.pos.ui.balance.EditorActionDispatcher;

/**
 * Reads a magnetic stripe reader that types like a keyboard: the swipe arrives as text in an
 * EditText, ended by Enter. The text is split into its tracks (track 1 between '%' and '?', track
 * 2 between ';' and '?', track 3 between '+' and '?') and handed to the callback.
 */
public class MsrListener {

    /**
     * Case of EditorActionDispatcher that goes to handleEditorAction.
     */
    private static final int DISPATCH_CASE = 6;

    public interface MsrCallback {
        void readTracks(TrackDto trackDto);
    }

    private final MsrCallback callback;

    public MsrListener(MsrCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts reading swipes typed into the given field.
     */
    public void setMsrListener(EditText editText) {
        editText.setOnEditorActionListener(new EditorActionDispatcher(this, DISPATCH_CASE));
    }

    /**
     * Handles Enter (or the done action) on the field: the text is parsed into tracks, the field
     * is cleared and the callback gets the tracks.
     */
    public static boolean handleEditorAction(MsrListener listener, TextView view, int actionId, KeyEvent event) {
        boolean isEnter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        if (!isEnter && actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        // Enter comes as a key down and a key up; the swipe is read once, on key down.
        if (isEnter && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        String text = view.getText().toString();
        view.setText("");
        listener.callback.readTracks(parseTracks(text));
        return true;
    }

    private static TrackDto parseTracks(String text) {
        TrackDto trackDto = new TrackDto();
        String track1 = getTrack(text, '%');
        String track2 = getTrack(text, ';');
        String track3 = getTrack(text, '+');
        // A reader that sends no sentinels gives the bare data, which is taken as track 1.
        if (track1.isEmpty() && track2.isEmpty() && track3.isEmpty()) {
            track1 = text.trim();
        }
        trackDto.setTrack1(track1);
        trackDto.setTrack2(track2);
        trackDto.setTrack3(track3);
        return trackDto;
    }

    private static String getTrack(String text, char startSentinel) {
        int start = text.indexOf(startSentinel);
        if (start < 0) {
            return "";
        }
        int end = text.indexOf('?', start + 1);
        return end < 0 ? text.substring(start + 1).trim() : text.substring(start + 1, end);
    }
}
