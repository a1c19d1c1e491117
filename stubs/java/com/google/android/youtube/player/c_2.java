/*
 * Stand-in for the video player API's initialisation result (YouTubeInitializationResult), which
 * is not served here. The stand-in player's initialisation never fails, so none is made.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class c_2 {

    private c_2() {
    }

    /** isUserRecoverableError(). */
    public boolean a() {
        return false;
    }

    /** getErrorDialog(activity, requestCode). */
    public Dialog a(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(toString()).create();
    }
}
