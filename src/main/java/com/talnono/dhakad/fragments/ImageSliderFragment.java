/*
 * Shows the stored profile image in a single image view, loaded through ImageLoader when the login
 * preferences hold one.
 */
package com.talnono.dhakad.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnono.dhakad.R;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;

public class ImageSliderFragment extends Fragment {

    @BindView(R.id.image_gallery)
    ImageView imageGallery;
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach, which runs before onCreateView reads the preferences through it.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_slider, container, false);
        ButterKnife.bind(this, view);
        // Nothing loads unless a non-empty ProfileImage is stored. The URL passed is that
        // preference, the full address of the profile image.
        if(!LoginPrefs.getLoginPreferences(context).getString("ProfileImage","").isEmpty()) {
            ImageLoader.loadImage(context, imageGallery, LoginPrefs.getLoginPreferences(context).getString("ProfileImage",""));
        }
        return view;
    }
}
