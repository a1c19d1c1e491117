package com.talnono.dhakad.storage;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts shown by the screens.
 */
public class DialogUtils {

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
