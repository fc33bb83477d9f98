/*
 * Holds three strings, track1 to track3, each set and read on its own. Nothing here parses, checks
 * or clears them.
 */
package com.pelrirex.pos.model.dto;

public class TrackDto {

    /**
     * Any of the three may be null, and a caller reading one track learns nothing about the
     * others.
     */
    private String track1;
    private String track2;
    private String track3;

    public String getTrack1() {
        return track1;
    }

    public String getTrack2() {
        return track2;
    }

    public String getTrack3() {
        return track3;
    }

    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }

}
