/*
 * Package-private class with only an empty constructor and no state.
 */
package com.pelrirex.pos.ui.advertise;

class VideoPlayerConfig {
    public VideoPlayerConfig() {}
}
