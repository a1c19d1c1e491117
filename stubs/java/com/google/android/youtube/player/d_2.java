/*
 * Stand-in for the video player API's player (YouTubePlayer) and its listeners, which are not
 * served here. YouTubePlayerView hands out the one player there is.
 */
package com.google.android.youtube.player;

public interface d_2 {

    /** setPlayerStateChangeListener(listener). */
    void a(d_3 listener);

    /** setPlaybackEventListener(listener). */
    void a(c_2 listener);

    /** loadVideo(videoId). */
    void a(String videoId);

    /** release(). */
    void a();

    /** OnInitializedListener. */
    interface b_2 {
        /** onInitializationSuccess(provider, player, wasRestored). */
        void a(e provider, d_2 player, boolean wasRestored);

        /** onInitializationFailure(provider, result). */
        void a(e provider, com.google.android.youtube.player.c_2 result);
    }

    /** Provider: initialize(developerKey, listener). */
    interface e {
        void a(String developerKey, b_2 listener);
    }

    /**
     * PlayerStateChangeListener: a() onLoading, a(id) onLoaded, b() onAdStarted, c() onVideoStarted,
     * d() onVideoEnded, a(reason) onError.
     */
    interface d_3 {
        void a();

        void a(String videoId);

        void b();

        void c();

        void d();

        void a(a_2 reason);
    }

    /**
     * PlaybackEventListener: a() onPlaying, b() onPaused, c() onStopped, a(buffering) onBuffering,
     * a(position) onSeekTo.
     */
    interface c_2 {
        void a();

        void b();

        void c();

        void a(boolean buffering);

        void a(int newPositionMillis);
    }

    /** ErrorReason; the stand-in player reports none. */
    enum a_2 {
    }
}
