/*
 * Declares String transforms of card track data: two take all three tracks, and one takes only
 * track1.
 */
package com.pelrirex.pos.bl.foh;

public interface ISwiperBl {
    String getGiftCardTracks(String track1, String track2, String track3);

    String getMembershipTracks(String track1, String track2, String track3);

    String formatCardWithPrefix(String track1);
}
