package com.talnono.dhakad.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talnono.dhakad.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads images from URLs into views, and makes the smaller copies of photos that are uploaded.
 */
public class ImageLoader {

    /** Where the image can't be had, the app's placeholder shows. */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(RequestOptions.errorOf(R.drawable.ic_place_holder)).into(imageView);
    }

    /** Writes the image at uri as a JPEG of lower quality into the cache and returns its path. */
    public String compressAndSaveImage(Context context, Uri uri) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        File file = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        }
        return file.getAbsolutePath();
    }
}
