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

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public final Player player = new Player();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, false);
    }

    public static class Player implements YouTubePlayer {

        /** The video ids loaded, in order. */
        public final List<String> loaded = new ArrayList<>();
        private PlayerStateChangeListener stateListener;

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
        }

        @Override
        public void loadVideo(String videoId) {
            loaded.add(videoId);
            if (stateListener != null) {
                stateListener.onLoaded(videoId);
            }
        }

        @Override
        public void release() {
        }
    }
}
