/*
 * Stand-in for the video player API's view (YouTubePlayerView), which is not served here; it shows
 * no video. Initialising it hands the listener its player at once. The player keeps the ids it is
 * asked to load and reports each one as loaded to its state listener.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements d_2.e {

    public final Player player = new Player();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** initialize(developerKey, listener). */
    @Override
    public void a(String developerKey, d_2.b_2 listener) {
        listener.a(this, player, false);
    }

    public static class Player implements d_2 {

        /** The video ids loaded, in order. */
        public final List<String> loaded = new ArrayList<>();
        private d_3 stateListener;

        @Override
        public void a(d_3 listener) {
            stateListener = listener;
        }

        @Override
        public void a(c_2 listener) {
        }

        @Override
        public void a(String videoId) {
            loaded.add(videoId);
            if (stateListener != null) {
                stateListener.a(videoId);
            }
        }

        @Override
        public void a() {
        }
    }
}
