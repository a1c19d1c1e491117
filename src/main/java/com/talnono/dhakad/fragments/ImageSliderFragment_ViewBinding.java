/*
 * Assigns ImageSliderFragment's image view from the layout by id, throwing if it is missing.
 * unbind clears that field once; a second unbind throws.
 */
package com.talnono.dhakad.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnono.dhakad.R;

public class ImageSliderFragment_ViewBinding implements Unbinder {
    private ImageSliderFragment target;

    public ImageSliderFragment_ViewBinding(ImageSliderFragment target, View source) {
        this.target = target;

        target.imageGallery = Utils.findRequiredViewAsType(source, R.id.image_gallery, "field 'imageGallery'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImageSliderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageGallery = null;
    }
}
