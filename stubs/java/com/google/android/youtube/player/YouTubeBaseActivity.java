/*
 * Stand-in for the video player API's base activity (YouTubeBaseActivity), which is not served
 * here: a plain activity.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
