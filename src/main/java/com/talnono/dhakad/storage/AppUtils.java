package com.talnono.dhakad.storage;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talnono.dhakad.R;
import com.talnono.dhakad.database.NewsDatabaseHelper;
import com.talnono.dhakad.model.Business;
import com.talnono.dhakad.model.ContactMessage;
import com.talnono.dhakad.model.Post;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

/**
 * Helpers the screens share: photo picking, default images, ad rows in lists, dialogs, intents.
 */
public class AppUtils {

    /** An advertisement row follows every this many items of a list. */
    private static final int AD_INTERVAL = 5;

    private static final String NOT_AVAILABLE = "Not Available";

    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** The camera's output of the last createPhotoUri, read back when the camera returns. */
    public static Uri currentPhotoUri;

    /** A new empty picture file shared through MyFileProvider; it is also kept in currentPhotoUri. */
    public static Uri createPhotoUri(Context context) throws IOException {
        File photo = File.createTempFile("photo_", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        currentPhotoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo);
        return currentPhotoUri;
    }

    /**
     * True when the camera and storage permissions are held; otherwise asks for the missing ones
     * under requestCode, whose answer comes to the activity's onRequestPermissionsResult.
     */
    public static boolean checkAndRequestPermissions(Activity activity, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : PHOTO_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /** The path of a picked file: a file Uri's own path, or a copy of a content Uri's data. */
    public static String getFilePathFromUri(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        }
        return copy.getAbsolutePath();
    }

    /** The manifest's versionName, or "" if the package can't be read. */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Lets a touch on the form's background take the focus away from the field being edited. */
    public static void makeScrollViewTouchFocusable(ScrollView scrollView) {
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener((view, event) -> {
            view.requestFocusFromTouch();
            return false;
        });
    }

    /** Tells a user filling in a profile which details can't be changed later. */
    public static void showWarningDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.warning)
                .setMessage(R.string.msg_profile_warning)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** How to reach the app's team, for help or to advertise. */
    public static void showHelpDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.help)
                .setMessage(R.string.msg_help)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The default picture of a member without a photo; list rows pass true, detail screens false. */
    public static void setProfileImage(Context context, ImageView imageView, boolean listRow) {
        imageView.setImageDrawable(ResourceCompat.getDrawableCompat(context, R.drawable.placeholder_profile));
    }

    /** The default picture of a post without an image. */
    public static void setDefaultImage(Context context, ImageView imageView, boolean listRow) {
        imageView.setImageDrawable(ResourceCompat.getDrawableCompat(context, R.drawable.placeholder_image));
    }

    /** The default picture of an advertisement without an image. */
    public static void setDefaultAdImage(Context context, ImageView imageView) {
        imageView.setImageDrawable(ResourceCompat.getDrawableCompat(context, R.drawable.placeholder_ad));
    }

    /** Whole years since a "yyyy-MM-dd..." date of birth, or 0 if there is none. */
    public static int calculateAge(String dob) {
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dob));
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    /** Shows the value, or "Not Available" when it is missing, and returns what it shows. */
    public static String setTextOrNotAvailable(TextView textView, String value) {
        String text = value == null || value.trim().isEmpty() ? textView.getContext().getString(R.string.not_available) : value;
        textView.setText(text);
        return text;
    }

    public static String valueOrNotAvailable(String value) {
        return value == null || value.trim().isEmpty() ? NOT_AVAILABLE : value;
    }

    /** Opens the dialler with the number filled in. */
    public static void dialPhoneNumber(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void openInBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void buildAndLoadAd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** The posts with an advertisement row after every AD_INTERVAL of them, never first. */
    public static List<Post> insertNewsPlaceholders(List<Post> posts) {
        return withAdRows(posts, ad -> {
            Post adRow = new Post();
            adRow.setAdvertisements(ad);
            return adRow;
        });
    }

    /** The classifieds with an advertisement row after every AD_INTERVAL of them, never first. */
    public static List<ContactMessage> insertClassifiedPlaceholders(List<ContactMessage> messages) {
        return withAdRows(messages, ad -> {
            ContactMessage adRow = new ContactMessage();
            adRow.setAdvertisements(ad);
            return adRow;
        });
    }

    /** The items with a row made from the next cached advertisement after every AD_INTERVAL. */
    private static <T> List<T> withAdRows(List<T> items, Function<Business, T> adRow) {
        List<Business> ads = DataCache.getCachedAds();
        List<T> rows = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            rows.add(items.get(i));
            if ((i + 1) % AD_INTERVAL == 0 && ads != null && !ads.isEmpty()) {
                rows.add(adRow.apply(ads.get((i / AD_INTERVAL) % ads.size())));
            }
        }
        return rows;
    }

    /** Whether the post is among the favourites saved on the device. */
    public static boolean isIdSaved(Context context, Integer contentId) {
        return new NewsDatabaseHelper(context).getContentIds().contains(contentId);
    }

    public static String joinWithSeparator(List<String> items, String separator) {
        return TextUtils.join(separator, items);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
