/*
 * Plays one YouTube video whose URL, title and description arrive as intent extras, with a banner
 * ad below it. onCreate binds the views, creates the two listeners and starts player
 * initialization with this activity as the callback. On success the listeners are attached, the
 * player is kept, and the video id cut from the URL is loaded. A user-recoverable failure goes
 * through the recovery dialog and onActivityResult back into initialize. The ad view follows the
 * activity's pause, resume and destroy, and the player is released on stop.
 */
package com.talnono.dhakad.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.talnono.dhakad.R;
import com.talnono.dhakad.storage.DialogUtils;

public class YoutubeActivity
        extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener {

    /**
     * Filled by ButterKnife.bind in onCreate from activity_youtube, so these stay null until that
     * call.
     */
    @BindView(R.id.tv_video_title_youtube) TextView mVideoTitle;
    @BindView(R.id.tv_video_description) TextView mVideoDescription;
    @BindView(R.id.toolbar_youtube) Toolbar mToolbar;
    @BindView(R.id.ad_view_youtube) AdView mAdView;

    /**
     * Shared by the recovery dialog and onActivityResult so the dialog's result can be recognised.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    /**
     * Both listeners are created in onCreate before initialize is called, so they are set by the
     * time onInitializationSuccess attaches them.
     */
    private EmptyPlaybackListener stateChangeListener;
    private PlayerStateListener playbackEventListener;

    private YouTubePlayerView youTubePlayerView;
    /**
     * Set only in onInitializationSuccess, so it stays null if initialization never succeeded,
     * which onStop checks before releasing.
     */
    private YouTubePlayer youTubePlayer;
    /**
     * Raw VIDEO_URL extra; both the loaded video id and the shared text come from it.
     */
    private String videoUrl;

    /**
     * When the error is user-recoverable, a dialog is shown with RECOVERY_DIALOG_REQUEST, so its result
     * returns through onActivityResult. Otherwise a long toast shows the reason's text in the
     * player_error format.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {

        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            Toast.makeText(this, String.format(
                    this.getString(R.string.player_error), errorReason.toString()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        try {
            player.setPlayerStateChangeListener(stateChangeListener);
            player.setPlaybackEventListener(playbackEventListener);
            youTubePlayer = player;

            // When wasRestored is true the player brings back its own state, so loading is
            // skipped. The id is the segment after the first "v=", e.g. ".../watch?v=abc" gives
            // "abc".
            if (!wasRestored)
                player.loadVideo(videoUrl.split("v=")[1]);
        } catch (ArrayIndexOutOfBoundsException arEx) {
            // Reached when the URL holds no "v=", since split then returns a single element and
            // index 1 is out of range.
            DialogUtils.showShortToast(this, "Incorrect Video URL");
        } catch (Exception e) {
            // Any other failure, such as a null videoUrl from a missing extra, is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Returns the view assigned in onCreate, so it is null before onCreate runs.
     */
    protected YouTubePlayer.Provider getPlayerProvider() {
        return youTubePlayerView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result from the recovery dialog retries initialization on the same view with this
        // activity as listener, whatever resultCode is.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            getPlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks views up in it.
        setContentView(R.layout.activity_youtube);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mVideoTitle.setText(intent.getStringExtra("Title"));
        mVideoDescription.setText(intent.getStringExtra("Description"));
        videoUrl = intent.getStringExtra("VIDEO_URL");

        // The back arrow sits inside the toolbar and is not a bound field, so it is looked up
        // there and mapped to onBackPressed.
        ImageView back = mToolbar.findViewById(R.id.iv_back_arrow);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        stateChangeListener = new EmptyPlaybackListener();
        playbackEventListener = new PlayerStateListener();

        youTubePlayerView = findViewById(R.id.youtube_view);
        // Initialization completes later, through onInitializationSuccess or
        // onInitializationFailure.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where binding never assigned the ad view.
        if (mAdView != null) mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the ad before super.onPause, and onResume resumes it after super.onResume, so the
        // two steps mirror each other.
        if (mAdView != null) mAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) mAdView.resume();
    }

    /**
     * Every callback is empty; the class only fills the player's state-change listener slot.
     */
    private final class EmptyPlaybackListener
            implements YouTubePlayer.PlayerStateChangeListener {
        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onVideoStarted() {
        }

        @Override
        public void onVideoEnded() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {
        }
    }

    /**
     * Only playing, paused and stopped are passed to logStatus, while buffering and seeking are
     * ignored.
     */
    private final class PlayerStateListener
            implements YouTubePlayer.PlaybackEventListener {
        @Override
        public void onPlaying() {
            logStatus("Playing");
        }

        @Override
        public void onPaused() {
            logStatus("Paused");
        }

        @Override
        public void onStopped() {
            logStatus("Stopped");
        }

        @Override
        public void onBuffering(boolean buffering) {
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
        }
    }

    private void logStatus(String message) {
    }

    @Override
    protected void onStop() {

        super.onStop();

        // Skips release when initialization never produced a player.
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
    }

    /**
     * Invoked through the debounced listener in the view binding. Sends a plain-text ACTION_SEND
     * whose text is the video URL, a blank line, the app name with a fixed message, and a store
     * link built from the package name.
     */
    @OnClick(R.id.iv_share_video_news)
    public void shareApplication() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, videoUrl + "\n\n" + getString(R.string.app_name) + " \u0927\u093e\u0915\u0921\u093c \u0938\u092e\u093e\u091c \u0915\u0940 \u0938\u092c\u0938\u0947 \u0932\u094b\u0915\u092a\u094d\u0930\u093f\u092f \u0938\u093e\u092e\u093e\u091c\u093f\u0915 App \u0935 \u0938\u092e\u093e\u091c \u0915\u093e \u0930\u093e\u0937\u094d\u091f\u094d\u0930\u0940\u092f \u0928\u094d\u092f\u0942\u091c\u093c \u091a\u0948\u0928\u0932\n" + "http://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
}
